package com.bl.function.message.im.vm;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bl.blim.ChatManager;
import com.bl.blim.model.BLSAskOnlineMessage;
import com.bl.blim.model.BLSBaseConversation;
import com.bl.blim.model.BLSBaseMessage;
import com.bl.blim.model.BLSFloatMessage;
import com.bl.blim.model.BLSFloatType;
import com.bl.blim.model.BLSGoodsMessage;
import com.bl.cloudstore.BR;
import com.bl.context.IMContext;
import com.bl.context.IMDownloadResult;
import com.bl.context.IMImageCacheContext1;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.bl.util.SharedPreferencesManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.service.cloudstore.commodity.BLSGoodsService;
import com.dorvenex.service.cloudstore.commodity.BLSQueryGoodsDetailBuilder;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.order.BLSOrderService;
import com.dorvenex.service.cloudstore.order.BLSQueryOrderDetailBuilder;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

public class ChatRoomVMRefactor extends BLSBaseObservable implements Observer {

    // 会话 id
    private String identify;
    private TIMConversationType conversationType;

    // 消息列表的 field
    private ObservableField<ArrayList<BLSBaseMessage>> messageListField;

    // 商品成功分享的 field
    private ObservableField<String> commoditySuccessField;

    // 对方是否在线
    private boolean peerOnline = true;
    private ObservableBoolean peerIsReadField;

    // 是否需要展示登录对话框
    private ObservableBoolean showLoginDialog;

    // 图片下载结果 field
    private ObservableField<IMDownloadResult> downloadResultField;

    // 是否还有下一页消息
    private boolean hasNext = true;
    // 查询消息时的消息条数
    private int pageSize = 20;

    // 当前会话
    private BLSBaseConversation currentConversation;

    // 当前 recyclerView 的位置
    private int showPosition;

    // 定时器
    private Timer checkOnlineTimer;

    private CountDownTimer countDownTimer;
    private BLSFloatMessage floatMessage;

    private Gson gson = new GsonBuilder()
            .setExclusionStrategies(new AnnotationExclusionStrategy()).create();

