package com.bl.function.message.im.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bl.blim.model.BLSAfterSalesMessage;
import com.bl.blim.model.BLSBaseMessage;
import com.bl.blim.model.BLSConfirmOrderMessage;
import com.bl.blim.model.BLSCustomImageMessage;
import com.bl.blim.model.BLSFloatType;
import com.bl.blim.model.BLSGoodsMessage;
import com.bl.blim.model.BLSImageMessage;
import com.bl.blim.model.BLSOrderMessage;
import com.bl.blim.model.BLSRecommendGoodsListMessage;
import com.bl.blim.model.BLSTextMessage;
import com.bl.blim.model.BLSVoiceMessage;
import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivitySimpleChatBinding;
import com.bl.cloudstore.databinding.CsLayoutImProductListBinding;
import com.bl.context.IMDownloadResult;
import com.bl.context.IMImageCacheContext1;
import com.bl.context.UserInfoContext;
import com.bl.function.message.im.view.adapter.ChatListAdapterRefactor;
import com.bl.function.message.im.view.adapter.IMProductListAdapter;
import com.bl.function.message.im.view.listener.OnClickIMProductListListener;
import com.bl.function.message.im.vm.ChatRoomCloudStoreVM;
import com.bl.function.message.im.vm.ChatRoomVMRefactor;
import com.bl.toolkit.IMImageSender;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.ui.ImageReviewPage;
import com.bl.toolkit.ui.imageselector.PhotoManager;
import com.bl.util.FileUtil;
import com.bl.util.MediaUtil;
import com.bl.widget.ChangeGuideView;
import com.bl.widget.StandardDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMImageType;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 聊天室（ChatRoom）：与导购或会员单聊。
 * 参数：identify 或 receiver 为会话 id（"BL" + 会员 id）；paramType 2 带 productId、goodsSku 时先显示商品卡片，
 * paramType 3 带 orderId 时先显示订单卡片，as_order 为售后单卡片。
 * 可发文字、图片，导购所在店铺的商品与上新商品可发送，可切换同店导购
 */
public class ChatRoomPage extends AppCompatActivity {

    private static final int REQUEST_CODE_PICK_IMAGE = 1001;
    private static final String TAG_CHANGE_GUIDE = "ChangeGuide";

    private CsActivitySimpleChatBinding binding;
    private ChatRoomVMRefactor chatRoomVM;
    private ChatRoomCloudStoreVM chatRoomCloudStoreVM;
    private ChatListAdapterRefactor chatListAdapter;
    private IMProductListAdapter productListAdapter;
    private CsLayoutImProductListBinding productListBinding;
    private EditText inputEt;
    private StandardDialog offlineDialog;

    private String identify;
    // 正在下载以便播放的语音消息
    private String playingVoiceId;

