/*
 * Turns the picture entries of one review row into pager pages. The list goes to the base adapter,
 * and each page is a newly inflated drawee view that loads that picture's URL.
 */
package cn.com.ixrarex.bailianmobile.page.mallcommoditydetailv3.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.ixrarex.data.entity.BLGoodsUserPL;

import com.bl.sdk.viewpager.AbstractPagerListAdapter;
import com.example.compluginlib.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BLCommdityViewPagerAdapter extends AbstractPagerListAdapter<BLGoodsUserPL.Rows.Pictures> {

	private Context mContext;
	
	public BLCommdityViewPagerAdapter(List<BLGoodsUserPL.Rows.Pictures> data, Context mContext) {
		super(data);
		this.mContext = mContext;
	}

	@Override
	public View newView(int position) {
		// The layout's root must be a SimpleDraweeView or the cast fails. A null or empty URL
		// skips loading and leaves the page blank.
		SimpleDraweeView imageView = (SimpleDraweeView)LayoutInflater.from(mContext).inflate(R.layout.blcommdity_goods_layout, null);
		if (!TextUtils.isEmpty(getItem(position).getUrl())) {
			imageView.setImageURI(Uri.parse(getItem(position).getUrl()));
		}
		return imageView;
	}

}
