/*
 * Translates between three kinds of identifiers used when binding views to layouts: layout
 * resource ids to binding objects, layout tag strings to layout resource ids, and small integer
 * ids to property names. getLayoutId turns a tag of the form "layout/<layout name>_0" into a
 * resource id. getDataBinder takes such an id plus an already inflated view and calls the static
 * bind method of the binding class generated for that layout, returning the result as a
 * ViewDataBinding. convertBrIdToString reads names out of a fixed array held in a nested class. No
 * method keeps or changes state between calls, so calls can come in any order, and unknown inputs
 * give null or 0 rather than an exception.
 */
package android.databinding;

import android.view.View;

import com.bl.cloudstore.databinding.CsActivityAddressSettingPageBinding;
import com.bl.cloudstore.databinding.CsActivityBrandHomePageBinding;
import com.bl.cloudstore.databinding.CsActivityBrandListBinding;
import com.bl.cloudstore.databinding.CsActivityCommodityAsListBinding;
import com.bl.cloudstore.databinding.CsActivityContactsApplyListBinding;
import com.bl.cloudstore.databinding.CsActivityContactsListBinding;
import com.bl.cloudstore.databinding.CsActivityEditAddressPageBinding;
import com.bl.cloudstore.databinding.CsActivityLoadFailedPageBinding;
import com.bl.cloudstore.databinding.CsActivityLoginCoverPageBinding;
import com.bl.cloudstore.databinding.CsActivityLoginPageBinding;
import com.bl.cloudstore.databinding.CsActivityMyPointsBinding;
import com.bl.cloudstore.databinding.CsActivityOrderExpiredBinding;
import com.bl.cloudstore.databinding.CsActivityOrderFragmentBinding;
import com.bl.cloudstore.databinding.CsActivitySelectAddressPageBinding;
import com.bl.cloudstore.databinding.CsActivitySetPasswordPageBinding;
import com.bl.cloudstore.databinding.CsActivitySimpleChatBinding;
import com.bl.cloudstore.databinding.CsActivityStoreCategor1Binding;
import com.bl.cloudstore.databinding.CsActivityStoreShoppingCartBinding;
import com.bl.cloudstore.databinding.CsActivitySubmitOrderPageBinding;
import com.bl.cloudstore.databinding.CsActivityUserBoardPageBinding;
import com.bl.cloudstore.databinding.CsActivityUserQrcodePageBinding;
import com.bl.cloudstore.databinding.CsComponentNewContentHintLayoutBinding;
import com.bl.cloudstore.databinding.CsFragmentBrandHeaderBinding;
import com.bl.cloudstore.databinding.CsFragmentCloudMemberBinding;
import com.bl.cloudstore.databinding.CsFragmentDialogShareCommonBinding;
import com.bl.cloudstore.databinding.CsFragmentDynamicLayoutBinding;
import com.bl.cloudstore.databinding.CsFragmentMyFollowingListBinding;
import com.bl.cloudstore.databinding.CsFragmentPopupSpecsBinding;
import com.bl.cloudstore.databinding.CsFragmentPotinsListBinding;
import com.bl.cloudstore.databinding.CsFragmentShopHeaderBinding;
import com.bl.cloudstore.databinding.CsFragmentShoppingBinding;
import com.bl.cloudstore.databinding.CsItemPotinsBinding;
import com.bl.cloudstore.databinding.CsItemStoreCategoryChildBinding;
import com.bl.cloudstore.databinding.CsItemStoreCategoryChildChildBinding;
import com.bl.cloudstore.databinding.CsItemStoreCategoryParentBinding;
import com.bl.cloudstore.databinding.CsLayoutAddressListItemBinding;
import com.bl.cloudstore.databinding.CsLayoutAddressSettingListItemBinding;
import com.bl.cloudstore.databinding.CsLayoutCloudMemberHeaderAfterLoginBinding;
import com.bl.cloudstore.databinding.CsLayoutCommonBlackButtonBinding;
import com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding;
import com.bl.cloudstore.databinding.CsLayoutContactApplyListEmptyBinding;
import com.bl.cloudstore.databinding.CsLayoutContactListEmptyBinding;
import com.bl.cloudstore.databinding.CsLayoutDeliveryAmountItemBinding;
import com.bl.cloudstore.databinding.CsLayoutDeliveryHeaderBinding;
import com.bl.cloudstore.databinding.CsLayoutDeliveryPayItemBinding;
import com.bl.cloudstore.databinding.CsLayoutDisabledShoppingCartItemBinding;
import com.bl.cloudstore.databinding.CsLayoutEmployeeBoardBinding;
import com.bl.cloudstore.databinding.CsLayoutEmptyPageBinding;
import com.bl.cloudstore.databinding.CsLayoutFeedCardHotListBinding;
import com.bl.cloudstore.databinding.CsLayoutFollowingBrandItemBinding;
import com.bl.cloudstore.databinding.CsLayoutFollowingGoodsItemBinding;
import com.bl.cloudstore.databinding.CsLayoutFollowingStoreItemBinding;
import com.bl.cloudstore.databinding.CsLayoutGoodsItemBinding;
import com.bl.cloudstore.databinding.CsLayoutHeaderAftersaleBinding;
import com.bl.cloudstore.databinding.CsLayoutHeaderGoodsBinding;
import com.bl.cloudstore.databinding.CsLayoutHeaderOrderBinding;
import com.bl.cloudstore.databinding.CsLayoutImRecommendGoodsBinding;
import com.bl.cloudstore.databinding.CsLayoutItemContactApplyBinding;
import com.bl.cloudstore.databinding.CsLayoutItemContactApplyForListBinding;
import com.bl.cloudstore.databinding.CsLayoutItemContactBinding;
import com.bl.cloudstore.databinding.CsLayoutItemContactBottomBinding;
import com.bl.cloudstore.databinding.CsLayoutItemContactLetterBinding;
import com.bl.cloudstore.databinding.CsLayoutItemMessageBinding;
import com.bl.cloudstore.databinding.CsLayoutLoginByCodeItemBinding;
import com.bl.cloudstore.databinding.CsLayoutMemberBoardBinding;
import com.bl.cloudstore.databinding.CsLayoutMessageItemRefactorBinding;
import com.bl.cloudstore.databinding.CsLayoutMyMessageCenterBinding;
import com.bl.cloudstore.databinding.CsLayoutMyNotificationItemBinding;
import com.bl.cloudstore.databinding.CsLayoutPopupSpecsFooterBinding;
import com.bl.cloudstore.databinding.CsLayoutPopupSpecsHeaderBinding;
import com.bl.cloudstore.databinding.CsLayoutRecommendStoreItemBinding;
import com.bl.cloudstore.databinding.CsLayoutSearchResultTailBinding;
import com.bl.cloudstore.databinding.CsLayoutShoppingCartChangeStoreBinding;
import com.bl.cloudstore.databinding.CsLayoutShoppingCartChangeStoreItemBinding;
import com.bl.cloudstore.databinding.CsLayoutShoppingCartTailBinding;
import com.bl.cloudstore.databinding.CsLayoutShoppingHeadBinding;
import com.bl.cloudstore.databinding.CsLayoutStoreCartGoodsItemBinding;
import com.bl.cloudstore.databinding.CsLayoutStoreCartPromotionItemBinding;
import com.bl.cloudstore.databinding.CsLayoutStoreShoppingCartItemBinding;
import com.bl.cloudstore.databinding.CsLayoutSubmitOrderFooterBinding;
import com.bl.cloudstore.databinding.CsLayoutTitleContactsListBinding;
import com.bl.cloudstore.databinding.CsLayoutTitleMoreBinding;
import com.bl.cloudstore.databinding.CsListItemAftersalesForCommodityBinding;
import com.bl.cloudstore.databinding.CsListItemBrandItemBinding;
import com.bl.cloudstore.databinding.CsListItemBrandLetterBinding;

