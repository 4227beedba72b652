/*
 * Draws a horizontal after-sales progress track: a line with one node per progress step, each
 * step's title above its node, and for completed steps the date and time below it. setData stores
 * the progress info, may remove one step from lists longer than four, and then calls invalidate.
 * onDraw lays the nodes out using the paint, rect and density prepared in init. onMeasure takes
 * its width from the parent spec and reserves height for three text rows, the gaps and the largest
 * node. Nothing is drawn until setData has been called.
 */
package com.bl.function.trade.afterSales.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSAfterSalesProgressDetails;
import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSAfterSalesProgressInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AfterSalesProgressView extends View {
    private Paint paint;
    private Rect rect;
    /**
     * The radii are filled in by init from dp values. The yellow border and dark fill mark
     * completed nodes; the gray is used for pending dots and the light color for secondary text.
     */
    private int pbRadiusBig, pbRadius, bgRadius, pbColorBorder = Color.parseColor("#F8DC00"), pbColor = Color.parseColor("#121C2D"), bgColor = Color.parseColor("#cccccc"), textColorLight = Color.parseColor("#999999");
    private float density;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Divisor for node spacing: steps are spaced as if four nodes span the width, whatever the
     * list size.
     */
    private int maxNumber = 4;
    /**
     * Stays null until setData is called, and onDraw returns early while it is null; setData
     * itself needs a non-null info with a non-null list.
     */
    private BLSAfterSalesProgressInfo progressInfo;

    public AfterSalesProgressView(Context context) {
        super(context);
        init(null);
    }

    public AfterSalesProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AfterSalesProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    // 处理数据
    public void setData(int refundStatus, BLSAfterSalesProgressInfo progressInfo) {
        this.progressInfo = progressInfo;
        List<BLSAfterSalesProgressDetails> list = progressInfo.getProgressList();
        // For lists with more than four steps, the first step whose id is "4", or whose title
        // contains "退款中" while refundStatus is 0, is removed. This changes the caller's
        // progressInfo list itself.
        if(list.size() > 4){
            int indexInfo = 0;
            for(Iterator<BLSAfterSalesProgressDetails> iterator = list.iterator(); iterator.hasNext(); ){
                BLSAfterSalesProgressDetails progress = iterator.next();
                indexInfo ++;
                if("4".equals(progress.getProgressId()) || (progress.getProgressTitle().contains("退款中") && refundStatus == 0)){
                    // indexInfo is the 1-based position of the matched step; if that step lies
                    // inside the completed prefix, completeCount drops by one so the same
                    // remaining steps stay marked done. Example: 5 steps, completeCount 3, match
                    // at position 2 gives completeCount 2 with 4 steps left.
                    if(progressInfo.getCompleteCount() >= indexInfo){
                        progressInfo.setCompleteCount(progressInfo.getCompleteCount() - 1);
                    }
                    // Removal goes through the iterator to avoid a
                    // ConcurrentModificationException, and the break limits removal to one step.
                    iterator.remove();
                    break;
                }
            }
        }
        invalidate();
    }

    private void init(@Nullable AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(dp2px(12));
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        rect = new Rect();

        pbRadiusBig = (int)dp2px(7.5f);
        pbRadius = (int)dp2px(5.5f);
        bgRadius = (int)dp2px(3);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The text bounds of a reference title give the row height used for all vertical layout.
        paint.getTextBounds("申请退款", 0, 4, rect);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is three text rows (title, date, time), two 10dp gaps, 5dp of extra space and the
        // diameter of the big node.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int)(rect.height() * 3 + dp2px(10) * 2 + dp2px(5) + pbRadiusBig * 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(progressInfo == null){
            return;
        }
        List<BLSAfterSalesProgressDetails> list = progressInfo.getProgressList();
        int completeCount = progressInfo.getCompleteCount();
        paint.getTextBounds("申请退款", 0, 4, rect);
        float lineHeight = dp2px(10);
        // Half a text column is kept free at each end and the rest is split into three gaps.
        // Example: width 1000 and text width 100 give itemWidth 300, so node centers fall at x =
        // 50, 350, 650 and 950.
        int itemWidth = (int)((getWidth() - getTextWidth()) / (maxNumber - 1));
        paint.setStrokeWidth(dp2px(1.04f));
        // The track runs from the first to the last node center along the node row, drawn in the
        // paint's current color.
        canvas.drawLine(getTextWidth() / 2, rect.height() + lineHeight + pbRadiusBig, getTextWidth() / 2 + (list.size() -1) * itemWidth, rect.height() + lineHeight + pbRadiusBig, paint);
        for(int i = 0; i < list.size(); i++){
            // The first completeCount steps are drawn as done: a large border-colored disc with a
            // smaller dark disc on top, then the title, date and time. All later steps get only a
            // small gray dot and a light title.
            if(i < completeCount){
                paint.setColor(pbColorBorder);
                canvas.drawCircle(getTextWidth() / 2 + i * itemWidth, rect.height() + dp2px(10) + pbRadiusBig, pbRadiusBig, paint);
                paint.setColor(pbColor);
                canvas.drawCircle(getTextWidth() / 2 + i * itemWidth, rect.height() + dp2px(10) + pbRadiusBig, pbRadius, paint);
                BLSAfterSalesProgressDetails progressDetails = list.get(i);
                String txt = progressDetails.getProgressTitle();
                // Each call formats the stored millisecond time and splits it at the space into
                // [date, time].
                String newDate = getTimerSplits(progressDetails)[0];
                String newTime = getTimerSplits(progressDetails)[1];
                // Subtracting half the measured text width centers the label on its node; a
                // baseline of rect.height() places the title in the top row.
                canvas.drawText(txt, getTextWidth() / 2 + i * itemWidth - paint.measureText(txt) / 2, rect.height(), paint);
                paint.setColor(textColorLight);
                // The date baseline sits one text row below the node plus a 10dp gap; the time
                // sits one more row and 2dp lower.
                canvas.drawText(newDate, getTextWidth() / 2 + i * itemWidth - paint.measureText(newDate) / 2, rect.height() + dp2px(10) + pbRadiusBig * 2 + dp2px(10)+rect.height(), paint);
                canvas.drawText(newTime, getTextWidth() / 2 + i * itemWidth - paint.measureText(newTime) / 2, rect.height() + dp2px(10) + pbRadiusBig * 2 + dp2px(10)+rect.height() + rect.height() + dp2px(2), paint);
            }else{
                paint.setColor(bgColor);
                canvas.drawCircle(getTextWidth() / 2 + i * itemWidth, rect.height() + dp2px(10) + pbRadiusBig, bgRadius, paint);
                paint.setColor(textColorLight);
                String txt = list.get(i).getProgressTitle();
                canvas.drawText(txt, getTextWidth() / 2 + i * itemWidth - paint.measureText(txt) / 2, rect.height(), paint);
            }
        }
    }

    private String[] getTimerSplits(BLSAfterSalesProgressDetails progressDetails) {
        // A missing or empty time is replaced with the current time and written back into the
        // details, so that step shows the moment of drawing. Any other value must be a decimal
        // millisecond count, or parseLong throws.
        if(progressDetails.getProgressTime() == null || progressDetails.getProgressTime().length() == 0)
            progressDetails.setProgressTime(System.currentTimeMillis() + "");
        return simpleDateFormat.format(new Date(Long.parseLong(progressDetails.getProgressTime()))).split(" ");
    }

    private float getTextWidth() {
        // The column width is the wider of a sample date and a sample title at the current text
        // size.
        float width1 = paint.measureText("2017-06-05");
        float width4 = paint.measureText("申请退款");
        return Math.max(width1, width4);
    }

    private float dp2px(float dp) {
        // Adding 0.5 makes the later int casts round to nearest instead of truncating.
        return (float)(0.5 + density * dp);
    }
}
