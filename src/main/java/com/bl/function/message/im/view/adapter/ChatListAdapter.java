/*
 * Renders a chat conversation in a ListView, turning each BLSBaseMessage in messageList into
 * either a goods header card or a message row with a peer bubble on the left or the user's own
 * bubble on the right. getView picks the row kind from getItemViewType. Message rows go through
 * getTextView, which binds a recycled or new TextViewHolder into the shared viewHolder field and
 * then calls showTime, showStatus and showView; showView builds the bubble content according to
 * the message class. Voice bubbles share one lastAnimation, so only one playback animation runs at
 * a time, and actual playback is handed to chatItemClickListener. The activity is held weakly, so
 * any mContext.get() can return null once it is collected.
 */
package com.bl.function.message.im.view.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import com.bl.blim.model.BLSAfterSalesMessage;
import com.bl.blim.model.BLSBaseMessage;
import com.bl.blim.model.BLSConfirmOrderMessage;
import com.bl.blim.model.BLSExpressionMessage;
import com.bl.blim.model.BLSFloatMessage;
import com.bl.blim.model.BLSGoodsMessage;
import com.bl.blim.model.BLSImageMessage;
import com.bl.blim.model.BLSOrderMessage;
import com.bl.blim.model.BLSTextMessage;
import com.bl.blim.model.BLSVoiceMessage;
import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.function.message.im.view.ExpressionHelper;
import com.bl.toolkit.FrescoUtils;
import com.bl.toolkit.PlistParserManager;
import com.bl.util.DateUtils;
import com.bl.util.DisplayUtils;
import com.bl.util.FileUtil;
import com.bl.util.GradientDrawableUtils;
import com.bl.util.MediaUtil;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.GsonBuilder;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSoundElem;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * The adapter keeps its own copy of the message list and rebuilds the inner content of every
 * bubble on each bind, so recycled rows never show stale children.
 */
public class ChatListAdapter extends BaseAdapter {

    /**
     * View-type codes returned by getItemViewType; a FLOAT message with no matching subtype, and
     * every non-float message, falls back to TEXT_TYPE.
     */
    private static final int TEXT_TYPE = 0x01;
    private static final int GOODS_TYPE = 0x02;
    private static final int ORDER_TYPE = 0x03;
    private static final int AFTER_SALE_TYPE = 0x04;

    /**
     * Holder of the row currently being bound; getTextView assigns it before showTime reads it, so
     * showTime must only run after getTextView has set this field.
     */
    private TextViewHolder viewHolder;

    private chatItemClickListener chatItemClickListener;
    private chatAvatarClickListener chatAvatarClickListener;

    private String avaterUrl;

    /**
     * When false, taps on voice bubbles are ignored entirely; neither the animation nor playback
     * changes.
     */
    private boolean clickable = true;

    /**
     * Weak so the adapter does not keep the activity alive; after collection get() returns null,
     * which only the card branches of showView check for.
     */
    private WeakReference<Activity> mContext;
    // 消息列表
    private List<BLSBaseMessage> messageList;
    /**
     * Remembers, per message object, whether its time divider was shown, so a message keeps its
     * divider on later rebinds even if its neighbours change.
     */
    private Map<BLSBaseMessage, Boolean> dateMap;

    /**
     * The frame animation of the voice bubble tapped most recently; shared across all rows so a
     * new tap can stop the previous bubble's animation.
     */
    private AnimationDrawable lastAnimation;

    /**
     * Expression-code map passed to ExpressionHelper when rendering text; stays null if face.plist
     * yields no entries or fails to parse.
     */
    private Map<String, String> emotionList;

