/*
 * Handles clicks on the text-editing screen. Action 0 closes it without setting a result. Any
 * other action returns the trimmed text, the selected color and the alpha as an OK result.
 */
package com.zalbedex.chat.ui;

import android.content.Intent;
import android.view.View;

import kotlin.text.StringsKt;

public final class EditTextClickListener implements android.view.View.OnClickListener {

    public final int action;

    public final EditTextActivity activity;

    public EditTextClickListener(EditTextActivity editTextActivity, int i) {
        this.action = i;
        this.activity = editTextActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        EditTextActivity activity = this.activity;
        switch (action) {
            case 0:
                int defaultIndex = EditTextActivity.DEFAULT_INDEX;
                activity.finish();
                return;
            default:
                int index = EditTextActivity.DEFAULT_INDEX;
                // Leading and trailing whitespace is trimmed, so input of only spaces comes back
                // as an empty string rather than being rejected.
                String text = StringsKt.trim((CharSequence) activity.getMBinding().etText.getText().toString()).toString();
                Intent intent = new Intent();
                intent.putExtra("text", text);
                intent.putExtra("color", activity.getSelectedColor());
                intent.putExtra("alpha", activity.getAlpha());
                // -1 is RESULT_OK. The caller reads the text, color and alpha extras.
                activity.setResult(-1, intent);
                activity.finish();
                return;
        }
    }
}
