/*
 * Renders a chat conversation in a RecyclerView. Each IM message becomes either a chat-bubble row
 * or one of three pinned header cards for goods, orders and after-sales items. getItemViewType
 * picks the row kind from the message class and the float message's type, onCreateViewHolder
 * inflates the matching data-binding layout, and onBindViewHolder hands the binding to one of four
 * builders that fill it from messageList. Bubble rows are rebuilt inside a panel on each bind,
 * with a time label whose shown state is remembered in dateMap. Taps go out through two host-set
 * listener interfaces, while voice playback shares lastAnimation and the clickable flag across
 * rows.
 */
package com.bl.function.message.im.view.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blim.model.BLSAfterSalesMessage;
import com.bl.blim.model.BLSBaseMessage;
import com.bl.blim.model.BLSConfirmOrderMessage;
import com.bl.blim.model.BLSCustomImageMessage;
import com.bl.blim.model.BLSExpressionMessage;
import com.bl.blim.model.BLSFloatMessage;
import com.bl.blim.model.BLSGoodsMessage;
import com.bl.blim.model.BLSImageMessage;
import com.bl.blim.model.BLSOrderMessage;
import com.bl.blim.model.BLSRecommendGoodsListMessage;
import com.bl.blim.model.BLSTextMessage;
import com.bl.blim.model.BLSVoiceMessage;
import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutHeaderAftersaleBinding;
import com.bl.cloudstore.databinding.CsLayoutHeaderGoodsBinding;
import com.bl.cloudstore.databinding.CsLayoutHeaderOrderBinding;
import com.bl.cloudstore.databinding.CsLayoutItemMessageBinding;
import com.bl.context.UserInfoContext;
import com.bl.function.message.im.view.ExpressionHelper;
import com.bl.function.message.im.view.viewHolder.ChatListAfterSaleViewHolder;
import com.bl.function.message.im.view.viewHolder.ChatListGoodsViewHolder;
import com.bl.function.message.im.view.viewHolder.ChatListNormalViewHolder;
import com.bl.function.message.im.view.viewHolder.ChatListOrderViewHolder;
import com.bl.toolkit.FrescoUtils;
import com.bl.toolkit.PlistParserManager;
import com.bl.util.DateUtils;
import com.bl.util.DisplayUtils;
import com.bl.util.MediaUtil;
import com.dorvenex.sdk.util.BLSStringUtil;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSoundElem;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Rows are addressed by adapter position into messageList, so the builders and the avatar and
 * close handlers that call messageList.get(position) rely on the list matching what the
 * RecyclerView last bound.
 */
public class ChatListAdapterRefactor extends RecyclerView.Adapter {
    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder; TYPE_TEXT
     * covers ordinary chat messages, the other three are header cards built from a
     * BLSFloatMessage.
     */
    private final int TYPE_TEXT = 1;
    private final int TYPE_GOODS = 2;
    private final int TYPE_ORDER = 3;
    private final int TYPE_AFTER_SALE = 4;

    /**
     * Emotion table parsed from face.plist in the constructor and passed to ExpressionHelper for
     * text messages; it stays null when parsing fails or the table is empty.
     */
    private Map<String, String> emotionList;
    private OnChatItemClickListener chatItemClickListener;
    private OnChatAvatarClickListener chatAvatarClickListener;
    /**
     * Remembers, per message object, whether its time label was shown; once a message maps to
     * true, later binds show its label without recomputing the gap. setData does not clear it, so
     * entries survive list replacement.
     */
    private Map<BLSBaseMessage, Boolean> dateMap;
    /**
     * Backing list for all rows, filled only through setData and shrunk by header close buttons.
     * Being a LinkedList, get(position) walks the list, and each bind calls it several times.
     */
    private List<BLSBaseMessage> messageList;
    private String avatarUrl;

    /**
     * Held weakly so the adapter does not keep the Activity alive; get() returns null once it is
     * collected, which the card branches of showView check before inflating.
     */
    private WeakReference<Activity> mContext;
    /**
     * Animation of the voice row last tapped, shared by every voice row's click handler so a tap
     * on one row can stop another row's animation; exposed through getLastAnimation.
     */
    private AnimationDrawable lastAnimation;
    /**
     * When false, voice rows ignore taps; changed from outside through setClickable.
     */
    private boolean clickable = true;

    /**
     * Callbacks for taps inside rows: onClick for bubble content, sendMessage with a message built
     * from a header card, the three onClick methods with ids from header cards, and closeMessage
     * just before a header leaves the list.
     */
    public interface OnChatItemClickListener {
        void onClick(BLSBaseMessage message, ImageView imageViews);

        void sendMessage(BLSBaseMessage message);

        void onClickGoods(String productId);

        void onClickAfterSales(String afterSales);

        void onClickOrder(String orderId);

        void closeMessage(int position);
    }

    /**
     * Fired with the row's message when either avatar is tapped.
     */
    public interface OnChatAvatarClickListener {
        void onAvatarClick(BLSBaseMessage message);
    }

