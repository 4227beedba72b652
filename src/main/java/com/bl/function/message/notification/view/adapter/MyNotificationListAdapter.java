/*
 * Shows a mixed list of notification messages, picking one of three row layouts by message type:
 * type 0 gets an image layout, type 7 an order layout, and every other type a text layout with an
 * avatar. getItemViewType chooses the layout, and getView inflates it once, keeps a matching view
 * holder in the tag, then fills the holder by casting the message to the subclass for its type. A
 * date header shows above a row only when its time differs from the previous row's time. A tap on
 * a row hands its message to OnNotificationClickListener.
 */
package com.bl.function.message.notification.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.util.DateUtils;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.member.model.BLSAuthorizationExpireMessage;
import com.dorvenex.service.cloudstore.member.model.BLSBaseMessage;
import com.dorvenex.service.cloudstore.member.model.BLSCouponMessage;
import com.dorvenex.service.cloudstore.member.model.BLSFollowMessage;
import com.dorvenex.service.cloudstore.member.model.BLSHosterApplicationMessage;
import com.dorvenex.service.cloudstore.member.model.BLSLiveProgramMessage;
import com.dorvenex.service.cloudstore.member.model.BLSNewProductMessage;
import com.dorvenex.service.cloudstore.member.model.BLSOrderMessage;
import com.dorvenex.service.cloudstore.member.model.BLSSystemMessage;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyNotificationListAdapter extends BaseAdapter {

    /**
     * Held weakly so the adapter does not keep the context from being collected; every inflate in
     * getView goes through it.
     */
    private WeakReference<Context> contextWeakReference;
    /**
     * Replaced wholesale by setNotificationList, not copied, and null until the first call.
     * Entries must be BLSBaseMessage instances, because getItemViewType and getView cast each one
     * to it.
     */
    private List<BLSBaseModel> notificationList;

    /**
     * View-type ids must run from 0 to LAYOUT_TYPE_COUNT - 1, because the list view uses them to
     * index its recycle pools.
     */
    private static final int LAYOUT_TYPE_1 = 0;
    private static final int LAYOUT_TYPE_2 = 1;
    private static final int LAYOUT_TYPE_3 = 2;
    private static final int LAYOUT_TYPE_COUNT = 3;

    private OnNotificationClickListener onNotificationClickListener;

    public MyNotificationListAdapter(Context context) {
        contextWeakReference = new WeakReference<>(context);
    }

    public void setNotificationList(List<BLSBaseModel> notificationList) {
        this.notificationList = notificationList;
        this.notifyDataSetChanged();
    }

    public void setOnNotificationClickListener(OnNotificationClickListener onNotificationClickListener) {
        this.onNotificationClickListener = onNotificationClickListener;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows, so getView and getItemViewType are
        // not called before a list is set.
        if (notificationList == null || notificationList.isEmpty()) {
            return 0;
        }
        return notificationList.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through getItem or getItemId; a click hands its message to the
        // listener instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        BLSBaseMessage baseMessage = (BLSBaseMessage) notificationList.get(position);
        // Example: type 0 gives 0 (image layout), type 7 gives 2 (order layout), and types 1 to 6
        // or any other value give 1 (text layout).
        if (baseMessage.getType() == 0) {
            return LAYOUT_TYPE_1;
        } else if (baseMessage.getType() == 7) {
            return LAYOUT_TYPE_3;
        } else {
            return LAYOUT_TYPE_2;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Three view types keep separate recycle pools, so the convertView passed back for a
        // position carries the holder subclass for that position's layout, and the casts in
        // getView rely on this.
        return LAYOUT_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BLSBaseMessage details = (BLSBaseMessage) notificationList.get(position);
        // msgType decides how the row is filled and type decides the layout; both come from the
        // same getType, which is why type 0 rows can cast to SystemMessageViewHolder and type 7
        // rows to OrderMessageViewHolder.
        int msgType = details.getType();

        int type = getItemViewType(position);
        BaseViewHolder viewHolder = null;
        if (convertView == null) {
            if (type == LAYOUT_TYPE_1) {
                convertView = LayoutInflater.from(contextWeakReference.get()).inflate(R.layout.cs_layout_notification_image, parent, false);
                viewHolder = new SystemMessageViewHolder();
                ((SystemMessageViewHolder) viewHolder).coverImageView = (SimpleDraweeView) convertView.findViewById(R.id.notification_cover_image_view);
                viewHolder.timestampTv = convertView.findViewById(R.id.timestamp_tv);
                viewHolder.titleTv = convertView.findViewById(R.id.notification_title_tv);
                ((SystemMessageViewHolder) viewHolder).descTv = convertView.findViewById(R.id.notification_desc_tv);
                ((SystemMessageViewHolder) viewHolder).viewDetailsLayout = convertView.findViewById(R.id.view_details_layout);
                viewHolder.timestampLayout = (LinearLayout) convertView.findViewById(R.id.timestamp_layout);
            } else if (type == LAYOUT_TYPE_3) {
                convertView = LayoutInflater.from(contextWeakReference.get()).inflate(R.layout.cs_layout_notification_order_message, parent, false);
                viewHolder = new OrderMessageViewHolder();
                viewHolder.timestampLayout = (LinearLayout) convertView.findViewById(R.id.timestamp_layout);
                viewHolder.timestampTv = convertView.findViewById(R.id.timestamp_tv);
                viewHolder.titleTv = convertView.findViewById(R.id.notification_title_tv);
                ((OrderMessageViewHolder) viewHolder).goodsImageView = (SimpleDraweeView) convertView.findViewById(R.id.goods_image_view);
                ((OrderMessageViewHolder) viewHolder).goodsDescTv = convertView.findViewById(R.id.goods_desc_tv);
                ((OrderMessageViewHolder) viewHolder).messageContentTv = convertView.findViewById(R.id.message_content_tv);
            } else {
                convertView = LayoutInflater.from(contextWeakReference.get()).inflate(R.layout.cs_layout_notification_text, parent, false);
                viewHolder = new TextViewHolder();
                viewHolder.timestampTv = convertView.findViewById(R.id.timestamp_tv);
                viewHolder.timestampLayout = (LinearLayout) convertView.findViewById(R.id.timestamp_layout);
                viewHolder.titleTv = convertView.findViewById(R.id.notification_title_tv);
                ((TextViewHolder) viewHolder).descTv = convertView.findViewById(R.id.notification_desc_tv);
                ((TextViewHolder) viewHolder).headImageView = (SimpleDraweeView) convertView.findViewById(R.id.head_image_view);
            }

            // The holder is stored on the root view so recycled rows skip the findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = ((BaseViewHolder) convertView.getTag());
        }

        // The row's header is hidden when its time string equals the previous row's; for example,
        // two consecutive messages with the same time show one header, above the first. The first
        // row has no row above it, so its header always shows.
        if (position > 0) {
            BLSBaseMessage messageFter = (BLSBaseMessage) notificationList.get(position - 1);
            if (details.getTime().equals(messageFter.getTime())) {
                viewHolder.timestampLayout.setVisibility(View.GONE);
            } else {
                viewHolder.timestampLayout.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.timestampLayout.setVisibility(View.VISIBLE);
        }
        // The header text is set even while the header is hidden, so the row is ready if a later
        // bind shows it.
        viewHolder.timestampTv.setText(DateUtils.getChatTimeStrByDate(details.getTime()));
        Log.d("timeStamp--->", details.getTime());

        if (msgType == 0) {
            BLSSystemMessage systemMessage = (BLSSystemMessage) details;
            // The cover is hidden for a null or empty image; otherwise it is shown and loaded from
            // the image string.
            if (TextUtils.isEmpty(systemMessage.getImg())) {
                ((SystemMessageViewHolder) viewHolder).coverImageView.setVisibility(View.GONE);
            } else {
                ((SystemMessageViewHolder) viewHolder).coverImageView.setVisibility(View.VISIBLE);
                if (systemMessage.getImg() != null) {
                    ((SystemMessageViewHolder) viewHolder).coverImageView.setImageURI(Uri.parse(systemMessage.getImg()));
                }
            }
            viewHolder.titleTv.setText(systemMessage.getTitle());
            ((SystemMessageViewHolder) viewHolder).descTv.setText(systemMessage.getContent());
            // The view-details area shows only when the message has a non-empty link; this adapter
            // does not open the link, it only reports the row tap.
            if (TextUtils.isEmpty(systemMessage.getLink())) {
                ((SystemMessageViewHolder) viewHolder).viewDetailsLayout.setVisibility(View.GONE);
            } else {
                ((SystemMessageViewHolder) viewHolder).viewDetailsLayout.setVisibility(View.VISIBLE);
            }
        } else if (msgType == 1) {
            // For follow messages the follower's nickname is the title and the message title
            // becomes the description; the avatar loads only when a URL is present.
            BLSFollowMessage followMessage = (BLSFollowMessage) details;
            viewHolder.titleTv.setText(followMessage.getNickName());
            ((TextViewHolder) viewHolder).descTv.setText(followMessage.getTitle());
            if (followMessage.getAvatarUrl() != null) {
                ((TextViewHolder) viewHolder).headImageView.setImageURI(Uri.parse(followMessage.getAvatarUrl()));
            }
        } else if (msgType == 2) {
            BLSLiveProgramMessage liveProgramMessage = (BLSLiveProgramMessage) details;
            // The host's nickname and avatar come through the nested program, host and member
            // objects, and the description is fixed text.
            viewHolder.titleTv.setText(liveProgramMessage.getBlsLiveProgram().getHoster().getMember().getNickName());
            if (liveProgramMessage.getBlsLiveProgram().getHoster().getMember().getAvatarUrl() != null) {
                ((TextViewHolder) viewHolder).headImageView.setImageURI(Uri.parse(liveProgramMessage.getBlsLiveProgram().getHoster().getMember().getAvatarUrl()));
            }
            ((TextViewHolder) viewHolder).descTv.setText("刚发起了一场直播！");
        } else if (msgType == 3) {
            // Coupon, host-application and authorization-expiry messages show their own title over
            // a fixed prompt.
            BLSCouponMessage couponMessage = (BLSCouponMessage) details;
            viewHolder.titleTv.setText(couponMessage.getTitle());
            ((TextViewHolder) viewHolder).descTv.setText("点击这里去使用吧~");
        } else if (msgType == 4) {
            BLSHosterApplicationMessage hosterApplicationMessage = (BLSHosterApplicationMessage) details;
            viewHolder.titleTv.setText(hosterApplicationMessage.getTitle());
            ((TextViewHolder) viewHolder).descTv.setText("点击这里去查看");
        } else if (msgType == 5) {
            BLSAuthorizationExpireMessage authorizationExpireMessage = (BLSAuthorizationExpireMessage) details;
            viewHolder.titleTv.setText(authorizationExpireMessage.getTitle());
            ((TextViewHolder) viewHolder).descTv.setText("点击这里去查看");
        } else if (msgType == 6) {
            // New-product messages show their title and content in the text layout.
            BLSNewProductMessage newProductMessage = (BLSNewProductMessage) details;
            viewHolder.titleTv.setText(newProductMessage.getTitle());
            ((TextViewHolder) viewHolder).descTv.setText(newProductMessage.getContent());
        } else if (msgType == 7) {
            // Order messages fill the order layout: the subtitle goes under the goods image, the
            // content becomes the message body, and the image loads only when a URL exists.
            BLSOrderMessage orderMessage = (BLSOrderMessage) details;
            viewHolder.titleTv.setText(orderMessage.getTitle());
            ((OrderMessageViewHolder) viewHolder).goodsDescTv.setText(orderMessage.getSubtitle());
            ((OrderMessageViewHolder) viewHolder).messageContentTv.setText(orderMessage.getContent());
            if (orderMessage.getImgUrl() != null) {
                ((OrderMessageViewHolder) viewHolder).goodsImageView.setImageURI(Uri.parse(orderMessage.getImgUrl()));
            }
        }

        // A new listener on each bind captures this position's message, so a recycled row reports
        // the message it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNotificationClickListener != null) {
                    onNotificationClickListener.onNotificationClicked(details);
                }
            }
        });
        return convertView;
    }

    public interface OnNotificationClickListener {
        void onNotificationClicked(BLSBaseMessage messageInfo);
    }

    /**
     * Fields shared by all three layouts; getView sets the header and title through this base type
     * whatever the layout.
     */
    class BaseViewHolder {
        LinearLayout timestampLayout;
        TextView timestampTv;
        TextView titleTv;
    }

    /**
     * Holder for type 0 rows, which use the image layout.
     */
    class SystemMessageViewHolder extends BaseViewHolder {
        SimpleDraweeView coverImageView;
        TextView descTv;
        LinearLayout viewDetailsLayout;
    }

    /**
     * Holder for the text layout, which every type except 0 and 7 uses.
     */
    class TextViewHolder extends BaseViewHolder {
        TextView descTv;
        SimpleDraweeView headImageView;
    }

    /**
     * Holder for type 7 rows, which use the order layout.
     */
    class OrderMessageViewHolder extends BaseViewHolder {

        ImageView goodsImageView;
        TextView goodsDescTv;
        TextView messageContentTv;
    }
}
