package androidx.activity.result

import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IntRange
import androidx.annotation.RequiresApi

/** Builds a new [PickVisualMediaRequest] instance.
 *
 * @param mediaType The type of media to be pickup. Its default value is
 * [ActivityResultContracts.PickVisualMedia.ImageAndVideo].
 */
@Deprecated("")
public fun PickVisualMediaRequest(
    mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo
): PickVisualMediaRequest =
    PickVisualMediaRequest.Builder()
        .setMediaType(mediaType)
        .build()

/** Builds a new [PickVisualMediaRequest] instance.
 *
 * @param mediaType The type of media to be pickup. By default is
 * [ActivityResultContracts.PickVisualMedia.ImageAndVideo].
 *
 * @param maxItems The max number of media items to be pickup. Its default value is
 * [ActivityResultContracts.PickMultipleVisualMedia.getMaxItems].
 */
@Deprecated("")
public fun PickVisualMediaRequest(
    mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo,
    @IntRange(from = 2) maxItems: Int = ActivityResultContracts.PickMultipleVisualMedia.maxItems
): PickVisualMediaRequest =
    PickVisualMediaRequest.Builder()
        .setMediaType(mediaType)
        .setMaxItems(maxItems)
        .build()

/** Builds a new [PickVisualMediaRequest] instance.
 *
 * @param mediaType The type of media to be pickup. By default is
 * [ActivityResultContracts.PickVisualMedia.ImageAndVideo].
 *
 * @param maxItems The max number of media items to be pickup. By default is
 * [ActivityResultContracts.PickMultipleVisualMedia.getMaxItems].
 *
 * @param orderedSelection Whether the selection of media items will be ordered or not. Its
 * default value is false.
 *
 * @param defaultTab The tab selected by default. Its default value is
 * [ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab].
 */
public fun PickVisualMediaRequest(
    mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo,
    @IntRange(from = 2) maxItems: Int = ActivityResultContracts.PickMultipleVisualMedia.maxItems,
    orderedSelection: Boolean = false,
    defaultTab: ActivityResultContracts.PickVisualMedia.DefaultTab = ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab
): PickVisualMediaRequest =
    PickVisualMediaRequest.Builder()
        .setMediaType(mediaType)
        .setMaxItems(maxItems)
        .setOrderedSelection(orderedSelection)
        .setDefaultTab(defaultTab)
        .build()

/** Builds a new [PickVisualMediaRequest] instance with the accent color.
 *
 * @param mediaType The type of media to be pickup. By default is
 * [ActivityResultContracts.PickVisualMedia.ImageAndVideo].
 *
 * @param maxItems The max number of media items to be pickup. By default is
 * [ActivityResultContracts.PickMultipleVisualMedia.getMaxItems].
 *
 * @param orderedSelection Whether the selection of media items will be ordered or not. Its
 * default value is false.
 *
 * @param defaultTab The tab selected by default. Its default value is
 * [ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab].
 * @param accentColor The accent color to set on the request.
 */
public fun PickVisualMediaRequest(
    accentColor: Long,
    mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo,
    @IntRange(from = 2) maxItems: Int = ActivityResultContracts.PickMultipleVisualMedia.maxItems,
    orderedSelection: Boolean = false,
    defaultTab: ActivityResultContracts.PickVisualMedia.DefaultTab = ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab
): PickVisualMediaRequest =
    PickVisualMediaRequest.Builder()
        .setMediaType(mediaType)
        .setMaxItems(maxItems)
        .setOrderedSelection(orderedSelection)
        .setDefaultTab(defaultTab)
        .setAccentColor(accentColor)
        .build()

/** Builds a new [PickVisualMediaRequest] instance with
 * [ActivityResultContracts.PickVisualMedia.MediaCapabilities] for transcoding.
 *
 * @param capabilities The [ActivityResultContracts.PickVisualMedia.MediaCapabilities] used for
 * transcoding, may be null.
 *
 * @param mediaType The type of media to be pickup. By default is
 * [ActivityResultContracts.PickVisualMedia.ImageAndVideo].
 *
 * @param maxItems The max number of media items to be pickup. By default is
 * [ActivityResultContracts.PickMultipleVisualMedia.getMaxItems].
 *
 * @param orderedSelection Whether the selection of media items will be ordered or not. Its
 * default value is false.
 *
 * @param defaultTab The tab selected by default. Its default value is
 * [ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab].
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
public fun PickVisualMediaRequest(
    capabilities: ActivityResultContracts.PickVisualMedia.MediaCapabilities?,
    mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo,
    @IntRange(from = 2) maxItems: Int = ActivityResultContracts.PickMultipleVisualMedia.maxItems,
    orderedSelection: Boolean = false,
    defaultTab: ActivityResultContracts.PickVisualMedia.DefaultTab = ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab
): PickVisualMediaRequest =
    PickVisualMediaRequest.Builder()
        .setMediaType(mediaType)
        .setMaxItems(maxItems)
        .setOrderedSelection(orderedSelection)
        .setDefaultTab(defaultTab)
        .setMediaCapabilitiesForTranscoding(capabilities)
        .build()

/** Builds a new [PickVisualMediaRequest] instance with the accent color and
 * [ActivityResultContracts.PickVisualMedia.MediaCapabilities] for transcoding.
 *
 * @param capabilities The [ActivityResultContracts.PickVisualMedia.MediaCapabilities] used for
 * transcoding, may be null.
 *
 * @param mediaType The type of media to be pickup. By default is
 * [ActivityResultContracts.PickVisualMedia.ImageAndVideo].
 *
 * @param maxItems The max number of media items to be pickup. By default is
 * [ActivityResultContracts.PickMultipleVisualMedia.getMaxItems].
 *
 * @param orderedSelection Whether the selection of media items will be ordered or not. Its
 * default value is false.
 *
 * @param defaultTab The tab selected by default. Its default value is
 * [ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab].
 * @param accentColor The accent color to set on the request.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
public fun PickVisualMediaRequest(
    capabilities: ActivityResultContracts.PickVisualMedia.MediaCapabilities?,
    accentColor: Long,
    mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo,
    @IntRange(from = 2) maxItems: Int = ActivityResultContracts.PickMultipleVisualMedia.maxItems,
    orderedSelection: Boolean = false,
    defaultTab: ActivityResultContracts.PickVisualMedia.DefaultTab = ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab
): PickVisualMediaRequest =
    PickVisualMediaRequest.Builder()
        .setMediaType(mediaType)
        .setMaxItems(maxItems)
        .setOrderedSelection(orderedSelection)
        .setDefaultTab(defaultTab)
        .setAccentColor(accentColor)
        .setMediaCapabilitiesForTranscoding(capabilities)
        .build()
