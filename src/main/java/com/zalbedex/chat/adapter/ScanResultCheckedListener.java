/*
 * Keeps the scan-result adapter's per-row checked flags in step with a checkbox, then refreshes
 * the activity's selected count. The row index comes from the item view's tag, so the adapter must
 * have set that tag to an Integer position before the checkbox can change.
 */
package com.zalbedex.chat.adapter;

import android.widget.CompoundButton;

import com.zalbedex.chat.ui.AudioCropSelectionListener;
import com.zalbedex.chat.ui.ScanResultActivity;

import java.util.ArrayList;

public final class ScanResultCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ScanResultAdapter adapter;
    public final ScanResultAdapter.ViewHolder holder;

    public ScanResultCheckedListener(ScanResultAdapter adapter, ScanResultAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ArrayList checkedList = adapter.checkedList;
        int pos = (Integer) holder.itemView.getTag();
        // Out-of-range positions, for example -1 or a value equal to the list size, skip both the
        // flag update and the count refresh.
        if (pos >= 0 && pos < checkedList.size()) {
            checkedList.set(pos, isChecked);
            AudioCropSelectionListener selectionListener =
                    adapter.selectionListener;
            if (selectionListener != null) {
                ScanResultActivity activity =
                        (ScanResultActivity) selectionListener.activity;
                // The count is recomputed from the adapter's selected items rather than
                // incremented, so repeated callbacks with the same state cannot make it drift.
                int selectedSize =
                        activity.adapter.getSelectedItems().size();
                activity.selectedCount = selectedSize;
                activity.updateSelectedCount();
            }
        }
    }
}
