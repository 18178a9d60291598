/*
 * Builds and launches Intents from a Context through a fluent chain. create() makes an instance,
 * putExtra and putExtras collect values into one Bundle, and startActivity or startFragment copies
 * that Bundle into a new Intent and starts it. Fragments open by launching FragmentHostActivity
 * with the fragment's class name as an extra. When the Context is an Application,
 * FLAG_ACTIVITY_NEW_TASK is added because there is no calling task to join.
 */
package com.fentetix.common.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.fentetix.common.ui.FragmentHostActivity
import com.fentetix.common.ui.mine.ConnectUsActivity
import java.io.Serializable

class IntentStarter private constructor(private val activity: Context) {

    /**
     * Lives as long as the instance and is never cleared, so starting twice from one IntentStarter
     * sends the same extras again. A later putExtra with an existing key replaces the earlier
     * value.
     */
    private val extras = Bundle()

    /**
     * 添加 String 类型参数
     */
    fun putExtra(key: String, value: String?): IntentStarter {
        extras.putString(key, value)
        return this
    }

    /**
     * Copies every entry of bundle into the collected extras. A null bundle is ignored and the
     * chain continues.
     */
    fun putExtras(bundle: Bundle?): IntentStarter {
        if (bundle != null) {
            extras.putAll(bundle)
        }

        return this
    }


    /**
     * 启动目标 Activity
     */
    fun <T : Activity> startActivity(target: Class<T>) {
        val intent = Intent(activity, target).apply {
            // An empty Bundle is not attached, so in that case the target receives no extras at
            // all.
            if (!this@IntentStarter.extras.isEmpty) {
                putExtras(this@IntentStarter.extras)
            }
        }

        // 确保Application场景添加必要标志
        if (activity is Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(intent)
    }

    /**
     * 启动 Fragment（通过宿主 Activity 实现）
     */
    fun <T : Fragment> startFragment(fragmentClass: Class<T>) {
        // 创建启动宿主Activity的Intent
        val intent = Intent(activity, FragmentHostActivity::class.java).apply {
            // 存储要加载的Fragment类名
            putExtra("extra_fragment_class_name", fragmentClass.name)

            // Copied after the class name, so a caller extra under "extra_fragment_class_name"
            // would replace it.
            if (!this@IntentStarter.extras.isEmpty) {
                putExtras(this@IntentStarter.extras)
            }
        }
        if (activity is Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(intent)
    }

    /**
     * 添加 Int 类型参数
     */
    fun putExtra(key: String, value: Int): IntentStarter {
        extras.putInt(key, value)
        return this
    }

    /**
     * 添加 Long 类型参数
     */
    fun putExtra(key: String, value: Long): IntentStarter {
        extras.putLong(key, value)
        return this
    }

    /**
     * 添加 Boolean 类型参数
     */
    fun putExtra(key: String, value: Boolean): IntentStarter {
        extras.putBoolean(key, value)
        return this
    }

    /**
     * 添加 Parcelable 对象参数
     */
    fun putExtra(key: String, value: Parcelable?): IntentStarter {
        extras.putParcelable(key, value)
        return this
    }

    /**
     * 添加 Serializable 对象参数
     */
    fun putExtra(key: String, value: Serializable?): IntentStarter {
        extras.putSerializable(key, value)
        return this
    }

    companion object {
        /**
         * 创建 IntentStarter 实例
         */
        fun create(activity: Context): IntentStarter {
            return IntentStarter(activity)
        }

        /**
         * Shortcut that opens ConnectUsActivity with no extras.
         */
        fun start(any: Context) {
            create(any).startActivity(ConnectUsActivity::class.java)
        }
    }

}
