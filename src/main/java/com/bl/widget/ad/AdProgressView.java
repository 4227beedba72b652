/*
 * A circular countdown button: it draws a label and a whole-seconds readout in the centre, a grey
 * background ring, and a coloured arc that grows clockwise from the top as time passes. start()
 * builds a CountDownTimer that ticks about every 16 ms; each tick updates sweepAngle and
 * currentTime and asks for a redraw. When the timer runs out it fills the ring and calls the
 * finish listener. In skip mode, a short tap cancels the timer and calls the same listener early.
 * setCountDownTime must come before start(), because the timer reads countDownTime when it is
 * created.
 */
package com.bl.widget.ad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class AdProgressView extends View {
   /**
    * Only TYPE_CAN_SKIP lets a tap end the countdown; init() makes it the default.
    */
   public static final int TYPE_CAN_NOT_SKIP = 0;
   public static final int TYPE_CAN_SKIP = 1;

   private String text = "跳过";
   private int textColor;
   private int textSize;
   private int progressColor;
   private int progressBgColor;
   private int progressWidth;
   private long countDownTime = 3 * 1000;
   private int type;

   private Paint paint;
   private float density;
   /**
    * Time of the last ACTION_DOWN, used to tell a tap from a long press.
    */
   private long downTime;

   //动画
   private int sweepAngle;
   /**
    * Milliseconds shown, as whole seconds, in the readout; onTick moves it only near second
    * boundaries.
    */
   private long currentTime;
   private CountDownTimer timer;
   private Rect rect;

   public void setCountDownTime(long countDownTime) {
      this.countDownTime = countDownTime;
      // Resets the readout so it shows the new duration before start() is called.
      currentTime = countDownTime;
      postInvalidate();
   }

   public void setType(int type) {
      this.type = type;
   }

   public AdProgressView(Context context) {
      super(context);
      init();
   }

   public AdProgressView(Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      init();
   }

   public AdProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init();
   }

   public int dp2px(int dp) {
      // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
      // + 0.5, which becomes 28.
      return (int) (dp * density + 0.5);
   }

   private void init() {
      // density must be read first, because every dp2px call below depends on it.
      density = getResources().getDisplayMetrics().density;
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      textColor = Color.parseColor("#CFCFCF");
      textSize = dp2px(10);
      progressWidth = dp2px(2);
      progressColor = Color.parseColor("#0000FF");
      progressBgColor = Color.parseColor("#CFCFCF");
      paint.setTextSize(textSize);
      rect = new Rect();
      currentTime = countDownTime;
      type = TYPE_CAN_SKIP;
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // Square side = label width + 7 dp padding on each side + ring stroke on each side; at
      // density 2 with a 40 px label this is 40 + 28 + 8 = 76. This replaces whatever size
      // super.onMeasure chose.
      int wh = (int) (paint.measureText(text) + dp2px(7) * 2 + progressWidth * 2);
      setMeasuredDimension(wh, wh);
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The text is drawn first, then the background ring, then the arc on top.
      drawText(canvas);
      drawProgressBg(canvas);
      drawProgress(canvas);
   }

   private void drawText(Canvas canvas) {
      //文字部分
      paint.setColor(textColor);
      paint.setStrokeWidth(dp2px(1));
      paint.setTextSize(textSize);
      paint.setStyle(Paint.Style.FILL);
      int textWidth = (int) paint.measureText(text);
      // Integer division floors, so 2999 ms shows as 2.
      String sec = currentTime / 1000 + "秒";
      paint.getTextBounds(sec, 0, sec.length(), rect);
      int timeWidth = (int) paint.measureText(sec);
      paint.getFontMetrics();
      // The label's baseline sits 1 dp above centre and the seconds line one text height plus 1 dp
      // below it, so the two lines stack around the middle.
      canvas.drawText(text, getWidth() / 2 - textWidth / 2, getHeight() / 2 - dp2px(1), paint);
      canvas.drawText(sec, getWidth() / 2 - timeWidth / 2, getHeight() / 2 + rect.height() + dp2px(1), paint);
   }

   private void drawProgressBg(Canvas canvas) {
      //圆环底色
      paint.setStrokeWidth(progressWidth);
      paint.setColor(progressBgColor);
      paint.setStyle(Paint.Style.STROKE);
      // The radius is reduced by half the stroke so the ring's outer edge stays inside the view.
      canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - progressWidth / 2, paint);
   }

   private void drawProgress(Canvas canvas) {
      //圆环
      paint.setStrokeWidth(progressWidth);
      paint.setColor(progressColor);
      paint.setStyle(Paint.Style.STROKE);
      // The arc starts at -90 degrees (12 o'clock) and sweeps clockwise by sweepAngle.
      canvas.drawArc(new RectF(progressWidth / 2, progressWidth / 2, getWidth() - progressWidth / 2, getHeight() - progressWidth / 2), -90, sweepAngle, false, paint);
   }

   public void start() {
      timer = new CountDownTimer(countDownTime, 16) {
         @Override
         public void onTick(long millisUntilFinished) {
            // Elapsed fraction times 360: with 3000 ms in total and 1500 ms left, the arc is 180
            // degrees.
            sweepAngle = (int) (((countDownTime - millisUntilFinished) * 1.0 / countDownTime) * 360);
            // The readout changes only when a tick falls within 100 ms after a whole second: 2050
            // ms left becomes 2000, shown as 2. Ticks 16 ms apart normally land in that window.
            if (millisUntilFinished % 1000 <= 100) {
               currentTime = millisUntilFinished / 1000 * 1000;
            }
            postInvalidate();
         }

         @Override
         public void onFinish() {
            // Forces a full ring and a zero readout, since the last onTick may stop short of 360.
            sweepAngle = 360;
            currentTime = 0;
            postInvalidate();
            if (onProgressFinishListener != null) {
               onProgressFinishListener.onFinish();
            }
         }
      };
      timer.start();
   }

   public void stop() {
      if (timer != null) {
         timer.cancel();
      }
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Returning true for every event keeps this view receiving the ACTION_UP that follows a
      // DOWN.
      switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            downTime = System.currentTimeMillis();
            break;
         case MotionEvent.ACTION_UP:
            // Only a press of 300 ms or less counts as a tap.
            if (System.currentTimeMillis() - downTime <= 300) {
               if (type == TYPE_CAN_SKIP) {
                  // Cancelling first stops the timer's onFinish, so the listener below is the only
                  // finish call.
                  stop();
                  if (onProgressFinishListener != null) {
                     onProgressFinishListener.onFinish();
                  }
               }
            }
            break;
      }
      return true;
   }

   public interface OnProgressFinishListener {
      void onFinish();
   }

   /**
    * Called both when the timer finishes and when a tap skips the countdown.
    */
   private OnProgressFinishListener onProgressFinishListener;

   public void setOnProgressFinishListener(OnProgressFinishListener onProgressFinishListener) {
      this.onProgressFinishListener = onProgressFinishListener;
   }
}
