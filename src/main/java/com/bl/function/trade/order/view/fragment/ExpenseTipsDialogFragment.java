/*
 * Shows a tip text in a dialog 70% of the screen wide, with the first run of digits and hyphens
 * turned into a blue link that places a phone call. The text comes from the "content" argument and
 * is trimmed in onCreate, and onCreateView builds the spanned text. A link tap goes to callPhone,
 * which hands a CallPhoneClosure to PermissionHandler's around advice for the CALL_PHONE
 * permission. callPhoneBody, reached through that closure, starts the call and closes the dialog.
 */
package com.bl.function.trade.order.view.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bl.cloudstore.R;
import com.bl.permission.aop.PermissionAnnotation;
import com.bl.permission.aop.PermissionHandler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ExpenseTipsDialogFragment extends DialogFragment {

    private String content = "";

    public static ExpenseTipsDialogFragment newInstance(String content){
        ExpenseTipsDialogFragment fragment = new ExpenseTipsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content",content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments content becomes empty; with arguments but no "content" key, getString
        // returns null and trim throws.
        content = getArguments()==null?"":getArguments().getString("content").trim();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Width is 70% of the display width, e.g. 1080 px gives 756 px; -2 is WRAP_CONTENT for
            // the height.
            dialog.getWindow().setLayout((int)((double)metrics.widthPixels * 0.7D), -2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        //设置背景透明
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //设置点击外部可以取消
        setCancelable(true);
        View view = inflater.inflate(R.layout.cs_fragment_expens_tips,container,false);
        view.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvExpenseRule = (TextView)view.findViewById(R.id.tvContent);
        // LinkMovementMethod routes taps to the ClickableSpan; without it the link would be drawn
        // but not respond.
        tvExpenseRule.setMovementMethod(LinkMovementMethod.getInstance());
        tvExpenseRule.setText(handlePhoneClick());
        return view;
    }

    private SpannableString handlePhoneClick(){
        SpannableString ss = new SpannableString(content);
        // Matches any run of digits or hyphens, and only the first run becomes a link: in "Call
        // 400-123-4567 at 9" the span covers "400-123-4567", and a lone "-" earlier in the text
        // would be taken instead.
        Pattern pattern = Pattern.compile("(\\d|-)+");
        Matcher matcher = pattern.matcher(content);
        if(matcher.find()){
            final String phone = matcher.group();
            final int start = matcher.start();
            int end = matcher.end();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    callPhone(phone);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Underline off and a fixed blue colour replace the default link look.
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#39A4FF"));
                }
            };
            // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the span's start join it, while text
            // inserted at its end does not.
            ss.setSpan(clickableSpan,start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

    // Woven form: the permission aspect runs the body through the closure
    @PermissionAnnotation(permissions = Manifest.permission.CALL_PHONE)
    private void callPhone(String phone){
        try {
            // The join point names this fragment as both this and target and the phone as the only
            // argument, on top of the static part prepared in initJoinPoints.
            JoinPoint joinPoint = Factory.makeJP(callPhoneJoinPoint, this, this, phone);
            // The handler receives the closure linked to the join point; the call happens only
            // when that closure's run is invoked, which calls callPhoneBody.
            PermissionHandler.aspectOf().aroundAspectJ(new ExpenseTipsDialogFragment$CallPhoneClosure(new Object[]{this, phone, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked ones included, leave this method unchanged
            // without a throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * Static description of callPhone's execution, created once when the class loads and shared by
     * every call.
     */
    private static JoinPoint.StaticPart callPhoneJoinPoint;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {

        Factory factory = new Factory("ExpenseTipsDialogFragment.java", ExpenseTipsDialogFragment.class);

        callPhoneJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "callPhone", "com.bl.function.trade.order.view.fragment.ExpenseTipsDialogFragment", "java.lang.String", "phone", "", "void"), 117);
    }

    static final void callPhoneBody(ExpenseTipsDialogFragment fragment, String phone, JoinPoint joinPoint) {
        // ACTION_CALL starts the call directly and needs the CALL_PHONE permission named on
        // callPhone.
        Intent intendPhone = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
        fragment.startActivity(intendPhone);
        fragment.dismiss();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original throwable is thrown as it is; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
