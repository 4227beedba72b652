/*
 * Loads a panic-buying content block, fetches each configured commodity's details separately, and
 * publishes the results for the component to observe. parseCloudContent receives the block, sets
 * the title and fires one detail request per commodity id. Every request, whether it succeeds or
 * fails, reports to validateCommodities, which removes its id from a pending list. When the
 * pending list empties, showFlag becomes true if at least one commodity loaded, and the loaded
 * commodities are published in their configured order.
 */
package com.bl.function.trade.store.cms.cmsPanicBuying;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.BR;
import com.bl.context.CommodityContext;
import com.bl.function.trade.store.view.component.BaseComponentVM;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.homepage.model.BLSCMSPanicBuyingContent;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudContent;

import java.util.ArrayList;
import java.util.List;

public class CMSPanicBuyingVM extends BaseComponentVM {
    private BLSCMSPanicBuyingContent content;
    private ObservableBoolean showFlag = new ObservableBoolean();
    /**
     * A new list object is set on each publish or clear, so observers are notified every time.
     */
    private ObservableField<List<BLSCloudCommodity>> commoditiesFiled = new ObservableField<>();

    @Bindable
    public String getPanicBuyingTitle() {
        return panicBuyingTitle;
    }

    public void setPanicBuyingTitle(String panicBuyingTitle) {
        this.panicBuyingTitle = panicBuyingTitle;
        notifyPropertyChanged(BR.panicBuyingTitle);
    }

    private String panicBuyingTitle;

    public CMSPanicBuyingVM(String contentId, String channelId, int position) {
        super(contentId, channelId, position);
    }

    public ObservableBoolean getShowFlag() {
        return showFlag;
    }

    public ObservableField<List<BLSCloudCommodity>> getCommoditiesFiled() {
        return commoditiesFiled;
    }

    @Override
    protected void parseCloudContent(BLSCloudContent cloudContent) {
        if (cloudContent.getContent() == null) {
            showFlag.set(false);
            // ObservableBoolean.set only notifies on a change, so notifyChange forces the hide
            // callback even when the flag was already false.
            showFlag.notifyChange();
        } else if (cloudContent.getContent() instanceof BLSCMSPanicBuyingContent) {
            content = (BLSCMSPanicBuyingContent)cloudContent.getContent();
            setPanicBuyingTitle(content.getTitle());
            parsePanicBuyingContent();
        }
    }

    @Override
    public void refresh() {
        // Clearing first empties the adapter before the base refresh queries again.
        commoditiesFiled.set(new ArrayList<BLSCloudCommodity>());
        super.refresh();
    }

    @Override
    public void reloadData(String contentId, String channelId) {
        commoditiesFiled.set(new ArrayList<BLSCloudCommodity>());
        setContentId(contentId);
        refresh();
    }

    @Override
    public void loadData() {
        queryComponentInfo();
    }

    private void parsePanicBuyingContent() {
        if (content.getCommodityIdList() == null
                || content.getCommodityIdList().size() <= 0) {
            // With no ids this returns without touching showFlag or the list, so the previous
            // visibility stays.
            return;
        }

        int count = content.getCommodityIdList().size();
        // Holds the pending ids. Each handler removes its own id, one occurrence at a time, so
        // duplicate ids still drain to zero once every request has answered.
        final ArrayList<String> commodityIds = new ArrayList<>(count);
        final List<BLSCloudCommodity> cloudCommodities = new ArrayList<>();
        for (int i = 0; i < count; ++i) {
            final String commodityId = content.getCommodityIdList().get(i);
            commodityIds.add(commodityId);
            CommodityContext.getInstance().getCommodityDetailNoCache(commodityId).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object o) {
                    if(o instanceof BLSCloudCommodity) {
                        cloudCommodities.add((BLSCloudCommodity)o);
                    }
                    // Called on success even when the result is not a commodity, so that id still
                    // counts as finished.
                    validateCommodities(commodityId, commodityIds, cloudCommodities);
                    return null;
                }
            })
            .except(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object o)
                {
                    validateCommodities(commodityId, commodityIds, cloudCommodities);
                    return null;
                }
            });
        }
    }

    private void validateCommodities(String commodityId, final ArrayList<String> commodityIds, List<BLSCloudCommodity> loadedCommodities){
        commodityIds.remove(commodityId);
        if (commodityIds.size()==0) {
            //所有商品处理完毕
            if (loadedCommodities.size() != 0) {
                //组件控制展示和隐藏根据商品数量判断，只要有一个商品就可以展示
                showFlag.set(true);
                showFlag.notifyChange();
            } else {
                showFlag.set(false);
                showFlag.notifyChange();
            }
            //按配置的商品ID顺序排列
            List<BLSCloudCommodity> sortCommodity = new ArrayList<>(loadedCommodities.size());
            // Example: with ids [A, B, C], C and A load and B fails; the pending list goes to [A,
            // B], then [B], then empty, and the loaded [C, A] becomes [A, C]. Loaded commodities
            // whose product id matches no configured id are dropped.
            for(String id : content.getCommodityIdList()) {
                for (int i = 0; i < loadedCommodities.size(); i++) {
                    if (id.equals(loadedCommodities.get(i).getProductionInfo().getProductId())) {
                        sortCommodity.add(loadedCommodities.get(i));
                        // Stops at the first match, so a duplicated id adds the same commodity
                        // again.
                        break;
                    }
                }
            }
            commoditiesFiled.set(sortCommodity);
        }
    }
}
