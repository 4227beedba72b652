/*
 * Bottom-anchored, full-width edit dialog. setWindowParams hands the layout and window settings to
 * CommonDialog, then looks up the cancel and save buttons, the input field, the title and the
 * hint. Callers fill the title and hint and attach the save action through the getters. Those
 * getters return null until setWindowParams has run.
 */
package com.bl.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bl.cloudstore.R;
import com.bl.util.EditTextHelper;

public class ModifyContentDialog extends CommonDialog {
    private Button mSave;
    private EditText mContent;
    private TextView mTitle,mHint;

    public ModifyContentDialog(@NonNull Context context) {
        super(context, R.style.cs_dialog);
    }

    public void setWindowParams() {
        super.setWindowParams(R.layout.cs_layout_modify_dialog, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, false, false);
        // Only the cancel button is wired here; this class gives save no listener, so the caller
        // must add one through getmSave.
        Button cancel = findViewById(R.id.modify_bt_cancel);
        mSave = findViewById(R.id.modify_bt_save);
        mContent=findViewById(R.id.modify_et_content);
        EditTextHelper.disableWhiteSpaceChar(mContent);
        mContent.requestFocus();
        mTitle = findViewById(R.id.modify_tv_title);
        mHint = findViewById(R.id.modify_tv_hint);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public Button getmSave() {
        return mSave;
    }

    public EditText getmContent() {
        return mContent;
    }

    public TextView getmTitle() {
        return mTitle;
    }

    public TextView getmHint() {
        return mHint;
    }

    /**
     * Does nothing if setWindowParams has not run yet. The field is made focusable and given focus
     * before showSoftInput, because the input method is shown for the focused view; flag 0 asks
     * for no special show mode.
     */
    public void showKeyboard() {
        final EditText editText = mContent;
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService may return null, and in that case the keyboard request is skipped.
            if (inputManager != null)
                inputManager.showSoftInput(editText, 0);
        }
    }
}
