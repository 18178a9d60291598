/*
 * Supplies tab titles to a TabLayoutMediator. The action code decides what type the owner object
 * is and which list the titles come from.
 */
package com.zalbedex.chat.ui.fragment;

import com.zalbedex.chat.adapter.AiWritePagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabTitleConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final int action;
    public final Object owner;

    public TabTitleConfigurator(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        int action = this.action;
        Object owner = this.owner;
        // Action 0 takes titles from a FileMannegerFragment, any other from an AiWritePagerAdapter.
        switch (action) {
            case 0:
                // The position indexes the title list directly, so the list needs an entry for
                // every page or get throws. Here the owner must be a FileMannegerFragment; in the
                // default branch it must be an AiWritePagerAdapter.
                tab.setText((CharSequence) ((FileMannegerFragment) owner).getTabTitles().get(position));
                return;
            default:
                tab.setText((String) ((AiWritePagerAdapter) owner).getTabTypes().get(position));
                return;
        }
    }
}
