/*
 * Shows live comments as a RecyclerView list that jumps to the newest entry whenever a new batch
 * arrives. setComments copies the caller's queue into an array that the inner adapter reads. Each
 * row shows the name in blue and the message in white, and a tap anywhere on the line reports the
 * commenter to the registered ClickListern. Touching the list pauses the jump to the end until the
 * finger lifts. clear drops the adapter and the array so the next setComments starts fresh.
 */
package com.bl.toolkit.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;
import com.dorvenex.sdk.util.BLSStringUtil;
import com.dorvenex.service.cloudstore.mqueue.BLSMQMessageUser;

import java.lang.ref.WeakReference;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 直播评论列表，有新评论时自动滚动到最后一条
 */

public class AutoScrollListView extends RecyclerView {
    /**
     * Set by touch events; read only by setComments when deciding whether to jump to the last
     * comment.
     */
    private boolean isScroll = true;
    /**
     * Held weakly so the view does not keep the Context alive; get() supplies it for inflation and
     * the layout manager.
     */
    private WeakReference<Context> context;
    private static final int H_CODE_UPDATE = 1;

    /**
     * Array copied by the last setComments; the adapter reads rows by position from it. It is null
     * before the first call and after clear.
     */
    private BLSMQMessageUser[] commentQueue;

    private AutoAdapter autoAdapter;

    private static final String TAG = "AutoScrollListView";

    public AutoScrollListView(Context context) {
        super(context);
        this.context = new WeakReference<>(context);
    }

    public AutoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = new WeakReference<>(context);

    }

    public AutoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = new WeakReference<>(context);

    }

    /**
     * The blue span covers the first nameLength characters and the white span covers the rest,
     * including the separating space. For name "Tom" and message "hi", s is "Tom hi": blue covers
     * 0–3 and white covers 3–6. LinkMovementMethod is what lets the ClickableSpan receive taps.
     */
    private void setText(CommentsViewHolder holder, String lev, String s, int nameLength, SpannableStringBuilder commonts,
                         Bitmap bitmap, boolean isLoad,
                         int position) {
        // 名字蓝色，评论内容白色
        commonts.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cs_live_blue)), 0, nameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        commonts.setSpan(new ForegroundColorSpan(Color.WHITE), nameLength, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_comment.setMovementMethod(LinkMovementMethod.getInstance());
        holder.tv_comment.setText(commonts);

    }

    public void setComments(ArrayBlockingQueue queue) {
        // toArray copies the elements at this moment, so items added to the queue later stay
        // hidden until the next call.
        commentQueue = ((BLSMQMessageUser[]) queue.toArray(new BLSMQMessageUser[0]));
        // The first call creates the adapter and layout manager; later calls report that the
        // data changed.
        if (autoAdapter == null) {
            autoAdapter = new AutoAdapter();
            this.setLayoutManager(new LinearLayoutManager(context.get()));
            this.setAdapter(autoAdapter);
        } else {
            // The whole array was replaced, so the whole data set is reported as changed.
            autoAdapter.notifyDataSetChanged();
        }

        // The length check avoids a scroll to position -1; with 5 comments the list scrolls to
        // position 4.
        if (isScroll && commentQueue.length != 0)
            ((LinearLayoutManager) this.getLayoutManager())
                    .scrollToPositionWithOffset(commentQueue.length - 1, 0);
    }


    private class AutoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context.get(), R.layout.cs_layout_comment_item, null);
            return new CommentsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof CommentsViewHolder) {
                String name = commentQueue[position].getName();
                if(commentQueue[position]==null)
                    return;
                // Names that are mobile numbers are masked by BLSStringUtil before they are shown.
                if (BLSStringUtil.isMobileNO(name)) {
                    name = BLSStringUtil.getFuzzyMobileNO(name);
                }

                String s = name + " " + commentQueue[position].getMessage();
                int nameLength = commentQueue[position].getName().length();
                SpannableStringBuilder commonts = new SpannableStringBuilder(s);

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        // The listener is called directly, so setOnClick must run before any
                        // comment can be tapped.
                        mClickListern.click(commentQueue[position].getAvatarUrl(),commentQueue[position].getName(),commentQueue[position].getMemberId());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);  //去掉下划线
                    }
                };

                // Because the span covers the whole text, a tap anywhere on the row reports this
                // comment's avatar URL, name and member id.
                commonts.setSpan(clickableSpan, 0, commonts.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                setText((CommentsViewHolder) holder, "L", s, nameLength, commonts, null, false, position);
            }

        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getItemCount() {

            // After clear() commentQueue is null, so the list shows no items until a new
            // setComments.
            return commentQueue == null ? 0 : commentQueue.length;
        }
    }




    static class CommentsViewHolder extends RecyclerView.ViewHolder {

        DrawableTextView tv_comment;


        public CommentsViewHolder(View itemView) {
            super(itemView);
            // The item layout must provide tv_comment as a DrawableTextView, or this cast fails.
            tv_comment = ((DrawableTextView) itemView.findViewById(R.id.tv_comment));

        }
    }

    private Drawable getLocalImage(int value) {
        Drawable drawable = context.get().getResources().getDrawable(value);
        //设置边界
        drawable.setBounds(0, 0, DisplayUtils.dip2px(23), DisplayUtils.dip2px(23));//左上右下
        return drawable;

    }


    /**
     * The view still holds the old adapter, but with autoAdapter null the next setComments
     * installs a new adapter and layout manager.
     */
    public void clear() {

        if (autoAdapter != null) {
            autoAdapter = null;
        }

        if (commentQueue != null) {
            commentQueue = null;
        }
    }

    // 手指按下时暂停自动滚动，抬起后恢复
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e(TAG, "ACTION_DOWN");
                isScroll = false;
                break;
            case MotionEvent.ACTION_UP:
                Log.e(TAG, "ACTION_UP");
                isScroll = true;
                break;
            default:
                break;
        }
        // The event is still passed on, so manual scrolling keeps working while auto-scroll is
        // paused.
        return super.onTouchEvent(ev);
    }
    com.bl.toolkit.ui.AutoScrollListView.ClickListern mClickListern;

    public interface ClickListern {
        void click(String url,String name,String id);
    }


    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnClick(ClickListern listern){
        this.mClickListern = listern;
    }

}
