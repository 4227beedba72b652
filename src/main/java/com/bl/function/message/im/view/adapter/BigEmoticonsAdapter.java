/*
 * Adapts a page of large emoticons for a grid, building each cell through getView, which reuses a
 * ViewHolder, fills it in bindView and sizes it in updateUI. bindView shows either the delete icon
 * or the emoticon's image and caption, and wires a click that reports the entity to the listener.
 * updateUI sets each row's height from the grid's measured space, clamped between a minimum and
 * maximum derived from the item height. The height limits live in inherited fields and are worked
 * out once, on the first sized cell.
 */
package com.bl.function.message.im.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.widget.emotionkeyboard.adpater.EmoticonsAdapter;
import com.bl.widget.emotionkeyboard.data.EmoticonEntity;
import com.bl.widget.emotionkeyboard.data.EmoticonPageEntity;
import com.bl.widget.emotionkeyboard.interfaces.EmoticonClickListener;

import java.lang.ref.WeakReference;

public class BigEmoticonsAdapter extends EmoticonsAdapter<EmoticonEntity> {
    /**
     * Held weakly so the adapter does not keep the context alive; bindView reads it to look up
     * drawables by name.
     */
    private WeakReference<Context> mContext;

    /**
     * The tallest a row may grow, as a multiple of the item height; updateUI multiplies
     * mItemHeight by it.
     */
    protected final double DEF_HEIGHTMAXTATIO = 1.6;

    public BigEmoticonsAdapter(Context context, EmoticonPageEntity emoticonPageEntity, EmoticonClickListener onEmoticonClickListener) {
        super(context, emoticonPageEntity, onEmoticonClickListener);
        mContext = new WeakReference<>(context);
        // getDimension returns pixels as a float, and the cast drops the fraction.
        mItemHeight = (int) context.getResources().getDimension(R.dimen.cs_item_emoticon_size_big);
        mItemHeightMaxRatio = DEF_HEIGHTMAXTATIO;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BigEmoticonsAdapter.ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new BigEmoticonsAdapter.ViewHolder();
            // A new cell gets its views looked up once and stored in the tag, so recycled cells
            // skip findViewById.
            view = mInflater.inflate(R.layout.cs_item_emoticon_big, null);
            viewHolder.rootView = view;
            viewHolder.ly_root = (LinearLayout) view.findViewById(R.id.ly_root);
            viewHolder.iv_emoticon = (ImageView) view.findViewById(R.id.iv_emoticon);
            viewHolder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BigEmoticonsAdapter.ViewHolder) view.getTag();
        }
        bindView(i, viewHolder);
        updateUI(viewHolder, viewGroup);
        return view;
    }

    protected void updateUI(BigEmoticonsAdapter.ViewHolder viewHolder, final ViewGroup parent) {
        if (mDefalutItemHeight != mItemHeight) {
            // The icon is resized only when the item height set here differs from the inherited
            // mDefalutItemHeight.
            viewHolder.iv_emoticon.setLayoutParams(new LinearLayout.LayoutParams(mItemHeight, mItemHeight));
        }
        // Computed only while still zero, so the first value sticks; with an item height of 100 px
        // and ratio 1.6 the maximum is 160 px and the minimum 100 px.
        mItemHeightMax = mItemHeightMax != 0 ? mItemHeightMax : (int) (mItemHeight * mItemHeightMaxRatio);
        mItemHeightMin = mItemHeightMin != 0 ? mItemHeightMin : mItemHeight;
        int rootHeight, difValue;
        rootHeight = ((View) parent.getParent()).getMeasuredHeight();
        // Spreads the measured height of the grid's parent over the page's line count, then clamps
        // it: 600 px over 2 lines gives 300, cut to 160; an unmeasured parent gives 0, raised to
        // 100.
        difValue = rootHeight / mEmoticonPageEntity.getLine();
        rootHeight = Math.max(Math.min(difValue, mItemHeightMax), mItemHeightMin);
        viewHolder.ly_root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rootHeight));
    }

    protected void bindView(int position, BigEmoticonsAdapter.ViewHolder viewHolder) {
        final boolean isDelBtn = isDelBtn(position);
        final EmoticonEntity emoticonEntity = mData.get(position);
        if (isDelBtn) {
            viewHolder.iv_emoticon.setImageResource(R.drawable.cs_face_del_ico_default);
            viewHolder.iv_emoticon.setBackgroundResource(R.drawable.cs_bg_emoticon);
        } else {
            if (emoticonEntity != null) {
                viewHolder.tv_content.setVisibility(View.VISIBLE);
                viewHolder.tv_content.setText(emoticonEntity.getContent());
                // getIdentifier looks the icon name up among the app's drawables and returns 0
                // when none matches.
                int resId = mContext.get().getResources().getIdentifier(emoticonEntity.getIconUri(), "drawable", mContext.get().getPackageName());
                viewHolder.iv_emoticon.setBackgroundResource(resId);
            }
        }
        // The listener is read when the click happens, so one set after binding still receives it;
        // the constant 2 is passed together with the delete flag.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnEmoticonClickListener != null) {
                    mOnEmoticonClickListener.onEmoticonClick(emoticonEntity, 2, isDelBtn);
                }
            }
        });
    }


    public static class ViewHolder {
        public ImageView iv_emoticon;
        public TextView tv_content;
        public View rootView;
        public LinearLayout ly_root;
    }
}
