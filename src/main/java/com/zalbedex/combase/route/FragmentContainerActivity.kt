/*
 * Hosts any fragment named in the launching intent. It inflates a single-container layout, loads
 * the class from the KEY_FRAGMENT_NAME extra, and places that fragment with the intent's extras as
 * its arguments.
 */
package com.zalbedex.combase.route

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zalbedex.combase.databinding.ActivityFragmentContainerBinding

class FragmentContainerActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bind = ActivityFragmentContainerBinding.inflate(LayoutInflater.from(this))
        setContentView(bind.root)
        val className = intent.getStringExtra(NRoute.KEY_FRAGMENT_NAME)
        @Suppress("UNCHECKED_CAST")
        val clazz = Class.forName(className) as Class<out Fragment>
        // Only commits on first creation, because after recreation the fragment manager restores
        // the existing fragment and a second replace would discard it.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(bind.flContainer.id, clazz, intent.extras)
            .commit()
    }
}
