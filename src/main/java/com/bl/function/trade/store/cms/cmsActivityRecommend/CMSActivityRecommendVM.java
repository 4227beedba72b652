/*
 * Loads and holds the promotion list for the activity-recommend component. loadData starts the
 * query, and parseCloudContent publishes the result through promotionField, which the component
 * observes. reloadData swaps the content id and member token and then refreshes.
 */
package com.bl.function.trade.store.cms.cmsActivityRecommend;

import androidx.databinding.ObservableField;

import com.bl.function.trade.store.view.component.BaseComponentVM;
import com.bl.function.trade.store.view.component.ComponentTypeManager;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudContent;
import com.dorvenex.service.cloudstore.homepage.model.BLSResourceCloudMarketPromotion;

import java.util.ArrayList;
import java.util.List;

public class CMSActivityRecommendVM extends BaseComponentVM {
  private ObservableField<List<BLSResourceCloudMarketPromotion>> promotionField;

  public CMSActivityRecommendVM(String contentId, String memberToken, int type) {
    this(contentId, memberToken, type, false);
  }

  /**
   * The isForeshow argument is not passed on. The superclass always receives false here.
   */
  public CMSActivityRecommendVM(String contentId, String memberToken, int type, boolean isForeshow) {
    super(contentId, memberToken, type, false);
    promotionField = new ObservableField<>();
  }

  public ObservableField<List<BLSResourceCloudMarketPromotion>> getPromotionField() {
    return promotionField;
  }

  /**
   * ObservableField.set notifies only when the reference differs from the current value, so
   * storing the same list object again fires no callback.
   */
  private void setPromotionField(List<BLSResourceCloudMarketPromotion> promotions) {
    if (promotionField == null){
      promotionField = new ObservableField<>();
    }
    promotionField.set(promotions);
  }

  /**
   * Content of any other type is ignored. Non-list content becomes a new empty list, which still
   * notifies observers. The list elements are cast without checking.
   */
  @Override
  protected void parseCloudContent(BLSCloudContent cloudContent) {
    if (cloudContent.getType() == ComponentTypeManager.ACTIVITY_RECOMMEND) {
      if (cloudContent.getContent() instanceof List) {
        setPromotionField((List<BLSResourceCloudMarketPromotion>) cloudContent.getContent());
      }else{
        setPromotionField(new ArrayList<BLSResourceCloudMarketPromotion>());
      }
    }
  }

  /**
   * The new ids are stored before refresh so that the refresh uses them.
   */
  @Override
  public void reloadData(String contentId, String memberToken) {
    setContentId(contentId);
    setMemberToken(memberToken);
    refresh();
  }

  @Override
  public void loadData() {
    queryComponentInfo();
  }

}
