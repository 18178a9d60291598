/*
 * Hosts one fragment named by class in the launching intent: on first creation it builds that
 * fragment, passes it the intent extras as arguments and places it in the container; on recreation
 * the fragment manager restores it instead.
 */
package com.fentetix.common.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fentetix.common.R

class FragmentHostActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_FRAGMENT_CLASS_NAME = "extra_fragment_class_name"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_host)
        if (savedInstanceState == null) {
            val fragmentClassName = intent.getStringExtra(EXTRA_FRAGMENT_CLASS_NAME)
            // With no class name there is nothing to show, so the activity closes at once.
            if (fragmentClassName.isNullOrEmpty()) {
                finish()
                return
            }
            try {
                val clazz = Class.forName(fragmentClassName).asSubclass(Fragment::class.java)
                val fragment = clazz.newInstance()
                val newArgs = fragment.arguments ?: Bundle()
                val oldArgs = intent.extras
                if (oldArgs != null) {
                    // Intent extras overwrite arguments with the same key, and the class-name
                    // extra itself is passed along too.
                    newArgs.putAll(oldArgs)
                }
                fragment.arguments = newArgs
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment, clazz.simpleName)
                    .commitAllowingStateLoss()
            } catch (e: Exception) {
                // Any failure to load, cast or construct the class closes the activity.
                e.printStackTrace()
                finish()
            }
        }
    }
}
