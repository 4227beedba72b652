/*
 * Grid of clickable entries built from BLSCloudResource items, with the inner adapter showing at
 * most 10. setClassificationList copies the list, chooses a column count from the item count,
 * reports a fixed height to OnHeightChangedListener and then refreshes the adapter. Each cell's
 * own click listener passes its resource and position to this class's OnItemClickListener.
 * onMeasure lets the grid take its whole content height.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.toolkit.FrescoUtils;
import com.bl.util.DisplayUtils;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.LinkedList;
import java.util.List;

/**
 * Grid of function entries, showing at most 10 items
 */
public class FunctionGridView extends GridView{

    /**
     * Reads classificationList directly, so changes to the list appear once notifyDataSetChanged
     * is called.
     */
    private MyAdapter myAdapter = new MyAdapter();
    /**
     * The view's own copy of the data; setClassificationList copies the caller's items in rather
     * than keeping the caller's list.
     */
    private List<BLSCloudResource> classificationList = new LinkedList<>();
    /**
     * Called from each cell's click listener, not through AdapterView item clicks.
     */
    private OnItemClickListener onItemClickListener;
    private OnHeightChangedListener mOnHeightChangedListener;

    public FunctionGridView(Context context) {
        this(context, null);
    }

    public FunctionGridView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FunctionGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setAdapter(myAdapter);
        setNumColumns(4);
        // A transparent selector hides the pressed highlight.
        setSelector(new ColorDrawable(0x00000000));
        setHorizontalSpacing(DisplayUtils.dip2px(8));
    }

    /**
     * set classification data list
     * @param list
     */
    public void setClassificationList(List<BLSCloudResource> list) {
        // A null or empty list clears the data and still reports a height of 190dp.
        if (list == null || list.isEmpty()){
            classificationList.clear();
            if (mOnHeightChangedListener !=null)
            {
                mOnHeightChangedListener.onFunctionHeight(DisplayUtils.dip2px(190));
            }

        } else {
            classificationList.clear();
            classificationList.addAll(list);
            // More than 8 items gives 5 columns and 190dp; 1 to 5 items gives one column per item
            // and 90dp; 6 to 8 items gives 4 columns and 190dp. Example: 7 items give 4 columns in
            // two rows of 4 and 3, and 12 items give 5 columns, capped to 10 cells.
            if(classificationList.size()>8){
                setNumColumns(5);

                double size = classificationList.size();
                Math.ceil(size/5);
                if (mOnHeightChangedListener !=null)
                {
                    mOnHeightChangedListener.onFunctionHeight(DisplayUtils.dip2px(190));
                }
            }else{
                if(classificationList.size()<=5){
                    setNumColumns(classificationList.size());
                    if (mOnHeightChangedListener !=null)
                    {
                        mOnHeightChangedListener.onFunctionHeight(DisplayUtils.dip2px(90));
                    }
                }else{
                    setNumColumns(4);
                    if (mOnHeightChangedListener !=null)
                    {
                        mOnHeightChangedListener.onFunctionHeight(DisplayUtils.dip2px(190));
                    }
                }

            }
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * OnItemClickListener
     * @param onItemClickListener listener of GridView item click event
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only empties the data and refreshes; unlike setClassificationList it reports no height.
     */
    public void clear() {
        if (classificationList != null && !classificationList.isEmpty()) {
            classificationList.clear();
        }
        myAdapter.notifyDataSetChanged();
    }


    /**
     * inner class
     * 内部类写成私有，只需要自己调用就可以了
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count is capped at 10, so later items are never shown.
            if (classificationList == null || classificationList.size() <= 0) {
                return 0;
            }
            if (classificationList.size()>10){
                return 10;
            }
            return classificationList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders; cells are bound by position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new cell is inflated and its child views are cached in a ViewHolder tag. A
            // recycled cell reuses that holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.cs_layout_classification, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.classificationIconView = (SimpleDraweeView) convertView.findViewById(R.id.classification_image_view);
                viewHolder.classificationTitleView = (TextView) convertView.findViewById(R.id.classification_text_view);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final BLSCloudResource classification = classificationList.get(position);
            if (classification != null) {
                // The image is loaded at 38dp square only when the URL is non-null, and a null
                // title is shown as an empty string.
                if (classification.getImgUrl() != null){
                    viewHolder.classificationIconView.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(classification.getImgUrl()),
                            DisplayUtils.dip2px(38), DisplayUtils.dip2px(38)));
                }
                viewHolder.classificationTitleView.setText(classification.getTitle() == null ? "" : classification.getTitle());
                // A new listener is set on each bind so it captures this cell's current resource
                // and position.
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(classification, position);
                        }
                    }
                });
            }
            return convertView;
        }
    }


    private class ViewHolder {
        SimpleDraweeView classificationIconView;
        TextView classificationTitleView;
    }

    public interface OnItemClickListener {
        void onItemClick(BLSCloudResource resource, int position);
    }

    // Let the grid take its full content height, e.g. inside a scrolling parent
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits the size bits of a MeasureSpec, and
        // AT_MOST lets GridView measure every row.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Receives the pixel height chosen in setClassificationList.
     */
    public interface  OnHeightChangedListener
    {
        void onFunctionHeight(int height);
    }

    public void setOnHeightChangedListener(OnHeightChangedListener onHeightChangedListener)
    {
        mOnHeightChangedListener = onHeightChangedListener;
    }
}
