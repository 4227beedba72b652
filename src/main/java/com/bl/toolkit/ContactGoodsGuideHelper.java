/*
 * Starts an in-app chat with a shop's shopping guide from a shop page, a commodity page, an order
 * list or detail page, or an after-sales order. Each public entry method validates and stores its
 * arguments through init, blocks repeat taps with isClick, shows the shared loading dialog, and
 * asks StoreContext for a guide with the required status. The result handlers run on the UI
 * thread, clear the guard and the dialog, record a click event, build a JSON parameter whose
 * receiver is the guide id, and pass it to jumpToChatRoom. When the guide is off duty,
 * showContactDialog can retry with STATUS_ONLINE using the stored fields.
 */
package com.bl.toolkit;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.bl.cloudstore.R;
import com.bl.context.StoreContext;
import com.bl.toolkit.sensors.PVPageNameUtils;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.widget.LoadingDialog;
import com.bl.widget.StandardDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSCloudAfterSalesOrder;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudContactInfo;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

public class ContactGoodsGuideHelper {

    /**
     * Values for requiredStatus, passed straight to getGoodsGuide; the retry in showContactDialog
     * always asks for STATUS_ONLINE.
     */
    public static final int STATUS_ALL = 0;//全部导购
    public static final int STATUS_ONLINE = 1;//在线导购

    /**
     * One dialog is created lazily by showDialog and reused by every later request; both result
     * handlers dismiss it if it is showing.
     */
    private LoadingDialog loadingDialog;
    /**
     * Holds the Activity from the latest successful init weakly, so the helper does not keep it
     * reachable; the retry buttons read it with get(), which yields null once the Activity has
     * been collected.
     */
    private WeakReference<Activity> context;
    /**
     * Re-entry guard: set just before a request and cleared on the UI thread in both the success
     * and failure handlers, so a second tap while a request is pending is ignored.
     */
    private boolean isClick = false;
    private boolean showDialog = false;
    /**
     * These stored values are what showContactDialog replays when the user asks for another guide;
     * init overwrites them on every valid call, even one then dropped by the isClick guard.
     */
    private BLSCloudShop blsCloudShop;
    private String memberId;
    private String memberToken;

    private int requiredStatus;
    /**
     * Stored by afterSalesContact and replayed by the after-sales retry.
     */
    private BLSCloudAfterSalesOrder order;
    /**
     * Stored by orderContact and replayed by both order retries.
     */
    private String orderId;
    /**
     * Entry-point codes: they pick the analytics page name in getPageNameByType and the entry
     * method that the "换个导购" button calls again.
     */
    private static final int SHOP_TYPE = 1;
    private static final int ORDER_LIST_TYPE = 2;
    private static final int AFTERSALES_TYPE = 3;
    private static final int ORDER_DETAIL_TYPE = 4;

