package app.tools.listeners;

import com.fentetix.common.factory.CallbackDispatcher;
import com.fentetix.mod_tools.net.RequestFactory;
import com.zalbedex.chat.ui.tools.JlscActivity;
import com.zalbedex.chat.ui.tools.MsgResponseActivity;
import com.zalbedex.chat.ui.tools.PptdgActivity;
import com.zalbedex.chat.ui.tools.PyqwaActivity;
import com.zalbedex.chat.ui.tools.SgczActivity;
import com.zalbedex.chat.ui.tools.SpeechActivity;
import com.zalbedex.chat.ui.tools.SwoatActivity;
import com.zalbedex.chat.ui.tools.TranslateActivity;
import com.zalbedex.chat.ui.tools.XshsActivity;
import com.zalbedex.chat.ui.tools.XskjActivity;
import com.zalbedex.chat.ui.tools.YsjsActivity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * An Rx Consumer that forwards each emitted item to one callback, chosen by kind. kind and
 * callback are fixed at construction and must agree. Each case casts callback to its own type, so
 * a mismatch throws ClassCastException when an item arrives, not when the consumer is built.
 */
public final class CallbackConsumer implements Consumer {


    public final int kind;

    public final Function1 callback;


    /**
     * kind is the case number used in accept; values outside 0..28 fall to the default branch.
     */
    public CallbackConsumer(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }


