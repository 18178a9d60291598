/*
 * Builds and starts navigation intents. A Builder collects a target Page, optional arguments and a
 * close-self flag, and go turns them into an Intent. Activity pages are launched by component
 * name, while fragment pages go through FragmentContainerActivity, which reads the class from
 * KEY_FRAGMENT_NAME. Companion helpers read string arguments back from a Bundle or
 * SavedStateHandle with a default.
 */
package com.zalbedex.combase.route

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import com.zalbedex.combase.bean.Page

class NRoute private constructor() {

    companion object {
        val KEY_FRAGMENT_NAME = "KEY_FRAGMENT_NAME"

        fun withNavController(activity: Activity): Builder {
            return Builder(activity)
        }

        fun getArgument(argument: Bundle, key: String, defaultValue: String = ""): String {
            return argument.getString(key, defaultValue) ?: defaultValue
        }

        fun getArgument(argument: SavedStateHandle, key: String, defaultValue: String = ""): String {
            return argument.get<String>(key) ?: defaultValue
        }
    }

    class Builder(private val activity: Activity) {

        private var mPage: Page? = null
        private var mCloseSelf = false
        private var mBundle: Bundle? = null

        // Copies every value of the given bundle as its string form
        fun args(bundle: Bundle): Builder {
            val newBundle = bundleOf()
            for (key in bundle.keySet()) {
                // An Int 5 becomes "5" and a null value becomes "null", so receivers must read
                // these arguments as strings.
                newBundle.putString(key, bundle[key].toString())
            }
            mBundle = newBundle
            return this
        }

        fun generateIntent(): Intent? {
            // If deepLink was never called, there is no page and null is returned.
            val page = mPage ?: return null
            val bundle = mBundle ?: bundleOf()
            // The name is added for activity pages too, but only FragmentContainerActivity reads
            // it to pick the fragment.
            bundle.putString(KEY_FRAGMENT_NAME, page.fullClassName)
            if (page.isActivity) {
                val componentName = ComponentName(activity, page.fullClassName)
                return Intent().apply {
                    this.component = componentName
                    putExtras(bundle)
                }
            } else {
                return Intent(activity, FragmentContainerActivity::class.java).apply {
                    putExtras(bundle)
                }
            }
        }

        fun go() {
            val intent = generateIntent()
            activity.startActivity(intent)
            if (mCloseSelf) {
                activity.finish()
            }
        }

        fun deepLink(page: Page): Builder {
            this.mPage = page
            return this
        }

        fun closeSelf(): Builder {
            this.mCloseSelf = true
            return this
        }
    }
}