    /**
     * 联系店铺聊天
     *
     * @param context        上下文
     * @param blsCloudShop   店铺对象
     * @param memberId       客户会员id
     * @param memberToken    客户token
     * @param requiredStatus 在线状态
     * @param showDialog     展示弹窗
     */
    public void shopContact(Activity context, BLSCloudShop blsCloudShop, String memberId, String memberToken, int requiredStatus, boolean showDialog) {
        // init returns true after showing a toast when an argument is missing, so true means abort
        // here.
        boolean isException = init(context, blsCloudShop, memberId, memberToken, requiredStatus);
        if (isException) {
            return;
        }
        if (isClick) return;
        isClick = true;

        // The loading dialog is shown before the asynchronous request and hidden in whichever
        // handler runs.
        showDialog(context);
        // Only a BLSCloudContactInfo result leads to a chat; any other result just clears the
        // guard and the dialog.
        StoreContext.getInstance().getGoodsGuide(blsCloudShop.getShopCode(), memberToken, requiredStatus).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(final Object customerDo) {
                // The handler hops to the UI thread because it touches dialogs, toasts and
                // navigation.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The guard is cleared first, so the retry dialog opened below can start a
                        // new request.
                        isClick = false;
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (customerDo instanceof BLSCloudContactInfo) {
                            BLSCloudContactInfo o = ((BLSCloudContactInfo) customerDo);
                            String customerId = o.getTargetMemberId();
                            SensorsClickManager.SensorsOpenImC(context, memberId, "联系导购", 0,
                                    customerId, PVPageNameUtils.getSensorsPVName("ShopHomepage"), blsCloudShop
                            );

                            JsonObject param = new JsonObject();
                            // The chat receiver is the guide's member id prefixed with "BL", e.g.
                            // id 12345 becomes "BL12345".
                            param.addProperty("receiver", "BL" + customerId);
                            jumpToChatRoom(o, param, showDialog, context, SHOP_TYPE);
                        }
                    }
                });
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(final Object blp) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isClick = false;
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // A failed request delivers its cause as an Exception, which
                        // RedirectHelper inspects to send the user to login when needed.
                        RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) blp, context);
                    }
                });
                return null;
            }
        });

    }

    /**
     * 联系商品聊天
     *
     * @param context        上下文
     * @param blsCloudShop   店铺对象
     * @param memberId       客户会员id
     * @param memberToken    客户token
     * @param requiredStatus 在线状态
     * @param goodsSku       商品SKU
     * @param showDialog     展示弹窗
     * @param cloudCommodity 商品对象
     */
    public void goodsContact(Activity context, BLSCloudShop blsCloudShop, BLSCloudCommodity cloudCommodity, String goodsSku, String memberId, String memberToken, int requiredStatus, boolean showDialog) {
        // Same flow as shopContact, with commodity details added to the chat parameter.
        boolean isException = init(context, blsCloudShop, memberId, memberToken, requiredStatus);
        if (isException) {
            return;
        }
        if (isClick) return;
        isClick = true;

        showDialog(context);
        StoreContext.getInstance().getGoodsGuide(blsCloudShop.getShopCode(), memberToken, requiredStatus).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(final Object customerDo) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isClick = false;
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (customerDo instanceof BLSCloudContactInfo) {
                            BLSCloudContactInfo o = ((BLSCloudContactInfo) customerDo);
                            String customerId = o.getTargetMemberId();
                            SensorsClickManager.SensorsOpenImC(context, memberId, "联系导购", 0,
                                    customerId, PVPageNameUtils.getSensorsPVName("CommodityPage"), blsCloudShop
                            );

                            JsonObject param = new JsonObject();
                            param.addProperty("receiver", "BL" + customerId);
                            // paramType 2 marks a commodity chat; the product id comes from the
                            // commodity's production info and the SKU is passed through as given.
                            param.addProperty("paramType", 2);//2商品
                            param.addProperty("productId", cloudCommodity.getProductionInfo().getProductId());
                            param.addProperty("goodsSku", goodsSku);
                            // SHOP_TYPE is passed, so choosing another guide in the dialog goes
                            // through shopContact and the new chat carries only the receiver,
                            // without the product fields.
                            jumpToChatRoom(o, param, showDialog, context, SHOP_TYPE);
                        }
                    }
                });
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(final Object blp) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isClick = false;
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) blp, context);
                    }
                });
                return null;
            }
        });
    }

    /**
     * The dialog is bound to the Activity of the first call; later calls reuse that instance
     * whatever Activity they pass.
     */
    private void showDialog(Activity context) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, true);
        }
        loadingDialog.show();
    }

    /**
     * 联系订单聊天
     *
     * @param context        上下文
     * @param blsCloudShop   店铺对象
     * @param memberId       客户会员id
     * @param memberToken    客户token
     * @param requiredStatus 在线状态
     * @param orderId        订单Id
     * @param showDialog     展示弹窗
     */
    public void orderContact(Activity context, BLSCloudShop blsCloudShop, String memberId, String memberToken, int requiredStatus, String orderId, boolean showDialog, int type) {
        // Same flow as shopContact; type 0 means the order list and 1 the order detail page.
        boolean isException = init(context, blsCloudShop, memberId, memberToken, requiredStatus);
        if (isException) {
            return;
        }
        if (isClick) return;
        isClick = true;
        // Kept for the retry; the handlers below read the method parameter, which holds the same
        // value.
        this.orderId = orderId;
        showDialog(context);
        StoreContext.getInstance().getGoodsGuide(blsCloudShop.getShopCode(), memberToken, requiredStatus).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(final Object customerDo) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isClick = false;
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (customerDo instanceof BLSCloudContactInfo) {
                            BLSCloudContactInfo o = ((BLSCloudContactInfo) customerDo);
                            String customerId = o.getTargetMemberId();
                            JsonObject param = new JsonObject();
                            param.addProperty("receiver", "BL" + customerId);
                            // paramType 3 marks an order chat carrying the order id.
                            param.addProperty("paramType", 3);//3订单
                            param.addProperty("orderId", orderId);
                            // Any type other than 0 or 1 records no event and opens no chat,
                            // though the dialog has already been dismissed.
                            if (type == 0) {
                                SensorsClickManager.SensorsOpenImC(context, memberId, "联系导购", 0,
                                        customerId, getPageNameByType(ORDER_LIST_TYPE), blsCloudShop
                                );
                                jumpToChatRoom(o, param, showDialog, context, ORDER_LIST_TYPE);
                            } else if (type == 1) {
                                SensorsClickManager.SensorsOpenImC(context, memberId, "联系导购", 0,
                                        customerId, getPageNameByType(ORDER_DETAIL_TYPE), blsCloudShop
                                );
                                jumpToChatRoom(o, param, showDialog, context, ORDER_DETAIL_TYPE);
                            }
                        }
                    }
                });
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(final Object blp) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isClick = false;
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) blp, context);
                    }
                });
                return null;
            }
        });
    }

    /**
     * A guide status of 0 (shown to the user as off duty) either opens the choice dialog or goes
     * straight to the chat; status 1 always opens the chat; any other status does nothing.
     */
    private void jumpToChatRoom(BLSCloudContactInfo vo, JsonObject param, boolean showDialog, Activity context, int type) {
        if (vo.getTargetMemberStatus() == 0) {
            if (showDialog)
                showContactDialog(context, param, type);
            else
                PageManager.getInstance().navigate(context, "ChatRoom", param);
        } else if (vo.getTargetMemberStatus() == 1) {
            PageManager.getInstance().navigate(context, "ChatRoom", param);
        }
    }

    /**
     * 联系售后聊天
     *
     * @param context        上下文
     * @param blsCloudShop   店铺对象
     * @param memberId       客户会员id
     * @param memberToken    客户token
     * @param requiredStatus 在线状态
     * @param order          售后单
     * @param showDialog     展示弹窗
     */
    public void afterSalesContact(Activity context, BLSCloudShop blsCloudShop, String memberId, String memberToken, int requiredStatus, BLSCloudAfterSalesOrder order, boolean showDialog) {

        // Same flow as shopContact; the after-sales order is kept so a retry can rebuild the same
        // card.
        boolean isException = init(context, blsCloudShop, memberId, memberToken, requiredStatus);
        if (isException) {
            return;
        }
        if (isClick) return;
        isClick = true;

        this.order = order;
        showDialog(context);
        StoreContext.getInstance().getGoodsGuide(blsCloudShop.getShopCode(), memberToken, requiredStatus).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(final Object customerDo) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isClick = false;
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (customerDo instanceof BLSCloudContactInfo) {
                            // The nested getters on the order, such as goods info, then goods,
                            // then image, can throw when a level is null; the exception is only
                            // logged and no chat opens.
                            try {
                                BLSCloudContactInfo o = ((BLSCloudContactInfo) customerDo);
                                String customerId = o.getTargetMemberId();
                                JsonObject param = new JsonObject();
                                param.addProperty("receiver", "BL" + customerId);

                                // The after-sales details travel as a nested object under
                                // "as_order" inside the chat parameter.
                                JsonObject jsonAs = new JsonObject();
                                jsonAs.addProperty("type", 7);
                                jsonAs.addProperty("status", order.getStatus());
                                jsonAs.addProperty("afterSalesOrderId", order.getAfterSalesOrderId());
                                jsonAs.addProperty("goodsImgUrl", order.getGoodsInfo().getGoods().getImageUrl());
                                jsonAs.addProperty("goodsStandaName", order.getGoodsInfo().getGoods().getGoodsStandaName());
                                jsonAs.addProperty("goodsCount", order.getGoodsInfo().getCount());
                                jsonAs.addProperty("afterSalesType", order.getType());
                                jsonAs.addProperty("goodsReturnType", order.getReturnType());

                                param.add("as_order", jsonAs);

                                jumpToChatRoom(o, param, showDialog, context, AFTERSALES_TYPE);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(final Object blp) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isClick = false;
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) blp, context);
                    }
                });
                return null;
            }
        });
    }

    /**
     * Returns true, meaning abort, when the shop, its shop code, the member id or the token is
     * null, or requiredStatus is -1; any other status value is accepted.
     */
    private boolean init(Activity context, BLSCloudShop blsCloudShop, String memberId, String memberToken, int requiredStatus) {
        if (blsCloudShop == null || blsCloudShop.getShopCode() == null || memberId == null || memberToken == null || requiredStatus == -1) {
            Toast.makeText(context, "参数不能为空", Toast.LENGTH_SHORT).show();
            return true;
        }

        // Saved only after validation passes, so a rejected call leaves the previous request's
        // values in place for a pending retry.
        this.context = new WeakReference<>(context);
        this.blsCloudShop = blsCloudShop;
        this.memberId = memberId;
        this.memberToken = memberToken;
        this.requiredStatus = requiredStatus;
        return false;
    }

    /**
     * Lets the user either keep messaging the off-duty guide or ask for an online one.
     */
    private void showContactDialog(Activity context, JsonObject param, int type) {
        StandardDialog dialog = new StandardDialog(context, R.style.cs_dialog);
        dialog.setWindowParams();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitleText("当前导购不当班哦，有问题请留言或更换一个");
        dialog.getTitleTv().setTextColor(context.getResources().getColor(R.color.cs_text_black));
        dialog.getCancelTv().setText("继续留言");
        dialog.getCancelTv().setTextColor(context.getResources().getColor(R.color.cs_dialog_btn_text_color));
        // "继续留言" opens the chat with the original parameter, including any order or after-sales
        // data.
        dialog.getCancelTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.getInstance().navigate(context, "ChatRoom", param);
                dialog.dismiss();
            }
        });

        dialog.getSureTv().setText("换个导购");
        dialog.getSureTv().setTextColor(context.getResources().getColor(R.color.cs_dialog_btn_text_color));
        // "换个导购" replays the stored request with STATUS_ONLINE and showDialog false, so an offline
        // result then goes straight to the chat instead of reopening this dialog.
        dialog.getSureTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case SHOP_TYPE:
                        // Uses the weakly held Activity rather than the dialog's own context
                        // argument.
                        shopContact(ContactGoodsGuideHelper.this.context.get(), blsCloudShop, memberId, memberToken, ContactGoodsGuideHelper.STATUS_ONLINE, false);
                        break;
                    case ORDER_LIST_TYPE:
                        orderContact(ContactGoodsGuideHelper.this.context.get(), blsCloudShop, memberId, memberToken, ContactGoodsGuideHelper.STATUS_ONLINE, orderId, false, 0);
                        break;
                    case ORDER_DETAIL_TYPE:
                        orderContact(ContactGoodsGuideHelper.this.context.get(), blsCloudShop, memberId, memberToken, ContactGoodsGuideHelper.STATUS_ONLINE, orderId, false, 1);
                        break;
                    case AFTERSALES_TYPE:
                        afterSalesContact(ContactGoodsGuideHelper.this.context.get(), blsCloudShop, memberId, memberToken, ContactGoodsGuideHelper.STATUS_ONLINE, order, false);
                        break;
                }
                // The dialog closes after the new request has been started; that request shows its
                // own loading dialog.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Maps an entry-point code to an analytics page name, returning an empty string for unknown
     * codes; within this class only orderContact calls it, with the two order codes.
     */
    private String getPageNameByType(int type) {
        String pageName = "";
        if (type == ORDER_LIST_TYPE) {
            pageName = "APP_云店订单列表";
        } else if (type == ORDER_DETAIL_TYPE) {
            pageName = "APP_云店订单详情页";
        } else if (type == AFTERSALES_TYPE) {
            pageName = "APP_云店售后详情页";
        } else if (type == SHOP_TYPE) {
            pageName = "APP_云店商户主页";
        }
        return pageName;
    }
}
