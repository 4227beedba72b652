/*
 * Bottom-anchored dialog built in code: a title bar whose confirm text only dismisses, and three
 * weighted WheelViews for year, month and day. Year and month changes rebuild the day wheel for
 * that month's length; callers set a date with updateDays before showing and read the choice with
 * getBirthDay afterwards. Each wheel's item index is its value minus the wheel's first value.
 */
package com.bl.widget.datapicker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;
import com.bl.widget.CommonDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * 从底部弹出的生日选择：年、月、日三个滚轮，日的范围随年月变化。
 * 生日写作 "yyyy-MM-dd"，updateDays 把滚轮转到给定日期，getBirthDay 取当前选择。
 */
public class DateDialog extends CommonDialog {

    /**
     * Year wheel index 0 means 1900; updateDays and getBirthDay both convert with it.
     */
    private static final int START_YEAR = 1900;

    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    /**
     * Read once at construction, so the last selectable year is the year the dialog was created.
     */
    private final int endYear;

    public DateDialog(Context context) {
        super(context, R.style.cs_dialog);
        endYear = Calendar.getInstance().get(Calendar.YEAR);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DisplayUtils.dip2px(16);
        titleBar.setPadding(padding, 0, padding, 0);
        TextView titleTv = new TextView(context);
        titleTv.setText("选择生日");
        titleTv.setTextSize(16);
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleBar.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView sureTv = new TextView(context);
        sureTv.setText("确定");
        sureTv.setTextSize(16);
        sureTv.setTextColor(Color.parseColor("#333333"));
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleBar.addView(sureTv);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(48)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        yearWheel = addWheel(wheels, new NumberAdapter(context, START_YEAR, endYear, "年"));
        monthWheel = addWheel(wheels, new NumberAdapter(context, 1, 12, "月"));
        // Starts with 31 days; updateDayRange narrows it to the real month length after a change.
        dayWheel = addWheel(wheels, new NumberAdapter(context, 1, 31, "日"));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Fires on every item change, including each step of a drag, so the day range follows the
        // wheels live.
        OnWheelChangedListener dayRangeUpdater = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDayRange();
            }
        };
        yearWheel.addChangingListener(dayRangeUpdater);
        monthWheel.addChangingListener(dayRangeUpdater);

        setContentView(root);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    private WheelView addWheel(LinearLayout parent, AbstractWheelTextAdapter adapter) {
        WheelView wheel = new WheelView(getContext());
        // Five rows tall; the row height comes from the first item view.
        wheel.setVisibleItems(5);
        wheel.setViewAdapter(adapter);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * 把滚轮转到 birthday（"yyyy-M-d"，月日可带前导 0）；解析不了时保持原样
     */
    public void updateDays(String birthday) {
        if (birthday == null) {
            return;
        }
        // Example: "1996-2-7" gives year index 96, month index 1 and day index 6; leading zeros
        // parse the same.
        String[] parts = birthday.trim().split("-");
        if (parts.length < 3) {
            return;
        }
        try {
            int year = Integer.parseInt(parts[0].trim());
            int month = Integer.parseInt(parts[1].trim());
            // Anything after a space in the day part is dropped, so "1996-02-07 10:00" also works.
            int day = Integer.parseInt(parts[2].trim().split(" ")[0]);
            // setCurrentItem clamps: a year before 1900 selects 1900, one after endYear selects
            // the last year.
            yearWheel.setCurrentItem(year - START_YEAR);
            monthWheel.setCurrentItem(month - 1);
            // Called directly because the listeners only fire when an index changes; this makes
            // the day range match before the day is set, even when year and month stay put.
            updateDayRange();
            dayWheel.setCurrentItem(day - 1);
        } catch (NumberFormatException e) {
            // A part that is not a number stops here; wheels already moved stay moved.
            e.printStackTrace();
        }
    }

    /**
     * 当前选择的生日，如 "1996-02-07"
     */
    public String getBirthDay() {
        // Locale.US keeps ASCII digits; month and day are padded to two digits.
        return String.format(Locale.US, "%d-%02d-%02d", START_YEAR + yearWheel.getCurrentItem(),
                monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so only the chosen year, month and day 1 count;
        // Calendar months are 0-based, like the month wheel index.
        calendar.clear();
        calendar.set(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        // Example: February 2000 gives 29, February 1900 gives 28.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = dayWheel.getCurrentItem();
        dayWheel.setViewAdapter(new NumberAdapter(getContext(), 1, maxDay, "日"));
        // Keeps the chosen day when it fits: day 31 (index 30) moved to April becomes 30 (index
        // 29).
        dayWheel.setCurrentItem(Math.min(day, maxDay - 1));
    }

    /**
     * min 到 max 的数字，后面跟单位
     */
    private static class NumberAdapter extends AbstractWheelTextAdapter {
        private final int min;
        private final int max;
        private final String unit;

        NumberAdapter(Context context, int min, int max, String unit) {
            super(context);
            this.min = min;
            this.max = max;
            this.unit = unit;
            setTextSize(18);
        }

        @Override
        public int getItemsCount() {
            // Inclusive range: 1 to 12 gives 12 items.
            return max - min + 1;
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Example: on the year wheel, index 96 shows 1996 followed by the unit.
            return (min + index) + unit;
        }
    }
}
