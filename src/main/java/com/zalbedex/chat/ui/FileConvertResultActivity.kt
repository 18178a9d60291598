package com.zalbedex.chat.ui

import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.zalbedex.chat.databinding.ActivityFileConvertResultBinding

/**
 * Result screen of a document conversion (extras extra_file_uri, extra_file_name,
 * extra_conversion_type): back and reselect close it, save marks it saved.
 */
class FileConvertResultActivity : AhfwBaseActivity<ActivityFileConvertResultBinding, AhfwViewModel>(
    ActivityFileConvertResultBinding::inflate, AhfwViewModel::class.java) {

    companion object {
        const val defaultFlags = 0
    }

    @JvmField
    var saved = false

    override fun initView() {
        mBinding.tvTitle.text = intent.getStringExtra("extra_file_name")
        mBinding.imgBack.setOnClickListener(FileConvertClickListener(this, 0))
        mBinding.btnReselect.setOnClickListener(FileConvertClickListener(this, 1))
        mBinding.btnSave.setOnClickListener(FileConvertClickListener(this, 2))
    }

    override fun initData() {
    }
}