    /**
     * 初始化参数
     */
    public ChatRoomVMRefactor(TIMConversationType conversationType, String identify) {
        this.conversationType = conversationType;
        this.identify = identify;
        messageListField = new ObservableField<>();
        messageListField.set(new ArrayList<>());
        showPosition = 0;
        peerIsReadField = new ObservableBoolean(false);
        showLoginDialog = new ObservableBoolean(false);
        downloadResultField = new ObservableField<>();
        commoditySuccessField = new ObservableField<>("");
        // 添加观察者
        IMContext.getInstance().addObserver(this, new String[]{
                IMContext.IM_KEY_NEW_MESSAGE,
                IMContext.IM_KEY_MESSAGE_LIST,
                IMContext.IM_KEY_NEW_MESSAGE_DONE,
                IMContext.IM_KEY_FORCE_OFFLINE,
                IMContext.IM_KEY_PREV_IMAGE_MESSAGE_DONE,
                IMContext.IM_KEY_DOWNLOAD_DATA_DONE,
                IMContext.IM_KEY_MESSAGE_HAS_BEEN_READ,
                IMContext.IM_KEY_LOGIN_IM,
                IMContext.IM_KEY_ANSWER_ONLINE_MESSAGE,
                IMContext.IM_KEY_RECEIVE_CHECK_ONLINE_MESSAGE});
        // 查询会话
        currentConversation = IMContext.getInstance().getConversation(conversationType, identify);

        // 创建计时器
        this.countDownTimer = new CountDownTimer(2000L, 1500L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                setPeerOnline(false);
            }
        };
    }

    public ObservableField<ArrayList<BLSBaseMessage>> getMessageListField() {
        return messageListField;
    }

    public ObservableField<String> getCommoditySuccessField() {
        return this.commoditySuccessField;
    }

    @Bindable
    public boolean isPeerOnline() {
        return peerOnline;
    }

    public void setPeerOnline(boolean peerOnline) {
        this.peerOnline = peerOnline;
        notifyPropertyChanged(BR.peerOnline);
    }

    /**
     * 通知消息列表发生变化
     */
    private void notifyMessageListChanged() {
        // 通知 list 发生了变化
        messageListField.notifyChange();
    }

    /**
     * @description 向消息列表中追加数据
     */
    private void addMessageList(List<BLSBaseMessage> res) {
        // 底部追加消息列表
        ArrayList<BLSBaseMessage> list = messageListField.get();
        // 记录旧有的消息列表长度
        int oldSize = list.size();

        if (oldSize == 0 && floatMessage != null) {
            // 初始时插入菜单列表
            list.add(floatMessage);
        }

        for (BLSBaseMessage message : res) {
            if (message != null) {
                if (message.getStatus() != TIMMessageStatus.HasDeleted &&
                        message.getConversation().hashCode() == currentConversation.hashCode()) {
                    list.add(message);
                }
            }
        }
        messageListField.set(list);

        if (oldSize == 0) {
            // 第一次
            showPosition = 0;
        } else {
            // 第二次以上
            showPosition = oldSize - 1;
        }
        notifyMessageListChanged();
    }

    /**
     * @description 成功接收到消息
     */
    private void addNewMessage(List<BLSBaseMessage> list) {
        // 取出消息
        for (BLSBaseMessage message : list) {
            if (message.getConversation().hashCode() == currentConversation.hashCode()) {
                messageListField.get().add(0, message);
            }
        }
        showPosition = 0;
        messageListField.notifyChange();
    }

    /**
     * @description 拦截到发送图片消息事件
     */
    public void addNewImageMessage(List<BLSBaseMessage> list) {
        // 取出消息
        for (BLSBaseMessage message : list) {
            messageListField.get().add(0, message);
        }
        showPosition = 0;
        messageListField.notifyChange();
    }

    /**
     * @description 清除下额外加上的菜单
     */
    public void removeExtraMessage() {
        if (this.floatMessage != null) {
            ArrayList<BLSBaseMessage> list = messageListField.get();
            if (list != null) {
                list.remove(this.floatMessage);
                messageListField.set(list);
                this.floatMessage = null;
            }
        }
    }

    public void initMessage(BLSFloatType type, @Nullable String orderFormInfo,
                                @Nullable List<String> skuList) {
        this.floatMessage = new BLSFloatMessage(type);
        switch (type) {
            case GOODS: {
                this.floatMessage.setId(skuList);
                break;
            }
            case ORDER: {
                this.floatMessage.setId(skuList);
                break;
            }
            case AS_ORDER: {
                this.floatMessage.setParams(orderFormInfo);
                break;
            }
            default:
                // nothing to do
                break;
        }
    }

    /**
     * 查询商品信息数据
     */
    private void loadDataByGoods() {
        if (floatMessage != null && !TextUtils.isEmpty(floatMessage.getId().get(0))) {
            // 装填请求数据
            BLSGoodsService goodsService = BLSGoodsService.getInstance();
            BLSQueryGoodsDetailBuilder builder = (BLSQueryGoodsDetailBuilder) goodsService.getRequestBuilder("1400");
            builder.setProductId(floatMessage.getId().get(0));
            goodsService.exec(builder.build())
                    // 将商品信息装填到消息对象中
                    .then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object result) {
                            if (result != null && result instanceof BLSCloudCommodity) {
                                BLSCloudCommodity cloudCommodity = (BLSCloudCommodity) result;
                                floatMessage.setParams(gson.toJson(cloudCommodity));
                            }
                            return null;
                        }
                    })
                    .then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object result) {
                            nextPage();
                            return null;
                        }
                    })
                    .except(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object result) {
                            setException((Exception) result);
                            return null;
                        }
                    });
        }
    }

    /**
     * @description 查询订单信息数据
     */
    private void loadDataByOrder() {
        BLSMember user = UserInfoContext.getInstance().getUser();
        if (floatMessage != null && !TextUtils.isEmpty(floatMessage.getId().get(0)) &&
                user != null) {
            // 装填请求数据
            BLSOrderService orderService = BLSOrderService.getInstance();
            BLSQueryOrderDetailBuilder builder = (BLSQueryOrderDetailBuilder) orderService.getRequestBuilder("1606");
            // 装填请求数据
            builder.setMemberToken(user.getMemberToken())
                    .setOrderId(floatMessage.getId().get(0));
            orderService.exec(builder.build())
                    // 将订单信息装填到消息对象中
                    .then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object result) {
                            if (result != null && result instanceof BLSCloudOrder) {
                                BLSCloudOrder cloudOrder = (BLSCloudOrder) result;
                                floatMessage.setParams(gson.toJson(cloudOrder));
                            }
                            return null;
                        }
                    })
                    .then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object result) {
                            nextPage();
                            return null;
                        }
                    })
                    .except(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object result) {
                            setException((Exception) result);
                            return null;
                        }
                    });
        }
    }

    /**
     * 查询第一页数据
     * 如果没有登录，那么重新登录并查询数据
     */
    public boolean loadDataFirst(boolean initial) {
        if (UserInfoContext.getInstance().getUser() == null) {
            return false;
        }
        // 判断是否已经登录
        if (IMContext.getInstance().isLogin() && !initial) {
            // 首先将所有消息设置为已读消息
            markAllMessagesAsRead();
            // 开启定时器不断向对方发送信息判断对方在线情况
            startCheckingOnlineState();
            // 判断当前的 floatMessage 是否存在
            if (floatMessage != null) {
                switch (floatMessage.getType()) {
                    case GOODS: {
                        loadDataByGoods();
                        break;
                    }
                    case ORDER: {
                        loadDataByOrder();
                        break;
                    }
                    case AS_ORDER: {
                        nextPage();
                        break;
                    }
                    default:
                        nextPage();
                        break;
                }
            } else {
                // 从其他页面跳转到聊天室
                nextPage();
            }
        } else {
            // 如果未登录则需要登录
            loginIM();
        }
        return true;
    }

    /**
     * 判断是否存在浮动消息
     */
    public boolean isFloatMessageNull() {
        return floatMessage == null;
    }

    /**
     * 未登录，那么重新登录
     */
    private void loginIM() {
        if (UserInfoContext.getInstance().getUser() == null) return;
        String memberId = UserInfoContext.getInstance().getUser().getMemberId();
        // 重新登录
        IMContext.getInstance().login("BL" + memberId,
                SharedPreferencesManager.getInstance().getIMUserSign());
    }

    public ObservableField<IMDownloadResult> getDownloadResultField() {
        return downloadResultField;
    }

    public int getShowPosition() {
        return showPosition;
    }

    public ObservableBoolean getPeerIsRead() {
        return peerIsReadField;
    }

    public ObservableBoolean getShowLoginDialog() {
        return showLoginDialog;
    }

    //==================================================
    // 获取消息列表中所有图片类型消息
    //==================================================
    public void cacheImageMessage() {
        if (currentConversation == null) {
            return;
        }
        IMImageCacheContext1.getInstance().cacheImageList(currentConversation);
    }

    public List<IMImageCacheContext1.ImageInfo> getImageList() {
        return IMImageCacheContext1.getInstance().getImageList(currentConversation.getIdentify());
    }

    //==================================================
    // 消息处理
    //==================================================
    /**
     * 发送消息
     */
    public void sendMessage(BLSBaseMessage message) {
        IMContext.getInstance().sendMessage(currentConversation, message);
    }

    /**
     * 将所有消息置为已读
     */
    public void markAllMessagesAsRead() {
        // 标记为已读
        IMContext.getInstance().markAllMessagesAsRead(currentConversation);
    }

    public void downloadData(BLSBaseMessage message, String key) {
        IMContext.getInstance().downloadData(message, key);
    }

    public void clear() {
        Log.d("IM测试", "vm --> clear()");
        IMContext.getInstance().removeObserver(this, new String[]{
                IMContext.IM_KEY_NEW_MESSAGE,
                IMContext.IM_KEY_MESSAGE_LIST,
                IMContext.IM_KEY_NEW_MESSAGE_DONE,
                IMContext.IM_KEY_FORCE_OFFLINE,
                IMContext.IM_KEY_PREV_IMAGE_MESSAGE_DONE,
                IMContext.IM_KEY_DOWNLOAD_DATA_DONE,
                IMContext.IM_KEY_MESSAGE_HAS_BEEN_READ,
                IMContext.IM_KEY_LOGIN_IM,
                IMContext.IM_KEY_ANSWER_ONLINE_MESSAGE,
                IMContext.IM_KEY_RECEIVE_CHECK_ONLINE_MESSAGE});
        if (checkOnlineTimer != null) {
            checkOnlineTimer.cancel();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 执行消息发送
     */
    public void executeSendingMessage(BLSBaseMessage message) {
        IMContext.getInstance().executeSendingMessage(currentConversation, message);
    }

    /**
     * 每次只加载一页
     */
    public void nextPage() {
        if (hasNext) {
            BLSBaseMessage lastMessage = null;
            if (messageListField.get().size() != 0) {
                lastMessage = messageListField.get().get(messageListField.get().size() - 1);
            }
            IMContext.getInstance().loadMessageList(currentConversation, lastMessage, pageSize);
        }
    }

    /**
     * 请求对方是否在线
     * 发送自定义消息
     */
    public void askForOnlineStatus() {
        BLSAskOnlineMessage message = new BLSAskOnlineMessage();
        // 不管对方是否在线，先按照对方不在线情况处理
        countDownTimer.cancel();
        ChatManager.getInstance().sendOnLineMessage(currentConversation, message, new TIMValueCallBack() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(int i, String s) {
            }
        });
        countDownTimer.start();
    }

    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public void update(Observable observable, Object arg) {
        if (observable instanceof BLSViewModelObservable && currentConversation != null) {
            final BLSViewModelObservable viewModelObservable = (BLSViewModelObservable) observable;
            if (viewModelObservable.getKey().equals(IMContext.IM_KEY_MESSAGE_LIST)) {
                List<BLSBaseMessage> data = (List<BLSBaseMessage>) viewModelObservable.getValue();
                if (data.size() < pageSize) {
                    hasNext = false;
                }
                addMessageList(data);
                loadSuccessfully();
            } else if (viewModelObservable.getKey().equals(IMContext.IM_KEY_NEW_MESSAGE)) {
                // 将所有消息设置为已读，接收到新消息之前已经在消息列表界面
                IMContext.getInstance().markAllMessagesAsRead(currentConversation);
                // 添加新消息到列表中
                addNewMessage((List<BLSBaseMessage>) viewModelObservable.getValue());
            } else if (viewModelObservable.getKey().equals(IMContext.IM_KEY_NEW_MESSAGE_DONE)) {
                if (arg instanceof BLSGoodsMessage) {
                    BLSGoodsMessage goodsMessage = (BLSGoodsMessage) arg;
                    commoditySuccessField.set(goodsMessage.getProductId());
                }
                notifyMessageListChanged();
            } else if (viewModelObservable.getKey().equals(IMContext.IM_KEY_PREV_IMAGE_MESSAGE_DONE)) {
                notifyMessageListChanged();
            } else if (viewModelObservable.getKey().equals(IMContext.IM_KEY_FORCE_OFFLINE)) {
                boolean forceOffline = showLoginDialog.get();
                showLoginDialog.set(!forceOffline);
            } else if (viewModelObservable.getKey().equals(IMContext.IM_KEY_DOWNLOAD_DATA_DONE)) {
                // 数据下载完毕
                downloadResultField.set((IMDownloadResult) viewModelObservable.getValue());
                downloadResultField.notifyChange();
            }
            else {
                if (currentConversation == null) {
                    return;
                }
                if (viewModelObservable.getKey().equals(IMContext.IM_KEY_INPUTTING_MESSAGE)) {
                } else if (viewModelObservable.getKey().equals(IMContext.IM_KEY_ANSWER_ONLINE_MESSAGE)) {
                    // 收到对方的回复
                    BLSBaseMessage message = (BLSBaseMessage) viewModelObservable.getValue();
                    // 判断是否对方回复
                    if (message.getConversation().hashCode() == currentConversation.hashCode()) {
                        // 取消计时器
                        countDownTimer.cancel();
                        setPeerOnline(true);
                    }
                } else if (viewModelObservable.getKey().equals(IMContext.IM_KEY_MESSAGE_HAS_BEEN_READ)) {
                    // 在会话上置为已读标志
                    // 判断是否包含当前的会话
                    if (viewModelObservable.getValue() instanceof List) {
                        List<BLSBaseConversation> conversations = (List<BLSBaseConversation>) viewModelObservable.getValue();
                        for (BLSBaseConversation conversation : conversations) {
                            if (conversation.hashCode() == currentConversation.hashCode()) {
                                notifyMessageListChanged();
                            }
                        }
                    }
                } else if (viewModelObservable.getKey().equals(IMContext.IM_KEY_LOGIN_IM)) {
                    // 登录成功
                    loadDataFirst(false);
                } else if (viewModelObservable.getKey().equals(IMContext.IM_KEY_RECEIVE_CHECK_ONLINE_MESSAGE)) {
                    // 查询到对方在线
                    BLSBaseMessage message = (BLSBaseMessage) viewModelObservable.getValue();
                    if (message.getConversation().hashCode() == currentConversation.hashCode()) {
                        setPeerOnline(true);
                    }
                }
            }
        }
    }

    private void startCheckingOnlineState() {
        if (checkOnlineTimer != null) {
            checkOnlineTimer.cancel();
            checkOnlineTimer = null;
        }
        checkOnlineTimer = new Timer();
        checkOnlineTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                askForOnlineStatus();
            }
        }, 0L, 60000L);
    }
}