    /**
     * The item t is passed on without checks, so a null item is forwarded as is.
     */
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object t) {
        // reading the activity's static field makes sure its class is initialized
        switch (this.kind) {
            // Cases 0 to 20 each read one activity's static field, then invoke the callback with
            // the unchanged item.
            case 0:
                JlschResponseHandler new_jlsc_handler = (JlschResponseHandler) this.callback;
                int val = JlscActivity.defaultCode;
                new_jlsc_handler.invoke(t);
                break;
            // From 1 to 20 the cases come in pairs per activity. Odd kinds expect a
            // CallbackDispatcher and even kinds the activity's own callback type; kinds 1 and 2
            // both use MsgResponseActivity.
            case 1:
                CallbackDispatcher xunfei_success_dispatcher = (CallbackDispatcher) this.callback;
                int val2 = MsgResponseActivity.defaultCode;
                xunfei_success_dispatcher.invoke(t);
                break;
            case 2:
                MsgCallback xunfei_callback = (MsgCallback) this.callback;
                int val3 = MsgResponseActivity.defaultCode;
                xunfei_callback.invoke(t);
                break;
            case 3:
                CallbackDispatcher pptdg_success_dispatcher = (CallbackDispatcher) this.callback;
                int val4 = PptdgActivity.defaultCode;
                pptdg_success_dispatcher.invoke(t);
                break;
            case 4:
                PptdgCallback pptdg_callback = (PptdgCallback) this.callback;
                int val5 = PptdgActivity.defaultCode;
                pptdg_callback.invoke(t);
                break;
            case 5:
                CallbackDispatcher pyqwa_success_dispatcher = (CallbackDispatcher) this.callback;
                int val6 = PyqwaActivity.defaultCode;
                pyqwa_success_dispatcher.invoke(t);
                break;
            case 6:
                PyqwaCallback pyqwa_callback = (PyqwaCallback) this.callback;
                int val7 = PyqwaActivity.defaultCode;
                pyqwa_callback.invoke(t);
                break;
            case 7:
                CallbackDispatcher sgcz_success_dispatcher = (CallbackDispatcher) this.callback;
                int val8 = SgczActivity.defaultCode;
                sgcz_success_dispatcher.invoke(t);
                break;
            case 8:
                SgczCallback sgcz_callback = (SgczCallback) this.callback;
                int val9 = SgczActivity.defaultCode;
                sgcz_callback.invoke(t);
                break;
            // From here through 18 the field read is initialValue rather than defaultCode; 19 and
            // 20 return to defaultCode.
            case 9:
                CallbackDispatcher yysb_success_dispatcher = (CallbackDispatcher) this.callback;
                int val10 = SpeechActivity.initialValue;
                yysb_success_dispatcher.invoke(t);
                break;
            case 10:
                SpeechCallback yysb_callback = (SpeechCallback) this.callback;
                int val11 = SpeechActivity.initialValue;
                yysb_callback.invoke(t);
                break;
            case 11:
                CallbackDispatcher swoa_success_dispatcher = (CallbackDispatcher) this.callback;
                int val12 = SwoatActivity.initialValue;
                swoa_success_dispatcher.invoke(t);
                break;
            case 12:
                SwoatCallback swoa_callback = (SwoatCallback) this.callback;
                int val13 = SwoatActivity.initialValue;
                swoa_callback.invoke(t);
                break;
            case 13:
                CallbackDispatcher fyyy_success_dispatcher = (CallbackDispatcher) this.callback;
                int val14 = TranslateActivity.initialValue;
                fyyy_success_dispatcher.invoke(t);
                break;
            case 14:
                TranslateCallback fyyy_callback = (TranslateCallback) this.callback;
                int val15 = TranslateActivity.initialValue;
                fyyy_callback.invoke(t);
                break;
            case 15:
                CallbackDispatcher xshs_success_dispatcher = (CallbackDispatcher) this.callback;
                int val16 = XshsActivity.initialValue;
                xshs_success_dispatcher.invoke(t);
                break;
            case 16:
                XshsCallback xshs_callback = (XshsCallback) this.callback;
                int val17 = XshsActivity.initialValue;
                xshs_callback.invoke(t);
                break;
            case 17:
                CallbackDispatcher xskj_success_dispatcher = (CallbackDispatcher) this.callback;
                int val18 = XskjActivity.initialValue;
                xskj_success_dispatcher.invoke(t);
                break;
            case 18:
                XskjCallback xskj_callback = (XskjCallback) this.callback;
                int val19 = XskjActivity.initialValue;
                xskj_callback.invoke(t);
                break;
            case 19:
                CallbackDispatcher ysjs_success_dispatcher = (CallbackDispatcher) this.callback;
                int val20 = YsjsActivity.defaultCode;
                ysjs_success_dispatcher.invoke(t);
                break;
            case 20:
                YsjsCallback ysjs_callback = (YsjsCallback) this.callback;
                int val21 = YsjsActivity.defaultCode;
                ysjs_callback.invoke(t);
                break;
            // Cases 21 to 28 read no activity field. They hand the callback and item to a
            // RequestFactory dispatch method.
            case 21:
                RequestCallbacks.DataCallback dicErrCallback = (RequestCallbacks.DataCallback) this.callback;
                RequestFactory.dispatchCarErrorTask(dicErrCallback, t);
                break;
            case 22:
                // Kinds 22, 24 and 26 need an OcrResultCallback. Kinds 21, 23, 25, 27, 28 and the
                // default need a DataCallback.
                RequestCallbacks.OcrResultCallback carResultCallback = (RequestCallbacks.OcrResultCallback) this.callback;
                RequestFactory.dispatchPlantSuccessTask(carResultCallback, t);
                break;
            case 23:
                RequestCallbacks.DataCallback dicErrCallback2 = (RequestCallbacks.DataCallback) this.callback;
                RequestFactory.dispatchAnimalErrorTask(dicErrCallback2, t);
                break;
            case 24:
                RequestCallbacks.OcrResultCallback carResultCallback2 = (RequestCallbacks.OcrResultCallback) this.callback;
                RequestFactory.dispatchFruitsVegetablesNextTask(carResultCallback2, t);
                break;
            case 25:
                RequestCallbacks.DataCallback dicErrCallback3 = (RequestCallbacks.DataCallback) this.callback;
                RequestFactory.dispatchAnimalNextTask(dicErrCallback3, t);
                break;
            case 26:
                RequestCallbacks.OcrResultCallback carResultCallback3 = (RequestCallbacks.OcrResultCallback) this.callback;
                RequestFactory.dispatchFruitsVegetablesSuccessTask(carResultCallback3, t);
                break;
            case 27:
                RequestCallbacks.DataCallback dicErrCallback4 = (RequestCallbacks.DataCallback) this.callback;
                RequestFactory.dispatchAccessTokenTask(dicErrCallback4, t);
                break;
            case 28:
                RequestCallbacks.DataCallback dicErrCallback5 = (RequestCallbacks.DataCallback) this.callback;
                RequestFactory.dispatchAccessTokenNextTask(dicErrCallback5, t);
                break;
            // Any other kind, negative or above 28, ends here. The callback is cast to
            // DataCallback and passed to dispatchFruitsVegetablesErrorTask.
            default:
                RequestCallbacks.DataCallback dicErrCallback6 = (RequestCallbacks.DataCallback) this.callback;
                RequestFactory.dispatchFruitsVegetablesErrorTask(dicErrCallback6, t);
                break;
        }
    }
}