    /**
     * 商户头像显示在对方的消息旁
     */
    @BindingAdapter("constantLogo")
    public static void showConstantLogo(RecyclerView recyclerView, String merchantLogoUrl) {
        if (recyclerView.getAdapter() instanceof ChatListAdapterRefactor) {
            ((ChatListAdapterRefactor) recyclerView.getAdapter()).setMerChantInfo(merchantLogoUrl);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BLSMember member = UserInfoContext.getInstance().getUser();
        JsonObject params = parseParams();
        identify = getString(params, "identify");
        if (TextUtils.isEmpty(identify)) {
            identify = getString(params, "receiver");
        }
        if (member == null || TextUtils.isEmpty(identify)) {
            RedirectHelper.getInstance().navigateToLoginPage(this);
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.cs_activity_simple_chat);
        chatRoomVM = new ChatRoomVMRefactor(TIMConversationType.C2C, identify);
        initFloatMessage(params);
        chatRoomCloudStoreVM = new ChatRoomCloudStoreVM(identify, member.getMemberToken());

        initChatList();
        initInputBar();
        initFunctionBar();
        initObservers();

        binding.setChatRoomVM(chatRoomVM);
        binding.setChatRoomCloudStoreVM(chatRoomCloudStoreVM);

        chatRoomCloudStoreVM.loadCloudChatRoomData();
        chatRoomVM.loadDataFirst(false);
    }

    private JsonObject parseParams() {
        String params = getIntent().getStringExtra("params");
        if (TextUtils.isEmpty(params)) {
            return new JsonObject();
        }
        JsonObject json = new Gson().fromJson(params, JsonObject.class);
        return json == null ? new JsonObject() : json;
    }

    private static String getString(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    /**
     * 从商品、订单、售后单进入时，先在列表中显示对应的卡片
     */
    private void initFloatMessage(JsonObject params) {
        String paramType = getString(params, "paramType");
        if ("2".equals(paramType) && !TextUtils.isEmpty(getString(params, "productId"))) {
            List<String> ids = new ArrayList<>();
            ids.add(getString(params, "productId"));
            if (!TextUtils.isEmpty(getString(params, "goodsSku"))) {
                ids.add(getString(params, "goodsSku"));
            }
            chatRoomVM.initMessage(BLSFloatType.GOODS, null, ids);
        } else if ("3".equals(paramType) && !TextUtils.isEmpty(getString(params, "orderId"))) {
            chatRoomVM.initMessage(BLSFloatType.ORDER, null, Collections.singletonList(getString(params, "orderId")));
        } else if (params.has("as_order") && params.get("as_order").isJsonObject()) {
            chatRoomVM.initMessage(BLSFloatType.AS_ORDER, params.get("as_order").toString(), null);
        }
    }

    private void initChatList() {
        chatListAdapter = new ChatListAdapterRefactor(this);
        // 最新的消息在列表头部，显示在底部
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        binding.rvChat.setLayoutManager(layoutManager);
        binding.rvChat.setAdapter(chatListAdapter);
        chatListAdapter.setChatItemClickListener(new ChatListAdapterRefactor.OnChatItemClickListener() {
            @Override
            public void onClick(BLSBaseMessage message, ImageView imageViews) {
                onClickMessage(message);
            }

            @Override
            public void sendMessage(BLSBaseMessage message) {
                chatRoomVM.sendMessage(message);
            }

            @Override
            public void onClickGoods(String productId) {
                navigateToCommodity(productId);
            }

            @Override
            public void onClickAfterSales(String afterSales) {
                JsonObject object = new JsonObject();
                object.addProperty("afterSalesOrderId", afterSales);
                PageManager.getInstance().navigate(ChatRoomPage.this, "AfterSalesDetails", object);
            }

            @Override
            public void onClickOrder(String orderId) {
                navigateToOrder(orderId);
            }

            @Override
            public void closeMessage(int position) {
                chatRoomVM.removeExtraMessage();
            }
        });
        chatListAdapter.setChatAvatarClickListener(new ChatListAdapterRefactor.OnChatAvatarClickListener() {
            @Override
            public void onAvatarClick(BLSBaseMessage message) {
                if (!message.isSelf()) {
                    JsonObject object = new JsonObject();
                    object.addProperty("memberId", identify.replace("BL", ""));
                    PageManager.getInstance().navigate(ChatRoomPage.this, "ContactDetail", object);
                }
            }
        });
        binding.pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (chatRoomVM.hasNext()) {
                    chatRoomVM.nextPage();
                } else {
                    binding.pull.setRefreshing(false);
                }
            }
        });
    }

    private void initInputBar() {
        View inputBar = LayoutInflater.from(this).inflate(R.layout.cs_layout_chat_input_bar, binding.ekBar, false);
        binding.ekBar.addView(inputBar, 0);
        inputEt = inputBar.findViewById(R.id.chat_input_et);
        inputBar.findViewById(R.id.chat_send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputEt.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                chatRoomVM.sendMessage(new BLSTextMessage(text));
                inputEt.setText("");
            }
        });
        inputBar.findViewById(R.id.chat_photo_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
            }
        });
    }

    private void initFunctionBar() {
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.getInstance().back(ChatRoomPage.this, null, null);
            }
        };
        binding.imgBack.setOnClickListener(backListener);
        binding.closeBtn.setOnClickListener(backListener);
        binding.goToShopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToShop();
            }
        });
        binding.productListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatRoomCloudStoreVM.queryIMProductList();
            }
        });
        binding.newProductListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatRoomCloudStoreVM.queryIMNewProductList();
            }
        });
        binding.changeGuideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGuidePage();
            }
        });
    }

    /**
     * VM 的通知可能不在主线程
     */
    private void initObservers() {
        chatRoomVM.getMessageListField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 适配器会从传入的列表中移除隐藏的消息，传入副本
                        chatListAdapter.setData(new ArrayList<>(chatRoomVM.getMessageListField().get()));
                        binding.rvChat.scrollToPosition(chatRoomVM.getShowPosition());
                        binding.pull.setRefreshing(false);
                    }
                });
            }
        });
        chatRoomVM.getSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.pull.setRefreshing(false);
                    }
                });
            }
        });
        Observable.OnPropertyChangedCallback exceptionCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable sender, int propertyId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.pull.setRefreshing(false);
                        Object value = ((ObservableField) sender).get();
                        RedirectHelper.getInstance().redirectToLoginIfNeeded(value instanceof Exception ? (Exception) value : null, ChatRoomPage.this);
                    }
                });
            }
        };
        chatRoomVM.getExceptionField().addOnPropertyChangedCallback(exceptionCallback);
        chatRoomCloudStoreVM.getExceptionField().addOnPropertyChangedCallback(exceptionCallback);
        chatRoomVM.getShowLoginDialog().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showOfflineDialog();
                    }
                });
            }
        });
        chatRoomVM.getDownloadResultField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                final IMDownloadResult result = chatRoomVM.getDownloadResultField().get();
                if (result == null || !TextUtils.equals(result.getDataUUID(), playingVoiceId)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.isSuccessful()) {
                            MediaUtil.getInstance().play(FileUtil.getCacheFilePath(result.getDataUUID()));
                        } else {
                            Toast.makeText(ChatRoomPage.this, "播放错误!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        chatRoomVM.getCommoditySuccessField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (productListAdapter != null) {
                            productListAdapter.sendSuccess(chatRoomVM.getCommoditySuccessField().get());
                        }
                    }
                });
            }
        });
        chatRoomCloudStoreVM.getIMProductsField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showProductList("店铺商品", chatRoomCloudStoreVM.getIMProductsField().get());
            }
        });
        chatRoomCloudStoreVM.getIMNewProductsField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showProductList("上新商品", chatRoomCloudStoreVM.getIMNewProductsField().get());
            }
        });
    }

    private void onClickMessage(BLSBaseMessage message) {
        if (message instanceof BLSImageMessage) {
            showImages((BLSImageMessage) message);
        } else if (message instanceof BLSCustomImageMessage) {
            Intent intent = new Intent(this, ImageReviewPage.class);
            intent.putExtra("imageUri", ((BLSCustomImageMessage) message).getImageUrl());
            startActivity(intent);
        } else if (message instanceof BLSVoiceMessage) {
            // 语音下载完成后播放，见 downloadResultField
            playingVoiceId = message.getMessageId();
            chatRoomVM.downloadData(message, playingVoiceId);
        } else if (message instanceof BLSGoodsMessage) {
            navigateToCommodity(((BLSGoodsMessage) message).getProductId());
        } else if (message instanceof BLSOrderMessage) {
            navigateToOrder(((BLSOrderMessage) message).getOrderId());
        } else if (message instanceof BLSAfterSalesMessage) {
            JsonObject object = new JsonObject();
            object.addProperty("afterSalesOrderId", ((BLSAfterSalesMessage) message).getAfterSalesOrderId());
            PageManager.getInstance().navigate(this, "AfterSalesDetails", object);
        } else if (message instanceof BLSConfirmOrderMessage) {
            PageManager.getInstance().navigate(this, "SubmitOrderPage", ((BLSConfirmOrderMessage) message).getOrderParam());
        } else if (message instanceof BLSRecommendGoodsListMessage) {
            JsonObject object = new JsonObject();
            object.addProperty("recommendGoodsListId", ((BLSRecommendGoodsListMessage) message).getRecommendGoodsListId());
            PageManager.getInstance().navigate(this, "RecommendGoodsList", object);
        }
    }

    /**
     * 查看会话中的全部图片，从点击的一张开始
     */
    private void showImages(BLSImageMessage message) {
        chatRoomVM.cacheImageMessage();
        List<IMImageCacheContext1.ImageInfo> images = chatRoomVM.getImageList();
        if (images == null || images.isEmpty()) {
            return;
        }
        String thumbUuid = message.getImageUUID(TIMImageType.Thumb);
        int index = 0;
        for (int i = 0; i < images.size(); i++) {
            if (TextUtils.equals(images.get(i).thumbUuid, thumbUuid)) {
                index = i;
                break;
            }
        }
        Intent intent = new Intent(this, ImageReviewPage.class);
        intent.putExtra("imageUris", (Serializable) new ArrayList<>(images));
        intent.putExtra("image_index", index);
        startActivity(intent);
    }

    private void navigateToCommodity(String productId) {
        JsonObject object = new JsonObject();
        object.addProperty("productId", productId);
        PageManager.getInstance().navigate(this, "CommodityPage", object);
    }

    private void navigateToOrder(String orderId) {
        JsonObject object = new JsonObject();
        object.addProperty("orderId", orderId);
        PageManager.getInstance().navigate(this, "OrderDetails", object);
    }

    private void navigateToShop() {
        if (chatRoomCloudStoreVM.getCloudShop() != null) {
            JsonObject object = new JsonObject();
            object.addProperty("shopCode", chatRoomCloudStoreVM.getCloudShop().getShopCode());
            PageManager.getInstance().navigate(this, "ShopHomepage", object);
        }
    }

    /**
     * 店铺商品 / 上新商品列表，可逐个发送给导购
     */
    private void showProductList(final String title, final List<BLSBaseModel> products) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (products == null || products.isEmpty()) {
                    Toast.makeText(ChatRoomPage.this, "暂无商品", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (productListBinding == null) {
                    productListBinding = DataBindingUtil.inflate(LayoutInflater.from(ChatRoomPage.this),
                            R.layout.cs_layout_im_product_list, binding.displayLayout, false);
                    productListAdapter = new IMProductListAdapter(ChatRoomPage.this);
                    productListBinding.commoditiesRv.setLayoutManager(new LinearLayoutManager(ChatRoomPage.this));
                    productListBinding.commoditiesRv.setAdapter(productListAdapter);
                    View.OnClickListener dismiss = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            binding.displayLayout.removeView(productListBinding.getRoot());
                        }
                    };
                    productListBinding.cancelLogo.setOnClickListener(dismiss);
                    productListBinding.cancelText.setOnClickListener(dismiss);
                    productListBinding.changeGuideContainer.setOnClickListener(dismiss);
                    productListAdapter.setImProductListListener(new OnClickIMProductListListener() {
                        @Override
                        public void clickProduct(String productId) {
                            navigateToCommodity(productId);
                        }

                        @Override
                        public void clickSendProductBtn(BLSCloudCommodity cloudCommodity) {
                            sendCommodity(cloudCommodity);
                        }
                    });
                }
                productListBinding.setTitle(title);
                productListAdapter.setCommodities(products);
                if (productListBinding.getRoot().getParent() == null) {
                    binding.displayLayout.addView(productListBinding.getRoot());
                }
            }
        });
    }

    /**
     * 把商品作为商品消息发给导购
     */
    private void sendCommodity(BLSCloudCommodity cloudCommodity) {
        if (cloudCommodity.getProductionInfo() == null || TextUtils.isEmpty(cloudCommodity.getProductionInfo().getProductId())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 0);
            jsonObject.put("productId", cloudCommodity.getProductionInfo().getProductId());
            jsonObject.put("goodsStandaName", cloudCommodity.getProductionInfo().getGoodsStandaName() == null ? "" : cloudCommodity.getProductionInfo().getGoodsStandaName());
            if (cloudCommodity.getSaleInfo() != null) {
                jsonObject.put("goodsPrice", cloudCommodity.getSaleInfo().getPromotionFlag() == 1
                        ? cloudCommodity.getSaleInfo().getPromotionPrice() : cloudCommodity.getSaleInfo().getGoodsPrice());
            }
            jsonObject.put("goodsSku", "");
            if (cloudCommodity.getProductionInfo().getPictureList() != null && !cloudCommodity.getProductionInfo().getPictureList().isEmpty()) {
                jsonObject.put("goodsImgUrl", cloudCommodity.getProductionInfo().getPictureList().get(0).getImgUrl());
            } else {
                jsonObject.put("goodsImgUrl", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        chatRoomVM.sendMessage(new BLSGoodsMessage(jsonObject));
        chatRoomCloudStoreVM.uploadIMProduct(cloudCommodity.getProductionInfo().getProductId());
    }

    /**
     * 切换导购：列出同店的导购，选中后进入与其的聊天
     */
    private void showGuidePage() {
        LinkedList<com.dorvenex.service.cloudstore.member.model.BLSCloudContact> contacts = chatRoomCloudStoreVM.getCloudContacts();
        if (contacts == null || contacts.size() <= 1) {
            return;
        }
        ChangeGuideFragment fragment = new ChangeGuideFragment();
        Bundle args = new Bundle();
        args.putSerializable("cloudContacts", new LinkedList<>(contacts));
        fragment.setArguments(args);
        fragment.setOnGuideClickListener(new ChangeGuideView.OnGuideClickListener() {
            @Override
            public void onGuideClick(String memId) {
                dismissGuidePage();
                if (TextUtils.isEmpty(memId) || identify.equals("BL" + memId)) {
                    return;
                }
                JsonObject object = new JsonObject();
                object.addProperty("receiver", "BL" + memId);
                PageManager.getInstance().navigate(ChatRoomPage.this, "ChatRoom", object);
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(binding.displayLayout.getId(), fragment, TAG_CHANGE_GUIDE)
                .commitAllowingStateLoss();
    }

    public void dismissGuidePage() {
        androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_CHANGE_GUIDE);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * 账号在其他设备登录，IM 被踢下线
     */
    private void showOfflineDialog() {
        if (offlineDialog == null) {
            offlineDialog = new StandardDialog(this, R.style.cs_dialog);
            offlineDialog.setWindowParams();
            offlineDialog.setTitleText("您的账号已在其他设备登录");
            offlineDialog.setCancelText("取消");
            offlineDialog.setSureText("重新登录");
            offlineDialog.setOnPositiveButtonClickListener(new StandardDialog.OnPositiveButtonClickListener() {
                @Override
                public void onPositiveButtonClick() {
                    RedirectHelper.getInstance().navigateToLoginPage(ChatRoomPage.this, "isRelogin");
                }
            });
        }
        if (!offlineDialog.isShowing()) {
            offlineDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = copyToCache(data.getData());
        if (path == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        PhotoManager.getInstance().setSelectedPhotos(Arrays.asList(path));
        new IMImageSender(chatRoomVM).startSending(identify);
    }

    /**
     * 把选中的图片复制为缓存目录中的文件，返回其路径
     */
    private String copyToCache(Uri uri) {
        File dir = FileUtil.cacheDir != null ? FileUtil.cacheDir : getCacheDir();
        File file = new File(dir, "im_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().findFragmentByTag(TAG_CHANGE_GUIDE) != null) {
            dismissGuidePage();
        } else if (productListBinding != null && productListBinding.getRoot().getParent() != null) {
            binding.displayLayout.removeView(productListBinding.getRoot());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chatRoomVM != null) {
            MediaUtil.getInstance().stop();
            chatRoomVM.clear();
            chatRoomCloudStoreVM.quitChatRoom();
        }
        if (binding != null) {
            binding.unbind();
        }
    }
}