    public ChatListAdapter(Activity context) {
        this.mContext = new WeakReference<>(context);
        this.messageList = new LinkedList<>();
        this.dateMap = new HashMap<>();
        this.lastAnimation = null;
        // Loads the emotion table from the face.plist asset; on IOException or
        // XmlPullParserException the stack trace is printed and construction still completes with
        // emotionList left null.
        PlistParserManager manager = null;
        try {
            manager = new PlistParserManager(context, "face.plist");
            // Only a non-empty table replaces the field, so an empty parse result leaves
            // emotionList null rather than empty.
            if (manager.getmEmotionConfig2().size() > 0) {
                this.emotionList = manager.getmEmotionConfig2();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the avatar URL used for peer (left-side) messages and rebinds all rows so visible
     * avatars update at once.
     */
    public void setMerChantInfo(String avaterUrl) {
        this.avaterUrl = avaterUrl;
        notifyDataSetChanged();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen until setData is called again.
     */
    public void setData(List<BLSBaseMessage> messageList) {
        this.messageList.clear();
        this.messageList.addAll(messageList);
        notifyDataSetChanged();
    }

    /**
     * Unlike setData this does not refresh the list; the new table takes effect the next time rows
     * are bound.
     */
    public void setEmotionList(Map<String, String> emotionList) {
        this.emotionList = emotionList;
    }

    @Override
    public int getCount() {
        return messageList.size();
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
    public int getItemViewType(int position) {
        // Only BLSFloatMessage items can yield a non-text type; for example a float message of
        // type GOODS gives GOODS_TYPE, while a BLSTextMessage gives TEXT_TYPE.
        if (messageList.get(position) instanceof BLSFloatMessage) {
            switch (((BLSFloatMessage) messageList.get(position)).getType()) {
                case GOODS:
                    return GOODS_TYPE;
                case ORDER:
                    return ORDER_TYPE;
                case AS_ORDER:
                    return AFTER_SALE_TYPE;
                default:
                    return TEXT_TYPE;
            }
        }
        return TEXT_TYPE;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        // The view type is chosen by getItemViewType. GOODS_TYPE rows get a goods header, and all
        // other rows, ORDER_TYPE and AFTER_SALE_TYPE included, are rendered as text rows.
        if (getItemViewType(position) == GOODS_TYPE) {
            // Goods headers are always inflated fresh and ignore convertView; since they carry no
            // tag, they are also never reused as text rows.
            view = addGoodsHeaderView(position);
        } else {
            view = getTextView(position, convertView);
        }
        return view;
    }

    @NonNull
    private View getTextView(final int position, View convertView) {
        // Reset first so that showTime and the rest of this bind use only the holder resolved
        // below.
        viewHolder = null;
        View view = null;
        // Reuse a recycled row only if it carries a TextViewHolder tag; any other view, such as a
        // goods header, forces a fresh inflate.
        if (convertView != null && convertView.getTag() instanceof TextViewHolder) {
            view = convertView;
            viewHolder = (TextViewHolder) view.getTag();

        }
        else {
            view = LayoutInflater.from(mContext.get()).inflate(R.layout.cs_layout_item_message, null);
            viewHolder = new TextViewHolder();
            viewHolder.systemMessage = (TextView) view.findViewById(R.id.systemMessage);
            viewHolder.leftMessage = (RelativeLayout) view.findViewById(R.id.leftMessage);
            viewHolder.rightMessage = (RelativeLayout) view.findViewById(R.id.rightMessage);
            viewHolder.leftPanel = (RelativeLayout) view.findViewById(R.id.leftPanel);
            viewHolder.rightPanel = (RelativeLayout) view.findViewById(R.id.rightPanel);
            viewHolder.sending = (ProgressBar) view.findViewById(R.id.sending);
            viewHolder.error = (ImageView) view.findViewById(R.id.sendError);
            viewHolder.ordinaryMessage = (RelativeLayout) view.findViewById(R.id.ordinary_message);
            viewHolder.leftAvatar = (SimpleDraweeView) view.findViewById(R.id.leftAvatar);
            viewHolder.rightAvatar = (SimpleDraweeView) view.findViewById(R.id.rightAvatar);
            viewHolder.IsReadTv = (TextView) view.findViewById(R.id.isReadTv);
            view.setTag(viewHolder);
        }

        BLSBaseMessage message = messageList.get(position);
        // A null entry still returns a row, but that row keeps whatever content the recycled view
        // last showed.
        if (message == null) {
            return view;
        }

        // Runs before the side-specific binding because it writes through the shared viewHolder
        // field set above.
        showTime(position, message);
        if (message.isPeerRead()) {
            viewHolder.IsReadTv.setText("已读");
            viewHolder.IsReadTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_40percent_black));
        } else {
            viewHolder.IsReadTv.setText("未读");
            viewHolder.IsReadTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_common_dark_yellow));
        }
        if (message.isSelf()) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.VISIBLE);
            // The listener reads messageList at click time, so it reports whatever message
            // occupies this position when the user taps, not necessarily the one bound here.
            viewHolder.rightAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatAvatarClickListener.onAvatarClick(messageList.get(position));
                }
            });
            // The bubble background is set before showView; branches that set their own background
            // (image, voice, cards) override this one.
            viewHolder.rightMessage.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_yellow_radius_4dp));
            showView(message, viewHolder.rightMessage, position);
            // The own avatar comes from the logged-in user and is skipped when there is no user or
            // the URL is empty; the view then keeps any image from a recycled row.
            if (UserInfoContext.getInstance().getUser()!=null&&!TextUtils.isEmpty(UserInfoContext.getInstance().getUser().getAvatarUrl())) {
                viewHolder.rightAvatar.setController(FrescoUtils.getDraweeControllerBySize(
                        Uri.parse(UserInfoContext.getInstance().getUser().getAvatarUrl()),
                        DisplayUtils.dip2px(35),
                        DisplayUtils.dip2px(35)));
            }

            // Send state is shown only for the user's own messages, because the sending and error
            // views sit in the right panel.
            showStatus(viewHolder, message);
        } else {
            viewHolder.leftPanel.setVisibility(View.VISIBLE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            //设置了点击事件
            viewHolder.leftAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatAvatarClickListener.onAvatarClick(messageList.get(position));
                }
            });
            viewHolder.leftMessage.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_white_radius_5dp));
            showView(message, viewHolder.leftMessage, position);

            if (!TextUtils.isEmpty(avaterUrl)) {
                viewHolder.leftAvatar.setController(FrescoUtils.getDraweeControllerBySize(
                        Uri.parse(avaterUrl),
                        DisplayUtils.dip2px(35),
                        DisplayUtils.dip2px(35)));
            }
        }
        return view;
    }

    /**
     * Shows the time divider above the first row and above any message that comes more than 300
     * timestamp units after the one before it. Example: previous 1000, current 1301 gives a
     * difference of 301, so the divider is shown; a current value of 1300 hides it. Once a message
     * is recorded as true, it keeps its divider on every later rebind.
     */
    private void showTime(int position, BLSBaseMessage message) {
        if (position == 0) {
            viewHolder.systemMessage.setVisibility(View.VISIBLE);
            viewHolder.systemMessage.setText(DateUtils.getChatTimeStr(message.getTimestamp()));
            dateMap.put(message, true);
        } else {
            // A missing entry (null) means the message has never been bound, so it is treated like
            // false and the gap is evaluated.
            Boolean isShow = dateMap.get(message);
            if (isShow == null || !isShow) {
                long lastTimestamp = messageList.get(position - 1).getTimestamp();
                long currentTimestamp = message.getTimestamp();
                if (currentTimestamp - lastTimestamp > 300) {
                    viewHolder.systemMessage.setVisibility(View.VISIBLE);
                    viewHolder.systemMessage.setText(DateUtils.getChatTimeStr(message.getTimestamp()));
                    dateMap.put(message, true);
                } else {
                    viewHolder.systemMessage.setVisibility(View.GONE);
                    dateMap.put(message, false);
                }
            } else {
                viewHolder.systemMessage.setVisibility(View.VISIBLE);
                // A zero timestamp leaves the divider visible without refreshing its text or the
                // map entry.
                if (message.getTimestamp() != 0) {
                    dateMap.put(message, true);
                    viewHolder.systemMessage.setText(DateUtils.getChatTimeStr(message.getTimestamp()));
                }
            }

        }
    }

    private void showStatus(TextViewHolder viewHolder, BLSBaseMessage message) {
        // Any status value other than these three changes neither the progress bar nor the error
        // icon.
        switch (message.getStatus()) {
            case Sending:
                viewHolder.sending.setVisibility(View.VISIBLE);
                viewHolder.error.setVisibility(View.GONE);
                break;
            case SendFail:
                viewHolder.sending.setVisibility(View.GONE);
                viewHolder.error.setVisibility(View.VISIBLE);
                break;
            case SendSucc:
                viewHolder.sending.setVisibility(View.GONE);
                viewHolder.error.setVisibility(View.GONE);
                break;
        }
    }

    private void showView(final BLSBaseMessage message, final RelativeLayout ordinaryMessage, final int position) {
        // Rows are recycled, so the previous bubble's children are cleared before new content is
        // added.
        ordinaryMessage.removeAllViews();
        if (message instanceof BLSTextMessage) {
            // The branches are tested with instanceof in this order, and only the first match
            // renders.
            final TextView textView = new TextView(mContext.get());
            // 长按复制文字
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager cm = (ClipboardManager) mContext.get().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("Order Number", textView.getText()));
                    Toast.makeText(mContext.get(), "复制成功!", Toast.LENGTH_SHORT).show();
                    // Returning false leaves the long press unconsumed, so other long-click
                    // handling on the view can still run.
                    return false;
                }
            });
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            if (message.isSelf()) {
                textView.setTextColor(mContext.get().getResources().getColor(R.color.cs_application_text_status));
            } else {
                textView.setTextColor(mContext.get().getResources().getColor(R.color.cs_common_black));
            }
            textView.setText(ExpressionHelper.getString(emotionList, mContext.get(), message.getSummary()));
            textView.setPadding(DisplayUtils.dip2px(12), DisplayUtils.dip2px(8), DisplayUtils.dip2px(12), DisplayUtils.dip2px(8));
            ordinaryMessage.addView(textView);
            // Clears any click listener a recycled row left from an image, voice or card message.
            ordinaryMessage.setOnClickListener(null);
        } else if (message instanceof BLSVoiceMessage) {
            showVoiceMessage(message, ordinaryMessage, position);

        }else if (message instanceof BLSImageMessage) {
            final BLSImageMessage image = (BLSImageMessage) message;
            // Images are shown without a bubble, so the background set by getTextView is removed.
            ordinaryMessage.setBackground(null);
            image.setScale(mContext.get().getResources().getDisplayMetrics().density);
            final ImageView imageView = new ImageView(mContext.get());
            final RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            Bitmap bitmap = null;
            // A message still sending uses the thumbnail from its local path; a sent one looks in
            // the shared cache directory. Any other status, or a missing thumbnail, falls back to
            // the empty-image resource.
            if (message.getStatus() == TIMMessageStatus.Sending) {
                bitmap = image.getThumbByFileName(image.getPath());
            } else if (message.getStatus() == TIMMessageStatus.SendSucc) {
                bitmap = image.getThumbByDir(FileUtil.cacheDir.getAbsolutePath());
            }

            if (bitmap == null)
                bitmap = BitmapFactory.decodeResource(mContext.get().getResources(), R.drawable.cs_icon_empty_image);

            if (bitmap != null) {
                // Scales the longer side to 126dp and keeps the aspect ratio using integer pixel
                // arithmetic. Example: a 200x100 bitmap gives a width of dip2px(126) and a height
                // of half that, rounded down.
                if (bitmap.getHeight() > bitmap.getWidth()) {
                    para.height = DisplayUtils.dip2px(126);
                    para.width = DisplayUtils.dip2px(126) * bitmap.getWidth() / bitmap
                            .getHeight();
                } else {
                    para.width = DisplayUtils.dip2px(126);
                    para.height = DisplayUtils.dip2px(126) * bitmap.getHeight() / bitmap.getWidth();
                }
                imageView.setLayoutParams(para);
                BitmapDrawable round = new BitmapDrawable(GradientDrawableUtils.toRoundCorner(bitmap, DisplayUtils
                        .dip2px(4)));
                imageView.setImageDrawable(round);

            }
            ordinaryMessage.addView(imageView);
            // The image view is passed along with the message so the listener can use the tapped
            // view, for example to show the full picture from it.
            ordinaryMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatItemClickListener.onClick(message, imageView);
                }
            });
        } else if (message instanceof BLSExpressionMessage) {

            ImageView expressionView = new ImageView(mContext.get());
            LinearLayout.LayoutParams params = new
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams
                    .WRAP_CONTENT);
            expressionView.setLayoutParams(params);
            try {
                // The drawable is found by resource name from the expression id; getIdentifier
                // returns 0 for an unknown name.
                expressionView.setBackgroundResource(mContext.get().getResources().getIdentifier(((BLSExpressionMessage) message).getExpressionId(),
                        "drawable", mContext.get().getPackageName()));
            } catch (NullPointerException e) {
                e.getStackTrace();
            } finally {
                // The finally block adds the view whether or not the lookup threw, so the bubble
                // always gets its child.
                ordinaryMessage.addView(expressionView);
                ordinaryMessage.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_transparency_radius_4dp));

            }

        } else if (message instanceof BLSConfirmOrderMessage) {
            BLSConfirmOrderMessage payMessage = (BLSConfirmOrderMessage) message;
            final Activity activity = mContext.get();
            if (activity == null) {
                return;
            }
            // Inflating with ordinaryMessage as the root attaches the card directly, so the
            // findViewById calls below search only this card after removeAllViews.
            LayoutInflater.from(activity).inflate(R.layout.cs_layout_confirm_order_info, ordinaryMessage);
            SimpleDraweeView ivGoods = (SimpleDraweeView) ordinaryMessage.findViewById(R.id.ivGoods);

            TextView tvGoodsName = (TextView) ordinaryMessage.findViewById(R.id.tvGoodsName);
            TextView tvGoodsDes = (TextView) ordinaryMessage.findViewById(R.id.tvGoodsDes);
            TextView tvPrice = (TextView) ordinaryMessage.findViewById(R.id.tvPrice);
            // A missing image URL skips the controller, leaving any image a recycled view held.
            if (payMessage.getGoodsImgUrl() != null) {
                ivGoods.setController(FrescoUtils.getDraweeControllerBySize(
                        Uri.parse(payMessage.getGoodsImgUrl()),
                        DisplayUtils.dip2px(90f),
                        DisplayUtils.dip2px(90f)));
            }
            tvGoodsName.setText(payMessage.getGoodsStandaName());
            tvGoodsDes.setText("共" + payMessage.getGoodsCount() + "件商品,商品总额:");
            tvPrice.setText("¥ " + payMessage.getPayAmount());
            // Only the confirm button reacts; the outer bubble's listener is cleared below so taps
            // elsewhere do nothing.
            ordinaryMessage.findViewById(R.id.btToConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatItemClickListener.onClick(message, null);
                }
            });
            ordinaryMessage.setOnClickListener(null);
            ordinaryMessage.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_transparency_radius_4dp));

        } else if (message instanceof BLSOrderMessage) {
            BLSOrderMessage payMessage = (BLSOrderMessage) message;
            final Activity activity = mContext.get();
            if (activity == null) {
                return;
            }
            LayoutInflater.from(activity).inflate(R.layout.cs_layout_order_info, ordinaryMessage);
            SimpleDraweeView ivGoods = (SimpleDraweeView) ordinaryMessage.findViewById(R.id.ivGoods);
            TextView tvGoodsName = (TextView) ordinaryMessage.findViewById(R.id.tvGoodsName);
            TextView tvGoodsDes = (TextView) ordinaryMessage.findViewById(R.id.tvGoodsDes);
            TextView tvPrice = (TextView) ordinaryMessage.findViewById(R.id.tvPrice);
            TextView tvOrderId = (TextView) ordinaryMessage.findViewById(R.id.tvOrderId);
            if (payMessage.getGoodsImgUrl() != null) {
                ivGoods.setController(FrescoUtils.getDraweeControllerBySize(
                        Uri.parse(payMessage.getGoodsImgUrl()),
                        DisplayUtils.dip2px(90f),
                        DisplayUtils.dip2px(90f)));
            }
            tvGoodsName.setText(payMessage.getGoodsStandaName());
            tvGoodsDes.setText("共" + payMessage.getGoodsCount() + "件商品,商品总额:");
            tvPrice.setText("¥ " + payMessage.getPayAmount());
            tvOrderId.setText("订单编号：" + payMessage.getOrderId());
            // The whole content area opens the order through the shared item listener with no
            // image view.
            ordinaryMessage.findViewById(R.id.llContent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatItemClickListener.onClick(message, null);
                }
            });
            ordinaryMessage.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_transparency_radius_4dp));
        } else if (message instanceof BLSGoodsMessage) {
            BLSGoodsMessage goodsMessage = (BLSGoodsMessage) message;
            Activity activity = mContext.get();
            if (activity == null) {
                return;
            }
            LayoutInflater.from(activity).inflate(R.layout.cs_layout_goods_info_msg, ordinaryMessage);
            SimpleDraweeView ivGoods = (SimpleDraweeView) ordinaryMessage.findViewById(R.id.ivGoods);
            TextView tvGoodsName = (TextView) ordinaryMessage.findViewById(R.id.tvGoodsName);
            TextView tvGoodsDes = (TextView) ordinaryMessage.findViewById(R.id.tvGoodsDes);
            TextView tvPrice = (TextView) ordinaryMessage.findViewById(R.id.tvPrice);
            if (goodsMessage.getGoodsImgUrl() != null) {
                ivGoods.setController(FrescoUtils.getDraweeControllerBySize(
                        Uri.parse(goodsMessage.getGoodsImgUrl()),
                        DisplayUtils.dip2px(90f),
                        DisplayUtils.dip2px(90f)));
            }
            tvGoodsName.setText(goodsMessage.getGoodsStandardName());
            tvGoodsDes.setText(goodsMessage.getGoodsSku());
            // The pattern always gives two decimals and at least one integer digit, for example 5
            // becomes 5.00 and 0.5 becomes 0.50.
            tvPrice.setText("¥ " + new DecimalFormat("######0.00").format(goodsMessage.getGoodsPrice()));
            ordinaryMessage.findViewById(R.id.llContent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatItemClickListener.onClick(message, null);
                }
            });
        } else if (message instanceof BLSAfterSalesMessage) {
            BLSAfterSalesMessage afterSalesMessage = (BLSAfterSalesMessage) message;
            Activity activity = mContext.get();
            if (activity == null) {
                return;
            }
            LayoutInflater.from(activity).inflate(R.layout.cs_layout_after_sales, ordinaryMessage);
            SimpleDraweeView ivGoods = (SimpleDraweeView) ordinaryMessage.findViewById(R.id.ivGoods);
            TextView tvGoodsName = (TextView) ordinaryMessage.findViewById(R.id.tvGoodsName);
            TextView tvOrderId = (TextView) ordinaryMessage.findViewById(R.id.tvOrderId);
            TextView tvGoodsDes = (TextView) ordinaryMessage.findViewById(R.id.tvGoodsDes);
            TextView tvType = (TextView) ordinaryMessage.findViewById(R.id.tvType);
            if (afterSalesMessage.getGoodsImgUrl() != null) {
                ivGoods.setController(FrescoUtils.getDraweeControllerBySize(
                        Uri.parse(afterSalesMessage.getGoodsImgUrl()),
                        DisplayUtils.dip2px(90f),
                        DisplayUtils.dip2px(90f)));
            }
            tvGoodsName.setText(afterSalesMessage.getGoodsStandaName());
            tvOrderId.setText("售后单编号：" + afterSalesMessage.getAfterSalesOrderId());
            tvGoodsDes.setText("共" + afterSalesMessage.getGoodsCount() + "件商品");
            // Both labels come from the code maps below; an unmapped code yields null, which
            // string concatenation turns into the text null.
            tvType.setText(getAsTypeStr(afterSalesMessage.getAfterSalesType()) + "，" + getReturnGoodsTypeStr(afterSalesMessage.getGoodsReturnType()));
            LinearLayout linearLayout = (LinearLayout) ordinaryMessage.findViewById(R.id.llContent);
            // The card background follows the sender, not the bubble background set in
            // getTextView.
            linearLayout.setBackgroundResource(afterSalesMessage.isSelf() ? R.drawable.cs_shape_yellow_coners_4 : R.drawable.cs_shape_white_coners_4);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatItemClickListener.onClick(message, null);
                }
            });
        }
    }

    /**
     * Maps after-sales type codes to labels; only 0 is known. A null argument throws
     * NullPointerException because a Java switch on String dereferences it.
     */
    private String getAsTypeStr(String type) {
        switch (type) {
            case "0":
                return "退货退款";
            default:
                return null;
        }
    }

    /**
     * 商品退货方式 “0”物流寄回 “1”到店退回 2无需退货
     */
    private String getReturnGoodsTypeStr(String type) {
        // Same rules as getAsTypeStr: unknown codes return null and a null code throws.
        switch (type) {
            case "0":
                return "物流寄回";
            case "1":
                return "到店退回";
            case "2":
                return "无需退货";
            default:
                return null;
        }
    }

    private void showVoiceMessage(final BLSBaseMessage message, final RelativeLayout ordinaryMessage, final int position) {
        // The voice bubble draws its own background on the inner layout, so the outer container's
        // background is removed.
        ordinaryMessage.setBackground(null);
        final View redView = new View(mContext.get());
        LinearLayout parentLinearLayout = new LinearLayout(mContext.get());
        parentLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        parentLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout linearLayout = new LinearLayout(mContext.get());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setBackground(message.isSelf() ? mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_yellow_radius_4dp) : mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_white_radius_5dp));
        float duration;
        // The duration is read from the first element, which is assumed to be a TIMSoundElem; a
        // message with no elements is treated as zero seconds.
        if (message.getTIMMessage().getElementCount() != 0) {
            duration = ((TIMSoundElem) message.getTIMMessage().getElement(0)).getDuration();
        } else {
            duration = 0f;
        }
        // 最长60s
        duration = duration >= 60 ? 60 : duration;
        // 最短60dp，最长220dp
        float width = 60 + (160 * duration / 60);
        // Before conversion the width is 60 + 160 * duration / 60 dp. Example: 0s gives 60dp, 30s
        // gives 140dp, and 45s gives 180dp.
        width = DisplayUtils.dip2px(width);
        params.width = (int) width;
        linearLayout.setLayoutParams(params);
        ImageView imageView = new ImageView(mContext.get());
        TextView textView = new TextView(mContext.get());
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(DisplayUtils.dip2px(12), DisplayUtils.dip2px(16));
        imageParams.gravity = Gravity.CENTER_VERTICAL;
        imageParams.setMargins(0, DisplayUtils.dip2px(10), 0, DisplayUtils.dip2px(10));
        Space space = new Space(mContext.get());
        // A zero-width, weight 1 space takes the leftover bubble width, pushing the icon to one
        // end.
        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(0, DisplayUtils.dip2px(16));
        spaceParams.weight = 1;
        space.setLayoutParams(spaceParams);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(mContext.get().getResources().getColor(R.color.cs_common_black));
        if (message.getTIMMessage().getElementCount() != 0) {
            // The label uses the raw duration, so clips over 60s show their true length even
            // though the width is capped.
            textView.setText(String.valueOf(((TIMSoundElem) message.getTIMMessage().getElement(0)).getDuration()) + "\"");
        }
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.BOTTOM;

        if (message.isSelf()) {
            addSelfVoiceView(parentLinearLayout, linearLayout, imageView, textView, imageParams, space, textParams);
        } else {
            addTargetVoiceView((BLSVoiceMessage) message, redView, parentLinearLayout, linearLayout, imageView, textView, imageParams, space, textParams);
        }
        // Works only because cs_left_voice and cs_right_voice are animation drawables; the cast
        // requires this, and the background was set by the helper just called.
        final AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getBackground();

        ordinaryMessage.addView(parentLinearLayout);
        addVoiceListener(message, ordinaryMessage, position, redView, frameAnimation);

    }

    /**
     * Builds the peer layout: a bubble holding the icon then the space, a red unplayed dot, and
     * then the duration text.
     */
    private void addTargetVoiceView(BLSVoiceMessage message, View redView, LinearLayout parentLinearLayout, LinearLayout linearLayout, ImageView imageView, TextView textView, LinearLayout.LayoutParams imageParams, Space space, LinearLayout.LayoutParams textParams) {
        imageView.setBackgroundResource(R.drawable.cs_left_voice);
        imageParams.leftMargin = DisplayUtils.dip2px(5);
        imageView.setLayoutParams(imageParams);
        linearLayout.addView(imageView);
        linearLayout.addView(space);
        redView.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_round_red));
        LinearLayout.LayoutParams redViewParams = new LinearLayout.LayoutParams(DisplayUtils.dip2px(10), DisplayUtils.dip2px(10));
        redViewParams.gravity = Gravity.TOP;
        // Negative top and left margins pull the dot over the bubble's top-right corner; clipping
        // is turned off below so the overlap is drawn.
        redViewParams.setMargins(DisplayUtils.dip2px(-5), DisplayUtils.dip2px(-5), 0, 0);
        redView.setLayoutParams(redViewParams);
        // The dot shows until the message reports being played; a tap in addVoiceListener only
        // hides it, without marking the message.
        if (message.isPlayed()) {
            redView.setVisibility(View.INVISIBLE);
        } else {
            redView.setVisibility(View.VISIBLE);
        }

        textParams.setMargins(DisplayUtils.dip2px(2), 0, 0, 0);
        textView.setLayoutParams(textParams);

        parentLinearLayout.setClipChildren(false);
        parentLinearLayout.setClipToPadding(false);
        parentLinearLayout.addView(linearLayout);
        parentLinearLayout.addView(redView);
        parentLinearLayout.addView(textView);
    }

    /**
     * The own-message layout is the mirror of the peer layout: duration text first, then a bubble
     * holding the space and then the icon, so the icon sits at the right edge.
     */
    private void addSelfVoiceView(LinearLayout parentLinearLayout, LinearLayout linearLayout, ImageView imageView, TextView textView, LinearLayout.LayoutParams imageParams, Space space, LinearLayout.LayoutParams textParams) {
        linearLayout.addView(space);
        imageView.setBackgroundResource(R.drawable.cs_right_voice);
        imageParams.rightMargin = DisplayUtils.dip2px(5);
        imageView.setLayoutParams(imageParams);
        linearLayout.addView(imageView);

        textParams.setMargins(0, 0, DisplayUtils.dip2px(7), 0);
        textView.setLayoutParams(textParams);

        parentLinearLayout.addView(textView);
        parentLinearLayout.addView(linearLayout);
    }

    /**
     * Toggles playback on tap. Tapping the bubble that is currently animating stops it and the
     * player. Tapping any other bubble stops the previous animation, makes this one current, hides
     * the red dot, and asks the item listener to play.
     */
    private void addVoiceListener(final BLSBaseMessage message, final RelativeLayout ordinaryMessage, final int position, final View redView, final AnimationDrawable frameAnimation) {
        ordinaryMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickable){
                    return;
                }
                if (lastAnimation != null && lastAnimation.isRunning()) {
                    lastAnimation.stop();
                    // Frame 0 is reselected so a stopped bubble shows its resting icon rather than
                    // the frame where it stopped.
                    lastAnimation.selectDrawable(0);
                    // Same animation as the running one means a second tap on the same bubble,
                    // which acts as stop.
                    if (lastAnimation == frameAnimation) {
                        MediaUtil.getInstance().stop();
                        return;
                    }
                }
                lastAnimation = frameAnimation;

                // Stops audio from any other source, for example a clip whose animation already
                // finished, before new playback starts.
                if (MediaUtil.getInstance().getPlayer().isPlaying()) {
                    MediaUtil.getInstance().stop();
                }
                if (redView != null) {
                    redView.setVisibility(View.INVISIBLE);
                }
                if (message.getTIMMessage().getElementCount() != 0) {
                    // Registered before the listener starts playback, so the player's stop event
                    // resets this bubble's animation to its first frame.
                    MediaUtil.getInstance().setEventListener(new MediaUtil.EventListener() {
                        @Override
                        public void onStop() {
                            frameAnimation.stop();
                            frameAnimation.selectDrawable(0);
                        }
                    });
                    // The adapter does not play the sound itself; it relies on the item listener
                    // to start the MediaUtil player for this message.
                    chatItemClickListener.onClick(message, null);
                    frameAnimation.start();
                } else {
                    Toast.makeText(mContext.get(), "播放错误!", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * May be null before any voice tap; callers can use it to stop the current bubble's animation.
     */
    public AnimationDrawable getLastAnimation() {
        return lastAnimation;
    }


    /**
     * Caches the child views of cs_layout_item_message and is stored as the row's tag so
     * getTextView can recognise and reuse message rows.
     */
    public class TextViewHolder {
        public TextView systemMessage;
        public RelativeLayout leftMessage, rightMessage, leftPanel, rightPanel;
        public RelativeLayout ordinaryMessage;
        public ProgressBar sending;
        public ImageView error;

        public SimpleDraweeView leftAvatar;
        public SimpleDraweeView rightAvatar;

        public TextView IsReadTv;
    }

    public class GoodsViewHolder {
        public SimpleDraweeView goodsLogo;
        public TextView goodsName;
        public TextView goodsPrice;
        public TextView sendBtn;
        public ImageButton closeBtn;
    }

    /**
     * Must be set before any image, card or voice tap, because those handlers call it without a
     * null check.
     */
    public void setChatItemClickListener(ChatListAdapter.chatItemClickListener chatItemClickListener) {
        this.chatItemClickListener = chatItemClickListener;
    }

    /**
     * Needed before an avatar tap; both avatar handlers call it without a null check.
     */
    public void setChatAvatarClickListener(ChatListAdapter.chatAvatarClickListener chatAvatarClickListener) {
        this.chatAvatarClickListener = chatAvatarClickListener;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Receives taps on message content; imageView is non-null only for image messages.
     */
    public interface chatItemClickListener {
        void onClick(BLSBaseMessage message, ImageView imageView);
    }

    public interface chatAvatarClickListener {
        void onAvatarClick(BLSBaseMessage message);
    }

    /**
     * Inflates a fresh goods card on every call and fills it from the float message's params JSON,
     * parsed into BLSCloudCommodity by Gson with annotation-based field exclusion.
     */
    private View addGoodsHeaderView(int position) {
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.cs_layout_header_goods, null, false);
        BLSFloatMessage floatMessage = (BLSFloatMessage) messageList.get(position);
        String jsonStr = floatMessage.getParams();
        // The parse result and its production and sale info are used without null checks, so
        // params must hold a complete commodity object.
        BLSCloudCommodity goodsInfoBean = new GsonBuilder()
                .setExclusionStrategies(new AnnotationExclusionStrategy())
                .create()
                .fromJson(jsonStr, BLSCloudCommodity.class);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.tvSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        if (goodsInfoBean.getProductionInfo().getImageUrl()!=null){
            ((SimpleDraweeView) view.findViewById(R.id.ivGoods)).setController(FrescoUtils.getDraweeControllerBySize(
                    Uri.parse(goodsInfoBean.getProductionInfo().getImageUrl()),
                    DisplayUtils.dip2px(70),
                    DisplayUtils.dip2px(70)));
        }
        ((TextView) view.findViewById(R.id.tvName)).setText(goodsInfoBean.getProductionInfo().getGoodsStandaName());
        // Both branches show two decimals; a zero price gives 0.00 and, for example, 12.5 gives
        // 12.50.
        if (goodsInfoBean.getSaleInfo().getGoodsPrice() == 0) {
            ((TextView) view.findViewById(R.id.tvPrice)).setText("0.00");
        } else {
            ((TextView) view.findViewById(R.id.tvPrice)).setText(new DecimalFormat("0.00").format(goodsInfoBean.getSaleInfo().getGoodsPrice()));
        }
        return view;
    }
}
