/*
 * Connects Android layout resource ids, root-view tag strings and binding-variable ids to
 * data-binding classes and names for 153 layouts. A caller passes a root view and its R.layout id
 * to getDataBinder. INTERNAL_LAYOUT_ID_LOOKUP turns that resource id into a small internal
 * constant, and a switch on the constant checks the view's tag against the expected
 * "layout/<name>_0" string before it constructs the matching *BindingImpl. getLayoutId works in
 * the other direction, from tag string to R.layout id, through InnerLayoutIdLookup, while
 * convertBrIdToString reads names from InnerBrLookup. All tables are static and filled once in
 * static initializers, and collectDependencies names one further mapper from the androidx
 * base-adapters package.
 */
package com.bl.cloudstore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.databinding.CsActivityAddressSettingPageBindingImpl;
import com.bl.cloudstore.databinding.CsActivityBrandHomePageBindingImpl;
import com.bl.cloudstore.databinding.CsActivityBrandListBindingImpl;
import com.bl.cloudstore.databinding.CsActivityCommodityAsListBindingImpl;
import com.bl.cloudstore.databinding.CsActivityContactsApplyListBindingImpl;
import com.bl.cloudstore.databinding.CsActivityContactsListBindingImpl;
import com.bl.cloudstore.databinding.CsActivityCrmCouponCenterPageBindingImpl;
import com.bl.cloudstore.databinding.CsActivityEditAddressPageBindingImpl;
import com.bl.cloudstore.databinding.CsActivityInvoiceSettingPageRefactorBindingImpl;
import com.bl.cloudstore.databinding.CsActivityLoadFailedPageBindingImpl;
import com.bl.cloudstore.databinding.CsActivityLoginCoverPageBindingImpl;
import com.bl.cloudstore.databinding.CsActivityLoginPageBindingImpl;
import com.bl.cloudstore.databinding.CsActivityMessageCenterSecondaryBindingImpl;
import com.bl.cloudstore.databinding.CsActivityMyPointsBindingImpl;
import com.bl.cloudstore.databinding.CsActivityOrderDetailsPageBindingImpl;
import com.bl.cloudstore.databinding.CsActivityOrderExpiredBindingImpl;
import com.bl.cloudstore.databinding.CsActivityOrderFragmentBindingImpl;
import com.bl.cloudstore.databinding.CsActivityPayResultBindingImpl;
import com.bl.cloudstore.databinding.CsActivityPromotionDetailPageBindingImpl;
import com.bl.cloudstore.databinding.CsActivityReceiptDetailsPageBindingImpl;
import com.bl.cloudstore.databinding.CsActivityRecommendFollowPageBindingImpl;
import com.bl.cloudstore.databinding.CsActivitySearchGuidePageBindingImpl;
import com.bl.cloudstore.databinding.CsActivitySelectAddressPageBindingImpl;
import com.bl.cloudstore.databinding.CsActivitySetPasswordPageBindingImpl;
import com.bl.cloudstore.databinding.CsActivityShopListV2PageBindingImpl;
import com.bl.cloudstore.databinding.CsActivitySimpleChatBindingImpl;
import com.bl.cloudstore.databinding.CsActivitySiteOrderInvalidatePageBindingImpl;
import com.bl.cloudstore.databinding.CsActivitySiteOrderPageBindingImpl;
import com.bl.cloudstore.databinding.CsActivityStoreCategor1BindingImpl;
import com.bl.cloudstore.databinding.CsActivityStoreShoppingCartBindingImpl;
import com.bl.cloudstore.databinding.CsActivitySubmitOrderPageBindingImpl;
import com.bl.cloudstore.databinding.CsActivityUserBoardPageBindingImpl;
import com.bl.cloudstore.databinding.CsActivityUserQrcodePageBindingImpl;
import com.bl.cloudstore.databinding.CsComponentNewContentHintLayoutBindingImpl;
import com.bl.cloudstore.databinding.CsComponentNewContentHintLayoutV2BindingImpl;
import com.bl.cloudstore.databinding.CsFragmentBrandHeaderBindingImpl;
import com.bl.cloudstore.databinding.CsFragmentCloudMemberBindingImpl;
import com.bl.cloudstore.databinding.CsFragmentDialogShareCommonBindingImpl;
import com.bl.cloudstore.databinding.CsFragmentDynamicLayoutBindingImpl;
import com.bl.cloudstore.databinding.CsFragmentMyFollowingListBindingImpl;
import com.bl.cloudstore.databinding.CsFragmentPopupSpecsBindingImpl;
import com.bl.cloudstore.databinding.CsFragmentPotinsListBindingImpl;
import com.bl.cloudstore.databinding.CsFragmentShopHeaderBindingImpl;
import com.bl.cloudstore.databinding.CsFragmentShoppingBindingImpl;
import com.bl.cloudstore.databinding.CsFragmentStoreShoppingCartBindingImpl;
import com.bl.cloudstore.databinding.CsItemPotinsBindingImpl;
import com.bl.cloudstore.databinding.CsItemReceiptGoodsItemBindingImpl;
import com.bl.cloudstore.databinding.CsItemReceiptPaymentsItemBindingImpl;
import com.bl.cloudstore.databinding.CsItemStoreCategoryChildBindingImpl;
import com.bl.cloudstore.databinding.CsItemStoreCategoryChildChildBindingImpl;
import com.bl.cloudstore.databinding.CsItemStoreCategoryParentBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutActivityRecommendItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutAddressListItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutAddressSettingListItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutBannerItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutChangeGuideBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutChangeGuideItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutCloudMemberHeaderAfterLoginBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutCmsCouponClickMoreBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutCmsCouponComponentBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutCmsCouponHeaderBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutCmsCouponItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutCmsCouponNoMoreBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutCmsNavigationBarBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutCmsPanicBuyingBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutCmsPanicItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutCmsPanicMoreBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutCmsPanicOneBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2BindingImpl;
import com.bl.cloudstore.databinding.CsLayoutCommodityFeedV2BindingImpl;
import com.bl.cloudstore.databinding.CsLayoutCommonBlackButtonBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutCommonHeaderBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutContactApplyListEmptyBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutContactListEmptyBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutCouponItemWithShopLogoBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutDeliveryAmountItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutDeliveryHeaderBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutDeliveryPayItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutDisabledShoppingCartItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutEmployeeBoardBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutEmptyPageBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutEmptyRvLayoutBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutFeedCardHotListBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutFeedCommodityBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutFeedCouponBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutFeedFollowRecommendBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutFeedHeadBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutFeedHistoryHintBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutFeedHotshopBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutFeedPromotionBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutFeedRecommendshopBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutFeedTagBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutFollowingBrandItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutFollowingGoodsItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutFollowingStoreItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutGoodsItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutHeaderAftersaleBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutHeaderGoodsBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutHeaderOrderBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutHorizontalScrollMenuItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutHotShopBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutImProductListBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutImProductListItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutImRecommendGoodsBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutInterestShopItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutItemContactApplyBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutItemContactApplyForListBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutItemContactBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutItemContactBottomBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutItemContactLetterBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutItemMessageBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutLoadingMoreTailBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutLoginByCodeItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutMemberBoardBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutMessageEmptyPageBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutMessageItemRefactorBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutMyConversationEmptyBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutMyMessageCenterBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutMyMessageCenterV2BindingImpl;
import com.bl.cloudstore.databinding.CsLayoutMyMessageHeaderItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutMyNotificationItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutNewCommodityFragmentBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutOnSiteOrderGoodsItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutPaymentItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutPopupSpecsFooterBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutPopupSpecsHeaderBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutQuickenterItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutRecommendFollowCardItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutRecommendFollowShopItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutRecommendShopListBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutRecommendStoreItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutResourcePopupWindowBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutSearchContactItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutSearchResultTailBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutShopFollowComponentBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutShopListLetterItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutShopListShopItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutShoppingCartChangeStoreBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutShoppingCartChangeStoreItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutShoppingCartTailBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutShoppingFeedFragmentBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutShoppingFragmentBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutStoreCartGoodsItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutStoreCartPromotionItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutStoreShoppingCartItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutSubmitOrderFooterBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutTitleContactsListBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutTitleMoreBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutVoucherItemBindingImpl;
import com.bl.cloudstore.databinding.CsLayoutVouchersPopupWindowBindingImpl;
import com.bl.cloudstore.databinding.CsListItemAftersalesForCommodityBindingImpl;
import com.bl.cloudstore.databinding.CsListItemBrandItemBindingImpl;
import com.bl.cloudstore.databinding.CsListItemBrandLetterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Declares no instance fields; every table is static, so all instances share the same lookups. The
 * only setup cost is the one-time class initialization that fills INTERNAL_LAYOUT_ID_LOOKUP in the
 * static block below. Each public method is a pure lookup over those tables plus, in
 * getDataBinder, construction of one binding object.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The internal constants run from 1 upward with no gaps. None of them is 0, because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as "layout
   * not handled here". A constant of 0 would make its layout unreachable.
   */
  private static final int LAYOUT_CSACTIVITYADDRESSSETTINGPAGE = 1;

  private static final int LAYOUT_CSACTIVITYBRANDHOMEPAGE = 2;

  private static final int LAYOUT_CSACTIVITYBRANDLIST = 3;

  private static final int LAYOUT_CSACTIVITYCOMMODITYASLIST = 4;

  private static final int LAYOUT_CSACTIVITYCONTACTSAPPLYLIST = 5;

  private static final int LAYOUT_CSACTIVITYCONTACTSLIST = 6;

  private static final int LAYOUT_CSACTIVITYCRMCOUPONCENTERPAGE = 7;

  private static final int LAYOUT_CSACTIVITYEDITADDRESSPAGE = 8;

  private static final int LAYOUT_CSACTIVITYINVOICESETTINGPAGEREFACTOR = 9;

  private static final int LAYOUT_CSACTIVITYLOADFAILEDPAGE = 10;

  /**
   * The values follow the alphabetical order of the layout names, so cs_activity_login_cover_page
   * gets 11 and cs_activity_login_page gets 12. The fields are private, so renumbering after an
   * insertion affects only this class, as long as the static block and the switch refer to the
   * names and never to literal numbers.
   */
  private static final int LAYOUT_CSACTIVITYLOGINCOVERPAGE = 11;

  private static final int LAYOUT_CSACTIVITYLOGINPAGE = 12;

  private static final int LAYOUT_CSACTIVITYMESSAGECENTERSECONDARY = 13;

  private static final int LAYOUT_CSACTIVITYMYPOINTS = 14;

  private static final int LAYOUT_CSACTIVITYORDERDETAILSPAGE = 15;

  private static final int LAYOUT_CSACTIVITYORDEREXPIRED = 16;

  private static final int LAYOUT_CSACTIVITYORDERFRAGMENT = 17;

  private static final int LAYOUT_CSACTIVITYPAYRESULT = 18;

  private static final int LAYOUT_CSACTIVITYPROMOTIONDETAILPAGE = 19;

  private static final int LAYOUT_CSACTIVITYRECEIPTDETAILSPAGE = 20;

  private static final int LAYOUT_CSACTIVITYRECOMMENDFOLLOWPAGE = 21;

  private static final int LAYOUT_CSACTIVITYSEARCHGUIDEPAGE = 22;

  private static final int LAYOUT_CSACTIVITYSELECTADDRESSPAGE = 23;

  private static final int LAYOUT_CSACTIVITYSETPASSWORDPAGE = 24;

  private static final int LAYOUT_CSACTIVITYSHOPLISTV2PAGE = 25;

  private static final int LAYOUT_CSACTIVITYSIMPLECHAT = 26;

  private static final int LAYOUT_CSACTIVITYSITEORDERINVALIDATEPAGE = 27;

  private static final int LAYOUT_CSACTIVITYSITEORDERPAGE = 28;

  /**
   * The layout name cs_activity_store_categor_1 is kept as it stands, with the trailing digit
   * folded into the field name. The constant therefore reads CATEGOR1, while the resource name and
   * the tag string it guards keep the underscore before the 1.
   */
  private static final int LAYOUT_CSACTIVITYSTORECATEGOR1 = 29;

  private static final int LAYOUT_CSACTIVITYSTORESHOPPINGCART = 30;

  private static final int LAYOUT_CSACTIVITYSUBMITORDERPAGE = 31;

  private static final int LAYOUT_CSACTIVITYUSERBOARDPAGE = 32;

  /**
   * 33 is the last constant for the cs_activity_ prefix. Constants 1 to 33 cover that prefix, 34
   * and 35 the cs_component_ pair, 36 to 45 cs_fragment_, 46 to 51 cs_item_, 52 to 150 cs_layout_,
   * and 151 to 153 cs_list_item_.
   */
  private static final int LAYOUT_CSACTIVITYUSERQRCODEPAGE = 33;

  private static final int LAYOUT_CSCOMPONENTNEWCONTENTHINTLAYOUT = 34;

  /**
   * The _v2 layout is a separate resource from cs_component_new_content_hint_layout and gets its
   * own constant, 35. The switch tells the two apart only by their full tag strings.
   */
  private static final int LAYOUT_CSCOMPONENTNEWCONTENTHINTLAYOUTV2 = 35;

  /**
   * The fragment-prefixed layouts start here at 36. They are resolved by exactly the same
   * id-then-tag path as the activity layouts; this mapper draws no distinction by prefix.
   */
  private static final int LAYOUT_CSFRAGMENTBRANDHEADER = 36;

  private static final int LAYOUT_CSFRAGMENTCLOUDMEMBER = 37;

  private static final int LAYOUT_CSFRAGMENTDIALOGSHARECOMMON = 38;

  private static final int LAYOUT_CSFRAGMENTDYNAMICLAYOUT = 39;

  private static final int LAYOUT_CSFRAGMENTMYFOLLOWINGLIST = 40;

  private static final int LAYOUT_CSFRAGMENTPOPUPSPECS = 41;

  private static final int LAYOUT_CSFRAGMENTPOTINSLIST = 42;

  private static final int LAYOUT_CSFRAGMENTSHOPHEADER = 43;

  private static final int LAYOUT_CSFRAGMENTSHOPPING = 44;

  private static final int LAYOUT_CSFRAGMENTSTORESHOPPINGCART = 45;

  /**
   * Names such as cs_item_potins are used exactly as the resources spell them. Constant 46 and the
   * fragment constant 42 both contain the same word but are unrelated keys.
   */
  private static final int LAYOUT_CSITEMPOTINS = 46;

  private static final int LAYOUT_CSITEMRECEIPTGOODSITEM = 47;

  private static final int LAYOUT_CSITEMRECEIPTPAYMENTSITEM = 48;

  private static final int LAYOUT_CSITEMSTORECATEGORYCHILD = 49;

  private static final int LAYOUT_CSITEMSTORECATEGORYCHILDCHILD = 50;

  private static final int LAYOUT_CSITEMSTORECATEGORYPARENT = 51;

  /**
   * This is the start of the longest run, 99 constants from 52 through 150, all for layouts whose
   * names begin with cs_layout_.
   */
  private static final int LAYOUT_CSLAYOUTACTIVITYRECOMMENDITEM = 52;

  private static final int LAYOUT_CSLAYOUTADDRESSLISTITEM = 53;

  private static final int LAYOUT_CSLAYOUTADDRESSSETTINGLISTITEM = 54;

  private static final int LAYOUT_CSLAYOUTBANNERITEM = 55;

  private static final int LAYOUT_CSLAYOUTCHANGEGUIDE = 56;

  private static final int LAYOUT_CSLAYOUTCHANGEGUIDEITEM = 57;

  private static final int LAYOUT_CSLAYOUTCLOUDMEMBERHEADERAFTERLOGIN = 58;

  private static final int LAYOUT_CSLAYOUTCMSCOUPONCLICKMORE = 59;

  private static final int LAYOUT_CSLAYOUTCMSCOUPONCOMPONENT = 60;

  private static final int LAYOUT_CSLAYOUTCMSCOUPONHEADER = 61;

  private static final int LAYOUT_CSLAYOUTCMSCOUPONITEM = 62;

  private static final int LAYOUT_CSLAYOUTCMSCOUPONNOMORE = 63;

  private static final int LAYOUT_CSLAYOUTCMSNAVIGATIONBAR = 64;

  private static final int LAYOUT_CSLAYOUTCMSPANICBUYING = 65;

  private static final int LAYOUT_CSLAYOUTCMSPANICITEM = 66;

  private static final int LAYOUT_CSLAYOUTCMSPANICMORE = 67;

  private static final int LAYOUT_CSLAYOUTCMSPANICONE = 68;

  private static final int LAYOUT_CSLAYOUTCOMMODITYFEEDITEMV2 = 69;

  private static final int LAYOUT_CSLAYOUTCOMMODITYFEEDV2 = 70;

  private static final int LAYOUT_CSLAYOUTCOMMONBLACKBUTTON = 71;

  private static final int LAYOUT_CSLAYOUTCOMMONHEADER = 72;

  private static final int LAYOUT_CSLAYOUTCONTACTAPPLYLISTEMPTY = 73;

  private static final int LAYOUT_CSLAYOUTCONTACTLISTEMPTY = 74;

  private static final int LAYOUT_CSLAYOUTCOUPONITEMWITHSHOPLOGO = 75;

  private static final int LAYOUT_CSLAYOUTDELIVERYAMOUNTITEM = 76;

  private static final int LAYOUT_CSLAYOUTDELIVERYHEADER = 77;

  private static final int LAYOUT_CSLAYOUTDELIVERYPAYITEM = 78;

  private static final int LAYOUT_CSLAYOUTDISABLEDSHOPPINGCARTITEM = 79;

  private static final int LAYOUT_CSLAYOUTEMPLOYEEBOARD = 80;

  private static final int LAYOUT_CSLAYOUTEMPTYPAGE = 81;

  private static final int LAYOUT_CSLAYOUTEMPTYRVLAYOUT = 82;

  private static final int LAYOUT_CSLAYOUTFEEDCARDHOTLIST = 83;

  private static final int LAYOUT_CSLAYOUTFEEDCOMMODITY = 84;

  private static final int LAYOUT_CSLAYOUTFEEDCOUPON = 85;

  private static final int LAYOUT_CSLAYOUTFEEDFOLLOWRECOMMEND = 86;

  private static final int LAYOUT_CSLAYOUTFEEDHEAD = 87;

  private static final int LAYOUT_CSLAYOUTFEEDHISTORYHINT = 88;

  private static final int LAYOUT_CSLAYOUTFEEDHOTSHOP = 89;

  private static final int LAYOUT_CSLAYOUTFEEDPROMOTION = 90;

  private static final int LAYOUT_CSLAYOUTFEEDRECOMMENDSHOP = 91;

  private static final int LAYOUT_CSLAYOUTFEEDTAG = 92;

  private static final int LAYOUT_CSLAYOUTFOLLOWINGBRANDITEM = 93;

  private static final int LAYOUT_CSLAYOUTFOLLOWINGGOODSITEM = 94;

  private static final int LAYOUT_CSLAYOUTFOLLOWINGSTOREITEM = 95;

  private static final int LAYOUT_CSLAYOUTGOODSITEM = 96;

  private static final int LAYOUT_CSLAYOUTHEADERAFTERSALE = 97;

  private static final int LAYOUT_CSLAYOUTHEADERGOODS = 98;

  private static final int LAYOUT_CSLAYOUTHEADERORDER = 99;

  private static final int LAYOUT_CSLAYOUTHORIZONTALSCROLLMENUITEM = 100;

  private static final int LAYOUT_CSLAYOUTHOTSHOP = 101;

  private static final int LAYOUT_CSLAYOUTIMPRODUCTLIST = 102;

  private static final int LAYOUT_CSLAYOUTIMPRODUCTLISTITEM = 103;

  private static final int LAYOUT_CSLAYOUTIMRECOMMENDGOODS = 104;

  private static final int LAYOUT_CSLAYOUTINTERESTSHOPITEM = 105;

  private static final int LAYOUT_CSLAYOUTITEMCONTACT = 106;

  private static final int LAYOUT_CSLAYOUTITEMCONTACTAPPLY = 107;

  private static final int LAYOUT_CSLAYOUTITEMCONTACTAPPLYFORLIST = 108;

  private static final int LAYOUT_CSLAYOUTITEMCONTACTBOTTOM = 109;

  private static final int LAYOUT_CSLAYOUTITEMCONTACTLETTER = 110;

  private static final int LAYOUT_CSLAYOUTITEMMESSAGE = 111;

  private static final int LAYOUT_CSLAYOUTLOADINGMORETAIL = 112;

  private static final int LAYOUT_CSLAYOUTLOGINBYCODEITEM = 113;

  private static final int LAYOUT_CSLAYOUTMEMBERBOARD = 114;

  private static final int LAYOUT_CSLAYOUTMESSAGEEMPTYPAGE = 115;

  private static final int LAYOUT_CSLAYOUTMESSAGEITEMREFACTOR = 116;

  private static final int LAYOUT_CSLAYOUTMYCONVERSATIONEMPTY = 117;

  private static final int LAYOUT_CSLAYOUTMYMESSAGECENTER = 118;

  /**
   * 119 follows 118 for cs_layout_my_message_center. The two layouts share everything but the _v2
   * suffix, so each needs its own constant, put and case.
   */
  private static final int LAYOUT_CSLAYOUTMYMESSAGECENTERV2 = 119;

  private static final int LAYOUT_CSLAYOUTMYMESSAGEHEADERITEM = 120;

  private static final int LAYOUT_CSLAYOUTMYNOTIFICATIONITEM = 121;

  private static final int LAYOUT_CSLAYOUTNEWCOMMODITYFRAGMENT = 122;

  private static final int LAYOUT_CSLAYOUTONSITEORDERGOODSITEM = 123;

  private static final int LAYOUT_CSLAYOUTPAYMENTITEM = 124;

  private static final int LAYOUT_CSLAYOUTPOPUPSPECSFOOTER = 125;

  private static final int LAYOUT_CSLAYOUTPOPUPSPECSHEADER = 126;

  private static final int LAYOUT_CSLAYOUTQUICKENTERITEM = 127;

  private static final int LAYOUT_CSLAYOUTRECOMMENDFOLLOWCARDITEM = 128;

  private static final int LAYOUT_CSLAYOUTRECOMMENDFOLLOWSHOPITEM = 129;

  private static final int LAYOUT_CSLAYOUTRECOMMENDSHOPLIST = 130;

  private static final int LAYOUT_CSLAYOUTRECOMMENDSTOREITEM = 131;

  private static final int LAYOUT_CSLAYOUTRESOURCEPOPUPWINDOW = 132;

  private static final int LAYOUT_CSLAYOUTSEARCHCONTACTITEM = 133;

  private static final int LAYOUT_CSLAYOUTSEARCHRESULTTAIL = 134;

  private static final int LAYOUT_CSLAYOUTSHOPFOLLOWCOMPONENT = 135;

  private static final int LAYOUT_CSLAYOUTSHOPLISTLETTERITEM = 136;

  private static final int LAYOUT_CSLAYOUTSHOPLISTSHOPITEM = 137;

  private static final int LAYOUT_CSLAYOUTSHOPPINGCARTCHANGESTORE = 138;

  private static final int LAYOUT_CSLAYOUTSHOPPINGCARTCHANGESTOREITEM = 139;

  private static final int LAYOUT_CSLAYOUTSHOPPINGCARTTAIL = 140;

  private static final int LAYOUT_CSLAYOUTSHOPPINGFEEDFRAGMENT = 141;

  private static final int LAYOUT_CSLAYOUTSHOPPINGFRAGMENT = 142;

  private static final int LAYOUT_CSLAYOUTSTORECARTGOODSITEM = 143;

  private static final int LAYOUT_CSLAYOUTSTORECARTPROMOTIONITEM = 144;

  private static final int LAYOUT_CSLAYOUTSTORESHOPPINGCARTITEM = 145;

  private static final int LAYOUT_CSLAYOUTSUBMITORDERFOOTER = 146;

  private static final int LAYOUT_CSLAYOUTTITLECONTACTSLIST = 147;

  private static final int LAYOUT_CSLAYOUTTITLEMORE = 148;

  private static final int LAYOUT_CSLAYOUTVOUCHERITEM = 149;

  private static final int LAYOUT_CSLAYOUTVOUCHERSPOPUPWINDOW = 150;

  /**
   * The last prefix group, cs_list_item_, takes constants 151 to 153.
   */
  private static final int LAYOUT_CSLISTITEMAFTERSALESFORCOMMODITY = 151;

  private static final int LAYOUT_CSLISTITEMBRANDITEM = 152;

  /**
   * 153 is the highest constant and also the number of layouts. It equals the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys. A new layout needs four matching
   * edits: a constant, a put in the static block, a case in getDataBinder and a key in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_CSLISTITEMBRANDLETTER = 153;

  /**
   * R.layout ids are large, non-consecutive ints, so they cannot index a plain array.
   * SparseIntArray keeps its keys sorted and finds one by binary search, about 8 comparisons for
   * 153 keys. A capacity of 153 means the puts below never grow the arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(153);

  static {
    // Runs once, while DataBinderMapperImpl initializes, so the table is complete before any
    // getDataBinder call can read it. Each put is keyed by an R.layout resource id. If the same id
    // were put twice, the later value would replace the earlier. A layout with no put here is
    // never matched, and getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_address_setting_page, LAYOUT_CSACTIVITYADDRESSSETTINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_brand_home_page, LAYOUT_CSACTIVITYBRANDHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_brand_list, LAYOUT_CSACTIVITYBRANDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_commodity_as_list, LAYOUT_CSACTIVITYCOMMODITYASLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_contacts_apply_list, LAYOUT_CSACTIVITYCONTACTSAPPLYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_contacts_list, LAYOUT_CSACTIVITYCONTACTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_crm_coupon_center_page, LAYOUT_CSACTIVITYCRMCOUPONCENTERPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_edit_address_page, LAYOUT_CSACTIVITYEDITADDRESSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_invoice_setting_page_refactor, LAYOUT_CSACTIVITYINVOICESETTINGPAGEREFACTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_load_failed_page, LAYOUT_CSACTIVITYLOADFAILEDPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_login_cover_page, LAYOUT_CSACTIVITYLOGINCOVERPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_login_page, LAYOUT_CSACTIVITYLOGINPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_message_center_secondary, LAYOUT_CSACTIVITYMESSAGECENTERSECONDARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_my_points, LAYOUT_CSACTIVITYMYPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_order_details_page, LAYOUT_CSACTIVITYORDERDETAILSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_order_expired, LAYOUT_CSACTIVITYORDEREXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_order_fragment, LAYOUT_CSACTIVITYORDERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_pay_result, LAYOUT_CSACTIVITYPAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_promotion_detail_page, LAYOUT_CSACTIVITYPROMOTIONDETAILPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_receipt_details_page, LAYOUT_CSACTIVITYRECEIPTDETAILSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_recommend_follow_page, LAYOUT_CSACTIVITYRECOMMENDFOLLOWPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_search_guide_page, LAYOUT_CSACTIVITYSEARCHGUIDEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_select_address_page, LAYOUT_CSACTIVITYSELECTADDRESSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_set_password_page, LAYOUT_CSACTIVITYSETPASSWORDPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_shop_list_v2_page, LAYOUT_CSACTIVITYSHOPLISTV2PAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_simple_chat, LAYOUT_CSACTIVITYSIMPLECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_site_order_invalidate_page, LAYOUT_CSACTIVITYSITEORDERINVALIDATEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_site_order_page, LAYOUT_CSACTIVITYSITEORDERPAGE);
    // The resource name keeps its trailing _1 in R.layout.cs_activity_store_categor_1, while the
    // constant drops the underscore. Only the pairing made in this put matters to the lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_store_categor_1, LAYOUT_CSACTIVITYSTORECATEGOR1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_store_shopping_cart, LAYOUT_CSACTIVITYSTORESHOPPINGCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_submit_order_page, LAYOUT_CSACTIVITYSUBMITORDERPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_user_board_page, LAYOUT_CSACTIVITYUSERBOARDPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_activity_user_qrcode_page, LAYOUT_CSACTIVITYUSERQRCODEPAGE);
    // The plain and _v2 component layouts are distinct resource ids and go in as two separate
    // entries, 34 and 35.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_component_new_content_hint_layout, LAYOUT_CSCOMPONENTNEWCONTENTHINTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_component_new_content_hint_layout_v2, LAYOUT_CSCOMPONENTNEWCONTENTHINTLAYOUTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_fragment_brand_header, LAYOUT_CSFRAGMENTBRANDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_fragment_cloud_member, LAYOUT_CSFRAGMENTCLOUDMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_fragment_dialog_share_common, LAYOUT_CSFRAGMENTDIALOGSHARECOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_fragment_dynamic_layout, LAYOUT_CSFRAGMENTDYNAMICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_fragment_my_following_list, LAYOUT_CSFRAGMENTMYFOLLOWINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_fragment_popup_specs, LAYOUT_CSFRAGMENTPOPUPSPECS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_fragment_potins_list, LAYOUT_CSFRAGMENTPOTINSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_fragment_shop_header, LAYOUT_CSFRAGMENTSHOPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_fragment_shopping, LAYOUT_CSFRAGMENTSHOPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_fragment_store_shopping_cart, LAYOUT_CSFRAGMENTSTORESHOPPINGCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_item_potins, LAYOUT_CSITEMPOTINS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_item_receipt_goods_item, LAYOUT_CSITEMRECEIPTGOODSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_item_receipt_payments_item, LAYOUT_CSITEMRECEIPTPAYMENTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_item_store_category_child, LAYOUT_CSITEMSTORECATEGORYCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_item_store_category_child_child, LAYOUT_CSITEMSTORECATEGORYCHILDCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_item_store_category_parent, LAYOUT_CSITEMSTORECATEGORYPARENT);
    // This is the first cs_layout_ entry, mapping to constant 52. Everything from here through the
    // cs_layout_vouchers_popup_window entry fills the 52 to 150 range.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_activity_recommend_item, LAYOUT_CSLAYOUTACTIVITYRECOMMENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_address_list_item, LAYOUT_CSLAYOUTADDRESSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_address_setting_list_item, LAYOUT_CSLAYOUTADDRESSSETTINGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_banner_item, LAYOUT_CSLAYOUTBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_change_guide, LAYOUT_CSLAYOUTCHANGEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_change_guide_item, LAYOUT_CSLAYOUTCHANGEGUIDEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_cloud_member_header_after_login, LAYOUT_CSLAYOUTCLOUDMEMBERHEADERAFTERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_cms_coupon_click_more, LAYOUT_CSLAYOUTCMSCOUPONCLICKMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_cms_coupon_component, LAYOUT_CSLAYOUTCMSCOUPONCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_cms_coupon_header, LAYOUT_CSLAYOUTCMSCOUPONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_cms_coupon_item, LAYOUT_CSLAYOUTCMSCOUPONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_cms_coupon_no_more, LAYOUT_CSLAYOUTCMSCOUPONNOMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_cms_navigation_bar, LAYOUT_CSLAYOUTCMSNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_cms_panic_buying, LAYOUT_CSLAYOUTCMSPANICBUYING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_cms_panic_item, LAYOUT_CSLAYOUTCMSPANICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_cms_panic_more, LAYOUT_CSLAYOUTCMSPANICMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_cms_panic_one, LAYOUT_CSLAYOUTCMSPANICONE);
    // "cs_layout_commodity_feed_item_v2" sorts before "cs_layout_commodity_feed_v2" because "i"
    // comes before "v". That is why the item layout holds 69 and the feed layout 70.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_commodity_feed_item_v2, LAYOUT_CSLAYOUTCOMMODITYFEEDITEMV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_commodity_feed_v2, LAYOUT_CSLAYOUTCOMMODITYFEEDV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_common_black_button, LAYOUT_CSLAYOUTCOMMONBLACKBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_common_header, LAYOUT_CSLAYOUTCOMMONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_contact_apply_list_empty, LAYOUT_CSLAYOUTCONTACTAPPLYLISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_contact_list_empty, LAYOUT_CSLAYOUTCONTACTLISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_coupon_item_with_shop_logo, LAYOUT_CSLAYOUTCOUPONITEMWITHSHOPLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_delivery_amount_item, LAYOUT_CSLAYOUTDELIVERYAMOUNTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_delivery_header, LAYOUT_CSLAYOUTDELIVERYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_delivery_pay_item, LAYOUT_CSLAYOUTDELIVERYPAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_disabled_shopping_cart_item, LAYOUT_CSLAYOUTDISABLEDSHOPPINGCARTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_employee_board, LAYOUT_CSLAYOUTEMPLOYEEBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_empty_page, LAYOUT_CSLAYOUTEMPTYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_empty_rv_layout, LAYOUT_CSLAYOUTEMPTYRVLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_feed_card_hot_list, LAYOUT_CSLAYOUTFEEDCARDHOTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_feed_commodity, LAYOUT_CSLAYOUTFEEDCOMMODITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_feed_coupon, LAYOUT_CSLAYOUTFEEDCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_feed_follow_recommend, LAYOUT_CSLAYOUTFEEDFOLLOWRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_feed_head, LAYOUT_CSLAYOUTFEEDHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_feed_history_hint, LAYOUT_CSLAYOUTFEEDHISTORYHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_feed_hotshop, LAYOUT_CSLAYOUTFEEDHOTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_feed_promotion, LAYOUT_CSLAYOUTFEEDPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_feed_recommendshop, LAYOUT_CSLAYOUTFEEDRECOMMENDSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_feed_tag, LAYOUT_CSLAYOUTFEEDTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_following_brand_item, LAYOUT_CSLAYOUTFOLLOWINGBRANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_following_goods_item, LAYOUT_CSLAYOUTFOLLOWINGGOODSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_following_store_item, LAYOUT_CSLAYOUTFOLLOWINGSTOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_goods_item, LAYOUT_CSLAYOUTGOODSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_header_aftersale, LAYOUT_CSLAYOUTHEADERAFTERSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_header_goods, LAYOUT_CSLAYOUTHEADERGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_header_order, LAYOUT_CSLAYOUTHEADERORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_horizontal_scroll_menu_item, LAYOUT_CSLAYOUTHORIZONTALSCROLLMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_hot_shop, LAYOUT_CSLAYOUTHOTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_im_product_list, LAYOUT_CSLAYOUTIMPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_im_product_list_item, LAYOUT_CSLAYOUTIMPRODUCTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_im_recommend_goods, LAYOUT_CSLAYOUTIMRECOMMENDGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_interest_shop_item, LAYOUT_CSLAYOUTINTERESTSHOPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_item_contact, LAYOUT_CSLAYOUTITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_item_contact_apply, LAYOUT_CSLAYOUTITEMCONTACTAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_item_contact_apply_for_list, LAYOUT_CSLAYOUTITEMCONTACTAPPLYFORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_item_contact_bottom, LAYOUT_CSLAYOUTITEMCONTACTBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_item_contact_letter, LAYOUT_CSLAYOUTITEMCONTACTLETTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_item_message, LAYOUT_CSLAYOUTITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_loading_more_tail, LAYOUT_CSLAYOUTLOADINGMORETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_login_by_code_item, LAYOUT_CSLAYOUTLOGINBYCODEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_member_board, LAYOUT_CSLAYOUTMEMBERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_message_empty_page, LAYOUT_CSLAYOUTMESSAGEEMPTYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_message_item_refactor, LAYOUT_CSLAYOUTMESSAGEITEMREFACTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_my_conversation_empty, LAYOUT_CSLAYOUTMYCONVERSATIONEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_my_message_center, LAYOUT_CSLAYOUTMYMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_my_message_center_v2, LAYOUT_CSLAYOUTMYMESSAGECENTERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_my_message_header_item, LAYOUT_CSLAYOUTMYMESSAGEHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_my_notification_item, LAYOUT_CSLAYOUTMYNOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_new_commodity_fragment, LAYOUT_CSLAYOUTNEWCOMMODITYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_on_site_order_goods_item, LAYOUT_CSLAYOUTONSITEORDERGOODSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_payment_item, LAYOUT_CSLAYOUTPAYMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_popup_specs_footer, LAYOUT_CSLAYOUTPOPUPSPECSFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_popup_specs_header, LAYOUT_CSLAYOUTPOPUPSPECSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_quickenter_item, LAYOUT_CSLAYOUTQUICKENTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_recommend_follow_card_item, LAYOUT_CSLAYOUTRECOMMENDFOLLOWCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_recommend_follow_shop_item, LAYOUT_CSLAYOUTRECOMMENDFOLLOWSHOPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_recommend_shop_list, LAYOUT_CSLAYOUTRECOMMENDSHOPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_recommend_store_item, LAYOUT_CSLAYOUTRECOMMENDSTOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_resource_popup_window, LAYOUT_CSLAYOUTRESOURCEPOPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_search_contact_item, LAYOUT_CSLAYOUTSEARCHCONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_search_result_tail, LAYOUT_CSLAYOUTSEARCHRESULTTAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_shop_follow_component, LAYOUT_CSLAYOUTSHOPFOLLOWCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_shop_list_letter_item, LAYOUT_CSLAYOUTSHOPLISTLETTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_shop_list_shop_item, LAYOUT_CSLAYOUTSHOPLISTSHOPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_shopping_cart_change_store, LAYOUT_CSLAYOUTSHOPPINGCARTCHANGESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_shopping_cart_change_store_item, LAYOUT_CSLAYOUTSHOPPINGCARTCHANGESTOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_shopping_cart_tail, LAYOUT_CSLAYOUTSHOPPINGCARTTAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_shopping_feed_fragment, LAYOUT_CSLAYOUTSHOPPINGFEEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_shopping_fragment, LAYOUT_CSLAYOUTSHOPPINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_store_cart_goods_item, LAYOUT_CSLAYOUTSTORECARTGOODSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_store_cart_promotion_item, LAYOUT_CSLAYOUTSTORECARTPROMOTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_store_shopping_cart_item, LAYOUT_CSLAYOUTSTORESHOPPINGCARTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_submit_order_footer, LAYOUT_CSLAYOUTSUBMITORDERFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_title_contacts_list, LAYOUT_CSLAYOUTTITLECONTACTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_title_more, LAYOUT_CSLAYOUTTITLEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_voucher_item, LAYOUT_CSLAYOUTVOUCHERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_layout_vouchers_popup_window, LAYOUT_CSLAYOUTVOUCHERSPOPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_list_item_aftersales_for_commodity, LAYOUT_CSLISTITEMAFTERSALESFORCOMMODITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_list_item_brand_item, LAYOUT_CSLISTITEMBRANDITEM);
    // This is the last of the 153 puts, pairing the brand-letter list item with 153. After this
    // line every internal constant has exactly one resource id pointing to it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_list_item_brand_letter, LAYOUT_CSLISTITEMBRANDLETTER);
  }

  /**
   * Builds the binding object for one inflated root view. layoutId is the R.layout resource id the
   * view came from, and the view's tag must equal the string this method expects for that layout.
   * The method returns a new binding on a match and returns null for a layout id not listed here.
   * It throws when the tag is null or belongs to a different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the sparse resource id into the dense 1..153 range the switch uses. For example,
    // R.layout.cs_activity_my_points yields 14, which selects the LAYOUT_CSACTIVITYMYPOINTS case.
    // Any id missing from the table yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This positive test is the only membership check. A 0 from the lookup skips both the tag
    // check and the switch and falls to the final return null, so an unknown layout never throws
    // here, even when its view has no tag.
    if(localizedLayoutId > 0) {
      // getTag is read once into a final local, so the null test and the equals comparison in the
      // chosen case see the same object.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag is rejected before the switch, for all 153 layouts, with a RuntimeException
        // whose message names no layout. A non-null tag that does not match is instead reported by
        // the chosen case, with the layout name and the received tag.
        throw new RuntimeException("view must have a tag");
      }
      // Every constant put in INTERNAL_LAYOUT_ID_LOOKUP has a case here, and each case either
      // returns or throws. No value that passes the positive test ever leaves the switch, so a
      // default branch is never needed for values that come from the lookup.
      switch(localizedLayoutId) {
        // Each case follows the same pattern: compare the tag with a literal of the form
        // "layout/<layout name>_0", build the matching binding when they are equal, and throw
        // otherwise. Because equals is called on the literal, a tag of another type, such as an
        // Integer, compares unequal and reaches the throw.
        case  LAYOUT_CSACTIVITYADDRESSSETTINGPAGE: {
          if("layout/cs_activity_address_setting_page_0".equals(tag)) {
            // Nothing is cached in this class, so every matching call constructs a fresh binding
            // instance from the given component and root view.
            return new CsActivityAddressSettingPageBindingImpl(component, view);
          }
          // The message appends the received tag through string concatenation, which uses the
          // tag's toString. For a view tagged "layout/cs_activity_brand_list_0", the message reads
          // "The tag for cs_activity_address_setting_page is invalid. Received:
          // layout/cs_activity_brand_list_0".
          throw new IllegalArgumentException("The tag for cs_activity_address_setting_page is invalid. Received: " + tag);
        }
        // cs_activity_brand_home_page and cs_activity_brand_list share a prefix, but equals
        // compares whole strings. Neither case accepts a view tagged for the other.
        case  LAYOUT_CSACTIVITYBRANDHOMEPAGE: {
          if("layout/cs_activity_brand_home_page_0".equals(tag)) {
            return new CsActivityBrandHomePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_brand_home_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYBRANDLIST: {
          if("layout/cs_activity_brand_list_0".equals(tag)) {
            return new CsActivityBrandListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_brand_list is invalid. Received: " + tag);
        }
        // Trace: layoutId R.layout.cs_activity_commodity_as_list gives constant 4. A view tagged
        // "layout/cs_activity_commodity_as_list_0" then passes the check and receives a
        // CsActivityCommodityAsListBindingImpl.
        case  LAYOUT_CSACTIVITYCOMMODITYASLIST: {
          if("layout/cs_activity_commodity_as_list_0".equals(tag)) {
            return new CsActivityCommodityAsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_commodity_as_list is invalid. Received: " + tag);
        }
        // The contacts-apply list and the plain contacts list (cases 5 and 6) differ by one word
        // inside the name. Their tag literals are written out in full, so a view inflated from one
        // layout but passed with the other's id ends in the throw below.
        case  LAYOUT_CSACTIVITYCONTACTSAPPLYLIST: {
          if("layout/cs_activity_contacts_apply_list_0".equals(tag)) {
            return new CsActivityContactsApplyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_contacts_apply_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYCONTACTSLIST: {
          if("layout/cs_activity_contacts_list_0".equals(tag)) {
            return new CsActivityContactsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_contacts_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYCRMCOUPONCENTERPAGE: {
          if("layout/cs_activity_crm_coupon_center_page_0".equals(tag)) {
            return new CsActivityCrmCouponCenterPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_crm_coupon_center_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYEDITADDRESSPAGE: {
          if("layout/cs_activity_edit_address_page_0".equals(tag)) {
            return new CsActivityEditAddressPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_edit_address_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYINVOICESETTINGPAGEREFACTOR: {
          if("layout/cs_activity_invoice_setting_page_refactor_0".equals(tag)) {
            return new CsActivityInvoiceSettingPageRefactorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_invoice_setting_page_refactor is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYLOADFAILEDPAGE: {
          if("layout/cs_activity_load_failed_page_0".equals(tag)) {
            return new CsActivityLoadFailedPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_load_failed_page is invalid. Received: " + tag);
        }
        // The login cover page and the login page (11 and 12) overlap in their leading text.
        // Because the check is exact equality, a "layout/cs_activity_login_page_0" tag that
        // reaches this case fails it.
        case  LAYOUT_CSACTIVITYLOGINCOVERPAGE: {
          if("layout/cs_activity_login_cover_page_0".equals(tag)) {
            return new CsActivityLoginCoverPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_login_cover_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYLOGINPAGE: {
          if("layout/cs_activity_login_page_0".equals(tag)) {
            return new CsActivityLoginPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_login_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYMESSAGECENTERSECONDARY: {
          if("layout/cs_activity_message_center_secondary_0".equals(tag)) {
            return new CsActivityMessageCenterSecondaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_message_center_secondary is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYMYPOINTS: {
          if("layout/cs_activity_my_points_0".equals(tag)) {
            return new CsActivityMyPointsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_my_points is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYORDERDETAILSPAGE: {
          if("layout/cs_activity_order_details_page_0".equals(tag)) {
            return new CsActivityOrderDetailsPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_order_details_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYORDEREXPIRED: {
          if("layout/cs_activity_order_expired_0".equals(tag)) {
            return new CsActivityOrderExpiredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_order_expired is invalid. Received: " + tag);
        }
        // The layout name contains both "activity" and "fragment". This mapper looks only at the
        // resource id and the tag string, so the name has no effect on how the view is matched.
        case  LAYOUT_CSACTIVITYORDERFRAGMENT: {
          if("layout/cs_activity_order_fragment_0".equals(tag)) {
            return new CsActivityOrderFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_order_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYPAYRESULT: {
          if("layout/cs_activity_pay_result_0".equals(tag)) {
            return new CsActivityPayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_pay_result is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYPROMOTIONDETAILPAGE: {
          if("layout/cs_activity_promotion_detail_page_0".equals(tag)) {
            return new CsActivityPromotionDetailPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_promotion_detail_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYRECEIPTDETAILSPAGE: {
          if("layout/cs_activity_receipt_details_page_0".equals(tag)) {
            return new CsActivityReceiptDetailsPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_receipt_details_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYRECOMMENDFOLLOWPAGE: {
          if("layout/cs_activity_recommend_follow_page_0".equals(tag)) {
            return new CsActivityRecommendFollowPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_recommend_follow_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYSEARCHGUIDEPAGE: {
          if("layout/cs_activity_search_guide_page_0".equals(tag)) {
            return new CsActivitySearchGuidePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_search_guide_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYSELECTADDRESSPAGE: {
          if("layout/cs_activity_select_address_page_0".equals(tag)) {
            return new CsActivitySelectAddressPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_select_address_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYSETPASSWORDPAGE: {
          if("layout/cs_activity_set_password_page_0".equals(tag)) {
            return new CsActivitySetPasswordPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_set_password_page is invalid. Received: " + tag);
        }
        // The v2 marker sits in the middle of this name. The "_0" suffix is still appended after
        // the full name, giving "layout/cs_activity_shop_list_v2_page_0".
        case  LAYOUT_CSACTIVITYSHOPLISTV2PAGE: {
          if("layout/cs_activity_shop_list_v2_page_0".equals(tag)) {
            return new CsActivityShopListV2PageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_shop_list_v2_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYSIMPLECHAT: {
          if("layout/cs_activity_simple_chat_0".equals(tag)) {
            return new CsActivitySimpleChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_simple_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYSITEORDERINVALIDATEPAGE: {
          if("layout/cs_activity_site_order_invalidate_page_0".equals(tag)) {
            return new CsActivitySiteOrderInvalidatePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_site_order_invalidate_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYSITEORDERPAGE: {
          if("layout/cs_activity_site_order_page_0".equals(tag)) {
            return new CsActivitySiteOrderPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_site_order_page is invalid. Received: " + tag);
        }
        // The tag appends "_0" to a name that already ends in "_1", which produces
        // "layout/cs_activity_store_categor_1_0". InnerLayoutIdLookup uses the same string, so
        // getLayoutId and this case agree.
        case  LAYOUT_CSACTIVITYSTORECATEGOR1: {
          if("layout/cs_activity_store_categor_1_0".equals(tag)) {
            return new CsActivityStoreCategor1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_store_categor_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYSTORESHOPPINGCART: {
          if("layout/cs_activity_store_shopping_cart_0".equals(tag)) {
            return new CsActivityStoreShoppingCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_store_shopping_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYSUBMITORDERPAGE: {
          if("layout/cs_activity_submit_order_page_0".equals(tag)) {
            return new CsActivitySubmitOrderPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_submit_order_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CSACTIVITYUSERBOARDPAGE: {
          if("layout/cs_activity_user_board_page_0".equals(tag)) {
            return new CsActivityUserBoardPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_user_board_page is invalid. Received: " + tag);
        }
        // This is the last of the 33 activity cases. From the next case on, the same pattern
        // serves the component, fragment, item, layout and list-item layouts.
        case  LAYOUT_CSACTIVITYUSERQRCODEPAGE: {
          if("layout/cs_activity_user_qrcode_page_0".equals(tag)) {
            return new CsActivityUserQrcodePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_activity_user_qrcode_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CSCOMPONENTNEWCONTENTHINTLAYOUT: {
          if("layout/cs_component_new_content_hint_layout_0".equals(tag)) {
            return new CsComponentNewContentHintLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_component_new_content_hint_layout is invalid. Received: " + tag);
        }
        // The _v2 tag is "layout/cs_component_new_content_hint_layout_v2_0". A view inflated from
        // the plain component layout, carrying "layout/cs_component_new_content_hint_layout_0",
        // fails this comparison and throws.
        case  LAYOUT_CSCOMPONENTNEWCONTENTHINTLAYOUTV2: {
          if("layout/cs_component_new_content_hint_layout_v2_0".equals(tag)) {
            return new CsComponentNewContentHintLayoutV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_component_new_content_hint_layout_v2 is invalid. Received: " + tag);
        }
        // This is the first fragment case. The component argument is passed through to the binding
        // constructor unchanged, just as in the activity cases, whether or not it is null.
        case  LAYOUT_CSFRAGMENTBRANDHEADER: {
          if("layout/cs_fragment_brand_header_0".equals(tag)) {
            return new CsFragmentBrandHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_fragment_brand_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CSFRAGMENTCLOUDMEMBER: {
          if("layout/cs_fragment_cloud_member_0".equals(tag)) {
            return new CsFragmentCloudMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_fragment_cloud_member is invalid. Received: " + tag);
        }
        case  LAYOUT_CSFRAGMENTDIALOGSHARECOMMON: {
          if("layout/cs_fragment_dialog_share_common_0".equals(tag)) {
            return new CsFragmentDialogShareCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_fragment_dialog_share_common is invalid. Received: " + tag);
        }
        case  LAYOUT_CSFRAGMENTDYNAMICLAYOUT: {
          if("layout/cs_fragment_dynamic_layout_0".equals(tag)) {
            return new CsFragmentDynamicLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_fragment_dynamic_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CSFRAGMENTMYFOLLOWINGLIST: {
          if("layout/cs_fragment_my_following_list_0".equals(tag)) {
            return new CsFragmentMyFollowingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_fragment_my_following_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CSFRAGMENTPOPUPSPECS: {
          if("layout/cs_fragment_popup_specs_0".equals(tag)) {
            return new CsFragmentPopupSpecsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_fragment_popup_specs is invalid. Received: " + tag);
        }
        // The fragment list layout and the cs_item_potins item layout, case 46, have separate
        // constants, literals and binding classes, even though their names share a word.
        case  LAYOUT_CSFRAGMENTPOTINSLIST: {
          if("layout/cs_fragment_potins_list_0".equals(tag)) {
            return new CsFragmentPotinsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_fragment_potins_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CSFRAGMENTSHOPHEADER: {
          if("layout/cs_fragment_shop_header_0".equals(tag)) {
            return new CsFragmentShopHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_fragment_shop_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CSFRAGMENTSHOPPING: {
          if("layout/cs_fragment_shopping_0".equals(tag)) {
            return new CsFragmentShoppingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_fragment_shopping is invalid. Received: " + tag);
        }
        case  LAYOUT_CSFRAGMENTSTORESHOPPINGCART: {
          if("layout/cs_fragment_store_shopping_cart_0".equals(tag)) {
            return new CsFragmentStoreShoppingCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_fragment_store_shopping_cart is invalid. Received: " + tag);
        }
        // The item layout for the same word as the fragment list above. Passing its resource id
        // with a view tagged "layout/cs_fragment_potins_list_0" reaches this case and throws,
        // naming cs_item_potins.
        case  LAYOUT_CSITEMPOTINS: {
          if("layout/cs_item_potins_0".equals(tag)) {
            return new CsItemPotinsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_item_potins is invalid. Received: " + tag);
        }
        case  LAYOUT_CSITEMRECEIPTGOODSITEM: {
          if("layout/cs_item_receipt_goods_item_0".equals(tag)) {
            return new CsItemReceiptGoodsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_item_receipt_goods_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSITEMRECEIPTPAYMENTSITEM: {
          if("layout/cs_item_receipt_payments_item_0".equals(tag)) {
            return new CsItemReceiptPaymentsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_item_receipt_payments_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSITEMSTORECATEGORYCHILD: {
          if("layout/cs_item_store_category_child_0".equals(tag)) {
            return new CsItemStoreCategoryChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_item_store_category_child is invalid. Received: " + tag);
        }
        // "cs_item_store_category_child_child" extends "cs_item_store_category_child". Only the
        // full literal "layout/cs_item_store_category_child_child_0" matches here; a child-layout
        // tag fails and throws.
        case  LAYOUT_CSITEMSTORECATEGORYCHILDCHILD: {
          if("layout/cs_item_store_category_child_child_0".equals(tag)) {
            return new CsItemStoreCategoryChildChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_item_store_category_child_child is invalid. Received: " + tag);
        }
        case  LAYOUT_CSITEMSTORECATEGORYPARENT: {
          if("layout/cs_item_store_category_parent_0".equals(tag)) {
            return new CsItemStoreCategoryParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_item_store_category_parent is invalid. Received: " + tag);
        }
        // This is the first of the 99 cs_layout_ cases, handled by the same compare, construct or
        // throw steps as every case above.
        case  LAYOUT_CSLAYOUTACTIVITYRECOMMENDITEM: {
          if("layout/cs_layout_activity_recommend_item_0".equals(tag)) {
            return new CsLayoutActivityRecommendItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_activity_recommend_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTADDRESSLISTITEM: {
          if("layout/cs_layout_address_list_item_0".equals(tag)) {
            return new CsLayoutAddressListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_address_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTADDRESSSETTINGLISTITEM: {
          if("layout/cs_layout_address_setting_list_item_0".equals(tag)) {
            return new CsLayoutAddressSettingListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_address_setting_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTBANNERITEM: {
          if("layout/cs_layout_banner_item_0".equals(tag)) {
            return new CsLayoutBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTCHANGEGUIDE: {
          if("layout/cs_layout_change_guide_0".equals(tag)) {
            return new CsLayoutChangeGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_change_guide is invalid. Received: " + tag);
        }
        // Same prefix relation as the store-category pair: the change-guide item tag carries
        // "_item" before "_0", so a tag from the change-guide container layout fails here.
        case  LAYOUT_CSLAYOUTCHANGEGUIDEITEM: {
          if("layout/cs_layout_change_guide_item_0".equals(tag)) {
            return new CsLayoutChangeGuideItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_change_guide_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTCLOUDMEMBERHEADERAFTERLOGIN: {
          if("layout/cs_layout_cloud_member_header_after_login_0".equals(tag)) {
            return new CsLayoutCloudMemberHeaderAfterLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_cloud_member_header_after_login is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTCMSCOUPONCLICKMORE: {
          if("layout/cs_layout_cms_coupon_click_more_0".equals(tag)) {
            return new CsLayoutCmsCouponClickMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_cms_coupon_click_more is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTCMSCOUPONCOMPONENT: {
          if("layout/cs_layout_cms_coupon_component_0".equals(tag)) {
            return new CsLayoutCmsCouponComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_cms_coupon_component is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTCMSCOUPONHEADER: {
          if("layout/cs_layout_cms_coupon_header_0".equals(tag)) {
            return new CsLayoutCmsCouponHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_cms_coupon_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTCMSCOUPONITEM: {
          if("layout/cs_layout_cms_coupon_item_0".equals(tag)) {
            return new CsLayoutCmsCouponItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_cms_coupon_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTCMSCOUPONNOMORE: {
          if("layout/cs_layout_cms_coupon_no_more_0".equals(tag)) {
            return new CsLayoutCmsCouponNoMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_cms_coupon_no_more is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTCMSNAVIGATIONBAR: {
          if("layout/cs_layout_cms_navigation_bar_0".equals(tag)) {
            return new CsLayoutCmsNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_cms_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTCMSPANICBUYING: {
          if("layout/cs_layout_cms_panic_buying_0".equals(tag)) {
            return new CsLayoutCmsPanicBuyingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_cms_panic_buying is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTCMSPANICITEM: {
          if("layout/cs_layout_cms_panic_item_0".equals(tag)) {
            return new CsLayoutCmsPanicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_cms_panic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTCMSPANICMORE: {
          if("layout/cs_layout_cms_panic_more_0".equals(tag)) {
            return new CsLayoutCmsPanicMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_cms_panic_more is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTCMSPANICONE: {
          if("layout/cs_layout_cms_panic_one_0".equals(tag)) {
            return new CsLayoutCmsPanicOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_cms_panic_one is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTCOMMODITYFEEDITEMV2: {
          if("layout/cs_layout_commodity_feed_item_v2_0".equals(tag)) {
            return new CsLayoutCommodityFeedItemV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_commodity_feed_item_v2 is invalid. Received: " + tag);
        }
        // The feed_v2 case follows the feed_item_v2 case. A view whose tag is
        // "layout/cs_layout_commodity_feed_item_v2_0" but whose id is cs_layout_commodity_feed_v2
        // lands here and throws.
        case  LAYOUT_CSLAYOUTCOMMODITYFEEDV2: {
          if("layout/cs_layout_commodity_feed_v2_0".equals(tag)) {
            return new CsLayoutCommodityFeedV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_commodity_feed_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTCOMMONBLACKBUTTON: {
          if("layout/cs_layout_common_black_button_0".equals(tag)) {
            return new CsLayoutCommonBlackButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_common_black_button is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTCOMMONHEADER: {
          if("layout/cs_layout_common_header_0".equals(tag)) {
            return new CsLayoutCommonHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_common_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTCONTACTAPPLYLISTEMPTY: {
          if("layout/cs_layout_contact_apply_list_empty_0".equals(tag)) {
            return new CsLayoutContactApplyListEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_contact_apply_list_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTCONTACTLISTEMPTY: {
          if("layout/cs_layout_contact_list_empty_0".equals(tag)) {
            return new CsLayoutContactListEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_contact_list_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTCOUPONITEMWITHSHOPLOGO: {
          if("layout/cs_layout_coupon_item_with_shop_logo_0".equals(tag)) {
            return new CsLayoutCouponItemWithShopLogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_coupon_item_with_shop_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTDELIVERYAMOUNTITEM: {
          if("layout/cs_layout_delivery_amount_item_0".equals(tag)) {
            return new CsLayoutDeliveryAmountItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_delivery_amount_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTDELIVERYHEADER: {
          if("layout/cs_layout_delivery_header_0".equals(tag)) {
            return new CsLayoutDeliveryHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_delivery_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTDELIVERYPAYITEM: {
          if("layout/cs_layout_delivery_pay_item_0".equals(tag)) {
            return new CsLayoutDeliveryPayItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_delivery_pay_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTDISABLEDSHOPPINGCARTITEM: {
          if("layout/cs_layout_disabled_shopping_cart_item_0".equals(tag)) {
            return new CsLayoutDisabledShoppingCartItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_disabled_shopping_cart_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTEMPLOYEEBOARD: {
          if("layout/cs_layout_employee_board_0".equals(tag)) {
            return new CsLayoutEmployeeBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_employee_board is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTEMPTYPAGE: {
          if("layout/cs_layout_empty_page_0".equals(tag)) {
            return new CsLayoutEmptyPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_empty_page is invalid. Received: " + tag);
        }
        // The empty-page layout and the empty_rv_layout are separate resources. Each accepts only
        // its own tag, so passing the wrong id for a view raises the exception with both names
        // visible: the expected layout in the text and the received tag at the end.
        case  LAYOUT_CSLAYOUTEMPTYRVLAYOUT: {
          if("layout/cs_layout_empty_rv_layout_0".equals(tag)) {
            return new CsLayoutEmptyRvLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_empty_rv_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTFEEDCARDHOTLIST: {
          if("layout/cs_layout_feed_card_hot_list_0".equals(tag)) {
            return new CsLayoutFeedCardHotListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_feed_card_hot_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTFEEDCOMMODITY: {
          if("layout/cs_layout_feed_commodity_0".equals(tag)) {
            return new CsLayoutFeedCommodityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_feed_commodity is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTFEEDCOUPON: {
          if("layout/cs_layout_feed_coupon_0".equals(tag)) {
            return new CsLayoutFeedCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_feed_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTFEEDFOLLOWRECOMMEND: {
          if("layout/cs_layout_feed_follow_recommend_0".equals(tag)) {
            return new CsLayoutFeedFollowRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_feed_follow_recommend is invalid. Received: " + tag);
        }
        // Mismatch trace: a view inflated from cs_layout_feed_head but passed with
        // R.layout.cs_layout_feed_hotshop gets constant 89. Case 89 compares
        // "layout/cs_layout_feed_hotshop_0" with "layout/cs_layout_feed_head_0", and they are
        // unequal, so it throws.
        case  LAYOUT_CSLAYOUTFEEDHEAD: {
          if("layout/cs_layout_feed_head_0".equals(tag)) {
            return new CsLayoutFeedHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_feed_head is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTFEEDHISTORYHINT: {
          if("layout/cs_layout_feed_history_hint_0".equals(tag)) {
            return new CsLayoutFeedHistoryHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_feed_history_hint is invalid. Received: " + tag);
        }
        // cs_layout_feed_hotshop writes the words without an underscore, whereas
        // cs_layout_hot_shop has one. Each tag literal must spell the layout name exactly as the
        // resource does.
        case  LAYOUT_CSLAYOUTFEEDHOTSHOP: {
          if("layout/cs_layout_feed_hotshop_0".equals(tag)) {
            return new CsLayoutFeedHotshopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_feed_hotshop is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTFEEDPROMOTION: {
          if("layout/cs_layout_feed_promotion_0".equals(tag)) {
            return new CsLayoutFeedPromotionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_feed_promotion is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTFEEDRECOMMENDSHOP: {
          if("layout/cs_layout_feed_recommendshop_0".equals(tag)) {
            return new CsLayoutFeedRecommendshopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_feed_recommendshop is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTFEEDTAG: {
          if("layout/cs_layout_feed_tag_0".equals(tag)) {
            return new CsLayoutFeedTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_feed_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTFOLLOWINGBRANDITEM: {
          if("layout/cs_layout_following_brand_item_0".equals(tag)) {
            return new CsLayoutFollowingBrandItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_following_brand_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTFOLLOWINGGOODSITEM: {
          if("layout/cs_layout_following_goods_item_0".equals(tag)) {
            return new CsLayoutFollowingGoodsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_following_goods_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTFOLLOWINGSTOREITEM: {
          if("layout/cs_layout_following_store_item_0".equals(tag)) {
            return new CsLayoutFollowingStoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_following_store_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTGOODSITEM: {
          if("layout/cs_layout_goods_item_0".equals(tag)) {
            return new CsLayoutGoodsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_goods_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTHEADERAFTERSALE: {
          if("layout/cs_layout_header_aftersale_0".equals(tag)) {
            return new CsLayoutHeaderAftersaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_header_aftersale is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTHEADERGOODS: {
          if("layout/cs_layout_header_goods_0".equals(tag)) {
            return new CsLayoutHeaderGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_header_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTHEADERORDER: {
          if("layout/cs_layout_header_order_0".equals(tag)) {
            return new CsLayoutHeaderOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_header_order is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTHORIZONTALSCROLLMENUITEM: {
          if("layout/cs_layout_horizontal_scroll_menu_item_0".equals(tag)) {
            return new CsLayoutHorizontalScrollMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_horizontal_scroll_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTHOTSHOP: {
          if("layout/cs_layout_hot_shop_0".equals(tag)) {
            return new CsLayoutHotShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_hot_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTIMPRODUCTLIST: {
          if("layout/cs_layout_im_product_list_0".equals(tag)) {
            return new CsLayoutImProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_im_product_list is invalid. Received: " + tag);
        }
        // The product-list item case follows the product-list case. The item tag adds "_item"
        // before the "_0" suffix, and that is enough to keep the two apart.
        case  LAYOUT_CSLAYOUTIMPRODUCTLISTITEM: {
          if("layout/cs_layout_im_product_list_item_0".equals(tag)) {
            return new CsLayoutImProductListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_im_product_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTIMRECOMMENDGOODS: {
          if("layout/cs_layout_im_recommend_goods_0".equals(tag)) {
            return new CsLayoutImRecommendGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_im_recommend_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTINTERESTSHOPITEM: {
          if("layout/cs_layout_interest_shop_item_0".equals(tag)) {
            return new CsLayoutInterestShopItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_interest_shop_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTITEMCONTACT: {
          if("layout/cs_layout_item_contact_0".equals(tag)) {
            return new CsLayoutItemContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_item_contact is invalid. Received: " + tag);
        }
        // Three layouts start with cs_layout_item_contact_apply or cs_layout_item_contact: the
        // base contact, the apply variant and the apply_for_list variant. Each accepts only its
        // own complete tag.
        case  LAYOUT_CSLAYOUTITEMCONTACTAPPLY: {
          if("layout/cs_layout_item_contact_apply_0".equals(tag)) {
            return new CsLayoutItemContactApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_item_contact_apply is invalid. Received: " + tag);
        }
        // The longest member of the contact family. Its literal
        // "layout/cs_layout_item_contact_apply_for_list_0" differs from the apply variant's tag in
        // the middle, not only at the end.
        case  LAYOUT_CSLAYOUTITEMCONTACTAPPLYFORLIST: {
          if("layout/cs_layout_item_contact_apply_for_list_0".equals(tag)) {
            return new CsLayoutItemContactApplyForListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_item_contact_apply_for_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTITEMCONTACTBOTTOM: {
          if("layout/cs_layout_item_contact_bottom_0".equals(tag)) {
            return new CsLayoutItemContactBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_item_contact_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTITEMCONTACTLETTER: {
          if("layout/cs_layout_item_contact_letter_0".equals(tag)) {
            return new CsLayoutItemContactLetterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_item_contact_letter is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTITEMMESSAGE: {
          if("layout/cs_layout_item_message_0".equals(tag)) {
            return new CsLayoutItemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_item_message is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTLOADINGMORETAIL: {
          if("layout/cs_layout_loading_more_tail_0".equals(tag)) {
            return new CsLayoutLoadingMoreTailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_loading_more_tail is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTLOGINBYCODEITEM: {
          if("layout/cs_layout_login_by_code_item_0".equals(tag)) {
            return new CsLayoutLoginByCodeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_login_by_code_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTMEMBERBOARD: {
          if("layout/cs_layout_member_board_0".equals(tag)) {
            return new CsLayoutMemberBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_member_board is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTMESSAGEEMPTYPAGE: {
          if("layout/cs_layout_message_empty_page_0".equals(tag)) {
            return new CsLayoutMessageEmptyPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_message_empty_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTMESSAGEITEMREFACTOR: {
          if("layout/cs_layout_message_item_refactor_0".equals(tag)) {
            return new CsLayoutMessageItemRefactorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_message_item_refactor is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTMYCONVERSATIONEMPTY: {
          if("layout/cs_layout_my_conversation_empty_0".equals(tag)) {
            return new CsLayoutMyConversationEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_my_conversation_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTMYMESSAGECENTER: {
          if("layout/cs_layout_my_message_center_0".equals(tag)) {
            return new CsLayoutMyMessageCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_my_message_center is invalid. Received: " + tag);
        }
        // The v2 message-center case pairs with the one before it. Swapping only the layout id
        // between the two makes getDataBinder throw instead of returning the other binding.
        case  LAYOUT_CSLAYOUTMYMESSAGECENTERV2: {
          if("layout/cs_layout_my_message_center_v2_0".equals(tag)) {
            return new CsLayoutMyMessageCenterV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_my_message_center_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTMYMESSAGEHEADERITEM: {
          if("layout/cs_layout_my_message_header_item_0".equals(tag)) {
            return new CsLayoutMyMessageHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_my_message_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTMYNOTIFICATIONITEM: {
          if("layout/cs_layout_my_notification_item_0".equals(tag)) {
            return new CsLayoutMyNotificationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_my_notification_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTNEWCOMMODITYFRAGMENT: {
          if("layout/cs_layout_new_commodity_fragment_0".equals(tag)) {
            return new CsLayoutNewCommodityFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_new_commodity_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTONSITEORDERGOODSITEM: {
          if("layout/cs_layout_on_site_order_goods_item_0".equals(tag)) {
            return new CsLayoutOnSiteOrderGoodsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_on_site_order_goods_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTPAYMENTITEM: {
          if("layout/cs_layout_payment_item_0".equals(tag)) {
            return new CsLayoutPaymentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_payment_item is invalid. Received: " + tag);
        }
        // The popup-specs footer and header layouts (125, 126) are separate from the
        // cs_fragment_popup_specs layout (41). All three are matched by full tag, so each id
        // accepts only its own view.
        case  LAYOUT_CSLAYOUTPOPUPSPECSFOOTER: {
          if("layout/cs_layout_popup_specs_footer_0".equals(tag)) {
            return new CsLayoutPopupSpecsFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_popup_specs_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTPOPUPSPECSHEADER: {
          if("layout/cs_layout_popup_specs_header_0".equals(tag)) {
            return new CsLayoutPopupSpecsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_popup_specs_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTQUICKENTERITEM: {
          if("layout/cs_layout_quickenter_item_0".equals(tag)) {
            return new CsLayoutQuickenterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_quickenter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTRECOMMENDFOLLOWCARDITEM: {
          if("layout/cs_layout_recommend_follow_card_item_0".equals(tag)) {
            return new CsLayoutRecommendFollowCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_recommend_follow_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTRECOMMENDFOLLOWSHOPITEM: {
          if("layout/cs_layout_recommend_follow_shop_item_0".equals(tag)) {
            return new CsLayoutRecommendFollowShopItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_recommend_follow_shop_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTRECOMMENDSHOPLIST: {
          if("layout/cs_layout_recommend_shop_list_0".equals(tag)) {
            return new CsLayoutRecommendShopListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_recommend_shop_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTRECOMMENDSTOREITEM: {
          if("layout/cs_layout_recommend_store_item_0".equals(tag)) {
            return new CsLayoutRecommendStoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_recommend_store_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTRESOURCEPOPUPWINDOW: {
          if("layout/cs_layout_resource_popup_window_0".equals(tag)) {
            return new CsLayoutResourcePopupWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_resource_popup_window is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTSEARCHCONTACTITEM: {
          if("layout/cs_layout_search_contact_item_0".equals(tag)) {
            return new CsLayoutSearchContactItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_search_contact_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTSEARCHRESULTTAIL: {
          if("layout/cs_layout_search_result_tail_0".equals(tag)) {
            return new CsLayoutSearchResultTailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_search_result_tail is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTSHOPFOLLOWCOMPONENT: {
          if("layout/cs_layout_shop_follow_component_0".equals(tag)) {
            return new CsLayoutShopFollowComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_shop_follow_component is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTSHOPLISTLETTERITEM: {
          if("layout/cs_layout_shop_list_letter_item_0".equals(tag)) {
            return new CsLayoutShopListLetterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_shop_list_letter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTSHOPLISTSHOPITEM: {
          if("layout/cs_layout_shop_list_shop_item_0".equals(tag)) {
            return new CsLayoutShopListShopItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_shop_list_shop_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTSHOPPINGCARTCHANGESTORE: {
          if("layout/cs_layout_shopping_cart_change_store_0".equals(tag)) {
            return new CsLayoutShoppingCartChangeStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_shopping_cart_change_store is invalid. Received: " + tag);
        }
        // The change-store item case follows the change-store container case. The extra "_item" in
        // the name appears in the tag literal as well.
        case  LAYOUT_CSLAYOUTSHOPPINGCARTCHANGESTOREITEM: {
          if("layout/cs_layout_shopping_cart_change_store_item_0".equals(tag)) {
            return new CsLayoutShoppingCartChangeStoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_shopping_cart_change_store_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTSHOPPINGCARTTAIL: {
          if("layout/cs_layout_shopping_cart_tail_0".equals(tag)) {
            return new CsLayoutShoppingCartTailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_shopping_cart_tail is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTSHOPPINGFEEDFRAGMENT: {
          if("layout/cs_layout_shopping_feed_fragment_0".equals(tag)) {
            return new CsLayoutShoppingFeedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_shopping_feed_fragment is invalid. Received: " + tag);
        }
        // cs_layout_shopping_fragment, cs_layout_shopping_feed_fragment and cs_fragment_shopping
        // are three different resources with three different tags. This case accepts only the
        // first.
        case  LAYOUT_CSLAYOUTSHOPPINGFRAGMENT: {
          if("layout/cs_layout_shopping_fragment_0".equals(tag)) {
            return new CsLayoutShoppingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_shopping_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTSTORECARTGOODSITEM: {
          if("layout/cs_layout_store_cart_goods_item_0".equals(tag)) {
            return new CsLayoutStoreCartGoodsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_store_cart_goods_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTSTORECARTPROMOTIONITEM: {
          if("layout/cs_layout_store_cart_promotion_item_0".equals(tag)) {
            return new CsLayoutStoreCartPromotionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_store_cart_promotion_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTSTORESHOPPINGCARTITEM: {
          if("layout/cs_layout_store_shopping_cart_item_0".equals(tag)) {
            return new CsLayoutStoreShoppingCartItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_store_shopping_cart_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTSUBMITORDERFOOTER: {
          if("layout/cs_layout_submit_order_footer_0".equals(tag)) {
            return new CsLayoutSubmitOrderFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_submit_order_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTTITLECONTACTSLIST: {
          if("layout/cs_layout_title_contacts_list_0".equals(tag)) {
            return new CsLayoutTitleContactsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_title_contacts_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTTITLEMORE: {
          if("layout/cs_layout_title_more_0".equals(tag)) {
            return new CsLayoutTitleMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_title_more is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLAYOUTVOUCHERITEM: {
          if("layout/cs_layout_voucher_item_0".equals(tag)) {
            return new CsLayoutVoucherItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_voucher_item is invalid. Received: " + tag);
        }
        // "voucher_item" and "vouchers_popup_window" differ by the plural "s" as well as the rest
        // of the name. The literal here keeps the plural form used by the resource.
        case  LAYOUT_CSLAYOUTVOUCHERSPOPUPWINDOW: {
          if("layout/cs_layout_vouchers_popup_window_0".equals(tag)) {
            return new CsLayoutVouchersPopupWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_layout_vouchers_popup_window is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLISTITEMAFTERSALESFORCOMMODITY: {
          if("layout/cs_list_item_aftersales_for_commodity_0".equals(tag)) {
            return new CsListItemAftersalesForCommodityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_list_item_aftersales_for_commodity is invalid. Received: " + tag);
        }
        case  LAYOUT_CSLISTITEMBRANDITEM: {
          if("layout/cs_list_item_brand_item_0".equals(tag)) {
            return new CsListItemBrandItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_list_item_brand_item is invalid. Received: " + tag);
        }
        // This is the last case, constant 153. Like every other case, it ends in either a return
        // or a throw, so control never leaves the switch from here.
        case  LAYOUT_CSLISTITEMBRANDLETTER: {
          if("layout/cs_list_item_brand_letter_0".equals(tag)) {
            return new CsListItemBrandLetterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_list_item_brand_letter is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, meaning the id is not one of the 153 layouts. The
    // null result tells the caller this class has no binding for that id, and collectDependencies
    // lists another mapper that can be consulted.
    return null;
  }

  /**
   * The variant that receives several root views for one layout id. It shares the lookup and the
   * tag check with the single-view method but differs in what it can return.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the views[0] read below always has
    // an element to index.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view method. An id outside the table again yields 0
    // and skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view method, a null tag throws only for an id that is in the table. For
        // an unknown id the tag is never looked at.
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases. For an id from the table whose first view is tagged, control
      // leaves the switch and reaches return null, so the only outcome that differs from an
      // unknown id is the null-tag exception above.
      switch(localizedLayoutId) {
      }
    }
    // Returned for every input that does not throw: an empty array, an unknown id, or a known id
    // with a tagged first view.
    return null;
  }

  /**
   * Returns the R.layout id for a root-view tag string, the reverse of the pairing the switch in
   * getDataBinder checks. The result is 0 whenever the tag is not one of the 153 known strings.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key and return null, which would also become 0. The early return
    // gives the same answer without the lookup.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here triggers that holder's static initializer on the
    // first call, so the 153 tag entries are built only when a tag lookup is actually made.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional unboxes tmpVal only when it is non-null. For example,
    // "layout/cs_layout_feed_tag_0" returns R.layout.cs_layout_feed_tag, while
    // "layout/cs_layout_feed_tag_1" is absent and returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its property name. No range check is made first; the SparseArray
   * answers every int.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any key it does not hold. For example, 27 gives "item", 0
    // gives "_all", and 189 or -1 gives null, which is returned as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the one other mapper whose layouts and variables sit beside these. The caller receives a
   * new, mutable list on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the base-adapters mapper is created on each call; this class keeps no
    // reference to it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table. As a nested static class, its static block runs only when
   * sKeys is first read, which happens in convertBrIdToString, so loading the outer class does not
   * build these 189 strings.
   */
  private static class InnerBrLookup {
    /**
     * The table holds 189 entries, ids 0 through 188, against a requested capacity of 190, so the
     * puts below never need to grow the arrays. The keys are inserted in ascending order, so each
     * put lands at the end of SparseArray's sorted key array.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(190);

    static {
      // Id 0 maps to "_all", a name that belongs to no single property.
      sKeys.put(0, "_all");
      // From id 1 on, each id maps to exactly one property name, and every name appears once.
      // Together with id 0 the keys form the unbroken range 0 to 188.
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
      // The ids do not follow name order: 30, 31 and 32 map to width3, width2 and width1. Only the
      // id-to-name direction is supported here, so nothing depends on that order.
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
      // Related names get unrelated ids: cloudShop1 is 59, cloudShop2 is 60, cloudShop is 62 and
      // cloudShop3 is 46. A lookup matches the exact id only, never a neighbouring name.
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
      // "observable" and "self" at 97 and 98 are ordinary entries like the rest.
      // convertBrIdToString returns them as plain strings with no special handling.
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
      // Names are stored exactly as written, including forIBL and the lower-case followgoods at
      // 166. A caller comparing names must match that spelling and case.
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
      // 188 is the highest id. convertBrIdToString returns null for 189 and above, as it does for
      // any negative id.
      sKeys.put(188, "userLoginRefactorVM");
    }
  }

  /**
   * Holder for the tag-to-id table used by getLayoutId. Like InnerBrLookup, its static block runs
   * on the first read of sKeys, not when DataBinderMapperImpl itself loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default load factor of 0.75, a requested capacity of 153 is rounded up to a table
     * of 256 buckets with a resize threshold of 192. The 153 puts below therefore never trigger a
     * resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(153);

    static {
      // Each key is the same string literal that the matching getDataBinder case compares against.
      // If the two ever differed, getLayoutId would report an id whose views getDataBinder then
      // rejects.
      sKeys.put("layout/cs_activity_address_setting_page_0", R.layout.cs_activity_address_setting_page);
      sKeys.put("layout/cs_activity_brand_home_page_0", R.layout.cs_activity_brand_home_page);
      sKeys.put("layout/cs_activity_brand_list_0", R.layout.cs_activity_brand_list);
      sKeys.put("layout/cs_activity_commodity_as_list_0", R.layout.cs_activity_commodity_as_list);
      sKeys.put("layout/cs_activity_contacts_apply_list_0", R.layout.cs_activity_contacts_apply_list);
      sKeys.put("layout/cs_activity_contacts_list_0", R.layout.cs_activity_contacts_list);
      sKeys.put("layout/cs_activity_crm_coupon_center_page_0", R.layout.cs_activity_crm_coupon_center_page);
      sKeys.put("layout/cs_activity_edit_address_page_0", R.layout.cs_activity_edit_address_page);
      sKeys.put("layout/cs_activity_invoice_setting_page_refactor_0", R.layout.cs_activity_invoice_setting_page_refactor);
      sKeys.put("layout/cs_activity_load_failed_page_0", R.layout.cs_activity_load_failed_page);
      sKeys.put("layout/cs_activity_login_cover_page_0", R.layout.cs_activity_login_cover_page);
      sKeys.put("layout/cs_activity_login_page_0", R.layout.cs_activity_login_page);
      sKeys.put("layout/cs_activity_message_center_secondary_0", R.layout.cs_activity_message_center_secondary);
      sKeys.put("layout/cs_activity_my_points_0", R.layout.cs_activity_my_points);
      sKeys.put("layout/cs_activity_order_details_page_0", R.layout.cs_activity_order_details_page);
      sKeys.put("layout/cs_activity_order_expired_0", R.layout.cs_activity_order_expired);
      sKeys.put("layout/cs_activity_order_fragment_0", R.layout.cs_activity_order_fragment);
      sKeys.put("layout/cs_activity_pay_result_0", R.layout.cs_activity_pay_result);
      sKeys.put("layout/cs_activity_promotion_detail_page_0", R.layout.cs_activity_promotion_detail_page);
      sKeys.put("layout/cs_activity_receipt_details_page_0", R.layout.cs_activity_receipt_details_page);
      sKeys.put("layout/cs_activity_recommend_follow_page_0", R.layout.cs_activity_recommend_follow_page);
      sKeys.put("layout/cs_activity_search_guide_page_0", R.layout.cs_activity_search_guide_page);
      sKeys.put("layout/cs_activity_select_address_page_0", R.layout.cs_activity_select_address_page);
      sKeys.put("layout/cs_activity_set_password_page_0", R.layout.cs_activity_set_password_page);
      sKeys.put("layout/cs_activity_shop_list_v2_page_0", R.layout.cs_activity_shop_list_v2_page);
      sKeys.put("layout/cs_activity_simple_chat_0", R.layout.cs_activity_simple_chat);
      sKeys.put("layout/cs_activity_site_order_invalidate_page_0", R.layout.cs_activity_site_order_invalidate_page);
      sKeys.put("layout/cs_activity_site_order_page_0", R.layout.cs_activity_site_order_page);
      // The key keeps both the name's trailing _1 and the appended _0, matching the literal in the
      // store-category activity case exactly.
      sKeys.put("layout/cs_activity_store_categor_1_0", R.layout.cs_activity_store_categor_1);
      sKeys.put("layout/cs_activity_store_shopping_cart_0", R.layout.cs_activity_store_shopping_cart);
      sKeys.put("layout/cs_activity_submit_order_page_0", R.layout.cs_activity_submit_order_page);
      sKeys.put("layout/cs_activity_user_board_page_0", R.layout.cs_activity_user_board_page);
      sKeys.put("layout/cs_activity_user_qrcode_page_0", R.layout.cs_activity_user_qrcode_page);
      sKeys.put("layout/cs_component_new_content_hint_layout_0", R.layout.cs_component_new_content_hint_layout);
      // Plain and _v2 tags are separate keys. A lookup with
      // "layout/cs_component_new_content_hint_layout_v2_0" returns the v2 resource id, never the
      // plain one.
      sKeys.put("layout/cs_component_new_content_hint_layout_v2_0", R.layout.cs_component_new_content_hint_layout_v2);
      sKeys.put("layout/cs_fragment_brand_header_0", R.layout.cs_fragment_brand_header);
      sKeys.put("layout/cs_fragment_cloud_member_0", R.layout.cs_fragment_cloud_member);
      sKeys.put("layout/cs_fragment_dialog_share_common_0", R.layout.cs_fragment_dialog_share_common);
      sKeys.put("layout/cs_fragment_dynamic_layout_0", R.layout.cs_fragment_dynamic_layout);
      sKeys.put("layout/cs_fragment_my_following_list_0", R.layout.cs_fragment_my_following_list);
      sKeys.put("layout/cs_fragment_popup_specs_0", R.layout.cs_fragment_popup_specs);
      sKeys.put("layout/cs_fragment_potins_list_0", R.layout.cs_fragment_potins_list);
      sKeys.put("layout/cs_fragment_shop_header_0", R.layout.cs_fragment_shop_header);
      sKeys.put("layout/cs_fragment_shopping_0", R.layout.cs_fragment_shopping);
      sKeys.put("layout/cs_fragment_store_shopping_cart_0", R.layout.cs_fragment_store_shopping_cart);
      sKeys.put("layout/cs_item_potins_0", R.layout.cs_item_potins);
      sKeys.put("layout/cs_item_receipt_goods_item_0", R.layout.cs_item_receipt_goods_item);
      sKeys.put("layout/cs_item_receipt_payments_item_0", R.layout.cs_item_receipt_payments_item);
      sKeys.put("layout/cs_item_store_category_child_0", R.layout.cs_item_store_category_child);
      sKeys.put("layout/cs_item_store_category_child_child_0", R.layout.cs_item_store_category_child_child);
      sKeys.put("layout/cs_item_store_category_parent_0", R.layout.cs_item_store_category_parent);
      sKeys.put("layout/cs_layout_activity_recommend_item_0", R.layout.cs_layout_activity_recommend_item);
      sKeys.put("layout/cs_layout_address_list_item_0", R.layout.cs_layout_address_list_item);
      sKeys.put("layout/cs_layout_address_setting_list_item_0", R.layout.cs_layout_address_setting_list_item);
      sKeys.put("layout/cs_layout_banner_item_0", R.layout.cs_layout_banner_item);
      sKeys.put("layout/cs_layout_change_guide_0", R.layout.cs_layout_change_guide);
      sKeys.put("layout/cs_layout_change_guide_item_0", R.layout.cs_layout_change_guide_item);
      sKeys.put("layout/cs_layout_cloud_member_header_after_login_0", R.layout.cs_layout_cloud_member_header_after_login);
      sKeys.put("layout/cs_layout_cms_coupon_click_more_0", R.layout.cs_layout_cms_coupon_click_more);
      sKeys.put("layout/cs_layout_cms_coupon_component_0", R.layout.cs_layout_cms_coupon_component);
      sKeys.put("layout/cs_layout_cms_coupon_header_0", R.layout.cs_layout_cms_coupon_header);
      sKeys.put("layout/cs_layout_cms_coupon_item_0", R.layout.cs_layout_cms_coupon_item);
      sKeys.put("layout/cs_layout_cms_coupon_no_more_0", R.layout.cs_layout_cms_coupon_no_more);
      sKeys.put("layout/cs_layout_cms_navigation_bar_0", R.layout.cs_layout_cms_navigation_bar);
      sKeys.put("layout/cs_layout_cms_panic_buying_0", R.layout.cs_layout_cms_panic_buying);
      sKeys.put("layout/cs_layout_cms_panic_item_0", R.layout.cs_layout_cms_panic_item);
      sKeys.put("layout/cs_layout_cms_panic_more_0", R.layout.cs_layout_cms_panic_more);
      sKeys.put("layout/cs_layout_cms_panic_one_0", R.layout.cs_layout_cms_panic_one);
      sKeys.put("layout/cs_layout_commodity_feed_item_v2_0", R.layout.cs_layout_commodity_feed_item_v2);
      sKeys.put("layout/cs_layout_commodity_feed_v2_0", R.layout.cs_layout_commodity_feed_v2);
      sKeys.put("layout/cs_layout_common_black_button_0", R.layout.cs_layout_common_black_button);
      sKeys.put("layout/cs_layout_common_header_0", R.layout.cs_layout_common_header);
      sKeys.put("layout/cs_layout_contact_apply_list_empty_0", R.layout.cs_layout_contact_apply_list_empty);
      sKeys.put("layout/cs_layout_contact_list_empty_0", R.layout.cs_layout_contact_list_empty);
      sKeys.put("layout/cs_layout_coupon_item_with_shop_logo_0", R.layout.cs_layout_coupon_item_with_shop_logo);
      sKeys.put("layout/cs_layout_delivery_amount_item_0", R.layout.cs_layout_delivery_amount_item);
      sKeys.put("layout/cs_layout_delivery_header_0", R.layout.cs_layout_delivery_header);
      sKeys.put("layout/cs_layout_delivery_pay_item_0", R.layout.cs_layout_delivery_pay_item);
      sKeys.put("layout/cs_layout_disabled_shopping_cart_item_0", R.layout.cs_layout_disabled_shopping_cart_item);
      sKeys.put("layout/cs_layout_employee_board_0", R.layout.cs_layout_employee_board);
      sKeys.put("layout/cs_layout_empty_page_0", R.layout.cs_layout_empty_page);
      sKeys.put("layout/cs_layout_empty_rv_layout_0", R.layout.cs_layout_empty_rv_layout);
      sKeys.put("layout/cs_layout_feed_card_hot_list_0", R.layout.cs_layout_feed_card_hot_list);
      sKeys.put("layout/cs_layout_feed_commodity_0", R.layout.cs_layout_feed_commodity);
      sKeys.put("layout/cs_layout_feed_coupon_0", R.layout.cs_layout_feed_coupon);
      sKeys.put("layout/cs_layout_feed_follow_recommend_0", R.layout.cs_layout_feed_follow_recommend);
      sKeys.put("layout/cs_layout_feed_head_0", R.layout.cs_layout_feed_head);
      sKeys.put("layout/cs_layout_feed_history_hint_0", R.layout.cs_layout_feed_history_hint);
      sKeys.put("layout/cs_layout_feed_hotshop_0", R.layout.cs_layout_feed_hotshop);
      sKeys.put("layout/cs_layout_feed_promotion_0", R.layout.cs_layout_feed_promotion);
      sKeys.put("layout/cs_layout_feed_recommendshop_0", R.layout.cs_layout_feed_recommendshop);
      sKeys.put("layout/cs_layout_feed_tag_0", R.layout.cs_layout_feed_tag);
      sKeys.put("layout/cs_layout_following_brand_item_0", R.layout.cs_layout_following_brand_item);
      sKeys.put("layout/cs_layout_following_goods_item_0", R.layout.cs_layout_following_goods_item);
      sKeys.put("layout/cs_layout_following_store_item_0", R.layout.cs_layout_following_store_item);
      sKeys.put("layout/cs_layout_goods_item_0", R.layout.cs_layout_goods_item);
      sKeys.put("layout/cs_layout_header_aftersale_0", R.layout.cs_layout_header_aftersale);
      sKeys.put("layout/cs_layout_header_goods_0", R.layout.cs_layout_header_goods);
      sKeys.put("layout/cs_layout_header_order_0", R.layout.cs_layout_header_order);
      sKeys.put("layout/cs_layout_horizontal_scroll_menu_item_0", R.layout.cs_layout_horizontal_scroll_menu_item);
      sKeys.put("layout/cs_layout_hot_shop_0", R.layout.cs_layout_hot_shop);
      sKeys.put("layout/cs_layout_im_product_list_0", R.layout.cs_layout_im_product_list);
      sKeys.put("layout/cs_layout_im_product_list_item_0", R.layout.cs_layout_im_product_list_item);
      sKeys.put("layout/cs_layout_im_recommend_goods_0", R.layout.cs_layout_im_recommend_goods);
      sKeys.put("layout/cs_layout_interest_shop_item_0", R.layout.cs_layout_interest_shop_item);
      // The contact-family keys differ only after the shared "layout/cs_layout_item_contact" text.
      // HashMap compares whole strings, so each returns its own layout id.
      sKeys.put("layout/cs_layout_item_contact_0", R.layout.cs_layout_item_contact);
      sKeys.put("layout/cs_layout_item_contact_apply_0", R.layout.cs_layout_item_contact_apply);
      sKeys.put("layout/cs_layout_item_contact_apply_for_list_0", R.layout.cs_layout_item_contact_apply_for_list);
      sKeys.put("layout/cs_layout_item_contact_bottom_0", R.layout.cs_layout_item_contact_bottom);
      sKeys.put("layout/cs_layout_item_contact_letter_0", R.layout.cs_layout_item_contact_letter);
      sKeys.put("layout/cs_layout_item_message_0", R.layout.cs_layout_item_message);
      sKeys.put("layout/cs_layout_loading_more_tail_0", R.layout.cs_layout_loading_more_tail);
      sKeys.put("layout/cs_layout_login_by_code_item_0", R.layout.cs_layout_login_by_code_item);
      sKeys.put("layout/cs_layout_member_board_0", R.layout.cs_layout_member_board);
      sKeys.put("layout/cs_layout_message_empty_page_0", R.layout.cs_layout_message_empty_page);
      sKeys.put("layout/cs_layout_message_item_refactor_0", R.layout.cs_layout_message_item_refactor);
      sKeys.put("layout/cs_layout_my_conversation_empty_0", R.layout.cs_layout_my_conversation_empty);
      sKeys.put("layout/cs_layout_my_message_center_0", R.layout.cs_layout_my_message_center);
      sKeys.put("layout/cs_layout_my_message_center_v2_0", R.layout.cs_layout_my_message_center_v2);
      sKeys.put("layout/cs_layout_my_message_header_item_0", R.layout.cs_layout_my_message_header_item);
      sKeys.put("layout/cs_layout_my_notification_item_0", R.layout.cs_layout_my_notification_item);
      sKeys.put("layout/cs_layout_new_commodity_fragment_0", R.layout.cs_layout_new_commodity_fragment);
      sKeys.put("layout/cs_layout_on_site_order_goods_item_0", R.layout.cs_layout_on_site_order_goods_item);
      sKeys.put("layout/cs_layout_payment_item_0", R.layout.cs_layout_payment_item);
      sKeys.put("layout/cs_layout_popup_specs_footer_0", R.layout.cs_layout_popup_specs_footer);
      sKeys.put("layout/cs_layout_popup_specs_header_0", R.layout.cs_layout_popup_specs_header);
      sKeys.put("layout/cs_layout_quickenter_item_0", R.layout.cs_layout_quickenter_item);
      sKeys.put("layout/cs_layout_recommend_follow_card_item_0", R.layout.cs_layout_recommend_follow_card_item);
      sKeys.put("layout/cs_layout_recommend_follow_shop_item_0", R.layout.cs_layout_recommend_follow_shop_item);
      sKeys.put("layout/cs_layout_recommend_shop_list_0", R.layout.cs_layout_recommend_shop_list);
      sKeys.put("layout/cs_layout_recommend_store_item_0", R.layout.cs_layout_recommend_store_item);
      sKeys.put("layout/cs_layout_resource_popup_window_0", R.layout.cs_layout_resource_popup_window);
      sKeys.put("layout/cs_layout_search_contact_item_0", R.layout.cs_layout_search_contact_item);
      sKeys.put("layout/cs_layout_search_result_tail_0", R.layout.cs_layout_search_result_tail);
      sKeys.put("layout/cs_layout_shop_follow_component_0", R.layout.cs_layout_shop_follow_component);
      sKeys.put("layout/cs_layout_shop_list_letter_item_0", R.layout.cs_layout_shop_list_letter_item);
      sKeys.put("layout/cs_layout_shop_list_shop_item_0", R.layout.cs_layout_shop_list_shop_item);
      sKeys.put("layout/cs_layout_shopping_cart_change_store_0", R.layout.cs_layout_shopping_cart_change_store);
      sKeys.put("layout/cs_layout_shopping_cart_change_store_item_0", R.layout.cs_layout_shopping_cart_change_store_item);
      sKeys.put("layout/cs_layout_shopping_cart_tail_0", R.layout.cs_layout_shopping_cart_tail);
      sKeys.put("layout/cs_layout_shopping_feed_fragment_0", R.layout.cs_layout_shopping_feed_fragment);
      sKeys.put("layout/cs_layout_shopping_fragment_0", R.layout.cs_layout_shopping_fragment);
      sKeys.put("layout/cs_layout_store_cart_goods_item_0", R.layout.cs_layout_store_cart_goods_item);
      sKeys.put("layout/cs_layout_store_cart_promotion_item_0", R.layout.cs_layout_store_cart_promotion_item);
      sKeys.put("layout/cs_layout_store_shopping_cart_item_0", R.layout.cs_layout_store_shopping_cart_item);
      sKeys.put("layout/cs_layout_submit_order_footer_0", R.layout.cs_layout_submit_order_footer);
      sKeys.put("layout/cs_layout_title_contacts_list_0", R.layout.cs_layout_title_contacts_list);
      sKeys.put("layout/cs_layout_title_more_0", R.layout.cs_layout_title_more);
      sKeys.put("layout/cs_layout_voucher_item_0", R.layout.cs_layout_voucher_item);
      sKeys.put("layout/cs_layout_vouchers_popup_window_0", R.layout.cs_layout_vouchers_popup_window);
      sKeys.put("layout/cs_list_item_aftersales_for_commodity_0", R.layout.cs_list_item_aftersales_for_commodity);
      sKeys.put("layout/cs_list_item_brand_item_0", R.layout.cs_list_item_brand_item);
      // This is the last of the 153 keys. The table now covers every layout in
      // INTERNAL_LAYOUT_ID_LOOKUP, one key per resource id, so getLayoutId and getDataBinder
      // recognize the same set of layouts.
      sKeys.put("layout/cs_list_item_brand_letter_0", R.layout.cs_list_item_brand_letter);
    }
  }
}
