/*
 * Adapts many RxJava subscriptions to one Consumer class: the kind number fixed at construction
 * picks, on every accept, how the stored Function1 is cast and what it receives. Kinds 0 to 20
 * cast it to a dispatcher or handler type, read a static field of the matching activity class, and
 * pass the emitted item to invoke. Kinds 21 to 28 and every other value treat it as a
 * RequestCallback and report either a result or an error string, most of them logging the item
 * first. The pairing of kind and callback type is kept only by whoever constructs the instance; a
 * mismatch surfaces as a ClassCastException inside accept.
 */
package app.tools.listeners;

import com.fentetix.common.factory.CallbackDispatcher;
import com.fentetix.mod_tools.net.RequestCallback;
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

public final class CallbackConsumer implements Consumer {


    /**
     * Selects the branch in accept and, being final, stays the same for the object's life. Values
     * 0 to 28 have their own case; anything else falls to the default branch.
     */
    public final int kind;

    /**
     * Held as the raw Function1 type and cast in accept to the type the kind demands, for example
     * CallbackDispatcher for kind 13 or RequestCallback for kind 27; the constructor checks
     * neither the type nor null.
     */
    public final Function1 callback;


    /**
     * Stores both arguments with no checks, so a wrong pairing only shows when accept runs and its
     * cast fails.
     */
    public CallbackConsumer(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }


