/*
 * A two-argument callback that turns a selected tool into a launched screen. For kind 0 the
 * arguments are a CardItem and its index inside the card, and the pair (item.type, index) picks
 * one activity started through resultLauncher. For any other kind they are an image Uri and a
 * RecognitionType, and OcrDetailsActivity is started through pickPhotoLauncher. No result is read
 * here; results arrive through whatever callbacks those launchers were registered with.
 */
package com.zalbedex.chat.ui.fragment

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

import com.fentetix.mod_tools.helper.RecognitionType
import com.fentetix.mod_tools.ui.OcrDetailsActivity
import com.zalbedex.chat.bean.CardItem
import com.zalbedex.chat.ui.tools.BlessActivity
import com.zalbedex.chat.ui.tools.BusinessActivity
import com.zalbedex.chat.ui.tools.CommentActivity
import com.zalbedex.chat.ui.tools.CompositionActivity
import com.zalbedex.chat.ui.tools.ContentPolishActivity
import com.zalbedex.chat.ui.tools.ContractActivity
import com.zalbedex.chat.ui.tools.CpjsActivity
import com.zalbedex.chat.ui.tools.DayReportActivity
import com.zalbedex.chat.ui.tools.DspjbActivity
import com.zalbedex.chat.ui.tools.FachActivity
import com.zalbedex.chat.ui.tools.GgcyActivity
import com.zalbedex.chat.ui.tools.JlscActivity
import com.zalbedex.chat.ui.tools.MsgResponseActivity
import com.zalbedex.chat.ui.tools.PptdgActivity
import com.zalbedex.chat.ui.tools.PyqwaActivity
import com.zalbedex.chat.ui.tools.SgczActivity
import com.zalbedex.chat.ui.tools.SpeechActivity
import com.zalbedex.chat.ui.tools.SwoatActivity
import com.zalbedex.chat.ui.tools.TranslateActivity
import com.zalbedex.chat.ui.tools.XshsActivity
import com.zalbedex.chat.ui.tools.XskjActivity
import com.zalbedex.chat.ui.tools.YsjsActivity

class ToolItemLauncher(private val fragment: Fragment, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // Throws ClassCastException unless this launcher was built with an
                // AiWriteFragment.
                val aiWriteFragment = fragment as AiWriteFragment
                val item = p1 as CardItem
                // p2 must be a non-null Int; a null or any other type throws at this cast.
                val cardIndex = p2 as Int
                // Types 1 and 2 map indexes 0 to 5, and types 3 and 4 map indexes 0 to 4. Any
                // other type or index launches nothing, so adding a card means adding a branch
                // here. For example, type 3 with index 2 opens BlessActivity.
                when (item.type) {
                    1 -> when (cardIndex) {
                        0 -> aiWriteFragment.resultLauncher.launch(Intent(aiWriteFragment.context, DayReportActivity::class.java))
                        1 -> aiWriteFragment.resultLauncher.launch(Intent(aiWriteFragment.context, MsgResponseActivity::class.java))
                        2 -> aiWriteFragment.resultLauncher.launch(Intent(aiWriteFragment.context, ContractActivity::class.java))
                        3 -> aiWriteFragment.resultLauncher.launch(Intent(aiWriteFragment.context, FachActivity::class.java))
                        4 -> aiWriteFragment.resultLauncher.launch(Intent(aiWriteFragment.context, PptdgActivity::class.java))
                        5 -> aiWriteFragment.resultLauncher.launch(Intent(aiWriteFragment.context, JlscActivity::class.java))
                    }
                    2 -> when (cardIndex) {
                        0 -> aiWriteFragment.resultLauncher.launch(Intent(aiWriteFragment.context, BusinessActivity::class.java))
                        1 -> aiWriteFragment.resultLauncher.launch(Intent(aiWriteFragment.context, CommentActivity::class.java))
                        2 -> aiWriteFragment.resultLauncher.launch(Intent(aiWriteFragment.context, GgcyActivity::class.java))
                        3 -> aiWriteFragment.resultLauncher.launch(Intent(aiWriteFragment.context, CpjsActivity::class.java))
                        4 -> aiWriteFragment.resultLauncher.launch(Intent(aiWriteFragment.context, SwoatActivity::class.java))
                        5 -> aiWriteFragment.resultLauncher.launch(Intent(aiWriteFragment.context, XshsActivity::class.java))
                    }
                    3 -> when (cardIndex) {
                        0 -> aiWriteFragment.resultLauncher.launch(Intent(aiWriteFragment.context, CompositionActivity::class.java))
                        1 -> aiWriteFragment.resultLauncher.launch(Intent(aiWriteFragment.context, SpeechActivity::class.java))
                        2 -> aiWriteFragment.resultLauncher.launch(Intent(aiWriteFragment.context, BlessActivity::class.java))
                        3 -> aiWriteFragment.resultLauncher.launch(Intent(aiWriteFragment.context, SgczActivity::class.java))
                        4 -> aiWriteFragment.resultLauncher.launch(Intent(aiWriteFragment.context, XskjActivity::class.java))
                    }
                    // Some of these screens are also reached by ToolsTitle id in
                    // FragmentActionHandler. For example, TranslateActivity is card type 4 index 1
                    // here and title id 5 there, so changing a screen's routing may need both
                    // places.
                    4 -> when (cardIndex) {
                        0 -> aiWriteFragment.resultLauncher.launch(Intent(aiWriteFragment.context, ContentPolishActivity::class.java))
                        1 -> aiWriteFragment.resultLauncher.launch(Intent(aiWriteFragment.context, TranslateActivity::class.java))
                        2 -> aiWriteFragment.resultLauncher.launch(Intent(aiWriteFragment.context, DspjbActivity::class.java))
                        3 -> aiWriteFragment.resultLauncher.launch(Intent(aiWriteFragment.context, PyqwaActivity::class.java))
                        4 -> aiWriteFragment.resultLauncher.launch(Intent(aiWriteFragment.context, YsjsActivity::class.java))
                    }
                }
            }
            else -> {
                // The default branch expects a ToolsFragment, so any kind other than 0 must be
                // paired with one.
                val toolsFragment = fragment as ToolsFragment
                // p1 must be a Uri, which is put as a Parcelable extra under IMAGE_URI.
                val uri = p1 as Uri
                val type = p2 as RecognitionType
                val intent = Intent(toolsFragment.context, OcrDetailsActivity::class.java)
                intent.putExtra("IMAGE_URI", uri)
                // state is the enum position counted from 1, so the first RecognitionType constant
                // sends 1 and the third sends 3. Reordering or inserting constants in
                // RecognitionType therefore changes the number the receiving activity gets.
                intent.putExtra("state", type.ordinal + 1)
                toolsFragment.pickPhotoLauncher.launch(intent)
            }
        }
    }
}
