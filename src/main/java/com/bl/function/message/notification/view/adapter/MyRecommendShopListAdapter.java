/*
 * Shows up to eight recommended shops as logo tiles and reports a tapped logo through
 * OnShopLogoClickListener. setShopList copies the given shops into the adapter's own list and
 * refreshes it, and getView loads each BLSCloudShop logo for a 60dp target.
 */
package com.bl.function.message.notification.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bl.cloudstore.R;
import com.bl.toolkit.FrescoUtils;
import com.bl.util.DisplayUtils;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyRecommendShopListAdapter extends BaseAdapter {
    /**
     * Owned by the adapter: setShopList and clear change its contents but never the reference, so
     * a caller's list is never kept.
     */
    private List<BLSBaseModel> shopList;
    private WeakReference<Context> mContext;

    public MyRecommendShopListAdapter(Context context) {
        this.mContext = new WeakReference(context);
        shopList = new ArrayList<>();
    }

    /**
     * Clears before adding, so each call replaces the shops instead of appending to them.
     */
    public void setShopList(List<BLSBaseModel> shopList) {
        this.shopList.clear();
        this.shopList.addAll(shopList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the rows at eight; for example, 12 shops give 8 tiles and the shops past the eighth
        // are never shown, while 5 shops give 5 tiles.
        return shopList.size() <= 8 ? shopList.size() : 8;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the list return null instead of throwing.
        if (position >= shopList.size()) {
            return null;
        }
        return shopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext.get()).inflate(R.layout.cs_layout_recommend_shop_item, parent, false);
            holder.simpleDraweeView = convertView.findViewById(R.id.shopLogo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BLSBaseModel userInfo = shopList.get(position);
        // An entry that is not a BLSCloudShop leaves the tile as it was inflated or recycled.
        if (userInfo != null && userInfo instanceof BLSCloudShop) {
            final BLSCloudShop blsCloudShop = (BLSCloudShop) userInfo;
            // The logo is requested for a 60dp by 60dp target, with both sizes converted to pixels
            // by DisplayUtils.
            holder.simpleDraweeView.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(blsCloudShop.getLogoImgUrl()),
                    DisplayUtils.dip2px(60.0F), DisplayUtils.dip2px(60.0F)));
            // The listener is replaced on each bind, so a recycled tile reports the shop it now
            // shows.
            holder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnShopLogoClickListener != null) {
                        mOnShopLogoClickListener.onClick(blsCloudShop);
                    }
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        SimpleDraweeView simpleDraweeView;
    }

    public interface OnShopLogoClickListener {
        void onClick(BLSCloudShop blsCloudShop);
    }

    /**
     * Optional; taps are ignored while it is null.
     */
    private OnShopLogoClickListener mOnShopLogoClickListener;

    public void setOnShopLogoClickListener(OnShopLogoClickListener onShopLogoClickListener) {
        mOnShopLogoClickListener = onShopLogoClickListener;
    }

    /**
     * Empties the owned list, so getCount drops to zero.
     */
    public void clear() {
        shopList.clear();
        notifyDataSetChanged();
    }
}