/**
 * Every lookup below is a fixed switch or array, so an instance carries no per-object data. Adding
 * a layout means adding a case to both getDataBinder and getLayoutId. If a layout is in only one
 * of them, either its tag maps to an id that then binds to null, or it binds by id but is never
 * found from its tag.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 19;
  /**
   * Needs no setup, because every method reads only its arguments, the switch tables and the
   * static name array.
   */
  public DataBinderMapper() {
  }
  /**
   * Resolves a layout resource id to a new binding for a view that has already been inflated from
   * that layout. The switch picks the one generated binding class whose layout matches layoutId
   * and returns what its static bind(view, bindingComponent) returns, widened to ViewDataBinding,
   * so callers cast to the concrete type they expect. For example, layoutId equal to
   * R.layout.cs_layout_goods_item yields the CsLayoutGoodsItemBinding that bind returns. An id
   * with no case, including 0 from getLayoutId's no-match path, skips every branch and ends in
   * null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Case labels are the layout fields of com.bl.host.R, so the Java compiler requires each of
    // them to be a constant expression and all of them to differ. Two layouts sharing one value
    // would stop this class from compiling rather than bind the wrong class. Every case returns
    // directly, so no case falls through into the next.
    switch(layoutId) {
      // Cases are grouped by layout-name prefix in alphabetical order. The order has no effect on
      // which case runs, since a switch jumps straight to the matching label. The activity layouts
      // come first and run through cs_activity_user_qrcode_page.
      case  com.bl.host.R.layout.cs_activity_address_setting_page: {
        return CsActivityAddressSettingPageBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_activity_brand_home_page: {
        return CsActivityBrandHomePageBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_activity_brand_list: {
        return CsActivityBrandListBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_activity_commodity_as_list: {
        return CsActivityCommodityAsListBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_activity_contacts_apply_list: {
        return CsActivityContactsApplyListBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_activity_contacts_list: {
        return CsActivityContactsListBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_activity_edit_address_page: {
        return CsActivityEditAddressPageBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_activity_load_failed_page: {
        return CsActivityLoadFailedPageBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_activity_login_cover_page: {
        return CsActivityLoginCoverPageBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_activity_login_page: {
        return CsActivityLoginPageBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_activity_my_points: {
        return CsActivityMyPointsBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_activity_order_expired: {
        return CsActivityOrderExpiredBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_activity_order_fragment: {
        return CsActivityOrderFragmentBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_activity_select_address_page: {
        return CsActivitySelectAddressPageBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_activity_set_password_page: {
        return CsActivitySetPasswordPageBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_activity_simple_chat: {
        return CsActivitySimpleChatBinding.bind(view, bindingComponent);
      }
      // The layout name and its binding class name must keep describing the same layout, digit
      // included. Pairing an id with another layout's binding class would hand the view to a
      // binding generated for a different view tree.
      case  com.bl.host.R.layout.cs_activity_store_categor_1: {
        return CsActivityStoreCategor1Binding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_activity_store_shopping_cart: {
        return CsActivityStoreShoppingCartBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_activity_submit_order_page: {
        return CsActivitySubmitOrderPageBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_activity_user_board_page: {
        return CsActivityUserBoardPageBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_activity_user_qrcode_page: {
        return CsActivityUserQrcodePageBinding.bind(view, bindingComponent);
      }
      // The single component-prefixed layout sits between the activity and fragment groups only
      // because of alphabetical ordering; its position carries no other meaning.
      case  com.bl.host.R.layout.cs_component_new_content_hint_layout: {
        return CsComponentNewContentHintLayoutBinding.bind(view, bindingComponent);
      }
      // Fragment layouts follow. As with every case here, bindingComponent is passed through
      // unchanged, so whatever component the caller supplies reaches the generated bind method for
      // the fragment's view.
      case  com.bl.host.R.layout.cs_fragment_brand_header: {
        return CsFragmentBrandHeaderBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_fragment_cloud_member: {
        return CsFragmentCloudMemberBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_fragment_dialog_share_common: {
        return CsFragmentDialogShareCommonBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_fragment_dynamic_layout: {
        return CsFragmentDynamicLayoutBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_fragment_my_following_list: {
        return CsFragmentMyFollowingListBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_fragment_popup_specs: {
        return CsFragmentPopupSpecsBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_fragment_potins_list: {
        return CsFragmentPotinsListBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_fragment_shop_header: {
        return CsFragmentShopHeaderBinding.bind(view, bindingComponent);
      }
      // Worked path with getLayoutId: a view tagged "layout/cs_fragment_shopping_0" first resolves
      // to R.layout.cs_fragment_shopping, and passing that id here returns
      // CsFragmentShoppingBinding.bind applied to the view.
      case  com.bl.host.R.layout.cs_fragment_shopping: {
        return CsFragmentShoppingBinding.bind(view, bindingComponent);
      }
      // Item layouts, including the three store-category levels. Each level has its own id and
      // binding class, so a view inflated from the parent layout must be bound with the parent id,
      // not a child one.
      case  com.bl.host.R.layout.cs_item_potins: {
        return CsItemPotinsBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_item_store_category_child: {
        return CsItemStoreCategoryChildBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_item_store_category_child_child: {
        return CsItemStoreCategoryChildChildBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_item_store_category_parent: {
        return CsItemStoreCategoryParentBinding.bind(view, bindingComponent);
      }
      // The largest group, layouts with the cs_layout prefix, runs from here to
      // cs_layout_title_more. Adding one of these means adding its import at the top as well as
      // this case and a matching tag case in getLayoutId.
      case  com.bl.host.R.layout.cs_layout_address_list_item: {
        return CsLayoutAddressListItemBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_address_setting_list_item: {
        return CsLayoutAddressSettingListItemBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_cloud_member_header_after_login: {
        return CsLayoutCloudMemberHeaderAfterLoginBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_common_black_button: {
        return CsLayoutCommonBlackButtonBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_common_header: {
        return CsLayoutCommonHeaderBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_contact_apply_list_empty: {
        return CsLayoutContactApplyListEmptyBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_contact_list_empty: {
        return CsLayoutContactListEmptyBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_delivery_amount_item: {
        return CsLayoutDeliveryAmountItemBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_delivery_header: {
        return CsLayoutDeliveryHeaderBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_delivery_pay_item: {
        return CsLayoutDeliveryPayItemBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_disabled_shopping_cart_item: {
        return CsLayoutDisabledShoppingCartItemBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_employee_board: {
        return CsLayoutEmployeeBoardBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_empty_page: {
        return CsLayoutEmptyPageBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_feed_card_hot_list: {
        return CsLayoutFeedCardHotListBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_following_brand_item: {
        return CsLayoutFollowingBrandItemBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_following_goods_item: {
        return CsLayoutFollowingGoodsItemBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_following_store_item: {
        return CsLayoutFollowingStoreItemBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_goods_item: {
        return CsLayoutGoodsItemBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_header_aftersale: {
        return CsLayoutHeaderAftersaleBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_header_goods: {
        return CsLayoutHeaderGoodsBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_header_order: {
        return CsLayoutHeaderOrderBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_im_recommend_goods: {
        return CsLayoutImRecommendGoodsBinding.bind(view, bindingComponent);
      }
      // Layouts whose names share the cs_layout_item_contact stem are distinct resources. Switch
      // matching is by exact integer value, so each of the five needs its own case and none
      // matches another's id.
      case  com.bl.host.R.layout.cs_layout_item_contact: {
        return CsLayoutItemContactBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_item_contact_apply: {
        return CsLayoutItemContactApplyBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_item_contact_apply_for_list: {
        return CsLayoutItemContactApplyForListBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_item_contact_bottom: {
        return CsLayoutItemContactBottomBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_item_contact_letter: {
        return CsLayoutItemContactLetterBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_item_message: {
        return CsLayoutItemMessageBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_login_by_code_item: {
        return CsLayoutLoginByCodeItemBinding.bind(view, bindingComponent);
      }
      // cs_layout_member_board and cs_layout_employee_board above are separate cases with separate
      // binding classes. Nothing here chooses between them; the caller's layoutId alone decides.
      case  com.bl.host.R.layout.cs_layout_member_board: {
        return CsLayoutMemberBoardBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_message_item_refactor: {
        return CsLayoutMessageItemRefactorBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_my_message_center: {
        return CsLayoutMyMessageCenterBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_my_notification_item: {
        return CsLayoutMyNotificationItemBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_popup_specs_footer: {
        return CsLayoutPopupSpecsFooterBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_popup_specs_header: {
        return CsLayoutPopupSpecsHeaderBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_recommend_store_item: {
        return CsLayoutRecommendStoreItemBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_search_result_tail: {
        return CsLayoutSearchResultTailBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_shopping_cart_change_store: {
        return CsLayoutShoppingCartChangeStoreBinding.bind(view, bindingComponent);
      }
      // cs_layout_shopping_cart_change_store_item and cs_layout_shopping_cart_change_store above
      // are separate layouts. Swapping the two ids would return a binding generated for the other
      // view tree.
      case  com.bl.host.R.layout.cs_layout_shopping_cart_change_store_item: {
        return CsLayoutShoppingCartChangeStoreItemBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_shopping_cart_tail: {
        return CsLayoutShoppingCartTailBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_shopping_head: {
        return CsLayoutShoppingHeadBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_store_cart_goods_item: {
        return CsLayoutStoreCartGoodsItemBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_store_cart_promotion_item: {
        return CsLayoutStoreCartPromotionItemBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_store_shopping_cart_item: {
        return CsLayoutStoreShoppingCartItemBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_submit_order_footer: {
        return CsLayoutSubmitOrderFooterBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_title_contacts_list: {
        return CsLayoutTitleContactsListBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_layout_title_more: {
        return CsLayoutTitleMoreBinding.bind(view, bindingComponent);
      }
      // The list-item-prefixed layouts close the table. cs_list_item_brand_item and
      // cs_list_item_brand_letter are separate cases even though their names differ only in the
      // last word.
      case  com.bl.host.R.layout.cs_list_item_aftersales_for_commodity: {
        return CsListItemAftersalesForCommodityBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_list_item_brand_item: {
        return CsListItemBrandItemBinding.bind(view, bindingComponent);
      }
      case  com.bl.host.R.layout.cs_list_item_brand_letter: {
        // Last case of the table. An id that matched none of the cases above leaves the switch and
        // reaches the null return.
        return CsListItemBrandLetterBinding.bind(view, bindingComponent);
      }
    }
    // Null is the only signal that layoutId is unmapped, and no exception is thrown. A caller that
    // dereferences the result without checking fails later with a NullPointerException.
    return null;
  }
  /**
   * The overload taking an array of root views returns null for every layoutId. None of the
   * layouts above can be bound from several root views through this class, so callers must treat
   * null here the same way as an unmapped id.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }
  /**
   * Maps a view tag string of the form "layout/<layout name>_0" to that layout's resource id, so a
   * caller holding only the tag can then call getDataBinder with the result. It returns 0 for
   * null, for any tag not listed, and for a tag that differs by even one character, such as a
   * missing "_0" suffix or different letter case, since String.equals is case-sensitive.
   */
  int getLayoutId(String tag) {
    // A null tag cannot be hashed, since calling hashCode on null throws NullPointerException.
    // Checking first turns that case into the same 0 result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // switch on the tag's hash first, then confirm the exact tag
    final int code = tag.hashCode();
    // String.hashCode is computed by a fixed formula over the characters, so these constants stay
    // valid across runs. Different strings can still share a hash, which is why each case also
    // compares the whole tag. Case values must be distinct, so if two tags ever had the same hash
    // they would need to share one case with two equals checks.
    switch(code) {
      // A tag that reaches this case and equals "layout/cs_layout_common_black_button_0" returns
      // R.layout.cs_layout_common_black_button, which getDataBinder then maps to
      // CsLayoutCommonBlackButtonBinding.
      case 885273260: {
        if(tag.equals("layout/cs_layout_common_black_button_0")) {
            return  com.bl.host.R.layout.cs_layout_common_black_button;
        }
        // A tag that reaches this case by hash but fails equals breaks out of the switch to the
        // final return 0. Without the break, control would fall into the next case and run an
        // equals check that can never succeed, since that case's string has a different hash.
        break;
      }
      case 2005314893: {
        if(tag.equals("layout/cs_layout_header_aftersale_0")) {
            return  com.bl.host.R.layout.cs_layout_header_aftersale;
        }
        break;
      }
      case 954659148: {
        if(tag.equals("layout/cs_item_potins_0")) {
            return  com.bl.host.R.layout.cs_item_potins;
        }
        break;
      }
      case -394080192: {
        if(tag.equals("layout/cs_layout_header_goods_0")) {
            return  com.bl.host.R.layout.cs_layout_header_goods;
        }
        break;
      }
      case -1808227784: {
        if(tag.equals("layout/cs_layout_header_order_0")) {
            return  com.bl.host.R.layout.cs_layout_header_order;
        }
        break;
      }
      case 808112507: {
        if(tag.equals("layout/cs_layout_following_store_item_0")) {
            return  com.bl.host.R.layout.cs_layout_following_store_item;
        }
        break;
      }
      case -480956384: {
        if(tag.equals("layout/cs_fragment_dynamic_layout_0")) {
            return  com.bl.host.R.layout.cs_fragment_dynamic_layout;
        }
        break;
      }
      case -1264242688: {
        if(tag.equals("layout/cs_layout_address_setting_list_item_0")) {
            return  com.bl.host.R.layout.cs_layout_address_setting_list_item;
        }
        break;
      }
      case -595950985: {
        if(tag.equals("layout/cs_layout_item_contact_letter_0")) {
            return  com.bl.host.R.layout.cs_layout_item_contact_letter;
        }
        break;
      }
      case -1047372130: {
        if(tag.equals("layout/cs_fragment_shopping_0")) {
            return  com.bl.host.R.layout.cs_fragment_shopping;
        }
        break;
      }
      case 82233967: {
        if(tag.equals("layout/cs_layout_login_by_code_item_0")) {
            return  com.bl.host.R.layout.cs_layout_login_by_code_item;
        }
        break;
      }
      case -134095210: {
        if(tag.equals("layout/cs_layout_item_contact_apply_for_list_0")) {
            return  com.bl.host.R.layout.cs_layout_item_contact_apply_for_list;
        }
        break;
      }
      case 893558115: {
        if(tag.equals("layout/cs_layout_popup_specs_header_0")) {
            return  com.bl.host.R.layout.cs_layout_popup_specs_header;
        }
        break;
      }
      // Matching is on the whole string, so this tag does not match
      // "layout/cs_layout_item_contact_apply_0" or the other longer contact tags, even though they
      // start with the same text; each of those has its own case.
      case -1388011504: {
        if(tag.equals("layout/cs_layout_item_contact_0")) {
            return  com.bl.host.R.layout.cs_layout_item_contact;
        }
        break;
      }
      case 1704421493: {
        if(tag.equals("layout/cs_layout_cloud_member_header_after_login_0")) {
            return  com.bl.host.R.layout.cs_layout_cloud_member_header_after_login;
        }
        break;
      }
      case 209142840: {
        if(tag.equals("layout/cs_layout_goods_item_0")) {
            return  com.bl.host.R.layout.cs_layout_goods_item;
        }
        break;
      }
      case -250642901: {
        if(tag.equals("layout/cs_layout_delivery_amount_item_0")) {
            return  com.bl.host.R.layout.cs_layout_delivery_amount_item;
        }
        break;
      }
      case -728641519: {
        if(tag.equals("layout/cs_list_item_brand_item_0")) {
            return  com.bl.host.R.layout.cs_list_item_brand_item;
        }
        break;
      }
      case 1398013274: {
        if(tag.equals("layout/cs_activity_edit_address_page_0")) {
            return  com.bl.host.R.layout.cs_activity_edit_address_page;
        }
        break;
      }
      case -346206777: {
        if(tag.equals("layout/cs_layout_common_header_0")) {
            return  com.bl.host.R.layout.cs_layout_common_header;
        }
        break;
      }
      case 177871060: {
        if(tag.equals("layout/cs_layout_im_recommend_goods_0")) {
            return  com.bl.host.R.layout.cs_layout_im_recommend_goods;
        }
        break;
      }
      case 659693870: {
        if(tag.equals("layout/cs_list_item_aftersales_for_commodity_0")) {
            return  com.bl.host.R.layout.cs_list_item_aftersales_for_commodity;
        }
        break;
      }
      case 509445895: {
        if(tag.equals("layout/cs_layout_contact_list_empty_0")) {
            return  com.bl.host.R.layout.cs_layout_contact_list_empty;
        }
        break;
      }
      // Hash constants may be negative, as here and in many other cases, because String.hashCode
      // returns a signed int that wraps on overflow; the sign means nothing beyond that.
      case -1765858256: {
        if(tag.equals("layout/cs_layout_my_notification_item_0")) {
            return  com.bl.host.R.layout.cs_layout_my_notification_item;
        }
        break;
      }
      case 507729039: {
        if(tag.equals("layout/cs_activity_load_failed_page_0")) {
            return  com.bl.host.R.layout.cs_activity_load_failed_page;
        }
        break;
      }
      case -654489830: {
        if(tag.equals("layout/cs_layout_feed_card_hot_list_0")) {
            return  com.bl.host.R.layout.cs_layout_feed_card_hot_list;
        }
        break;
      }
      case -627788680: {
        if(tag.equals("layout/cs_activity_order_fragment_0")) {
            return  com.bl.host.R.layout.cs_activity_order_fragment;
        }
        break;
      }
      case -162296943: {
        if(tag.equals("layout/cs_fragment_popup_specs_0")) {
            return  com.bl.host.R.layout.cs_fragment_popup_specs;
        }
        break;
      }
      case 308994004: {
        if(tag.equals("layout/cs_layout_shopping_cart_tail_0")) {
            return  com.bl.host.R.layout.cs_layout_shopping_cart_tail;
        }
        break;
      }
      case -1995555397: {
        if(tag.equals("layout/cs_fragment_brand_header_0")) {
            return  com.bl.host.R.layout.cs_fragment_brand_header;
        }
        break;
      }
      case 1049190882: {
        if(tag.equals("layout/cs_component_new_content_hint_layout_0")) {
            return  com.bl.host.R.layout.cs_component_new_content_hint_layout;
        }
        break;
      }
      // The tag text must match the resource name exactly as spelled, cs_fragment_potins_list
      // here. Changing the spelling in one place only would leave this equals check unable to
      // succeed.
      case -1561112400: {
        if(tag.equals("layout/cs_fragment_potins_list_0")) {
            return  com.bl.host.R.layout.cs_fragment_potins_list;
        }
        break;
      }
      case 2064943137: {
        if(tag.equals("layout/cs_activity_set_password_page_0")) {
            return  com.bl.host.R.layout.cs_activity_set_password_page;
        }
        break;
      }
      case 1855870997: {
        if(tag.equals("layout/cs_layout_following_brand_item_0")) {
            return  com.bl.host.R.layout.cs_layout_following_brand_item;
        }
        break;
      }
      case 1763529008: {
        if(tag.equals("layout/cs_layout_recommend_store_item_0")) {
            return  com.bl.host.R.layout.cs_layout_recommend_store_item;
        }
        break;
      }
      case 30360706: {
        if(tag.equals("layout/cs_fragment_shop_header_0")) {
            return  com.bl.host.R.layout.cs_fragment_shop_header;
        }
        break;
      }
      case 972336286: {
        if(tag.equals("layout/cs_layout_delivery_header_0")) {
            return  com.bl.host.R.layout.cs_layout_delivery_header;
        }
        break;
      }
      // The "_0" suffix is appended after the full layout name even when the name already ends in
      // a digit, so this tag ends in "_1_0". A tag "layout/cs_activity_store_categor_1" without
      // the suffix either misses every case or fails this equals, and yields 0.
      case -1015870022: {
        if(tag.equals("layout/cs_activity_store_categor_1_0")) {
            return  com.bl.host.R.layout.cs_activity_store_categor_1;
        }
        break;
      }
      case -1673129189: {
        if(tag.equals("layout/cs_layout_delivery_pay_item_0")) {
            return  com.bl.host.R.layout.cs_layout_delivery_pay_item;
        }
        break;
      }
      case 1833491054: {
        if(tag.equals("layout/cs_fragment_dialog_share_common_0")) {
            return  com.bl.host.R.layout.cs_fragment_dialog_share_common;
        }
        break;
      }
      case 911071037: {
        if(tag.equals("layout/cs_layout_shopping_head_0")) {
            return  com.bl.host.R.layout.cs_layout_shopping_head;
        }
        break;
      }
      case -658822601: {
        if(tag.equals("layout/cs_layout_search_result_tail_0")) {
            return  com.bl.host.R.layout.cs_layout_search_result_tail;
        }
        break;
      }
      case 1351961494: {
        if(tag.equals("layout/cs_layout_shopping_cart_change_store_0")) {
            return  com.bl.host.R.layout.cs_layout_shopping_cart_change_store;
        }
        break;
      }
      case -2118457295: {
        if(tag.equals("layout/cs_layout_employee_board_0")) {
            return  com.bl.host.R.layout.cs_layout_employee_board;
        }
        break;
      }
      case 1497740397: {
        if(tag.equals("layout/cs_activity_brand_list_0")) {
            return  com.bl.host.R.layout.cs_activity_brand_list;
        }
        break;
      }
      case 797126948: {
        if(tag.equals("layout/cs_list_item_brand_letter_0")) {
            return  com.bl.host.R.layout.cs_list_item_brand_letter;
        }
        break;
      }
      case -1344460221: {
        if(tag.equals("layout/cs_activity_user_qrcode_page_0")) {
            return  com.bl.host.R.layout.cs_activity_user_qrcode_page;
        }
        break;
      }
      case 1256533510: {
        if(tag.equals("layout/cs_activity_contacts_apply_list_0")) {
            return  com.bl.host.R.layout.cs_activity_contacts_apply_list;
        }
        break;
      }
      case -2046231843: {
        if(tag.equals("layout/cs_layout_empty_page_0")) {
            return  com.bl.host.R.layout.cs_layout_empty_page;
        }
        break;
      }
      case -1292539208: {
        if(tag.equals("layout/cs_layout_title_more_0")) {
            return  com.bl.host.R.layout.cs_layout_title_more;
        }
        break;
      }
      case -1585733898: {
        if(tag.equals("layout/cs_layout_store_cart_promotion_item_0")) {
            return  com.bl.host.R.layout.cs_layout_store_cart_promotion_item;
        }
        break;
      }
      // This case returns the activity layout id for the store shopping cart. The similarly named
      // tag for cs_layout_store_shopping_cart_item is handled by its own case further down and
      // returns a different id.
      case 94316804: {
        if(tag.equals("layout/cs_activity_store_shopping_cart_0")) {
            return  com.bl.host.R.layout.cs_activity_store_shopping_cart;
        }
        break;
      }
      case 980295221: {
        if(tag.equals("layout/cs_layout_store_shopping_cart_item_0")) {
            return  com.bl.host.R.layout.cs_layout_store_shopping_cart_item;
        }
        break;
      }
      case -1943878716: {
        if(tag.equals("layout/cs_layout_disabled_shopping_cart_item_0")) {
            return  com.bl.host.R.layout.cs_layout_disabled_shopping_cart_item;
        }
        break;
      }
      case 1759828152: {
        if(tag.equals("layout/cs_layout_contact_apply_list_empty_0")) {
            return  com.bl.host.R.layout.cs_layout_contact_apply_list_empty;
        }
        break;
      }
      case 1234155583: {
        if(tag.equals("layout/cs_activity_order_expired_0")) {
            return  com.bl.host.R.layout.cs_activity_order_expired;
        }
        break;
      }
      case -407490933: {
        if(tag.equals("layout/cs_fragment_my_following_list_0")) {
            return  com.bl.host.R.layout.cs_fragment_my_following_list;
        }
        break;
      }
      case 1390888360: {
        if(tag.equals("layout/cs_activity_select_address_page_0")) {
            return  com.bl.host.R.layout.cs_activity_select_address_page;
        }
        break;
      }
      case -435257373: {
        if(tag.equals("layout/cs_layout_store_cart_goods_item_0")) {
            return  com.bl.host.R.layout.cs_layout_store_cart_goods_item;
        }
        break;
      }
      case -1521510268: {
        if(tag.equals("layout/cs_activity_login_cover_page_0")) {
            return  com.bl.host.R.layout.cs_activity_login_cover_page;
        }
        break;
      }
      case -787265540: {
        if(tag.equals("layout/cs_activity_login_page_0")) {
            return  com.bl.host.R.layout.cs_activity_login_page;
        }
        break;
      }
      case 2113008998: {
        if(tag.equals("layout/cs_layout_following_goods_item_0")) {
            return  com.bl.host.R.layout.cs_layout_following_goods_item;
        }
        break;
      }
      case -558789828: {
        if(tag.equals("layout/cs_layout_item_contact_bottom_0")) {
            return  com.bl.host.R.layout.cs_layout_item_contact_bottom;
        }
        break;
      }
      case -1866232154: {
        if(tag.equals("layout/cs_layout_my_message_center_0")) {
            return  com.bl.host.R.layout.cs_layout_my_message_center;
        }
        break;
      }
      case 1878072887: {
        if(tag.equals("layout/cs_layout_item_message_0")) {
            return  com.bl.host.R.layout.cs_layout_item_message;
        }
        break;
      }
      case -700077700: {
        if(tag.equals("layout/cs_item_store_category_parent_0")) {
            return  com.bl.host.R.layout.cs_item_store_category_parent;
        }
        break;
      }
      // This tag and the one for cs_layout_shopping_cart_change_store share a prefix but are
      // separate cases with separate hashes. The order of cases in this switch follows no pattern
      // and can be changed freely, since only the value decides which case runs.
      case 667873886: {
        if(tag.equals("layout/cs_layout_shopping_cart_change_store_item_0")) {
            return  com.bl.host.R.layout.cs_layout_shopping_cart_change_store_item;
        }
        break;
      }
      case 308478345: {
        if(tag.equals("layout/cs_layout_title_contacts_list_0")) {
            return  com.bl.host.R.layout.cs_layout_title_contacts_list;
        }
        break;
      }
      case -1908194236: {
        if(tag.equals("layout/cs_activity_commodity_as_list_0")) {
            return  com.bl.host.R.layout.cs_activity_commodity_as_list;
        }
        break;
      }
      case -1891375887: {
        if(tag.equals("layout/cs_layout_popup_specs_footer_0")) {
            return  com.bl.host.R.layout.cs_layout_popup_specs_footer;
        }
        break;
      }
      case -1483537041: {
        if(tag.equals("layout/cs_layout_address_list_item_0")) {
            return  com.bl.host.R.layout.cs_layout_address_list_item;
        }
        break;
      }
      case 1243822229: {
        if(tag.equals("layout/cs_activity_contacts_list_0")) {
            return  com.bl.host.R.layout.cs_activity_contacts_list;
        }
        break;
      }
      case -1693853424: {
        if(tag.equals("layout/cs_activity_simple_chat_0")) {
            return  com.bl.host.R.layout.cs_activity_simple_chat;
        }
        break;
      }
      case -1019370625: {
        if(tag.equals("layout/cs_layout_item_contact_apply_0")) {
            return  com.bl.host.R.layout.cs_layout_item_contact_apply;
        }
        break;
      }
      case -140611927: {
        if(tag.equals("layout/cs_item_store_category_child_child_0")) {
            return  com.bl.host.R.layout.cs_item_store_category_child_child;
        }
        break;
      }
      case 2065944285: {
        if(tag.equals("layout/cs_layout_member_board_0")) {
            return  com.bl.host.R.layout.cs_layout_member_board;
        }
        break;
      }
      case 1392821913: {
        if(tag.equals("layout/cs_layout_submit_order_footer_0")) {
            return  com.bl.host.R.layout.cs_layout_submit_order_footer;
        }
        break;
      }
      case 954051424: {
        if(tag.equals("layout/cs_activity_address_setting_page_0")) {
            return  com.bl.host.R.layout.cs_activity_address_setting_page;
        }
        break;
      }
      case -1586904991: {
        if(tag.equals("layout/cs_activity_my_points_0")) {
            return  com.bl.host.R.layout.cs_activity_my_points;
        }
        break;
      }
      case -717090558: {
        if(tag.equals("layout/cs_activity_brand_home_page_0")) {
            return  com.bl.host.R.layout.cs_activity_brand_home_page;
        }
        break;
      }
      case 1150007751: {
        if(tag.equals("layout/cs_activity_user_board_page_0")) {
            return  com.bl.host.R.layout.cs_activity_user_board_page;
        }
        break;
      }
      case -1159356750: {
        if(tag.equals("layout/cs_activity_submit_order_page_0")) {
            return  com.bl.host.R.layout.cs_activity_submit_order_page;
        }
        break;
      }
      case -1530979828: {
        if(tag.equals("layout/cs_item_store_category_child_0")) {
            return  com.bl.host.R.layout.cs_item_store_category_child;
        }
        break;
      }
      case 95013596: {
        if(tag.equals("layout/cs_layout_message_item_refactor_0")) {
            return  com.bl.host.R.layout.cs_layout_message_item_refactor;
        }
        break;
      }
      case 1838524314: {
        if(tag.equals("layout/cs_fragment_cloud_member_0")) {
            return  com.bl.host.R.layout.cs_fragment_cloud_member;
        }
        // Last entry. The tag cases cover the same 85 layouts as the cases in getDataBinder, one
        // each, so every nonzero id returned here has a binding there.
        break;
      }
    }
    // 0 is the no-match result because Android never assigns 0 as a resource id, so it cannot be
    // confused with a real layout. Passed on to getDataBinder, 0 matches no case and gives null.
    return 0;
  }
  /**
   * Returns the name stored at position id in the nested name array, or null when id is outside
   * it. With the 87 names listed below, id 0 gives "_all", id 1 gives "address" and id 86 gives
   * "vm", while id 87 or -1 gives null.
   */
  String convertBrIdToString(int id) {
    // Both bounds are needed: indexing a Java array with a negative value or one at or past its
    // length throws ArrayIndexOutOfBoundsException, so this check turns those cases into null
    // instead.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // Every entry in the array is a string literal, so a null result from this method always means
    // the id was out of range.
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Keeping the array in a nested static class means the JVM initializes that class, and so builds
   * the array, only on first access from convertBrIdToString, not when DataBinderMapper itself is
   * loaded or constructed.
   */
  private static class InnerBrLookup {
    /**
     * Position is identity: the id passed to convertBrIdToString is the index here. Names are kept
     * in sorted order with "_all" at index 0, so inserting a name shifts every later one. For
     * example, adding a name just before "vm" would move "vm" from index 86 to 87, and a caller
     * still passing 86 would get the new name.
     */
    static String[] sKeys = new String[]{
            "_all"
            ,"address"
            ,"addressList"
            ,"asOrder"
            ,"blsCloudResources"
            ,"brand"
            ,"cartGoods"
            ,"category"
            ,"chatRoomCloudStoreVM"
            ,"chatRoomTitleString"
            ,"chatRoomVM"
            ,"classificationList"
            ,"cloudAddress"
            ,"cloudCommodity"
            ,"cloudContact"
            ,"cloudContacts"
            ,"cloudMemberVM"
            ,"cloudOrder"
            ,"cloudShop"
            ,"cloudShop1"
            ,"cloudShop2"
            ,"cloudShop3"
            ,"commonBtnState"
            ,"conversation"
            ,"conversationList"
            ,"count"
            ,"couponPackageList"
            ,"followBrand"
            ,"followgoods"
            ,"fragment"
            ,"freightDesc"
            ,"friendApplyCount"
            ,"goodsAmount"
            ,"goodsList"
            ,"goodsVM"
            ,"handler"
            ,"iMContactList"
            ,"invoiceText"
            ,"isDisabled"
            ,"item"
            ,"itemClick"
            ,"maxUsePoint"
            ,"maxUsePointsAmount"
            ,"member"
            ,"merchantLogoUrl"
            ,"messageGroup"
            ,"messageList"
            ,"mktPromotionList"
            ,"moreShop"
            ,"newContentHintVM"
            ,"observable"
            ,"offlineTips"
            ,"password"
            ,"payableAmount"
            ,"peerOnline"
            ,"phone"
            ,"point"
            ,"pointCheck"
            ,"pointCount"
            ,"points"
            ,"pointsAmount"
            ,"promotion"
            ,"promotionDesc"
            ,"remark"
            ,"remindStr"
            ,"salePrice"
            ,"salesTip"
            ,"selectSendType"
            ,"selected"
            ,"self"
            ,"shop"
            ,"shoppingCart"
            ,"showAddress"
            ,"showOfflineTips"
            ,"showRemind"
            ,"simpleBannerModelList"
            ,"size"
            ,"storeInfo"
            ,"submitStatus"
            ,"title"
            ,"type"
            ,"usePoint"
            ,"userBoardContact"
            ,"userLoginRefactorVM"
            ,"userLoginVm"
            ,"verificationCode"
            ,"vm"
    };
  }
}
