/*
 * View model for the navigation bar. It loads component info through the base class and, when the
 * content is a navigation-bar JSON object, turns three boolean keys into flags and an ordered
 * button list. parseCloudContent calls loadSuccessfully for any navigation-bar content, and the
 * component reads the result through hasSearchButton, hasScanButton and hasMemberCode.
 */
package com.bl.function.trade.store.cms.cmsNavigationBar;

import androidx.databinding.ObservableField;

import com.bl.function.trade.store.view.component.BaseComponentVM;
import com.bl.function.trade.store.view.component.ComponentTypeManager;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudContent;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class CMSNavigationBarVM extends BaseComponentVM {
    private boolean hasSearchButton = false;
    private boolean hasScanButton = false;
    private boolean hasMemberCode = false;


    private ObservableField<JsonObject> navigationConfigField = new ObservableField<>();
    private List<CMSNavBarButtonEnum> navigationBarComponents = new ArrayList<>();

    public CMSNavigationBarVM(String contentId, String memberToken, int modeId, boolean useMock) {
        super(contentId, memberToken, modeId, false);
    }

    public CMSNavigationBarVM(String contentId, String memberToken, int modeId) {
        this(contentId, memberToken, modeId, false);
    }

    @Override
    protected void parseCloudContent(BLSCloudContent cloudContent) {
        if (cloudContent.getType() == ComponentTypeManager.NAVIGATION_BAR) {
            if (cloudContent.getContent() instanceof JsonObject) {
                navigationBarComponents.clear();
                JsonObject jsonObject = (JsonObject) cloudContent.getContent();
                // Each flag is true only when its key exists, is not JSON null and reads as true
                // through Gson's getAsBoolean; a missing key gives false.
                hasSearchButton = jsonObject.has("hasSearchButton") && !(jsonObject.get("hasSearchButton").isJsonNull()) && jsonObject.get("hasSearchButton").getAsBoolean();
                hasScanButton = jsonObject.has("hasScanButton") && !(jsonObject.get("hasScanButton").isJsonNull()) && jsonObject.get("hasScanButton").getAsBoolean();
                hasMemberCode = jsonObject.has("hasMemberCode") && !(jsonObject.get("hasMemberCode").isJsonNull()) && jsonObject.get("hasMemberCode").getAsBoolean();
                // The list order is fixed as member code, then scan, then search; for example, all
                // three true gives [MEMBER_CODE_BUTTON, SCAN_BUTTON, SEARCH_BUTTON].
                if (hasMemberCode) {
                    navigationBarComponents.add(CMSNavBarButtonEnum.MEMBER_CODE_BUTTON);
                }
                if (hasScanButton) {
                    navigationBarComponents.add(CMSNavBarButtonEnum.SCAN_BUTTON);
                }
                if (hasSearchButton) {
                    navigationBarComponents.add(CMSNavBarButtonEnum.SEARCH_BUTTON);
                }
            }
            // This is reached for any navigation-bar content, even when it is not a JsonObject; in
            // that case the flags and the list keep their earlier values.
            this.loadSuccessfully();
        }
    }

    public boolean hasSearchButton() {
        return hasSearchButton;
    }

    public boolean hasScanButton() {
        return hasScanButton;
    }

    public boolean hasMemberCode() {
        return hasMemberCode;
    }

    /**
     * Returns the live list, which the next parse clears and refills.
     */
    public List<CMSNavBarButtonEnum> getNavigationBarComponents() {
        return navigationBarComponents;
    }

    /**
     * Resets only the three flags; navigationBarComponents keeps its entries.
     */
    public void clearNav() {
        this.hasMemberCode = false;
        this.hasScanButton = false;
        this.hasSearchButton = false;
    }

    @Override
    public void reloadData(String contentId, String memberToken) {
        setContentId(contentId);
        setMemberToken(memberToken);
        // The ids are set before refresh so the repeated request uses them; unlike loadData, this
        // path goes through the base class's refresh.
        this.refresh();
    }

    @Override
    public void loadData() {
        queryComponentInfo();
    }
}
