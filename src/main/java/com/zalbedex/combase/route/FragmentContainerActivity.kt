package com.zalbedex.combase.route

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.zalbedex.combase.R
import com.zalbedex.combase.databinding.ActivityFragmentContainerBinding

class FragmentContainerActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bind = ActivityFragmentContainerBinding.inflate(LayoutInflater.from(this))
        setContentView(bind.root)
        // The class name is set by NRoute.generateIntent. A missing extra gives null, and
        // Class.forName then throws.
        val className = intent.getStringExtra(NRoute.KEY_FRAGMENT_NAME)
        val clazz = Class.forName(className)
        // All intent extras become the fragment arguments, KEY_FRAGMENT_NAME included.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, clazz, intent.extras)
            .commit()
    }
}
