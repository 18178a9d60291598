/*
 * Dispatches checked-state changes either to the AhfwSettingActivity ad switch handler or, for any
 * other action, to a Chip's two stored listeners in turn. The target is cast from a shared field
 * according to the action, so the constructor argument must match the action chosen.
 */
package com.fentetix.common.ui.setting;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.MaterialCheckable;

public final class AhfwSettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    /**
     * Typed as KeyEvent.Callback because an Activity and a Chip view both implement it; the action
     * decides which type it is cast to.
     */
    public final KeyEvent.Callback callback;

    public AhfwSettingCheckedListener(KeyEvent.Callback callback, int i) {
        this.action = i;
        this.callback = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.action) {
            case 0:
                // A ClassCastException follows if action 0 was built with anything but an
                // AhfwSettingActivity.
                AhfwSettingActivity.onOpenAdCheckedChanged((AhfwSettingActivity) this.callback, compoundButton, isChecked);
                break;
            default:
                // Forwards the change to the chip's internal listener and then to its user listener
                Chip chip = (Chip) this.callback;
                MaterialCheckable.OnCheckedChangeListener internalListener = chip.f;
                // Each listener is checked for null on its own, so the second call still runs when
                // the first is unset.
                if (internalListener != null) {
                    internalListener.a(chip, isChecked);
                }
                CompoundButton.OnCheckedChangeListener listener = chip.e;
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, isChecked);
                }
                break;
        }
    }
}
