/*
 * Grid adapter for one page of emoticons. The constructor copies the page's emoticons into mData
 * and then, per the page's delete-key setting, appends null cells and records which position is
 * the delete key. getView builds each cell as a centred square ImageView, hands binding to the
 * display listener if one is set, and wires a click that reports the cell's emoticon and whether
 * it is the delete key. Padding cells (null and not the delete key) show nothing and ignore
 * clicks.
 */
package com.bl.widget.emotionkeyboard.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bl.cloudstore.R;
import com.bl.widget.emotionkeyboard.data.EmoticonPageEntity;
import com.bl.widget.emotionkeyboard.interfaces.EmoticonClickListener;
import com.bl.widget.emotionkeyboard.interfaces.EmoticonDisplayListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页表情的网格适配器。删除键按页的设置占一格（数据为 null），isDelBtn 判断某格是不是删除键。
 * 每格由 EmoticonDisplayListener 绑定；没有设置时显示删除图标或不显示。
 */
public class EmoticonsAdapter<T> extends BaseAdapter {

    protected static final double DEF_HEIGHT_MAX_RATIO = 2;
    protected final int mDefalutItemHeight;

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mData = new ArrayList<>();
    protected EmoticonPageEntity mEmoticonPageEntity;
    protected double mItemHeightMaxRatio;
    protected int mItemHeightMax;
    protected int mItemHeightMin;
    protected int mItemHeight;
    /**
     * -1 means there is no delete cell: every real position is 0 or more, so isDelBtn is then
     * always false.
     */
    protected int mDelbtnPosition = -1;
    protected EmoticonDisplayListener<T> mOnDisPlayListener;
    protected EmoticonClickListener mOnEmoticonClickListener;

    public EmoticonsAdapter(Context context, EmoticonPageEntity emoticonPageEntity, EmoticonClickListener onEmoticonClickListener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mEmoticonPageEntity = emoticonPageEntity;
        this.mOnEmoticonClickListener = onEmoticonClickListener;
        this.mItemHeightMaxRatio = DEF_HEIGHT_MAX_RATIO;
        // The same size is the width and the height of every cell's ImageView; mDefalutItemHeight
        // keeps the starting value.
        this.mDefalutItemHeight = this.mItemHeight = (int) context.getResources().getDimension(R.dimen.cs_item_emoticon_size_big);
        // addAll copies the elements into this adapter's own list, so the nulls added below never
        // reach the page entity's list.
        this.mData.addAll((List<T>) emoticonPageEntity.getEmoticonList());
        // Must run after the copy above, because it places the delete key from getCount().
        checkDelBtn(emoticonPageEntity);
    }

    private void checkDelBtn(EmoticonPageEntity entity) {
        EmoticonPageEntity.DelBtnStatus delBtnStatus = entity.getDelBtnStatus();
        // FOLLOW puts the delete key right after the last emoticon: with 5 emoticons it becomes
        // position 5, and the count becomes 6.
        if (EmoticonPageEntity.DelBtnStatus.FOLLOW == delBtnStatus) {
            mDelbtnPosition = getCount();
            mData.add(null);
        } else if (EmoticonPageEntity.DelBtnStatus.LAST == delBtnStatus) {
            // LAST pads with nulls up to a full page of line × row cells and takes the final cell:
            // with 3 × 7 and 5 emoticons, 16 nulls are added and the delete key is position 20.
            int max = entity.getLine() * entity.getRow();
            while (getCount() < max) {
                mData.add(null);
            }
            mDelbtnPosition = getCount() - 1;
        }
    }

    public void setOnDisPlayListener(EmoticonDisplayListener<T> listener) {
        this.mOnDisPlayListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean isDelBtn(int position) {
        return position == mDelbtnPosition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are built in code rather than inflated: a centred LinearLayout holding one square
        // ImageView, kept in a ViewHolder stored as the view's tag for reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LinearLayout root = new LinearLayout(mContext);
            root.setGravity(Gravity.CENTER);
            ImageView imageView = new ImageView(mContext);
            root.addView(imageView, new LinearLayout.LayoutParams(mItemHeight, mItemHeight));
            viewHolder.rootView = root;
            viewHolder.ly_root = root;
            viewHolder.iv_emoticon = imageView;
            convertView = root;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final boolean isDelBtn = isDelBtn(position);
        final T emoticon = mData.get(position);
        // A display listener takes over all binding, including the delete key; without one, the
        // delete cell gets the default delete icon, and the image is cleared so a reused view
        // shows nothing stale.
        if (mOnDisPlayListener != null) {
            mOnDisPlayListener.onBindView(position, parent, viewHolder, emoticon, isDelBtn);
        } else if (isDelBtn) {
            viewHolder.iv_emoticon.setImageResource(R.drawable.cs_face_del_ico_default);
        } else {
            viewHolder.iv_emoticon.setImageDrawable(null);
        }
        // A new listener is set on every bind so that it captures this position's emoticon and
        // delete flag rather than those of the view's earlier position.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null padding cells that are not the delete key are not reported.
                if (mOnEmoticonClickListener != null && (emoticon != null || isDelBtn)) {
                    mOnEmoticonClickListener.onEmoticonClick(emoticon, 1, isDelBtn);
                }
            }
        });
        return convertView;
    }

    /**
     * rootView and ly_root both hold the same LinearLayout.
     */
    public static class ViewHolder {
        public View rootView;
        public LinearLayout ly_root;
        public ImageView iv_emoticon;
    }
}
