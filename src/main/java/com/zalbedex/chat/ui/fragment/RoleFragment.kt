/*
 * Shows a horizontal list of roles and a preview area for the selected one, fed by the view
 * model's roleLiveData, which onStart fills with one of two roleMap sets picked by the
 * minor_pass_open flag. Each time a list arrives, its first role becomes current and previews with
 * a looping GIF plus its music; tapping another role selects it and plays its GIF once with no
 * music. mRole is shared between the adapter and the fragment, and it is what openVoiceChat sends
 * to AiVoiceChatActivity. The GIF and MediaPlayer are kept in fields so stopGif and stopMusic can
 * end them on pause, on view destruction, when the track finishes and on return from voice chat.
 */
package com.zalbedex.chat.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RawRes
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentetix.common.base.AhfwBaseFragment
import com.fentetix.common.utils.MmkvUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.zalbedex.chat.R
import com.zalbedex.chat.bean.RoleBean
import com.zalbedex.chat.databinding.FragmentRoleBinding
import com.zalbedex.chat.room.ChatRepository
import com.zalbedex.chat.ui.AiVoiceChatActivity
import com.zalbedex.chat.ui.vm.RoleViewModel
import com.zalbedex.combase.utils.MMKVUtil
import kotlinx.coroutines.launch

class RoleFragment : AhfwBaseFragment<FragmentRoleBinding, RoleViewModel>(FragmentRoleBinding::inflate,
    RoleViewModel::class.java) {

    // 选择角色列表
    val chatList = ArrayList<RoleBean>()
    /**
     * Set in initView; the adapter holds the fragment so its click handler can replace mRole.
     */
    lateinit var chatAdapter: ChatAdapter

    // 音乐相关
    @JvmField var mediaPlayer: MediaPlayer? = null
    private var gifDrawable: GifDrawable? = null
    private lateinit var chatRepository: ChatRepository // 数据仓库层，Room 数据库入口
    /**
     * Filled in onStart and used only to pick the role set; showRole's parameter of the same name
     * shadows it inside that method.
     */
    var isPass = false
    /**
     * Starts as a blank RoleBean, so clearing its isSelect before the first list arrives has an
     * object to act on.
     */
    var mRole: RoleBean = RoleBean()

    /**
     * Registered as a field so it exists before the fragment is created, as the Activity Result
     * API requires; the result itself is ignored.
     */
    val aiVoiceChatLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        //从语音聊天界面返回
        stopMusic()
    }

    /**
     * With infinity true the GIF loops until stopGif or the music's end stops it; with false it
     * plays one pass. The decoded drawable is kept in gifDrawable so stopGif can reach it.
     */
    private fun loadGifWithLoop(@RawRes gifRes: Int, infinity: Boolean) {
        Glide.with(this)
            .asGif()
            .load(gifRes)
            .into(object : CustomTarget<GifDrawable>() {
                override fun onResourceReady(
                    resource: GifDrawable,
                    transition: Transition<in GifDrawable>?
                ) {
                    if (infinity) {
                        resource.setLoopCount(GifDrawable.LOOP_FOREVER)
                    } else {
                        resource.setLoopCount(1)
                    }

                    // 设置到 ImageView
                    mBinding.ivPerson.setImageDrawable(resource)

                    gifDrawable = resource
                    // 开始播放
                    resource.start()

                    Log.d("RoleFragment", "GIF 加载成功，开始循环播放")
                }

                // Left empty, so a cleared load does not remove the drawable already set on
                // ivPerson.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * 停止音乐
     */
    private fun stopMusic() {
        // Stops only a playing player, then resets and releases it; the null assignment below
        // makes later calls no-ops.
        mediaPlayer?.let {
            if (it.isPlaying) it.stop()
            it.reset()
            it.release()
            Log.d("RoleFragment", "音乐已停止")
        }
        mediaPlayer = null
    }

    fun stopGif() {
        gifDrawable?.stop()
        gifDrawable = null
    }

    /**
     * 角色选择
     */
    class ChatAdapter(val fg: RoleFragment, mData: ArrayList<RoleBean>) : BaseQuickAdapter<RoleBean, QuickViewHolder>(mData) {

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            model: RoleBean?
        ) {
            if (model==null) return
            holder.getView<ImageView>(R.id.iv_img).setImageResource(model.roleImg)
            holder.getView<TextView>(R.id.tv_name).text = model.roleName
            holder.getView<ImageView>(R.id.iv_chect).isSelected = model.isSelect

            // The old selection is cleared before the new one is set, and the whole list is
            // refreshed because two rows change at once.
            holder.itemView.setOnClickListener {
                // The tapped role becomes the current one (the one 点击聊天 opens). A tap passes
                // false, so the GIF plays once with no music.
                fg.mRole.isSelect = false
                model.isSelect = true
                fg.mRole = model
                notifyDataSetChanged()
                fg.showRole(model, false)
            }

        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.adapter_role,parent)
        }
    }

    fun showRole(role: RoleBean, isPass: Boolean) {
        mBinding.tvName.text = role.roleName
        mBinding.tvDesc.text = role.roleDesc

        // The previous GIF is stopped first so only the new role's animation is referenced.
        stopGif()

        if (isPass) {
            loadGifWithLoop(role.roleGif, true)
            val resId = role.roleMusic

            try {
                stopMusic() // 停止之前的音乐
                // MediaPlayer.create returns null if the player can't be created; apply is then
                // skipped and the GIF keeps looping with no sound.
                mediaPlayer = MediaPlayer.create(requireContext(), resId)

                mediaPlayer?.apply {
                    isLooping = false

                    // Ends the endless GIF when the one-pass track finishes, so the animation
                    // lasts as long as the music.
                    setOnCompletionListener {
                        stopGif()
                    }
                    // Returning true marks the error as handled, so the completion listener is not
                    // called as well.
                    setOnErrorListener { _, _, _ ->
                        stopGif()
                        true
                    }

                    start()
                    Log.d("RoleFragment", "开始播放音乐，GIF同步播放")
                }

            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("RoleFragment", "播放音乐异常: ${e.message}")
                stopGif() // 发生异常时停止GIF
            }
        } else {
            stopMusic()
            loadGifWithLoop(role.roleGif, false)
        }
    }


    override fun initData() {

    }

    override fun initView() {
        val context = requireContext()
        chatRepository = ChatRepository(context)
        mBinding.rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        chatAdapter = ChatAdapter(this@RoleFragment, chatList)
        mBinding.rv.adapter = chatAdapter

        // 角色数据更新
        viewModel.roleLiveData.observe(viewLifecycleOwner){
            // A null or empty list is ignored, and the current list and selection stay as they
            // are.
            if (it.isNullOrEmpty()) return@observe
            mRole.isSelect = false
            chatList.clear()
            chatList.addAll(it)
            // For a list of three roles, index 0 becomes mRole and the only selected row.
            mRole = chatList[0]
            mRole.isSelect = true
            chatAdapter.notifyDataSetChanged()
            // Passes literal true whatever the isPass field holds, so each new list previews with
            // looping GIF and music.
            showRole(mRole, true)
        }
        
        // 点击聊天
        mBinding.tvChat.setOnClickListener(FragmentClickListener(this@RoleFragment, 2))

        // 设备 ID
        mBinding.tvDeviceId.text = MmkvUtils.deviceId
    }

    /**
     * 打开 AI 语音聊天页面：
     * 1. 判断是否还有历史消息，决定是否注入开场白 "您好"。
     * 2. 通过 Intent 传递角色相关参数（名称、描述、GIF、TTS Per）。
     * 3. 使用 aiVoiceChatLauncher.launch 启动，并停止当前音乐。
     */
    fun openVoiceChat() {
        lifecycleScope.launch {
            // A role named Luna reads history under "voice_chat_Luna", so each role keeps its own
            // history.
            val roleKey = "voice_chat_" + mRole.roleName
            val count = chatRepository.loadChatHistory(roleKey).size
            // 若历史为空则注入开场白 "您好"，否则传空串
            val opening = if (count > 0) "" else "您好"

            aiVoiceChatLauncher.launch(Intent(requireContext(), AiVoiceChatActivity::class.java).apply {
                putExtra("text_content", opening)
                putExtra("role_gif", mRole.roleGif)
                putExtra("role_name", mRole.roleName)
                putExtra("tts_per", mRole.ttsPer)
                putExtra("role_desc", mRole.roleDesc)
            })
            // Runs after launch has been called, so the preview music stops as the chat screen
            // opens.
            stopMusic()
        }
    }

    override fun onPause() {
        super.onPause()

        stopGif()
        stopMusic()
    }


    override fun onStart() {
        super.onStart()
        // A missing value counts as false.
        isPass = MMKVUtil.getBoolean("minor_pass_open") ?: false
        Log.i("HomeFragment_isPass", "-----2---------isPass: $isPass")

        if (isPass) {
            // Setting the value while the view's observer is active reruns it, so each return to
            // this screen reselects the first role and replays its music.
            viewModel.roleLiveData.value = viewModel.roleMap["青少年"]
        } else {
            viewModel.roleLiveData.value = viewModel.roleMap["成年人"]
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopGif()
        stopMusic()
    }

}
