/*
 * Routes clicks on the main fragment's entries to their screens, with each listener holding the
 * fragment and a fixed action code. Login state is read from MmkvUtils on every click, so a user
 * who signs in and comes back gets through on the next tap without the listeners being rebuilt.
 * Tool screens are opened through the fragment's launcher, so their results reach that launcher's
 * registered callback. The login screen is started with a plain startActivity instead. Page
 * switching works only when the host activity implements PageNavigator.
 */
package com.zalbedex.chat.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fentetix.common.ui.login.LoginActivity;
import com.fentetix.common.utils.MmkvUtils;
import com.fentetix.mod_tools.ui.TxtOcrActivity;
import com.zalbedex.chat.ui.CombinationImageActivity;
import com.zalbedex.chat.ui.CustomWaterMarkActivity;
import com.zalbedex.chat.ui.FileFormatChangeActivity;
import com.zalbedex.chat.ui.PhotoKBActivity;
import com.zalbedex.chat.ui.tools.BlessActivity;
import com.zalbedex.chat.ui.tools.CompositionActivity;
import com.zalbedex.chat.ui.tools.SgczActivity;
import com.zalbedex.chat.ui.tools.SpeechActivity;
import com.zalbedex.chat.ui.tools.XskjActivity;
import com.zalbedex.chat.ui.vm.PageNavigator;

public final class MainFragmentClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Codes 0 to 10 select specific entries, and any other value, negative
     * ones included, falls to the default branch that opens TxtOcrActivity.
     */
    public final int action;
    /**
     * Supplies the launcher and the context. Clicks must arrive while the fragment is attached,
     * because requireActivity throws otherwise.
     */
    public final MainFragment fragment;

    public MainFragmentClickListener(MainFragment mainFragment, int action) {
        this.action = action;
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MainFragment fragment = this.fragment;
        // Tool entries require login; actions 6 and 7 switch the hosting activity to page 2.
        switch (action) {
            case 0:
                // When no user is logged in, the login screen is started and the click ends there.
                // This listener does not queue the tool to open after login succeeds.
                boolean isLogin = MmkvUtils.INSTANCE.isLogin();
                if (!isLogin) {
                    fragment.startActivity(new Intent(fragment.requireActivity(), LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(fragment.getContext(), FileFormatChangeActivity.class);
                // Launching through the fragment's launcher instead of startActivity means any
                // result the tool returns goes to the callback registered with that launcher.
                fragment.launcher.launch(intent);
                return;
            case 1:
                boolean isLogin2 = MmkvUtils.INSTANCE.isLogin();
                if (!isLogin2) {
                    fragment.startActivity(new Intent(fragment.requireActivity(), LoginActivity.class));
                    return;
                }
                Intent intent2 = new Intent(fragment.getContext(), CombinationImageActivity.class);
                fragment.launcher.launch(intent2);
                return;
            case 2:
                boolean isLogin3 = MmkvUtils.INSTANCE.isLogin();
                if (!isLogin3) {
                    fragment.startActivity(new Intent(fragment.requireActivity(), LoginActivity.class));
                    return;
                }
                Intent intent3 = new Intent(fragment.getContext(), CustomWaterMarkActivity.class);
                fragment.launcher.launch(intent3);
                return;
            case 3:
                boolean isLogin4 = MmkvUtils.INSTANCE.isLogin();
                if (!isLogin4) {
                    fragment.startActivity(new Intent(fragment.requireActivity(), LoginActivity.class));
                    return;
                }
                Intent intent4 = new Intent(fragment.getContext(), PhotoKBActivity.class);
                fragment.launcher.launch(intent4);
                return;
            case 4:
                boolean isLogin5 = MmkvUtils.INSTANCE.isLogin();
                if (!isLogin5) {
                    fragment.startActivity(new Intent(fragment.requireActivity(), LoginActivity.class));
                    return;
                }
                Intent intent5 = new Intent(fragment.getContext(), CompositionActivity.class);
                fragment.launcher.launch(intent5);
                return;
            case 5:
                boolean isLogin6 = MmkvUtils.INSTANCE.isLogin();
                if (!isLogin6) {
                    fragment.startActivity(new Intent(fragment.requireActivity(), LoginActivity.class));
                    return;
                }
                Intent intent6 = new Intent(fragment.getContext(), SgczActivity.class);
                fragment.launcher.launch(intent6);
                return;
            // Cases 6 and 7 are identical, so two entries lead to the same page. If the host
            // activity is not a PageNavigator, the click does nothing.
            case 6:
                FragmentActivity fragmentActivity7 = fragment.requireActivity();
                PageNavigator pageNavigator = fragmentActivity7 instanceof PageNavigator ? (PageNavigator) fragmentActivity7 : null;
                if (pageNavigator != null) {
                    // Index 2 is passed as is; what that page shows is decided by the activity's
                    // setCurrentPage.
                    pageNavigator.setCurrentPage(2);
                    return;
                }
                return;
            case 7:
                FragmentActivity fragmentActivity8 = fragment.requireActivity();
                PageNavigator pageNavigator2 = fragmentActivity8 instanceof PageNavigator ? (PageNavigator) fragmentActivity8 : null;
                if (pageNavigator2 != null) {
                    pageNavigator2.setCurrentPage(2);
                    return;
                }
                return;
            case 8:
                // Actions 8, 9 and 10 repeat the login-then-launch pattern of 0 to 5, each with
                // its own activity.
                boolean isLogin7 = MmkvUtils.INSTANCE.isLogin();
                if (!isLogin7) {
                    fragment.startActivity(new Intent(fragment.requireActivity(), LoginActivity.class));
                    return;
                }
                Intent intent7 = new Intent(fragment.getContext(), SpeechActivity.class);
                fragment.launcher.launch(intent7);
                return;
            case 9:
                boolean isLogin8 = MmkvUtils.INSTANCE.isLogin();
                if (!isLogin8) {
                    fragment.startActivity(new Intent(fragment.requireActivity(), LoginActivity.class));
                    return;
                }
                Intent intent8 = new Intent(fragment.getContext(), BlessActivity.class);
                fragment.launcher.launch(intent8);
                return;
            case 10:
                boolean isLogin9 = MmkvUtils.INSTANCE.isLogin();
                if (!isLogin9) {
                    fragment.startActivity(new Intent(fragment.requireActivity(), LoginActivity.class));
                    return;
                }
                Intent intent9 = new Intent(fragment.getContext(), XskjActivity.class);
                fragment.launcher.launch(intent9);
                return;
            // Reached for action 11 and for any value outside 0 to 10. It uses the same login
            // check as the tool cases above.
            default:
                boolean isLogin10 = MmkvUtils.INSTANCE.isLogin();
                if (!isLogin10) {
                    fragment.startActivity(new Intent(fragment.requireActivity(), LoginActivity.class));
                    return;
                }
                Intent intent10 = new Intent(fragment.getContext(), TxtOcrActivity.class);
                fragment.launcher.launch(intent10);
                return;
        }
    }
}
