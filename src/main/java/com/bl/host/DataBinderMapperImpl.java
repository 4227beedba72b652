/*
 * Maps layout ids, layout tags and binding property ids for Android data binding, and names the
 * two other mappers whose lookups are combined with this one. Both getDataBinder overloads and
 * getLayoutId consult lookup tables that hold no entries, so they return null or 0 for every
 * input, reporting that this mapper knows no layouts itself. convertBrIdToString reads
 * InnerBrLookup, the reverse of the ids in BR. The nested holder classes fill their tables only
 * when first touched.
 */
package com.bl.host;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapperImpl类型 映射文件
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout id to internal index table; it is created with capacity 0 and never filled, so get
   * returns SparseIntArray's default of 0 for every key.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layoutId misses the empty table and yields 0, so the tag check below is skipped and the
    // method falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A positive index would mean a known layout, whose root view must carry a tag; an untagged
      // root throws a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returning null tells the data binding framework this mapper has no binding for layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no root view to inspect, so it returns null before views[0] could
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked for a tag, the same rule as the single-view overload applied to
      // the first root.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same answer as an unknown tag, without touching the table.
    if (tag == null) {
      return 0;
    }
    // The table is empty, so every tag misses and tmpVal is null; the null check returns 0 instead
    // of unboxing null, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key: 140 gives "vm" and 0 gives "_all", while 189
    // or -1 gives null, which is returned as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is built fresh on each call; capacity 2 fits exactly the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The library's base adapters mapper comes first, then the cloudstore module's mapper; each is
    // a new instance per call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bl.cloudstore.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the id-to-name table; the JVM runs its static block only on first use of
   * sKeys, so the 189 puts are paid for only once convertBrIdToString is called.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 190 leaves room for one entry beyond the 189 ids 0 through 188.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(190);

    static {
      // Each put must carry the same id and spelling as the matching BR constant, since bound code
      // passes BR ids and this table turns them back into names; 0 maps to "_all", the
      // all-properties id.
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "cashCouponDiscountAmount");
      sKeys.put(3, "moreParam");
      sKeys.put(4, "usePoint");
      sKeys.put(5, "orderId");
      sKeys.put(6, "showPopupResource");
      sKeys.put(7, "couponPackageList");
      sKeys.put(8, "goodsList");
      sKeys.put(9, "type");
      sKeys.put(10, "couponsCount");
      sKeys.put(11, "tips");
      sKeys.put(12, "cloudMemberVM");
      sKeys.put(13, "hotShopListVM");
      sKeys.put(14, "password");
      sKeys.put(15, "feedPublisher");
      sKeys.put(16, "siteOrder");
      sKeys.put(17, "payAmount");
      sKeys.put(18, "commonBtnState");
      sKeys.put(19, "showTips");
      sKeys.put(20, "cloudContact");
      sKeys.put(21, "moreShop");
      sKeys.put(22, "isDisabled");
      sKeys.put(23, "merchantLogoUrl");
      sKeys.put(24, "brand");
      sKeys.put(25, "order");
      sKeys.put(26, "publishTime");
      sKeys.put(27, "item");
      sKeys.put(28, "voucherSize");
      sKeys.put(29, "receiptDetailsVM");
      sKeys.put(30, "width3");
      sKeys.put(31, "width2");
      sKeys.put(32, "width1");
      sKeys.put(33, "remindStr");
      sKeys.put(34, "menuText");
      sKeys.put(35, "newPackageFlag");
      sKeys.put(36, "offlineTips");
      sKeys.put(37, "panicBuyingVm");
      sKeys.put(38, "size");
      sKeys.put(39, "asOrder");
      sKeys.put(40, "phone");
      sKeys.put(41, "letter");
      sKeys.put(42, "iMContactList");
      sKeys.put(43, "feedCommodity");
      sKeys.put(44, "timerText");
      sKeys.put(45, "showRemind");
      sKeys.put(46, "cloudShop3");
      sKeys.put(47, "showBack");
      sKeys.put(48, "goodsAmount");
      sKeys.put(49, "imageCode");
      sKeys.put(50, "cartGoods");
      sKeys.put(51, "isFeed");
      sKeys.put(52, "shopSendType");
      sKeys.put(53, "panicBuyingTitle");
      sKeys.put(54, "tagText");
      sKeys.put(55, "promotionDesc");
      sKeys.put(56, "cloudOrder");
      sKeys.put(57, "jumpUrl");
      sKeys.put(58, "payableAmount");
      sKeys.put(59, "cloudShop1");
      sKeys.put(60, "cloudShop2");
      sKeys.put(61, "shopItem");
      sKeys.put(62, "cloudShop");
      sKeys.put(63, "orderAmount");
      sKeys.put(64, "onSiteOrder");
      sKeys.put(65, "addressList");
      sKeys.put(66, "mainImageWidth");
      sKeys.put(67, "isSelected");
      sKeys.put(68, "member");
      sKeys.put(69, "shoppingCart");
      sKeys.put(70, "invoiceTitleContent");
      sKeys.put(71, "hasScanButton");
      sKeys.put(72, "itemPosition");
      sKeys.put(73, "chatRoomVM");
      sKeys.put(74, "freightDescription");
      sKeys.put(75, "cloudCommodity");
      sKeys.put(76, "commodityInfo");
      sKeys.put(77, "submitStatus");
      sKeys.put(78, "address");
      sKeys.put(79, "payButtonFlag");
      sKeys.put(80, "coupon");
      sKeys.put(81, "confirmButtonFlag");
      sKeys.put(82, "invoiceText");
      sKeys.put(83, "imButtonFlag");
      sKeys.put(84, "salePrice");
      sKeys.put(85, "hideTopMargin");
      sKeys.put(86, "orderGoods");
      sKeys.put(87, "receiptCode");
      sKeys.put(88, "promotionInfo");
      sKeys.put(89, "payResultVm");
      sKeys.put(90, "url");
      sKeys.put(91, "showMargin");
      sKeys.put(92, "feedPromotionHandler");
      sKeys.put(93, "backHomeFlag");
      sKeys.put(94, "showBackButton");
      sKeys.put(95, "recommendCommodity");
      sKeys.put(96, "width");
      sKeys.put(97, "observable");
      sKeys.put(98, "self");
      sKeys.put(99, "recommendShopListVM");
      sKeys.put(100, "deleteButtonFlag");
      sKeys.put(101, "subImageWidth");
      sKeys.put(102, "feedHeaderHandler");
      sKeys.put(103, "chatRoomCloudStoreVM");
      sKeys.put(104, "contactInfo");
      sKeys.put(105, "pickButtonFlag");
      sKeys.put(106, "orderReceipt");
      sKeys.put(107, "timeTips");
      sKeys.put(108, "goods");
      sKeys.put(109, "employeeInfo");
      sKeys.put(110, "chatRoomTitleString");
      sKeys.put(111, "feedCommodityHandler");
      sKeys.put(112, "showAddress");
      sKeys.put(113, "points");
      sKeys.put(114, "view");
      sKeys.put(115, "invoiceTitleType");
      sKeys.put(116, "contact");
      sKeys.put(117, "paymentTip");
      sKeys.put(118, "showIconFlag");
      sKeys.put(119, "cancelButtonFlag");
      sKeys.put(120, "invoiceType");
      sKeys.put(121, "invoiceTips");
      sKeys.put(122, "shoppingPageVM");
      sKeys.put(123, "salesTip");
      sKeys.put(124, "placeHolder");
      sKeys.put(125, "conversation");
      sKeys.put(126, "selected");
      sKeys.put(127, "maxUsePoint");
      sKeys.put(128, "feedPromotion");
      sKeys.put(129, "count");
      sKeys.put(130, "orderVm");
      sKeys.put(131, "shippingButtonFlag");
      sKeys.put(132, "pointCheck");
      sKeys.put(133, "showDivider");
      sKeys.put(134, "goodsCount");
      sKeys.put(135, "pointCount");
      sKeys.put(136, "cloudContacts");
      sKeys.put(137, "messageList");
      sKeys.put(138, "forIBL");
      sKeys.put(139, "showbottomResource");
      sKeys.put(140, "vm");
      sKeys.put(141, "newContentHintVM");
      sKeys.put(142, "followedCount");
      sKeys.put(143, "shops");
      sKeys.put(144, "hasSearchButton");
      sKeys.put(145, "page");
      sKeys.put(146, "position");
      sKeys.put(147, "messageGroup");
      sKeys.put(148, "friendApplyCount");
      sKeys.put(149, "employeeRole");
      sKeys.put(150, "freightDesc");
      sKeys.put(151, "hasMemberCode");
      sKeys.put(152, "shop");
      sKeys.put(153, "promotionTags");
      sKeys.put(154, "followBrand");
      sKeys.put(155, "show");
      sKeys.put(156, "payResultType");
      sKeys.put(157, "invoiceTaxId");
      sKeys.put(158, "remark");
      sKeys.put(159, "title");
      sKeys.put(160, "point");
      sKeys.put(161, "shopList");
      sKeys.put(162, "feedCoupon");
      sKeys.put(163, "goodsVM");
      sKeys.put(164, "peerOnline");
      sKeys.put(165, "userLoginVm");
      sKeys.put(166, "followgoods");
      sKeys.put(167, "value");
      sKeys.put(168, "skuTitle");
      sKeys.put(169, "isChatting");
      sKeys.put(170, "selectSendType");
      sKeys.put(171, "voucherType");
      sKeys.put(172, "pointsAmount");
      sKeys.put(173, "itemClick");
      sKeys.put(174, "hideDivider");
      sKeys.put(175, "conversationList");
      sKeys.put(176, "cloudAddress");
      sKeys.put(177, "cloudPopupResource");
      sKeys.put(178, "maxUsePointsAmount");
      sKeys.put(179, "verificationCode");
      sKeys.put(180, "relationshipVM");
      sKeys.put(181, "hotShops");
      sKeys.put(182, "fragment");
      sKeys.put(183, "userBoardContact");
      sKeys.put(184, "cloudResource");
      sKeys.put(185, "storeInfo");
      sKeys.put(186, "category");
      sKeys.put(187, "promotion");
      // Last entry, 188; adding a BR field means appending a put with its new id here.
      sKeys.put(188, "userLoginRefactorVM");
    }
  }

  /**
   * Holder for the tag to layout id lookups read by getLayoutId; created with capacity 0 and left
   * empty, so every lookup misses.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
