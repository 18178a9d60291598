/*
 * A one-argument callback that routes a clicked item or a loaded list to the fragment or adapter
 * given as target; kind fixes the class expected for both the target and the argument. Document
 * clicks go to handleFileClick in a view-lifecycle coroutine and audio goes to PlayActivity.
 * Pictures and tool titles go through the fragment's activity-result launchers. Lists either go
 * straight to a ListAdapter or replace RoleFragment's chat list. A mismatched kind, target or
 * argument type throws ClassCastException at the cast.
 */
package com.zalbedex.chat.ui.fragment

import android.content.Intent

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter

import com.zalbedex.chat.bean.MusicBean
import com.zalbedex.chat.bean.RoleBean
import com.zalbedex.chat.room.AppFile
import com.zalbedex.chat.ui.PictureViewerActivity
import com.zalbedex.chat.ui.PlayActivity
import com.zalbedex.chat.ui.tools.BlessActivity
import com.zalbedex.chat.ui.tools.BusinessActivity
import com.zalbedex.chat.ui.tools.CommentActivity
import com.zalbedex.chat.ui.tools.CompositionActivity
import com.zalbedex.chat.ui.tools.DayReportActivity
import com.zalbedex.chat.ui.tools.MsgResponseActivity
import com.zalbedex.chat.ui.tools.SpeechActivity
import com.zalbedex.chat.ui.tools.TranslateActivity
import com.zalbedex.chat.ui.vm.ToolsTitle

import kotlinx.coroutines.launch

class FragmentActionHandler(private val kind: Int, private val target: Any?) : (Any?) -> Unit {
    /**
     * Only the raw classes are checked at these casts, so wrong element types surface later, where
     * an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val docFragment = target as DocumentRecordFragment
                val file = p1 as AppFile
                docFragment.viewLifecycleOwner.lifecycleScope.launch { docFragment.handleFileClick(file) }
            }
            1 -> {
                val audioFragment = target as AudioFilesFragment
                val music = p1 as MusicBean
                PlayActivity.launch(audioFragment.requireContext(), music)
            }
            2 -> {
                val adapter = target as ListAdapter<Any?, *>
                // A null list is allowed, because ListAdapter.submitList(null) clears the adapter;
                // the null second argument means no commit callback.
                val oldList = p1 as List<Any?>?
                adapter.submitList(oldList, null)
            }
            3 -> {
                val pictureFragment = target as PictureFilesFragment
                val file = p1 as AppFile
                val intent = Intent(pictureFragment.requireContext(), PictureViewerActivity::class.java)
                intent.putExtra("file_id", file.id)
                pictureFragment.launcher.launch(intent)
            }
            4 -> {
                val roleFragment = target as RoleFragment
                val list = roleFragment.chatList
                val roles = p1 as List<RoleBean>
                // An empty result leaves the current chat list and the selected role untouched.
                if (roles.isNotEmpty()) {
                    list.clear()
                    list.addAll(roles)
                    roleFragment.chatAdapter.notifyDataSetChanged()
                    // The first role becomes the displayed one. mRole is assigned only after
                    // showRole returns, so showRole still sees the previous value.
                    roleFragment.showRole(roles[0], false)
                    roleFragment.mRole = roles[0]
                }
            }
            else -> {
                val toolsFragment = target as ToolsFragment
                val pickAlbumLauncher = toolsFragment.pickAlbumLauncher
                val title = p1 as ToolsTitle?
                when (title?.id) {
                    1 -> pickAlbumLauncher.launch(Intent(toolsFragment.context, BlessActivity::class.java))
                    2 -> pickAlbumLauncher.launch(Intent(toolsFragment.context, DayReportActivity::class.java))
                    3 -> pickAlbumLauncher.launch(Intent(toolsFragment.context, CompositionActivity::class.java))
                    4 -> pickAlbumLauncher.launch(Intent(toolsFragment.context, BusinessActivity::class.java))
                    5 -> pickAlbumLauncher.launch(Intent(toolsFragment.context, TranslateActivity::class.java))
                    6 -> pickAlbumLauncher.launch(Intent(toolsFragment.context, SpeechActivity::class.java))
                    7 -> pickAlbumLauncher.launch(Intent(toolsFragment.context, MsgResponseActivity::class.java))
                    10 -> pickAlbumLauncher.launch(Intent(toolsFragment.context, CommentActivity::class.java))
                }
            }
        }
    }
}