    /**
     * Only the Activity is required; messageList starts empty, so nothing is shown until setData
     * is called.
     */
    public ChatListAdapterRefactor(Activity activity) {
        mContext = new WeakReference<>(activity);
        messageList = new LinkedList<>();
        dateMap = new HashMap<>();
        lastAnimation = null;
        // A failed or empty parse is only logged, leaving emotionList null and the adapter usable.
        try {
            PlistParserManager plistParserManager = new PlistParserManager(activity, "face.plist");
            if (plistParserManager.getmEmotionConfig2().size() > 0) {
                emotionList = plistParserManager.getmEmotionConfig2();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    /**
     * Avatar used for incoming messages on the left side; the full refresh rebinds every row so
     * existing bubbles pick it up.
     */
    public void setMerChantInfo(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list after filterImageMessage has removed custom images with flag 0, then
     * redraws every row.
     */
    public void setData(List<BLSBaseMessage> messages) {
        messageList.clear();
        messageList.addAll(filterImageMessage(messages));
        notifyDataSetChanged();
    }

    // Drops custom image messages whose flag is 0 from the given list
    private List<BLSBaseMessage> filterImageMessage(List<BLSBaseMessage> panelHolderList) {
        // removeIf changes the caller's list in place, so the list handed to setData must be
        // mutable; the same filtered list is returned and copied into messageList.
        panelHolderList.removeIf(msg -> {
            if (msg instanceof BLSCustomImageMessage) {
                BLSCustomImageMessage imageMessage = (BLSCustomImageMessage) msg;
                if (imageMessage.getFlag() == 0) {
                    return true;
                }
            }
            return false;
        });

        return panelHolderList;
    }

    /**
     * Lets the host reach the current voice animation; null until a voice row has been tapped.
     */
    public AnimationDrawable getLastAnimation() {
        return this.lastAnimation;
    }

    public void setChatItemClickListener(OnChatItemClickListener onChatItemClickListener) {
        this.chatItemClickListener = onChatItemClickListener;
    }

    public void setChatAvatarClickListener(OnChatAvatarClickListener onChatAvatarClickListener) {
        this.chatAvatarClickListener = onChatAvatarClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only BLSFloatMessage rows become headers: GOODS, ORDER and AS_ORDER map to the three
        // header types, while any other float type and every other message class fall back to
        // TYPE_TEXT.
        if (messageList.get(position) instanceof BLSFloatMessage) {
            switch (((BLSFloatMessage) messageList.get(position)).getType()) {
                case GOODS:
                    return TYPE_GOODS;

                case ORDER:
                    return TYPE_ORDER;

                case AS_ORDER:
                    return TYPE_AFTER_SALE;

                default:
                    return TYPE_TEXT;
            }
        }
        return TYPE_TEXT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates a data-binding layout without attaching it to the parent, as
        // RecyclerView requires, and wraps it in the holder class that onBindViewHolder later
        // checks with instanceof.
        switch (viewType) {
            case TYPE_TEXT:
                ViewDataBinding textChatBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cs_layout_item_message, parent, false);
                return new ChatListNormalViewHolder((CsLayoutItemMessageBinding) textChatBinding);

            case TYPE_GOODS:
                ViewDataBinding goodsBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cs_layout_header_goods, parent, false);
                return new ChatListGoodsViewHolder((CsLayoutHeaderGoodsBinding) goodsBinding);

            case TYPE_ORDER:
                ViewDataBinding orderBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cs_layout_header_order, parent, false);
                return new ChatListOrderViewHolder((CsLayoutHeaderOrderBinding) orderBinding);

            case TYPE_AFTER_SALE:
                ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cs_layout_header_aftersale, parent, false);
                return new ChatListAfterSaleViewHolder((CsLayoutHeaderAftersaleBinding) viewDataBinding);
        }
        // getItemViewType only returns the four values handled above, so this return is not
        // reached in the shown flow.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than view type, so each holder class must lead to
        // exactly one builder.
        if (holder instanceof ChatListNormalViewHolder) {
            getTextView(position, ((ChatListNormalViewHolder) holder).getBinding());
        } else if (holder instanceof ChatListGoodsViewHolder) {
            addGoodsHeaderView(position, ((ChatListGoodsViewHolder) holder).getBinding());
        } else if (holder instanceof ChatListAfterSaleViewHolder) {
            addAfterSalesHeaderView(position, ((ChatListAfterSaleViewHolder) holder).getBinding());
        } else if (holder instanceof ChatListOrderViewHolder) {
            addOrderHeaderView(position, ((ChatListOrderViewHolder) holder).getBinding());
        }
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * Fills a bubble row in order: time label, read status, then either the right panel for own
     * messages or the left panel for peer messages, each with background, content and avatar, plus
     * send status for own messages.
     */
    private void getTextView(int position, CsLayoutItemMessageBinding binding) {
        BLSBaseMessage message = messageList.get(position);

        if (message != null) {
            showTime(position, binding, message);
            // A message counts as read only when it was sent successfully and the peer has read
            // it; sending, failed and unread messages all get the unread label in a highlight
            // colour.
            if (message.getStatus().equals(TIMMessageStatus.SendSucc) && message.isPeerRead()) {
                binding.isReadTv.setText("已读");
                binding.isReadTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_40percent_black));
            } else {
                binding.isReadTv.setText("未读");
                binding.isReadTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_common_dark_yellow));
            }
            // Own messages use the right panel and others the left; the unused panel is hidden
            // because a recycled holder may have shown it for a previous message.
            if (message.isSelf()) {
                binding.leftPanel.setVisibility(View.GONE);
                binding.rightPanel.setVisibility(View.VISIBLE);
                // The listener looks up messageList at tap time with the bound position instead of
                // using the message captured here.
                binding.rightAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (chatAvatarClickListener != null) {
                            chatAvatarClickListener.onAvatarClick(messageList.get(position));
                        }
                    }
                });
                // The background is set before showView so that image, voice, expression and card
                // branches can replace or clear it.
                binding.rightMessage.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_yellow_radius_4dp));
                showView(message, binding.rightMessage, position);
                // Own avatar comes from the logged-in user; with no user or no URL the view keeps
                // whatever it displayed before.
                if (UserInfoContext.getInstance().getUser() != null && !TextUtils.isEmpty(UserInfoContext.getInstance().getUser().getAvatarUrl())) {
                    binding.rightAvatar.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(UserInfoContext.getInstance().getUser().getAvatarUrl()), DisplayUtils.dip2px(35), DisplayUtils.dip2px(35)));
                }
                showStatus(binding, message);
            } else {
                binding.leftPanel.setVisibility(View.VISIBLE);
                binding.rightPanel.setVisibility(View.GONE);
                binding.leftAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (chatAvatarClickListener != null) {
                            chatAvatarClickListener.onAvatarClick(messageList.get(position));
                        }
                    }
                });
                // Peer bubbles use a white 5 dp rounded shape, own bubbles a yellow 4 dp one.
                binding.leftMessage.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_white_radius_5dp));
                showView(message, binding.leftMessage, position);
                // Peer avatar uses the merchant URL from setMerChantInfo, requested at 35 dp
                // square like the own avatar.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    binding.leftAvatar.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(avatarUrl), DisplayUtils.dip2px(35), DisplayUtils.dip2px(35)));
                }

            }
        }
    }

    // Shows the time label when the gap to the next message exceeds five minutes
    private void showTime(int position, CsLayoutItemMessageBinding binding, BLSBaseMessage message) {
        // The label is handled only when this is the last item or the next item is not a header
        // float message; when a header follows, the label is left untouched.
        if (position + 1 >= messageList.size() || !(messageList.get(position + 1) instanceof BLSFloatMessage)) {
            // The last row always shows its time and is recorded as shown.
            if (position == messageList.size() - 1) {
                binding.systemMessage.setVisibility(View.VISIBLE);
                binding.systemMessage.setText(DateUtils.getChatTimeStr(message.getTimestamp()));
                dateMap.put(message, true);
            } else {
                if (messageList.size() == 1) {
                    binding.systemMessage.setVisibility(View.VISIBLE);
                    binding.systemMessage.setText(DateUtils.getChatTimeStr(message.getTimestamp()));
                    dateMap.put(message, true);
                } else {
                    // A message already recorded as shown keeps its label on later binds, so the
                    // label does not depend on neighbours once set; with timestamp 0 the label is
                    // made visible but its text is not refreshed.
                    Boolean isShowTime = dateMap.get(message);
                    if (isShowTime != null && isShowTime) {
                        binding.systemMessage.setVisibility(View.VISIBLE);
                        if (message.getTimestamp() != 0L) {
                            dateMap.put(message, true);
                            binding.systemMessage.setText(DateUtils.getChatTimeStr(message.getTimestamp()));
                        }
                    } else {
                        // Compares this message with the one after it: timestamps 1000 and 600
                        // give 400, above 300, so the label shows; 1000 and 800 give 200 and it
                        // hides; if the next message is later, the difference is negative and it
                        // hides.
                        if ((message.getTimestamp() - messageList.get(position + 1).getTimestamp()) > 5 * 60) {
                            binding.systemMessage.setVisibility(View.VISIBLE);
                            binding.systemMessage.setText(DateUtils.getChatTimeStr(message.getTimestamp()));
                            dateMap.put(message, true);
                        } else {
                            // A short gap stores false, which makes the next bind recompute the
                            // gap rather than reuse it.
                            binding.systemMessage.setVisibility(View.GONE);
                            dateMap.put(message, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Called only for own messages; toggles the progress and error indicators from the send
     * status.
     */
    private void showStatus(CsLayoutItemMessageBinding binding, BLSBaseMessage message) {
        switch (message.getStatus()) {
            case Sending:
                binding.sending.setVisibility(View.VISIBLE);
                binding.sendError.setVisibility(View.GONE);
                break;

            case SendFail:
                binding.sending.setVisibility(View.GONE);
                binding.sendError.setVisibility(View.VISIBLE);
                break;

            case SendSucc:
                binding.sending.setVisibility(View.GONE);
                binding.sendError.setVisibility(View.GONE);
                break;

            // Other statuses leave both indicators as they were.
            default:
                break;
        }
    }

    /**
     * Builds bubble content inside mm_panel according to the message class, taking the first
     * matching branch; a class matching no branch leaves the panel empty.
     */
    private void showView(BLSBaseMessage message, RelativeLayout mm_panel, int position) {
        // The panel is reused by recycled holders, so old content is removed before each rebuild;
        // the card branches inflate into the panel and then find views by id, which relies on only
        // one copy being present.
        mm_panel.removeAllViews();

        if (message instanceof BLSTextMessage) {
            TextView textView = new TextView(mContext.get());
            // Long press copies the shown text to the clipboard and shows a toast; returning false
            // leaves the long click unconsumed.
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager cm = (ClipboardManager) mContext.get().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Order Number", textView.getText());
                    cm.setPrimaryClip(mClipData);
                    Toast.makeText(mContext.get(), "复制成功!", Toast.LENGTH_SHORT).show();
                    return false;
                }
            });
            // Text is 13 sp with 12 dp horizontal and 8 dp vertical padding; own and peer text use
            // different colours.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            if (message.isSelf()) {
                textView.setTextColor(mContext.get().getResources().getColor(R.color.cs_application_text_status));
            } else {
                textView.setTextColor(mContext.get().getResources().getColor(R.color.cs_common_black));
            }
            // ExpressionHelper turns the summary into displayable text using the emotion table,
            // which may be null.
            textView.setText(ExpressionHelper.getString(emotionList, mContext.get(), message.getSummary()));
            textView.setPadding(DisplayUtils.dip2px(12), DisplayUtils.dip2px(8), DisplayUtils.dip2px(12), DisplayUtils.dip2px(8));
            mm_panel.addView(textView);
            // Clears any tap handler left on the recycled panel by an image, voice or card
            // message.
            mm_panel.setOnClickListener(null);
        } else if (message instanceof BLSVoiceMessage) {
            showVoiceMessage(message, mm_panel, position);
        } else if (message instanceof BLSCustomImageMessage) {
            // Custom images are built by FrescoUtils into the panel; the tap reports the message
            // with no image view.
            BLSCustomImageMessage customImageMessage = (BLSCustomImageMessage) message;
            FrescoUtils.generateSimpleDraweeViewForCustomImageView(mm_panel, mContext.get(), customImageMessage.getImageUrl());
            mm_panel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (chatItemClickListener != null) {
                        chatItemClickListener.onClick(message, null);
                    }
                }
            });
        } else if (message instanceof BLSImageMessage) {
            BLSImageMessage imageMessage = (BLSImageMessage) message;
            mm_panel.setBackground(null);
            // The screen density is stored on the message before its view is built.
            imageMessage.setScale(mContext.get().getResources().getDisplayMetrics().density);
            final SimpleDraweeView imageViews = new SimpleDraweeView(mContext.get());
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(mContext.get().getResources())
                    .setFailureImage(R.drawable.cs_im_image_failure)
                    .setPlaceholderImage(R.drawable.cs_icon_empty_image)
                    .setRetryImage(R.drawable.cs_icon_empty_image)
                    .build();
            // Only the thumbnail URL is loaded, into Fresco's small-image cache; failure,
            // placeholder and retry drawables come from the hierarchy built above.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageMessage.getThumbUrl()))
                    .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .build();
            imageViews.setHierarchy(hierarchy);
            imageViews.setController(controller);
            JsonObject size = imageMessage.getImageSize();
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Without a size object or with width 0 the image falls back to a 126 dp square, which
            // also keeps width from being a divisor of 0 below.
            if (size != null && size.get("width").getAsLong() != 0) {
                long height = size.get("height").getAsLong();
                long width = size.get("width").getAsLong();
                // The longer side is fixed at 126 dp and the other scaled to keep the aspect
                // ratio: for 400 wide by 800 high, if 126 dp is 378 px, width becomes 378 * 400 /
                // 800 = 189 px, computed in long arithmetic before the int cast.
                if (height > width) {
                    params.height = DisplayUtils.dip2px(126);
                    params.width = (int) (params.height * width / height);
                } else {
                    params.width = DisplayUtils.dip2px(126);
                    params.height = (int) (params.width * height / width);
                }
            } else {
                params.height = DisplayUtils.dip2px(126);
                params.width = DisplayUtils.dip2px(126);
            }
            imageViews.setLayoutParams(params);
            mm_panel.addView(imageViews);
            mm_panel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chatItemClickListener.onClick(message, imageViews);
                }
            });
        } else if (message instanceof BLSExpressionMessage) {
            ImageView imageView = new ImageView(mContext.get());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            try {
                // getIdentifier looks up a drawable whose resource name equals the expression id
                // and returns 0 when none exists, which leaves the view with no background.
                int drawableId = mContext.get().getResources().getIdentifier(((BLSExpressionMessage) message).getExpressionId(), "drawable", mContext.get().getPackageName());
                imageView.setBackgroundResource(drawableId);
            } catch (NullPointerException e) {
                e.getStackTrace();
            } finally {
                mm_panel.addView(imageView);
                mm_panel.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_transparency_radius_4dp));
            }
        } else if (message instanceof BLSConfirmOrderMessage) {
            BLSConfirmOrderMessage confirmOrderMessage = (BLSConfirmOrderMessage) message;
            final Activity act = mContext.get();
            if (act != null) {
                // Passing the panel as root attaches the inflated card to it, so the findViewById
                // calls on the panel find the card's views; when the Activity is gone, nothing is
                // inflated.
                LayoutInflater.from(act).inflate(R.layout.cs_layout_confirm_order_info, mm_panel);
                SimpleDraweeView ivGoods = mm_panel.findViewById(R.id.ivGoods);
                TextView tvGoodsName = mm_panel.findViewById(R.id.tvGoodsName);
                TextView tvGoodsDes = mm_panel.findViewById(R.id.tvGoodsDes);
                TextView tvPrice = mm_panel.findViewById(R.id.tvPrice);

                if (confirmOrderMessage.getGoodsImgUrl() != null) {
                    ivGoods.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(confirmOrderMessage.getGoodsImgUrl()), DisplayUtils.dip2px(90), DisplayUtils.dip2px(90)));
                }

                tvGoodsName.setText(confirmOrderMessage.getGoodsStandaName());
                // Count and amount are inserted as the message returns them, without number
                // formatting, unlike the goods card's price.
                tvGoodsDes.setText("共" + confirmOrderMessage.getGoodsCount() + "件商品" + ",商品总额:");

                tvPrice.setText("¥ " + confirmOrderMessage.getPayAmount());

                // Only the confirm button reports the tap; the panel's own listener is cleared so
                // taps elsewhere on the card do nothing.
                mm_panel.findViewById(R.id.btToConfirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chatItemClickListener != null) {
                            chatItemClickListener.onClick(message, null);
                        }
                    }
                });

                mm_panel.setOnClickListener(null);
            }

            mm_panel.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_transparency_radius_4dp));
        } else if (message instanceof BLSOrderMessage) {
            BLSOrderMessage orderMessage = (BLSOrderMessage) message;
            final Activity act = mContext.get();
            if (act != null) {
                LayoutInflater.from(act).inflate(R.layout.cs_layout_order_info, mm_panel);
                SimpleDraweeView ivGoods = mm_panel.findViewById(R.id.ivGoods);
                TextView tvGoodsName = mm_panel.findViewById(R.id.tvGoodsName);
                TextView tvGoodsDes = mm_panel.findViewById(R.id.tvGoodsDes);
                TextView tvPrice = mm_panel.findViewById(R.id.tvPrice);
                TextView tvOrderId = mm_panel.findViewById(R.id.tvOrderId);
                TextView tvCashCouponTag = mm_panel.findViewById(R.id.tvCashCouponTag);

                if (orderMessage.getGoodsImgUrl() != null) {
                    ivGoods.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(orderMessage.getGoodsImgUrl()), DisplayUtils.dip2px(90), DisplayUtils.dip2px(90)));
                }

                tvGoodsName.setText(orderMessage.getGoodsStandaName());
                tvGoodsDes.setText("共" + orderMessage.getGoodsCount() + "件商品" + ",商品总额:");

                tvPrice.setText("¥ " + orderMessage.getPayAmount());
                tvOrderId.setText("订单编号：" + orderMessage.getOrderId());

                // The cash coupon tag shows only for a non-null, non-zero order flag; null and 0
                // both hide it, which also resets a recycled view.
                if (orderMessage.getOrderFlag() != null) {
                    tvCashCouponTag.setVisibility(orderMessage.getOrderFlag() == 0 ? View.GONE : View.VISIBLE);
                } else {
                    tvCashCouponTag.setVisibility(View.GONE);
                }

                // The tap is attached to the card's content area rather than the panel.
                mm_panel.findViewById(R.id.llContent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chatItemClickListener != null) {
                            chatItemClickListener.onClick(message, null);
                        }
                    }
                });

                mm_panel.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_transparency_radius_4dp));
            }
        } else if (message instanceof BLSGoodsMessage) {
            BLSGoodsMessage goodsMessage = (BLSGoodsMessage) message;
            final Activity act = mContext.get();
            if (act != null) {
                LayoutInflater.from(act).inflate(R.layout.cs_layout_goods_info_msg, mm_panel);
                SimpleDraweeView ivGoods = mm_panel.findViewById(R.id.ivGoods);
                TextView tvGoodsName = mm_panel.findViewById(R.id.tvGoodsName);
                TextView tvGoodsDes = mm_panel.findViewById(R.id.tvGoodsDes);
                TextView tvPrice = mm_panel.findViewById(R.id.tvPrice);

                if (goodsMessage.getGoodsImgUrl() != null) {
                    ivGoods.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(goodsMessage.getGoodsImgUrl()), DisplayUtils.dip2px(90), DisplayUtils.dip2px(90)));
                }

                tvGoodsName.setText(goodsMessage.getGoodsStandardName());
                tvGoodsDes.setText(goodsMessage.getGoodsSku());

                // The pattern ######0.00 always prints two decimals and at least one integer
                // digit: 5 becomes 5.00 and 0.5 becomes 0.50.
                tvPrice.setText("¥ " + (new DecimalFormat("######0.00")).format(goodsMessage.getGoodsPrice()));

                mm_panel.findViewById(R.id.llContent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chatItemClickListener != null) {
                            chatItemClickListener.onClick(message, null);
                        }
                    }
                });
            }

        } else if (message instanceof BLSAfterSalesMessage) {
            BLSAfterSalesMessage afterSalesMessage = (BLSAfterSalesMessage) message;
            final Activity act = mContext.get();
            if (act != null) {
                LayoutInflater.from(act).inflate(R.layout.cs_layout_after_sales, mm_panel);
                SimpleDraweeView ivGoods = mm_panel.findViewById(R.id.ivGoods);
                TextView tvGoodsName = mm_panel.findViewById(R.id.tvGoodsName);
                TextView tvOrderId = mm_panel.findViewById(R.id.tvOrderId);
                TextView tvGoodsDes = mm_panel.findViewById(R.id.tvGoodsDes);
                TextView tvType = mm_panel.findViewById(R.id.tvType);

                if (afterSalesMessage.getGoodsImgUrl() != null) {
                    ivGoods.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(afterSalesMessage.getGoodsImgUrl()), DisplayUtils.dip2px(90), DisplayUtils.dip2px(90)));
                }

                tvGoodsName.setText(afterSalesMessage.getGoodsStandaName());
                tvOrderId.setText("售后单编号：" + afterSalesMessage.getAfterSalesOrderId());
                tvGoodsDes.setText("共" + afterSalesMessage.getGoodsCount() + "件商品");
                // The type line joins the after-sales type label and the return method label with
                // a full-width comma; getAsTypeStr maps only "0", getReturnGoodsTypeStr maps "0"
                // to "2".
                tvType.setText(getAsTypeStr(afterSalesMessage.getAfterSalesType()) + "，" + getReturnGoodsTypeStr(afterSalesMessage.getGoodsReturnType()));
                LinearLayout llContent = mm_panel.findViewById(R.id.llContent);
                // The content background follows the sender, yellow for own messages and white
                // otherwise, like the plain bubbles.
                llContent.setBackgroundResource(afterSalesMessage.isSelf() ? R.drawable.cs_shape_yellow_coners_4 : R.drawable.cs_shape_white_coners_4);
                llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chatItemClickListener != null) {
                            chatItemClickListener.onClick(message, null);
                        }
                    }
                });
            }
        } else if (message instanceof BLSRecommendGoodsListMessage) {
            final BLSRecommendGoodsListMessage goodsMessage = (BLSRecommendGoodsListMessage) message;
            final Activity act = mContext.get();
            if (act != null) {
                LayoutInflater.from(act).inflate(R.layout.cs_layout_im_recommend_goods, mm_panel);
                TextView tvTitle = mm_panel.findViewById(R.id.tvTitle);
                TextView tvCount = mm_panel.findViewById(R.id.tvCount);
                SimpleDraweeView ivGoods1 = mm_panel.findViewById(R.id.ivGoods1);
                SimpleDraweeView ivGoods2 = mm_panel.findViewById(R.id.ivGoods2);
                SimpleDraweeView ivGoods3 = mm_panel.findViewById(R.id.ivGoods3);

                JSONArray imgJsonArray = goodsMessage.getImgUrlList();
                // Three or more URLs show the first three images with a list title and item count,
                // two URLs show two, and any other length shows one image with a single-item title
                // and no count.
                if (imgJsonArray.length() >= 3) {
                    tvCount.setText("共 " + goodsMessage.getCount() + "件商品");
                    tvTitle.setText("推荐商品清单");
                    tvCount.setVisibility(View.VISIBLE);
                    ivGoods1.setVisibility(View.VISIBLE);
                    ivGoods2.setVisibility(View.VISIBLE);
                    ivGoods3.setVisibility(View.VISIBLE);
                    try {
                        ivGoods1.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(imgJsonArray.getString(0)), DisplayUtils.dip2px(80), DisplayUtils.dip2px(80)));
                        ivGoods2.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(imgJsonArray.getString(1)), DisplayUtils.dip2px(80), DisplayUtils.dip2px(80)));
                        ivGoods3.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(imgJsonArray.getString(2)), DisplayUtils.dip2px(80), DisplayUtils.dip2px(80)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (imgJsonArray.length() == 2) {
                    tvCount.setText("共 " + goodsMessage.getCount() + "件商品");
                    tvTitle.setText("推荐商品清单");
                    tvCount.setVisibility(View.VISIBLE);
                    ivGoods1.setVisibility(View.VISIBLE);
                    ivGoods2.setVisibility(View.VISIBLE);
                    ivGoods3.setVisibility(View.GONE);
                    try {
                        ivGoods1.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(imgJsonArray.getString(0)), DisplayUtils.dip2px(80), DisplayUtils.dip2px(80)));
                        ivGoods2.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(imgJsonArray.getString(1)), DisplayUtils.dip2px(80), DisplayUtils.dip2px(80)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    tvTitle.setText("推荐商品");
                    tvCount.setVisibility(View.GONE);
                    ivGoods1.setVisibility(View.VISIBLE);
                    ivGoods2.setVisibility(View.GONE);
                    ivGoods3.setVisibility(View.GONE);
                    // With an empty array, getString(0) throws JSONException, which is caught and
                    // logged, leaving the first image unset.
                    try {
                        ivGoods1.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(imgJsonArray.getString(0)), DisplayUtils.dip2px(80), DisplayUtils.dip2px(80)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Unlike the cards above, the whole panel takes the tap.
                mm_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chatItemClickListener != null) {
                            chatItemClickListener.onClick(message, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Maps the after-sales type code to a label; only "0" is known and any other value gives null,
     * while a null code throws NullPointerException from the string switch.
     */
    private String getAsTypeStr(String asType) {
        switch (asType) {
            case "0":
                return "退货退款";

            default:
                return null;
        }
    }

    /**
     * Maps return method codes "0", "1" and "2" to labels; other codes give null, and a null code
     * throws NullPointerException from the string switch.
     */
    private String getReturnGoodsTypeStr(String returnGoodsType) {
        switch (returnGoodsType) {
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

    /**
     * Builds a voice row: an outer horizontal layout holding the bubble (a coloured layout with
     * the wave icon and a flexible space), a red dot for incoming messages, and the duration text;
     * the tap handler toggles playback through MediaUtil.
     */
    private void showVoiceMessage(final BLSBaseMessage message, final RelativeLayout mm_panel, final int position) {
        mm_panel.setBackground(null);

        // Red dot marking an unplayed incoming voice message
        final View imageView = new View(mContext.get());
        LinearLayout linearLayout = new LinearLayout(mContext.get());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The bubble gets its own width from the duration, while the outer layout wraps its
        // children.
        LinearLayout linearLayoutBg = new LinearLayout(mContext.get());
        linearLayoutBg.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (message.isSelf()) {
            linearLayoutBg.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_yellow_radius_4dp));
        } else {
            linearLayoutBg.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_white_radius_5dp));
        }

        // Duration is read from the first element of the underlying TIM message, cast to
        // TIMSoundElem; with no elements the bubble uses the 60 dp minimum and the duration text
        // stays empty.
        if (message.getTIMMessage().getElementCount() != 0) {
            float time = ((TIMSoundElem) message.getTIMMessage().getElement(0)).getDuration();
            // Clamping stops long clips from widening the bubble further: 30 seconds gives 30 *
            // 160 / 60 + 60 = 140 dp, while 75 seconds counts as 60 and gives 220 dp, the maximum.
            if (time >= 60) {
                time = 60;
            }
            // Bubble width grows with the duration, capped at 60 seconds
            param.width = DisplayUtils.dip2px(time * 160 / 60 + 60);
        } else {
            param.width = DisplayUtils.dip2px(60);
        }

        linearLayoutBg.setLayoutParams(param);
        ImageView blank = new ImageView(mContext.get());
        TextView textView = new TextView(mContext.get());
        LinearLayout.LayoutParams pp;
        // The wave icon is 12 by 16 dp with 10 dp above and below it.
        pp = new LinearLayout.LayoutParams(DisplayUtils.dip2px(12), DisplayUtils.dip2px(16));
        pp.gravity = Gravity.CENTER_VERTICAL;
        pp.setMargins(0, DisplayUtils.dip2px(10), 0, DisplayUtils.dip2px(10));
        Space space = new Space(mContext.get());
        LinearLayout.LayoutParams sp;
        // Zero width with weight 1 lets the space take all width left in the bubble, pushing the
        // icon to the far end.
        sp = new LinearLayout.LayoutParams(0, DisplayUtils.dip2px(16));
        sp.weight = 1;
        space.setLayoutParams(sp);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(mContext.get().getResources().getColor(R.color.cs_common_black));
        // Duration text is the raw duration followed by a double quote, so a duration of 12 shows
        // as 12".
        if (message.getTIMMessage().getElementCount() != 0)
            textView.setText(String.valueOf((((TIMSoundElem) message.getTIMMessage().getElement(0)).getDuration())) + "\"");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        AnimationDrawable animationDrawable;
        // Own messages put the text left of the bubble and the icon at the bubble's right end
        // after the space; incoming ones put the icon first, then the space, with the dot and text
        // right of the bubble.
        if (message.isSelf()) {
            linearLayoutBg.addView(space);
            blank.setBackgroundResource(R.drawable.cs_right_voice);
            pp.rightMargin = DisplayUtils.dip2px(5);
            blank.setLayoutParams(pp);
            // The icon background must be an animation-list drawable, since it is cast to
            // AnimationDrawable and later started and stopped.
            animationDrawable = (AnimationDrawable) blank.getBackground();
            linearLayoutBg.addView(blank);
            layoutParams.setMargins(0, 0, DisplayUtils.dip2px(7), 0);
            textView.setLayoutParams(layoutParams);
            linearLayout.addView(textView);
            linearLayout.addView(linearLayoutBg);
        } else {
            blank.setBackgroundResource(R.drawable.cs_left_voice);
            pp.leftMargin = DisplayUtils.dip2px(5);
            blank.setLayoutParams(pp);
            animationDrawable = (AnimationDrawable) blank.getBackground();
            linearLayoutBg.addView(blank);
            linearLayoutBg.addView(space);
            imageView.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_round_red));
            final LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(DisplayUtils.dip2px(10), DisplayUtils.dip2px(10));
            imageLayoutParams.gravity = Gravity.TOP;
            // The 10 dp dot is pulled up and left by 5 dp to overlap the bubble's top corner;
            // turning off child and padding clipping on the outer layout keeps the overlap
            // visible.
            imageLayoutParams.setMargins(DisplayUtils.dip2px(-5), DisplayUtils.dip2px(-5), 0, 0);
            imageView.setLayoutParams(imageLayoutParams);
            // A played message hides the dot but keeps its space, so the text does not shift.
            if (((BLSVoiceMessage) message).isPlayed()) {
                imageView.setVisibility(View.INVISIBLE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
            layoutParams.setMargins(DisplayUtils.dip2px(2), 0, 0, 0);
            textView.setLayoutParams(layoutParams);
            linearLayout.setClipChildren(false);
            linearLayout.setClipToPadding(false);
            linearLayout.addView(linearLayoutBg);
            linearLayout.addView(imageView);
            linearLayout.addView(textView);
        }
        // A final copy is needed because both click handlers capture it; comparing it with
        // lastAnimation tells a second tap on the same row from a tap on another row.
        final AnimationDrawable finalAnimationDrawable = animationDrawable;

        mm_panel.addView(linearLayout);
        mm_panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While clicks are disabled, taps do nothing, including not stopping current
                // playback.
                if (!clickable) {
                    return;
                }
                // Tapping the playing message again stops it
                if (lastAnimation != null && lastAnimation.isRunning()) {
                    lastAnimation.stop();
                    lastAnimation.selectDrawable(0);
                    // Any running animation, from this or another row, is stopped and reset to its
                    // first frame; only for the same row does playback stop and the handler return
                    // without replaying.
                    if (lastAnimation == finalAnimationDrawable) {
                        MediaUtil.getInstance().stop();
                        return;
                    }
                }
                // This row becomes the current one, and any sound still playing is stopped before
                // the item listener is called.
                lastAnimation = finalAnimationDrawable;
                if (MediaUtil.getInstance().getPlayer().isPlaying()) {
                    MediaUtil.getInstance().stop();
                }
                // Tapping hides the unplayed dot; for own messages the dot view was never added to
                // the layout.
                if (imageView != null) {
                    imageView.setVisibility(View.INVISIBLE);
                }
                if (message.getTIMMessage().getElementCount() != 0) {
                    // The stop listener is registered before the item listener is called, so when
                    // MediaUtil reports a stop, this row's animation halts and returns to its
                    // first frame.
                    MediaUtil.getInstance().setEventListener(new MediaUtil.EventListener() {
                        @Override
                        public void onStop() {
                            finalAnimationDrawable.stop();
                            finalAnimationDrawable.selectDrawable(0);
                        }
                    });
                    // The adapter itself does not start a sound; it calls the item listener with
                    // the message and then starts the animation whether or not a listener is set.
                    if (chatItemClickListener != null) {
                        chatItemClickListener.onClick(message, null);
                    }
                    finalAnimationDrawable.start();
                } else {
                    // A voice message without elements shows a playback error toast instead.
                    Toast.makeText(mContext.get(), "播放错误!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Gate checked at the start of every voice tap.
     */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Fills the goods header from the float message's JSON params; if parsing yields no commodity
     * or no production info, the method returns before setting any listener or text.
     */
    private void addGoodsHeaderView(final int position, CsLayoutHeaderGoodsBinding binding) {
        final BLSFloatMessage floatMessage = (BLSFloatMessage) messageList.get(position);

        // Gson is built with an annotation-based exclusion strategy on each bind and maps the
        // params string onto BLSCloudCommodity.
        final BLSCloudCommodity cloudCommodity = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create().fromJson(floatMessage.getParams(), BLSCloudCommodity.class);

        if (cloudCommodity == null || cloudCommodity.getProductionInfo() == null) {
            return;
        }

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatItemClickListener != null) {
                    chatItemClickListener.onClickGoods(cloudCommodity.getProductionInfo().getProductId());
                }
            }
        });

        // Close removes the header: the host is told first with the bound position, then the row
        // leaves messageList, and the range change rebinds later rows so their captured positions
        // match the shorter list.
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatItemClickListener != null) {
                    chatItemClickListener.closeMessage(position);
                    messageList.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position,getItemCount());

                }
            }
        });

        // The first picture, when there is one, is shown at 70 dp square; otherwise the image view
        // is not updated.
        if (cloudCommodity.getProductionInfo().getPictureList() != null && !cloudCommodity.getProductionInfo().getPictureList().isEmpty()) {
            String imgUrl = cloudCommodity.getProductionInfo().getPictureList().get(0).getImgUrl();
            binding.ivGoods.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(imgUrl), DisplayUtils.dip2px(70), DisplayUtils.dip2px(70)));
        }

        binding.tvName.setText(cloudCommodity.getProductionInfo().getGoodsStandaName());

        // A promotion flag of 1 shows the promotion price, any other flag the regular price; both
        // print with two decimals, so 19.9 shows as 19.90, and a regular price of exactly 0 prints
        // 0.00.
        if (cloudCommodity.getSaleInfo().getPromotionFlag() == 1) {
            binding.tvPrice.setText((new DecimalFormat("0.00")).format(cloudCommodity.getSaleInfo().getPromotionPrice()));
        } else {
            if (cloudCommodity.getSaleInfo().getGoodsPrice() == 0.00) {
                binding.tvPrice.setText("0.00");
            } else {
                binding.tvPrice.setText((new DecimalFormat("0.00")).format(cloudCommodity.getSaleInfo().getGoodsPrice()));
            }
        }

        binding.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatItemClickListener != null) {
                    // Nothing is sent without a product id.
                    if (BLSStringUtil.checkNull(cloudCommodity.getProductionInfo().getProductId())) {
                        return;
                    }

                    // Builds the payload for a BLSGoodsMessage with type 0; a missing name or
                    // image becomes an empty string, so those keys are always present.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("type", 0);
                        jsonObject.put("productId", cloudCommodity.getProductionInfo().getProductId());
                        jsonObject.put("goodsStandaName", cloudCommodity.getProductionInfo().getGoodsStandaName() == null ? "" : cloudCommodity.getProductionInfo().getGoodsStandaName());
                        // The sent price uses the regular price only when the promotion flag is 0;
                        // any other flag sends the promotion price.
                        if (cloudCommodity.getSaleInfo().getPromotionFlag() == 0) {
                            jsonObject.put("goodsPrice", cloudCommodity.getSaleInfo().getGoodsPrice());
                        } else {
                            jsonObject.put("goodsPrice", cloudCommodity.getSaleInfo().getPromotionPrice());
                        }
                        // The SKU is the entry at index 1 only when the id list has exactly two
                        // entries; any other length sends an empty SKU.
                        if (floatMessage.getId().size() == 2) {
                            jsonObject.put("goodsSku", floatMessage.getId().get(1));
                        } else {
                            jsonObject.put("goodsSku", "");
                        }

                        if (cloudCommodity.getProductionInfo().getPictureList() != null && !cloudCommodity.getProductionInfo().getPictureList().isEmpty()) {
                            jsonObject.put("goodsImgUrl", cloudCommodity.getProductionInfo().getPictureList().get(0).getImgUrl());
                        } else {
                            jsonObject.put("goodsImgUrl", "");
                        }

                        chatItemClickListener.sendMessage(new BLSGoodsMessage(jsonObject));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Fills the after-sales header straight from the JSON params without Gson; the close button is
     * wired before parsing so it works even if parsing fails.
     */
    private void addAfterSalesHeaderView(final int position, CsLayoutHeaderAftersaleBinding binding) {
        final BLSFloatMessage floatMessage = (BLSFloatMessage) messageList.get(position);
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatItemClickListener != null) {
                    chatItemClickListener.closeMessage(position);
                    messageList.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position,getItemCount());

                }
            }
        });

        final JSONObject afterObject;
        try {
            // When the params are not valid JSON, the rest of the method is skipped and only the
            // close button is set.
            afterObject = new JSONObject(floatMessage.getParams());
            binding.tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatItemClickListener != null) {
                        // The parsed params object itself becomes the payload of the
                        // BLSAfterSalesMessage sent on tap.
                        chatItemClickListener.sendMessage(new BLSAfterSalesMessage(afterObject));
                    }
                }
            });

            // optString returns an empty string for a missing key, so an absent image URL still
            // yields a Uri.
            binding.ivGoods.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(afterObject.optString("goodsImgUrl")), DisplayUtils.dip2px(70), DisplayUtils.dip2px(70)));
            binding.tvAfNumber.setText(afterObject.optString("afterSalesOrderId"));
            binding.tvAfName.setText(afterObject.optString("goodsStandaName"));
            // Codes are read as integers and turned back into strings for the label maps; a
            // missing key gives 0, so the label for "0" is shown.
            binding.tvAfType.setText(getAsTypeStr(String.valueOf(afterObject.optInt("afterSalesType"))));
            binding.tvAfReturnType.setText(getReturnGoodsTypeStr(String.valueOf(afterObject.optInt("goodsReturnType"))));

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (chatItemClickListener != null) {
                        chatItemClickListener.onClickAfterSales(afterObject.optString("afterSalesOrderId"));
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the order header from the params parsed by Gson into BLSCloudOrder.
     */
    private void addOrderHeaderView(final int position, CsLayoutHeaderOrderBinding binding) {
        BLSFloatMessage floatMessage = (BLSFloatMessage) messageList.get(position);
        // The parsed order can be null. The click listeners check for that, and the fields below
        // are bound only for a parsed order.
        final BLSCloudOrder order = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create().fromJson(floatMessage.getParams(), BLSCloudOrder.class);

        // The three listeners are set before the null return below, so each bind replaces handlers
        // left on a recycled holder.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (order != null && chatItemClickListener != null) {
                    chatItemClickListener.onClickOrder(order.getOrderId());
                }
            }
        });

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatItemClickListener != null) {
                    // Same removal sequence as the goods header: host first, then list, then both
                    // notifications.
                    chatItemClickListener.closeMessage(position);
                    messageList.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position,getItemCount());
                }
            }
        });

        binding.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order != null && chatItemClickListener != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Payload for a BLSOrderMessage with type 6; image and name come from the
                        // first goods entry.
                        jsonObject.put("type", 6);
                        jsonObject.put("orderId", order.getOrderId());
                        jsonObject.put("orderStatus", order.getOrderStatus());
                        jsonObject.put("payAmount", order.getPayAmount());
                        jsonObject.put("goodsImgUrl", order.getGoodsList().get(0).getGoods().getImageUrl());
                        jsonObject.put("goodsStandaName", order.getGoodsList().get(0).getGoods().getGoodsStandaName());
                        // The order flag is 1 when a cash coupon discount above 0 was applied,
                        // otherwise 0; the order bubble shows its coupon tag from this flag.
                        jsonObject.put("orderFlag", order.getCashCouponDiscountAmount() > 0 ? 1 : 0);
                        // goodsCount is the sum of per-entry counts, so entries with counts 2 and
                        // 3 send 5, not 2.
                        int total = 0;
                        for (BLSCloudOrderGoods goods : order.getGoodsList()) {
                            total += goods.getCount();
                        }
                        jsonObject.put("goodsCount", total);
                        // A JSONException from any put is caught and logged, and no message is
                        // sent.
                        chatItemClickListener.sendMessage(new BLSOrderMessage(jsonObject));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        if (order == null) {
            return;
        }

        // The image is set only when the goods list is non-empty and its first entry has a goods
        // object.
        if (order.getGoodsList() != null && !order.getGoodsList().isEmpty() && order.getGoodsList().get(0).getGoods() != null) {
            binding.ivGoods.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(order.getGoodsList().get(0).getGoods().getImageUrl()), DisplayUtils.dip2px(70), DisplayUtils.dip2px(70)));
        }

        binding.tvAfNumber.setText(order.getOrderId());
        // The name field shows the formatted submit date, and the type field below shows the paid
        // amount.
        binding.tvAfName.setText(DateUtils.getTimeStr(order.getSubmitOrderDate()));

        // A zero amount prints 0.00元 directly; any other amount uses two decimals, so 25 gives
        // 25.00元.
        if (order.getPayAmount() == 0) {
            binding.tvAfType.setText("0.00元");
        } else {
            binding.tvAfType.setText((new DecimalFormat("0.00")).format(order.getPayAmount()) + "元");
        }
    }
}
