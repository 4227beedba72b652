/*
 * Base adapter for WheelView items that show text: getItem builds or reuses an item view, finds
 * its TextView, fills it from the subclass's getItemText and styles it. The item is either a plain
 * TextView made in code or an inflated layout whose text view is the root or the child with
 * itemTextResourceId.
 */
package com.bl.widget.datapicker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 以文字为条目的滚轮适配器。条目视图可以是布局资源（itemResource，文字放在其中的 itemTextResource），
 * 也可以不给布局，由适配器直接生成一个 TextView。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /**
     * 不用布局，直接生成 TextView
     */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    /**
     * Means the text view is the item root itself, not a child found by id.
     */
    protected static final int NO_RESOURCE = 0;

    /**
     * Opaque gray in ARGB form.
     */
    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    /**
     * Taken as sp by TextView.setTextSize(float).
     */
    public static final int DEFAULT_TEXT_SIZE = 24;

    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this(context, itemResource, NO_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.inflater = LayoutInflater.from(context);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 字号（sp），只对适配器直接生成的 TextView 有效
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * 第 index 条的文字
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range requests return null; WheelView then puts an empty View in that row.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = getView(itemResourceId, parent);
        }
        // A null result leaves the view without text, e.g. an inflated layout whose root is not a
        // TextView while no text id is set.
        TextView textView = getTextView(convertView, itemTextResourceId);
        if (textView != null) {
            CharSequence text = getItemText(index);
            // A null text is shown as an empty line.
            textView.setText(text == null ? "" : text);
            configureTextView(textView);
        }
        return convertView;
    }

    /**
     * 设置条目文字的样式；子类可在调用后再改（如当前项换颜色）
     */
    protected void configureTextView(TextView view) {
        // Views from a layout resource keep the layout's own styling; only generated TextViews get
        // color, size and centering here.
        if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
            view.setTextColor(textColor);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(textSize);
            view.setLines(1);
            view.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
    }

    private TextView getTextView(View view, int textResource) {
        if (textResource == NO_RESOURCE && view instanceof TextView) {
            return (TextView) view;
        }
        if (textResource != NO_RESOURCE) {
            View textView = view.findViewById(textResource);
            if (textView instanceof TextView) {
                return (TextView) textView;
            }
        }
        return null;
    }

    private View getView(int resource, ViewGroup parent) {
        if (resource == TEXT_VIEW_ITEM_RESOURCE) {
            TextView textView = new TextView(context);
            // 8dp above and below the text; WheelView takes its row height from the first item, so
            // this padding plus the text height sets the row spacing.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(0, padding, 0, padding);
            return textView;
        }
        // Returned unattached; the parent is only used for layout params, and the wheel adds the
        // view itself.
        return inflater.inflate(resource, parent, false);
    }
}
