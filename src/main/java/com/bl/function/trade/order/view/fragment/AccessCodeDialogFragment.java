/*
 * Shows an order's pickup code as text and as a QR code in a dialog that cannot be cancelled, and
 * refreshes it every five minutes while the fragment is started. onStart queries the code through
 * PickCodeDialogVM with this fragment as observer and starts the timer; the timer's onFinish
 * queries again and restarts itself, and onStop cancels it. Replies come back through update,
 * which switches to the UI thread to draw the code or show an error toast. A manual refresh
 * restarts the timer and is refused if the last query was sent three seconds ago or less.
 */
package com.bl.function.trade.order.view.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bl.cloudstore.R;
import com.bl.function.trade.order.vm.PickCodeDialogVM;
import com.bl.util.ExceptionUtil;
import com.bl.zxing.utils.QRCodeUtils;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.google.zxing.WriterException;

import java.util.Observable;
import java.util.Observer;

public class AccessCodeDialogFragment extends DialogFragment implements Observer, View.OnClickListener {

    private TextView pickCodeTv;
    private ImageView pickCodeImageView;
    private String orderId;
    private LinearLayout refreshAccessCodeLayout;
    private ImageView closeDialogBtn;
    private PickCodeDialogVM pickCodeDialogVM;
    /**
     * Counts 300000 ms (5 × 60 × 1000) with one-second ticks that do nothing; only onFinish does
     * work.
     */
    private CountDownTimer countDownTimer; //每隔5分钟倒计时
    /**
     * Milliseconds when a query was last sent, not when its reply arrived.
     */
    private long lastUpdatePickCodeTimeStamp; //上一次更新取货码的时间
    /**
     * Called from onDismiss after the dialog's own dismiss handling.
     */
    private DialogInterface.OnDismissListener mOnClickListener;

    public static AccessCodeDialogFragment newInstance(String orderId) {
        AccessCodeDialogFragment fragment = new AccessCodeDialogFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cs_layout_access_code_dialog, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击外部不能取消
        setCancelable(false);
        pickCodeTv = (TextView) rootView.findViewById(R.id.access_code_tv);
        pickCodeImageView = (ImageView) rootView.findViewById(R.id.access_code_image_view);
        refreshAccessCodeLayout = (LinearLayout) rootView.findViewById(R.id.refresh_layout);
        refreshAccessCodeLayout.setOnClickListener(this);
        // onClick's switch tells the two clickable views apart by these String tags.
        refreshAccessCodeLayout.setTag("refresh_layout");
        closeDialogBtn = (ImageView) rootView.findViewById(R.id.close_dialog_btn);
        closeDialogBtn.setOnClickListener(this);
        closeDialogBtn.setTag("close_dialog_btn");

        // Arguments exist only when the fragment was built through newInstance.
        orderId = getArguments().getString("orderId");
        pickCodeDialogVM = new PickCodeDialogVM(getContext());


        // Built here but started only in onStart.
        countDownTimer = new CountDownTimer(5 * 60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
            }
            @Override
            public void onFinish() {
                updatePickCode();
                // cancel then start restarts the full five-minute count from now.
                countDownTimer.cancel();
                countDownTimer.start();
            }
        };
        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        updatePickCode();
        // Cancelling first resets any timer still running from a click or an earlier start, so
        // exactly one countdown runs.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        countDownTimer.cancel();
    }

    @Override
    public void onClick(View view) {

        String tag = (String)view.getTag();

        switch (tag){
            case "refresh_layout":
                // Example: a tap 2 s after the last query is refused with a toast; a tap 4 s after
                // sends a new query and restarts the five-minute timer.
                if(System.currentTimeMillis() - lastUpdatePickCodeTimeStamp <= 3 * 1000){
                    Toast.makeText(getContext(),"请至少间隔半分钟再刷新！",Toast.LENGTH_LONG).show();
                    return;
                }
                updatePickCode();
                countDownTimer.cancel();
                countDownTimer.start();
                break;
            case "close_dialog_btn":
                // Cancelled before dismiss so no refresh fires after the dialog closes.
                countDownTimer.cancel();
                dismiss();
                break;
                default:break;


        }

    }

    private void updatePickCode() {
        pickCodeDialogVM.queryPickCode(this, null, orderId);
        // Taken right after the request is issued, so the refresh guard measures from the send.
        lastUpdatePickCodeTimeStamp = System.currentTimeMillis();
    }

    @Override
    public void update(Observable observable, Object o) {
        // Replies may arrive after the fragment has left its activity; then there is nothing to
        // draw into.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (observable instanceof BLSViewModelObservable) {
            // Any key other than "pickCode" is treated as a failure and o is cast to Exception, so
            // the view model must pass an Exception in that case.
            if (((BLSViewModelObservable) observable).getKey().equals("pickCode")) {
                //加载取货码
                final String pickCode = pickCodeDialogVM.getPickCode();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pickCodeTv.setText(pickCode);
                        //创建自提码的二维码
                        Bitmap qrCode = null;
                        try {
                            // On a WriterException qrCode stays null and setImageBitmap(null)
                            // clears the image while the text still shows the code.
                            qrCode = QRCodeUtils.createQRCode(pickCode);
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                        pickCodeImageView.setImageBitmap(qrCode);
                    }
                });
            } else {
                //异常提示
                final Exception pickCodeExcept = (Exception) o;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, ExceptionUtil.getMsgOfException(pickCodeExcept), Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnClickListener != null) {
            mOnClickListener.onDismiss(dialog);
        }
    }
}
