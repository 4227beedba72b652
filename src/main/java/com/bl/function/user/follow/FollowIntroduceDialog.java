/*
 * A dialog built on BlurDialog that inflates a fixed layout, colours its content panel in code and
 * closes when its button is pressed.
 */
package com.bl.function.user.follow;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;
import com.bl.util.GradientDrawableUtils;
import com.bl.widget.BlurDialog;

public class FollowIntroduceDialog extends BlurDialog {

    public FollowIntroduceDialog(@NonNull Context context) {
        super(context);
    }

    public FollowIntroduceDialog(Context context, boolean isCanceledOnTouchOutside) {
        super(context, isCanceledOnTouchOutside);
    }

    @Override
    protected View initDialogLayout() {
        // Inflated with no parent, so the layout_ attributes on the layout's root are ignored; the
        // view is returned to the BlurDialog base as the dialog's content.
        View mMainView = LayoutInflater.from(getContext()).inflate(R.layout.cs_layout_follow_introduce_dialog, null, false);

        View contentView = mMainView.findViewById(R.id.content);
        // The panel's colour and an 8dp value, converted to pixels, are set here in code rather
        // than in the layout.
        contentView.setBackground(GradientDrawableUtils.getGradientDrawable(Color.parseColor("#F6F6F6"), DisplayUtils.dip2px(8)));

        mMainView.findViewById(R.id.know_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing is the button's only effect; the dialog offers no other action.
                dismiss();
            }
        });

        return mMainView;
    }
}
