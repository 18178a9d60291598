/*
 * Shows recognized text from the "ocrRes" extra in an editable field and copies the field's
 * content to the clipboard on button press. The copy goes through ActivityClickListener, which
 * reads the ad flags from MMKV. When both the "isShowAllAd" flag and the stored reward item's
 * status are true, the copy waits for a rewarded ad to grant its reward; otherwise it happens at
 * once. An interstitial ad is requested on open, and the title bar's left button goes back.
 */
package com.fentetix.mod_tools.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.common.interfaces.AdRewardLoadCallBack
import com.fentetix.common.model.AdItem
import com.fentetix.common.utils.MmkvUtils
import com.fentetix.mod_tools.databinding.ActivityOcrtextBinding
import com.blankj.utilcode.util.ToastUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class OcrTextActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOcrtextBinding
    /**
     * Mirrors the status of the stored "reward" item. It is overwritten only when such an item
     * exists; otherwise it keeps false or its last value.
     */
    private var isShowRewardAd = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityOcrtextBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val ocrRes = intent.getStringExtra("ocrRes")
        // Without the extra, the field is left as the layout sets it.
        if (ocrRes != null) {
            binding.etContent.setText(ocrRes)
        }
        binding.tbHead.setOnTitleBarListener(object :
            OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                onBackPressed()
            }

            override fun onTitleClick(titleBar: TitleBar) {
            }

            override fun onRightClick(titleBar: TitleBar) {
            }

        })
        binding.btnCopy.setOnClickListener { ActivityClickListener.onCopyButtonClick(this, it) };
        showAd("detailOpenInsert");
    }

    private fun copyTextToClipboard(text: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        // Replaces the current primary clip, then confirms with a toast.
        clipboard.setPrimaryClip(clip)
        ToastUtils.showShort("文本已复制")
    }



    private fun showAd(name: String) {
        ShowAdCommon.showInteractionAd(this, name);
    }

    // 按钮点击事件
    object ActivityClickListener {
        /**
         * The nested object can reach the activity's private binding, field and copy method. It
         * takes the activity as a parameter because it holds no reference of its own.
         */
        @JvmStatic   // 让 Java 侧可以作为静态方法调用（可选）
        fun onCopyButtonClick(activity: OcrTextActivity, view: View) {
            // The text is read at click time, so edits made while an ad plays are not copied.
            val text: String = activity.binding.etContent.text.toString();
            // 判断是否展示全部广告
            val isShowAllAd: Boolean = MmkvUtils.getBoolean("isShowAllAd")
            val adItem: AdItem? = MmkvUtils.getObject("reward", AdItem::class.java)
            if(adItem!=null){
                activity.isShowRewardAd=adItem.status
            }
            if(isShowAllAd && activity.isShowRewardAd){
                ShowAdCommon.showRewardAd(activity, "reward", object :
                    AdRewardLoadCallBack {
                    override fun onStart(adType: String?) {
                        super.onStart(adType)
                    }

                    override fun onSkip() {
                        super.onSkip()
                    }

                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }
                    // The copy happens only here. Skipping the ad or an ad error ends without
                    // copying, because the other callbacks only call their defaults.
                    override fun onRewardArrived() {
                        // An empty field shows a toast instead of placing an empty clip.
                        if(text!=""){
                            activity.copyTextToClipboard(text);
                        }else{
                            ToastUtils.showShort("未识别到文字")
                        }
                    }
                    override fun onError(msg: String?) {
                        super.onError(msg)
                    }
                });
            }else{
                // Without the reward ad, the same empty check applies and the copy happens
                // immediately.
                if(text!=""){
                    activity.copyTextToClipboard(text);
                }else{
                    ToastUtils.showShort("未识别到文字")
                }
            }
        }
    }
}