    /**
     * Runs once per emitted item, on whatever thread the subscription delivers on. For kind 13,
     * say, the callback is cast to CallbackDispatcher, TranslateActivity.INITIAL_VALUE is read,
     * and invoke(t) gets the item unchanged.
     */
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object t) {
        // reading the activity's static field makes sure its class is initialized
        switch (this.kind) {
            case 0:
                // Kind 0 alone pairs JlscResponseHandler with JlscActivity; after it, odd kinds up
                // to 19 use a CallbackDispatcher and even kinds up to 20 use a screen-specific
                // handler type.
                JlscResponseHandler new_jlsc_handler = (JlscResponseHandler) this.callback;
                int val = JlscActivity.DEFAULT_CODE;
                new_jlsc_handler.invoke(t);
                break;
            case 1:
                // Kinds 1 and 2 both read MsgResponseActivity, one passing the item through the
                // shared dispatcher and one through MsgResponseHandler.
                CallbackDispatcher xunfei_success_dispatcher = (CallbackDispatcher) this.callback;
                int val2 = MsgResponseActivity.DEFAULT_CODE;
                xunfei_success_dispatcher.invoke(t);
                break;
            case 2:
                MsgResponseHandler xunfei_callback = (MsgResponseHandler) this.callback;
                int val3 = MsgResponseActivity.DEFAULT_CODE;
                xunfei_callback.invoke(t);
                break;
            case 3:
                CallbackDispatcher pptdg_success_dispatcher = (CallbackDispatcher) this.callback;
                int val4 = PptdgActivity.DEFAULT_CODE;
                pptdg_success_dispatcher.invoke(t);
                break;
            case 4:
                PptdgResultHandler pptdg_callback = (PptdgResultHandler) this.callback;
                int val5 = PptdgActivity.DEFAULT_CODE;
                pptdg_callback.invoke(t);
                break;
            case 5:
                CallbackDispatcher pyqwa_success_dispatcher = (CallbackDispatcher) this.callback;
                int val6 = PyqwaActivity.DEFAULT_CODE;
                pyqwa_success_dispatcher.invoke(t);
                break;
            case 6:
                PyqwaResultHandler pyqwa_callback = (PyqwaResultHandler) this.callback;
                int val7 = PyqwaActivity.DEFAULT_CODE;
                pyqwa_callback.invoke(t);
                break;
            case 7:
                CallbackDispatcher sgcz_success_dispatcher = (CallbackDispatcher) this.callback;
                int val8 = SgczActivity.DEFAULT_CODE;
                sgcz_success_dispatcher.invoke(t);
                break;
            case 8:
                SgczResultHandler sgcz_callback = (SgczResultHandler) this.callback;
                int val9 = SgczActivity.DEFAULT_CODE;
                sgcz_callback.invoke(t);
                break;
            case 9:
                CallbackDispatcher yysb_success_dispatcher = (CallbackDispatcher) this.callback;
                // Kinds 9 to 18 read INITIAL_VALUE rather than DEFAULT_CODE; kinds 19 and 20 read
                // DEFAULT_CODE again.
                int val10 = SpeechActivity.INITIAL_VALUE;
                yysb_success_dispatcher.invoke(t);
                break;
            case 10:
                SpeechCallback yysb_callback = (SpeechCallback) this.callback;
                int val11 = SpeechActivity.INITIAL_VALUE;
                yysb_callback.invoke(t);
                break;
            case 11:
                CallbackDispatcher swoa_success_dispatcher = (CallbackDispatcher) this.callback;
                int val12 = SwoatActivity.INITIAL_VALUE;
                swoa_success_dispatcher.invoke(t);
                break;
            case 12:
                SwoatCallback swoa_callback = (SwoatCallback) this.callback;
                int val13 = SwoatActivity.INITIAL_VALUE;
                swoa_callback.invoke(t);
                break;
            case 13:
                CallbackDispatcher fyyy_success_dispatcher = (CallbackDispatcher) this.callback;
                int val14 = TranslateActivity.INITIAL_VALUE;
                fyyy_success_dispatcher.invoke(t);
                break;
            case 14:
                TranslateCallback fyyy_callback = (TranslateCallback) this.callback;
                int val15 = TranslateActivity.INITIAL_VALUE;
                fyyy_callback.invoke(t);
                break;
            case 15:
                CallbackDispatcher xshs_success_dispatcher = (CallbackDispatcher) this.callback;
                int val16 = XshsActivity.INITIAL_VALUE;
                xshs_success_dispatcher.invoke(t);
                break;
            case 16:
                XshsCallback xshs_callback = (XshsCallback) this.callback;
                int val17 = XshsActivity.INITIAL_VALUE;
                xshs_callback.invoke(t);
                break;
            case 17:
                CallbackDispatcher xskj_success_dispatcher = (CallbackDispatcher) this.callback;
                int val18 = XskjActivity.INITIAL_VALUE;
                xskj_success_dispatcher.invoke(t);
                break;
            case 18:
                XskjCallback xskj_callback = (XskjCallback) this.callback;
                int val19 = XskjActivity.INITIAL_VALUE;
                xskj_callback.invoke(t);
                break;
            case 19:
                CallbackDispatcher ysjs_success_dispatcher = (CallbackDispatcher) this.callback;
                int val20 = YsjsActivity.DEFAULT_CODE;
                ysjs_success_dispatcher.invoke(t);
                break;
            case 20:
                YsjsCallback ysjs_callback = (YsjsCallback) this.callback;
                int val21 = YsjsActivity.DEFAULT_CODE;
                ysjs_callback.invoke(t);
                break;
            // Cases 21 to 28 read no activity field. They do what RequestFactory's OCR and
            // access-token subscribe callbacks do with the callback and item.
            case 21:
                RequestCallback dicErrCallback = (RequestCallback) this.callback;
                // String.valueOf turns a null item into the text "null" instead of throwing, so
                // onError always gets a non-null string.
                android.util.Log.e("OCR_Error", "车辆识别错误: " + t); dicErrCallback.onError(String.valueOf(t));
                break;
            case 22:
                // Kinds 21 to 28 and the default need a RequestCallback: for 22, 24, 25 and 26 one
                // of OCR results, for 27 one of the token string.
                RequestCallback carResultCallback = (RequestCallback) this.callback;
                // The cast to OcrResultBean throws if the item is of another type; the callback
                // gets only getResult(), while the log line prints the whole item.
                android.util.Log.d("OCR_Response", "植物识别返回: " + t); carResultCallback.onFinish(((com.fentetix.mod_tools.net.bean.OcrResultBean<?>) t).getResult());
                break;
            case 23:
                RequestCallback dicErrCallback2 = (RequestCallback) this.callback;
                android.util.Log.e("OCR_Request", "动物识别错误: " + t); dicErrCallback2.onError(String.valueOf(t));
                break;
            case 24:
                RequestCallback carResultCallback2 = (RequestCallback) this.callback;
                android.util.Log.d("OCR_Request", "果蔬识别返回: " + t); carResultCallback2.onFinish(((com.fentetix.mod_tools.net.bean.OcrResultBean<?>) t).getResult());
                break;
            case 25:
                RequestCallback dicErrCallback3 = (RequestCallback) this.callback;
                android.util.Log.d("OCR_Request", "动物识别返回: " + t); dicErrCallback3.onFinish(((com.fentetix.mod_tools.net.bean.OcrResultBean<?>) t).getResult());
                break;
            case 26:
                RequestCallback carResultCallback3 = (RequestCallback) this.callback;
                android.util.Log.d("OCR_Request", "果蔬识别返回: " + t); carResultCallback3.onFinish(((com.fentetix.mod_tools.net.bean.OcrResultBean<?>) t).getResult());
                break;
            case 27:
                RequestCallback dicErrCallback4 = (RequestCallback) this.callback;
                // Expects a ResultBean whose data is an Access; null data gives a null access and
                // so a null token.
                com.fentetix.mod_tools.net.bean.Access access = (com.fentetix.mod_tools.net.bean.Access) ((com.fentetix.common.model.ResultBean<?>) t).getData();
                Object token = access == null ? null : access.getAccess_token();
                // A missing token is reported with the whole item as text, e.g. null data leads to
                // onError(String.valueOf(t)); otherwise onFinish gets only the token as a string.
                if (token == null) { dicErrCallback4.onError(String.valueOf(t)); } else { dicErrCallback4.onFinish(String.valueOf(token)); }
                break;
            case 28:
                RequestCallback dicErrCallback5 = (RequestCallback) this.callback;
                // Reports the item as an error without a log line, unlike kinds 21, 23 and the
                // default.
                dicErrCallback5.onError(String.valueOf(t));
                break;
            // Any other kind, negative or above 28, ends here. The callback is cast to
            // RequestCallback and given the fruit-and-vegetable recognition error.
            default:
                RequestCallback dicErrCallback6 = (RequestCallback) this.callback;
                android.util.Log.e("OCR_Request", "果蔬识别错误: " + t); dicErrCallback6.onError(String.valueOf(t));
                break;
        }
    }
}
