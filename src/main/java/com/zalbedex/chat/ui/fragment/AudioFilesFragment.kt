/*
 * Shows locally cached music entries in a vertical list. The entries are a JSON string stored in
 * the "local_music_cache" preferences under "key_local_music_list", which Gson parses into
 * MusicBean objects before they are submitted to the adapter. initView must run before
 * loadAudioFiles because it creates audioFileAdapter. The list is loaded in initData and again on
 * every onResume, so changes made elsewhere appear when the user returns.
 */
package com.zalbedex.chat.ui.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentetix.common.base.AhfwBaseFragment
import com.fentetix.common.base.AhfwViewModel
import com.zalbedex.chat.adapter.AudioFileAdapter
import com.zalbedex.chat.bean.MusicBean
import com.zalbedex.chat.databinding.FragmentAudioFilesBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AudioFilesFragment : AhfwBaseFragment<FragmentAudioFilesBinding, AhfwViewModel>(
    FragmentAudioFilesBinding::inflate,
    AhfwViewModel::class.java
) {

    lateinit var audioFileAdapter: AudioFileAdapter

    override fun initView() {
        audioFileAdapter = AudioFileAdapter(FragmentActionHandler(1,this))
        mBinding.rvAudioFiles.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = audioFileAdapter
        }
    }

    override fun initData() {
        loadAudioFiles()
    }

    /**
     * When nothing is stored, the list is empty and the adapter is cleared.
     */
    fun loadAudioFiles() {
        val cacheFile = requireContext()
            .getSharedPreferences("local_music_cache", Context.MODE_PRIVATE)
            .getString("key_local_music_list", null)

        // 根据Gson解析出数据源
        val listData: List<MusicBean> = if (cacheFile != null) {
            // The TypeToken keeps the generic element type, so Gson builds MusicBean objects
            // rather than generic maps.
            val listType = object : TypeToken<List<MusicBean>>() {}.type
            Gson().fromJson(cacheFile, listType)
        } else {
            emptyList()
        }
        // 提交给音频Adapter
        audioFileAdapter.submitList(listData.toMutableList()) // 新建一个list提交
    }

    override fun onResume() {
        super.onResume()
        loadAudioFiles()
    }

    companion object
}
