/*
 * A list adapter that shows coupon packages in a recycled row layout. For each row, getType works
 * out a state from the login status and the coupon's counts. handleType uses that state to set the
 * action button and the status image, and setViewAsStatus uses it to set text colors and the
 * background. Three flags can hide the action button, the date range and the short description,
 * and a listener gets taps on the action button. updateData replaces the list the adapter was
 * built with, changing it in place.
 */
package com.bl.function.trade.promotion.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.util.DateUtils;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;
import com.dorvenex.service.cloudstore.member.model.BLSCouponTemplate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CouponCenterAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * The caller's list, kept by reference and never null-checked; getCount and updateData both
	 * need it to be non-null.
	 */
	private List<BLSCouponPackage> data;
	private SimpleDateFormat sdf;
	private OnGetCouponListener onGetCouponListener;
	private boolean isShow = true;// '显示按钮，默认显示’
	private boolean isShowTime = true;// '显示使用日期，默认显示’
	private boolean isShowShortDes = true;// ‘显示简述，默认显示’

	public CouponCenterAdapter(Context context, List<BLSCouponPackage> data) {
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
		sdf = new SimpleDateFormat("yyyy.MM.dd");
	}

	/**
	 * 领取点击事件
	 * 
	 * @param onGetCouponListener
	 */
	public void setOnGetCouponListener(
			OnGetCouponListener onGetCouponListener) {
		this.onGetCouponListener = onGetCouponListener;
	}

	/**
	 * 是否显示按钮
	 * 
	 * @param isShow
	 */
	public void showButton(boolean isShow) {
		this.isShow = isShow;
	}

	/**
	 * 设置是否显示使用日期
	 * 
	 * @param isShowTime
	 */
	public void setShowTime(boolean isShowTime) {
		this.isShowTime = isShowTime;
	}

	/**
	 * 设置显示优惠券简述
	 * @param isShowShortDes
     */
	public void setShowShortDes(boolean isShowShortDes){
		this.isShowShortDes=isShowShortDes;
	}

	@Override
	public int getCount() {
		// One row per coupon package in the backing list.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		VHolder holder = null;
		// Views are inflated and looked up only for a new row; recycled rows get their holder back
		// from the tag.
		if (convertView == null) {
			holder = new VHolder();
			view = inflater.inflate(R.layout.cs_layout_coupon_item, parent,
					false);
			holder.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			holder.tvSubTitle = (TextView) view.findViewById(R.id.tvSubTitle);
			holder.tvName = (TextView) view.findViewById(R.id.tvName);
			holder.tvDes = (TextView) view.findViewById(R.id.tvDes);
			holder.tvTime = (TextView) view.findViewById(R.id.tvTime);
			holder.tvDetail = (TextView) view.findViewById(R.id.tvDetail);
			holder.tvAction = (TextView) view.findViewById(R.id.tvAction);
			holder.llContent = (LinearLayout) view.findViewById(R.id.llContent);
			holder.ivStatus = (ImageView) view.findViewById(R.id.ivStatus);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (VHolder) view.getTag();
		}
		final BLSCouponPackage coupon = data.get(position);
		// Every visibility is reset on each bind because rows are reused. handleType runs before
		// the isShow check, so turning the button off wins over type 1 showing it.
		handleType(holder, getType(coupon));
		setViewAsStatus(holder, getType(coupon));
		if (!isShow)
			holder.tvAction.setVisibility(View.GONE);
		// A fresh listener is attached on each bind, so a recycled row reports its current coupon
		// and position, not a previous one.
		holder.tvAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onGetCouponListener != null) {
					onGetCouponListener.getCoupon(coupon, position);
				}
			}
		});
		final BLSCouponTemplate template = coupon.getCouponTemplate();
		if (!TextUtils.isEmpty(template.getCouponTitle())) {
			holder.tvTitle.setText(template.getCouponTitle());
			holder.tvTitle.setVisibility(View.VISIBLE);
		} else {
			holder.tvTitle.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(template.getCouponSubtitle())) {
			holder.tvSubTitle.setText(template.getCouponSubtitle());
			holder.tvSubTitle.setVisibility(View.VISIBLE);
		} else {
			holder.tvSubTitle.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(template.getCouponName())) {
			holder.tvName.setText(template.getCouponName());
			holder.tvName.setVisibility(View.VISIBLE);
		} else {
			holder.tvName.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(template.getCouponShortDesc())) {
			holder.tvDes.setText(template.getCouponShortDesc());
			holder.tvDes.setVisibility(View.VISIBLE);
		} else {
			holder.tvDes.setText("");
			holder.tvDes.setVisibility(View.GONE);
		}
		// This overrides the visibility set just above. With the flag on, an empty description is
		// still VISIBLE, showing the blank text set above.
		holder.tvDes.setVisibility((isShowShortDes ? View.VISIBLE : View.GONE));
		// If formatting either date throws, the error is printed and the time is hidden, but the
		// line after the catch decides the final visibility from isShowTime.
		try {
			holder.tvTime.setText(DateUtils.getTimeStr(template
					.getEnableTimeStartDate())
					+ " - "
					+ DateUtils.getTimeStr(template.getEnableTimeEndDate()));
			holder.tvTime.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
			holder.tvTime.setVisibility(View.GONE);
		}
		holder.tvTime.setVisibility((isShowTime ? View.VISIBLE : View.GONE));
		return view;
	}

	/**
	 * Returns 1 when no user is logged in or isAcquiredCoupon() is 0. Otherwise it returns 2 when
	 * distributing count minus received count is zero or less (for example 100 - 100), and 0 in
	 * all other cases.
	 */
	private int getType(BLSCouponPackage coupon) {
		if (UserInfoContext.getInstance().getUser() == null
				|| coupon.isAcquiredCoupon() == 0) {
			return 1;
		}
		if (coupon.getDistributingCount() - coupon.getReceivedCount() <= 0) {
			return 2;
		}
		return 0;
	}

	private void handleType(VHolder holder, int type) {
		// tvDetail is hidden for every type.
		holder.tvDetail.setVisibility(View.GONE);
		switch (type) {
		// Only type 1 shows the action button and hides the status image.
		case 1:
			holder.tvAction.setVisibility(View.VISIBLE);
			holder.ivStatus.setVisibility(View.GONE);
			break;
		case 0:
			holder.tvAction.setVisibility(View.GONE);
			holder.ivStatus.setVisibility(View.VISIBLE);
			holder.ivStatus.setImageResource(R.drawable.cs_ic_coupon_status_3);
			break;
		case 2:
			holder.tvAction.setVisibility(View.GONE);
			holder.ivStatus.setVisibility(View.VISIBLE);
			holder.ivStatus.setImageResource(R.drawable.cs_ic_coupon_status_4);
			break;

		}
	}

	private void setViewAsStatus(VHolder viewHolder, int type) {
		// 0已领取 1立即领取 2已抢完
		switch (type) {
		case 1:
			viewHolder.tvTitle.setTextColor(Color.parseColor("#333333"));
			viewHolder.tvSubTitle.setTextColor(Color.parseColor("#666666"));
			viewHolder.tvName.setTextColor(Color.parseColor("#666666"));
			viewHolder.tvDes.setTextColor(Color.parseColor("#666666"));
			viewHolder.tvTime.setTextColor(Color.parseColor("#999999"));
			viewHolder.llContent
					.setBackgroundResource(R.drawable.cs_ic_coupon_bg);
			break;
		case 0:
		// Types 0 and 2 share one grey color for all text and the alternate background, and differ
		// only in the status image set by handleType.
		case 2:
			viewHolder.tvTitle.setTextColor(Color.parseColor("#bbbbbb"));
			viewHolder.tvSubTitle.setTextColor(Color.parseColor("#bbbbbb"));
			viewHolder.tvName.setTextColor(Color.parseColor("#bbbbbb"));
			viewHolder.tvDes.setTextColor(Color.parseColor("#bbbbbb"));
			viewHolder.tvTime.setTextColor(Color.parseColor("#bbbbbb"));
			viewHolder.llContent
					.setBackgroundResource(R.drawable.cs_ic_coupon_bg_no);
			break;
		default:
			break;
		}
	}

	/**
	 * Called with the tapped row's coupon and position when the action button is clicked.
	 */
	public interface OnGetCouponListener {
		public abstract void getCoupon(BLSCouponPackage coupon, int position);
	}

	/**
	 * Caches a row's views so findViewById runs only when a row is inflated.
	 */
	class VHolder {
		TextView tvTitle;
		TextView tvSubTitle;
		TextView tvName;
		TextView tvDes;
		TextView tvTime;
		TextView tvDetail;
		TextView tvAction;
		LinearLayout llContent;
		ImageView ivStatus;
	}



	/**
	 * 刷新列表数据
	 *
	 * @param response
	 */
	public void updateData(List<BLSBaseModel> response) {
		// Because data is the list passed to the constructor, clearing it also empties the
		// caller's list.
		data.clear();
		data.addAll(adapterData(response));
		notifyDataSetChanged();
	}
	/**
	 * 将获取的数据转化成list
	 *
	 * @param response
	 */
	private List<BLSCouponPackage> adapterData(List<BLSBaseModel> response) {
		// A null response gives an empty list, so updateData(null) clears the adapter. Each model
		// is cast to BLSCouponPackage, so any other model type throws ClassCastException.
		List<BLSCouponPackage> data = new ArrayList<BLSCouponPackage>();
		if (response != null) {
			for (int i = 0; i < response.size(); i++) {
				BLSBaseModel model = response.get(i);
				data.add((BLSCouponPackage) model);
			}
		}
		return data;
	}
}
