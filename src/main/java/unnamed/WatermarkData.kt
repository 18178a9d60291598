package unnamed

/**
 * One watermark copied from its view for saving: text, colour, alpha in percent (0-100), and its
 * top-left position and size in preview pixels.
 */
data class WatermarkData(
    val text: String,
    val textColor: Int,
    val alpha: Int,
    val x: Float,
    val y: Float,
    val width: Int,
    val height: Int
)
