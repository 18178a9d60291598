/*
 * Shows suggestion strings for either a minor or an adult audience and reloads them when the
 * screen starts or a launched activity returns. onStart reads the "minor_pass_open" flag to pick
 * the topic and set selectedIndex and targetIndex. The launcher callback, which runs after
 * onStart, can then switch the topic or index. The view model's suggestionLiveData feeds the list
 * adapter, and each row's container passes its text to ClickHandler.
 */
package com.zalbedex.chat.ui.fragment

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentetix.common.base.AhfwBaseFragment
import com.fentetix.common.utils.MmkvUtils
import com.fentetix.mod_tools.utils.ClickHandler
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.zalbedex.chat.R
import com.zalbedex.chat.databinding.FragmentHomeBinding
import com.zalbedex.chat.ui.AiTextChatActivity
import com.zalbedex.chat.ui.vm.HomeViewModel
import com.zalbedex.combase.utils.MMKVUtil

class HomeFragment : AhfwBaseFragment<FragmentHomeBinding,HomeViewModel>(FragmentHomeBinding::inflate,HomeViewModel::class.java) {

    var isMinor = false

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        when (result.resultCode) {
            // Switches to the minor topic and resets selectedIndex, but leaves targetIndex as
            // onStart set it.
            ActivityResultCode.RESULT_MINOR -> {
                viewModel.loadSuggestions("青少年")
                selectedIndex = 0
            }

            // Keeps the current topic and sets targetIndex to match it.
            ActivityResultCode.RESULT_CHANGE -> {
                targetIndex=if (isMinor) 2 else 3
                viewModel.loadSuggestions(viewModel.suggestionTopic)
            }

            // Example: after onStart chose the minor topic with targetIndex 2, this result moves
            // to the adult topic with targetIndex 3.
            ActivityResultCode.RESULT_ADULT -> {
                viewModel.loadSuggestions("成年人"
                )
                targetIndex=3
                selectedIndex = 0
            }
        }

    }
    var targetIndex=0
    var selectedIndex=0

    override fun initData() {

    }

    override fun initView() {
        // Login, then the night-time check for minors, before the chat opens.
        mBinding.tvChat.setOnClickListener(FragmentClickListener(this@HomeFragment, 0))
        // Unlike tvChat, which reuses one listener, this builds a new FragmentClickListener with
        // code 1 on every click.
        mBinding.tvChange.setOnClickListener{
            FragmentClickListener(this@HomeFragment, 1).onClick(it)
        }
        mBinding.rv.isNestedScrollingEnabled = false
       val adapter=object :BaseQuickAdapter<String, QuickViewHolder>(){

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_suggestion, parent)
            }

            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: String?
            ) {
                var tv=holder.getView<TextView>(R.id.tv)
                var ll=holder.getView<View>(R.id.ll)
                tv.text=item
                // Icons are picked by row position: rows 0 to 4 each get their own left icon, any
                // later row reuses the row 0 icon, and every row shows the next arrow on the
                // right.
                println(when(position){
                    0->tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_sg,0,R.drawable.next,0)
                    1->tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_sf,0,R.drawable.next,0)
                    2->tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_sc,0,R.drawable.next,0)
                    3->tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_sh,0,R.drawable.next,0)
                    4->tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_yy,0,R.drawable.next,0)
                    else->tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_sg,0,R.drawable.next,0)
                })
                ll.setOnClickListener(ClickHandler(2, item, this@HomeFragment))
            }

        }
        mBinding.rv.layoutManager=LinearLayoutManager(context)
        mBinding.rv.adapter=adapter
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, and
        // each emitted list replaces the adapter's items.
        viewModel.suggestionLiveData.observe(viewLifecycleOwner, (Observer {
            adapter.submitList(it)
        }))

        // The context is taken on the main thread because requireContext throws if the fragment is
        // detached when the worker runs. A new plain thread starts on each initView.
        val context = requireContext()
        Thread { DeflateUtil.decompressFromAssets(context) }.start()
        mBinding.tvDeviceId.text=MmkvUtils.deviceId
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to this screen, including after AiTextChatActivity closes. A pending
        // result is delivered after onStart, so the launcher branches override these indices. A
        // missing flag counts as false.
        isMinor = MMKVUtil.getBoolean("minor_pass_open") ?: false
        Log.i("HomeFragment_isPass","-----1---------isPass: $isMinor")
        if (isMinor) {
            viewModel.loadSuggestions("青少年")
            selectedIndex = 0
            targetIndex = 2
        } else {
            viewModel.loadSuggestions("成年人")
            selectedIndex = 0
            targetIndex = 3
        }

        // selectedIndex is 0 after either branch, so this pushes the suggestionMap entry for 0 to
        // the list.
        viewModel.suggestionLiveData.value=viewModel.suggestionMap[selectedIndex]
    }
}
