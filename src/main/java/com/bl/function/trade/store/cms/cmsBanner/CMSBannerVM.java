/*
 * Loads and holds the resource list for the banner component. loadData starts the query, and
 * parseCloudContent publishes banner-type content through bannerField, which the component
 * observes for layout and click lookups. reloadData swaps the content id and member token and then
 * refreshes.
 */
package com.bl.function.trade.store.cms.cmsBanner;

import androidx.databinding.ObservableField;

import com.bl.function.trade.store.view.component.BaseComponentVM;
import com.bl.function.trade.store.view.component.ComponentTypeManager;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudContent;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;

import java.util.ArrayList;
import java.util.List;

public class CMSBannerVM extends BaseComponentVM {
  private ObservableField<List<BLSCloudResource>> bannerField;
  public CMSBannerVM(String contentId, String memberToken, int type) {
    this(contentId, memberToken, type, false);
  }

  /**
   * The isForeshow argument is not passed on. The superclass always receives false here.
   */
  public CMSBannerVM(String contentId, String memberToken, int type, boolean isForeshow) {
    super(contentId, memberToken, type, false);
    bannerField = new ObservableField<>();
  }

  public ObservableField<List<BLSCloudResource>> getBannerField() {
    return bannerField;
  }

  /**
   * ObservableField.set notifies only when the reference changes. A new empty list always triggers
   * the component's callback.
   */
  private void setBanners(List<BLSCloudResource> banners) {
    if (bannerField == null) {
      bannerField = new ObservableField<>();
    }
    bannerField.set(banners);
  }

  /**
   * All four banner types share one list. Other types leave the field unchanged. Non-list content
   * becomes an empty list, so the component leaves the banner and visibility as they were.
   */
  @Override
  protected void parseCloudContent(BLSCloudContent cloudContent) {
    if (cloudContent.getType() == ComponentTypeManager.BANNER_ONE || cloudContent.getType() == ComponentTypeManager.BANNER_TWO || cloudContent.getType() == ComponentTypeManager.BANNER_THREE || cloudContent.getType() == ComponentTypeManager.BANNER_FOUR) {
      if (cloudContent.getContent() instanceof List) {
        setBanners((List<BLSCloudResource>) cloudContent.getContent());
      } else {
        setBanners(new ArrayList<BLSCloudResource>());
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

  /**
   * Starts the query through queryComponentInfo.
   */
  @Override
  public void loadData() {
    queryComponentInfo();
  }
}
