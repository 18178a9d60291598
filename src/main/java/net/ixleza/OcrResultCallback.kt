/*
 * Dispatches an OCR response to one RequestFactory handler chosen by kind. It passes along the
 * shared ObjectRef and the callback waiting for the recognized items.
 */
package net.ixleza

import com.fentetix.mod_tools.net.RequestCallback
import com.fentetix.mod_tools.net.RequestFactory
import com.fentetix.mod_tools.net.bean.OcrBran
import com.fentetix.mod_tools.net.bean.OcrResultBean
import kotlin.jvm.internal.Ref

class OcrResultCallback(val ref: Ref.ObjectRef<*>, val callback: RequestCallback<List<OcrBran>>, val kind: Int) : (OcrResultBean<*>?) -> Unit {
    override fun invoke(p1: OcrResultBean<*>?) {
        return when (kind) {
            0 -> {
                RequestFactory.handleAnimalResult(ref, callback, p1)
            }

            1 -> {
                RequestFactory.handleFruitsVegetablesResult(ref, callback, p1)
            }

            2 -> {
                RequestFactory.handlePlantResult(ref, callback, p1)
            }

            else -> {
                // Kinds 0, 1 and 2 select animal, fruit-and-vegetable and plant handling. Every
                // other value, negatives included, falls through to car handling.
                RequestFactory.handleCarResult(ref, callback, p1)
            }
        }
    }
}
