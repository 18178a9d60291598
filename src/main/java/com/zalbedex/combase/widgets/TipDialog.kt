/*
 * Shows a centred confirm dialog whose texts, confirm colour, button visibility and click
 * callbacks all come from a Config fixed at construction. onCreate inflates the binding, applies
 * the Config and then wires the clicks. onStart makes the window transparent, 85% of the screen
 * width and not cancelable. The setters change the views only once onCreate has inflated them;
 * called earlier, they silently do nothing.
 */
package com.zalbedex.combase.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.Keep
import com.zalbedex.combase.databinding.DialogTipBinding

@Keep
class TipDialog @JvmOverloads constructor(
    context: Context,
    private val config: Config = Config()
) : Dialog(context) {

    private lateinit var binding: DialogTipBinding

    companion object

    // 配置数据类
    data class Config(
        val title: String = "温馨提示",
        val content: String = "",
        val cancelText: String = "取消",
        val confirmText: String = "确定",
        val confirmTextColor: Int = Color.parseColor("#FF6B35"),
        val showCloseButton: Boolean = true,
        val showCancelButton: Boolean = true,
        val autoDismissOnConfirm: Boolean = true,
        val onCloseClick: (() -> Unit)? = null,
        val onCancelClick: (() -> Unit)? = null,
        val onConfirmClick: (() -> Unit)? = null
    )

    class Builder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogTipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must follow setContentView, since both helpers read the binding assigned just above.
        setupDialog()
        setupClickListeners()
    }

    private fun setupDialog() {
        config.apply {
            binding.tvTitle.text = title
            binding.tvContent.text = content
            binding.tvCancel.text = cancelText
            binding.tvConfirm.text = confirmText
            binding.tvConfirm.setTextColor(confirmTextColor)

            // 根据配置显示/隐藏按钮
            binding.tvClose.visibility = if (showCloseButton) android.view.View.VISIBLE else android.view.View.GONE

            // Hiding cancel also hides the vertical divider. When the flag is true nothing is set,
            // so the layout's own visibility stands.
            if (!showCancelButton) {
                binding.tvCancel.visibility = android.view.View.GONE
                binding.viewVerticalDivider.visibility = android.view.View.GONE
            }
        }
    }

    private fun setupClickListeners() {
        // 关闭按钮
        binding.tvClose.setOnClickListener {
            // invoke returns Unit, never null, so the elvis branch runs only when onCloseClick is
            // null. A supplied callback replaces the dismiss, and the dialog stays open unless
            // that callback closes it.
            config.onCloseClick?.invoke() ?: dismiss()
        }

        // 取消按钮
        binding.tvCancel.setOnClickListener {
            config.onCancelClick?.invoke() ?: dismiss()
        }

        // 确定按钮
        binding.tvConfirm.setOnClickListener {
            // Likewise, a confirm callback bypasses autoDismissOnConfirm, which only decides the
            // outcome when onConfirmClick is null.
            config.onConfirmClick?.invoke() ?: run {
                if (config.autoDismissOnConfirm) {
                    dismiss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // 设置对话框背景、位置和宽度
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(android.view.Gravity.CENTER)
            val params = attributes
            // For example, a 1080-pixel-wide display gives 1080 * 0.85 = 918 pixels, truncated by
            // toInt.
            params.width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }
        // Back presses and outside touches leave the dialog open, so a click handler or the caller
        // has to dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    // 动态更新内容
    fun setContent(content: String) {
        // Before onCreate the text is dropped rather than stored, and Config.content is what
        // onCreate shows.
        if (::binding.isInitialized) {
            binding.tvContent.text = content
        }
    }

    // 动态更新标题
    fun setTitle(title: String) {
        // This overloads Dialog.setTitle with a String parameter and writes to the layout's title
        // view, not the window title.
        if (::binding.isInitialized) {
            binding.tvTitle.text = title
        }
    }

    // 显示/隐藏关闭按钮
    fun showCloseButton(show: Boolean) {
        if (::binding.isInitialized) {
            binding.tvClose.visibility = if (show) android.view.View.VISIBLE else android.view.View.GONE
        }
    }
}
