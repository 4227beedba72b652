/*
 * Backs the V2 hint layout by listening, as a java.util.Observer, to an InterestShopsRestHandler
 * that it creates and registers with in its constructor. queryInterestShopRest and refresh only
 * ask the handler to reload. Results come back through update, which routes an Integer tagged
 * "shop_rest" to the follow-count field and a BLSBaseList to the count label and the three shop
 * slots. queryMyFollowerJumpUrl separately fetches a navigation URL into the jump-URL field that
 * the layout watches. storeCode and storeType are fixed at construction, and clear unregisters
 * from the handler so no further updates arrive.
 */
package com.bl.widget.pageComponent;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.bl.cloudstore.BR;
import com.bl.context.HomePageContext;
import com.bl.context.UserInfoContext;
import com.bl.handler.InterestShopsRestHandler;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class NewContentHintVMV2 extends BLSBaseObservable implements Observer {
    private BLSCloudShop cloudShop1;
    private BLSCloudShop cloudShop2;
    private BLSCloudShop cloudShop3;
    private Boolean moreShop = false;
    /**
     * Starts as "0" so the label shows zero before the first list arrives.
     */
    private String count = "0";
    /**
     * Watched by the layout through a callback rather than read by the binding directly.
     */
    private ObservableInt followedCountField = new ObservableInt();
    private ObservableField<String> jumpUrlFiled = new ObservableField<>();
    private String storeCode;
    private String storeType;
    private InterestShopsRestHandler interestShopsRestHandler;

    public NewContentHintVMV2(String storeCode,String storeType) {
        this.storeCode = storeCode;
        this.storeType = storeType;
        interestShopsRestHandler = new InterestShopsRestHandler();
        // Registered as both a plain observer and a follow-feed observer; both kinds of
        // notification land in update.
        interestShopsRestHandler.addObserver(this);
        interestShopsRestHandler.addFollowFeedObserver(this);
    }

    public ObservableInt getFollowedCountField() {
        return followedCountField;
    }

    @Bindable
    public BLSCloudShop getCloudShop1() {
        return cloudShop1;
    }

    private void setCloudShop1(BLSCloudShop cloudShop1) {
        this.cloudShop1 = cloudShop1;
        notifyPropertyChanged(BR.cloudShop1);
    }

    @Bindable
    public BLSCloudShop getCloudShop2() {
        return cloudShop2;
    }

    private void setCloudShop2(BLSCloudShop cloudShop2) {
        this.cloudShop2 = cloudShop2;
        notifyPropertyChanged(BR.cloudShop2);
    }
    @Bindable
    public BLSCloudShop getCloudShop3() {
        return cloudShop3;
    }

    private void setCloudShop3(BLSCloudShop cloudShop3) {
        this.cloudShop3 = cloudShop3;
        notifyPropertyChanged(BR.cloudShop3);
    }
    @Bindable
    public Boolean getMoreShop() {
        return moreShop;
    }

    private void setMoreShop(Boolean moreShop) {
        this.moreShop = moreShop;
        notifyPropertyChanged(BR.moreShop);
    }
    @Bindable
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
        notifyPropertyChanged(BR.count);
    }

    public ObservableField<String> getJumpUrlFiled() {
        return jumpUrlFiled;
    }

    /**
     * Unlike the first version, there is no show flag here; an empty list clears the slots but
     * keeps moreShop and the count label.
     */
    private void setData(ArrayList<BLSCloudShop> list){
        if (list == null || list.size() == 0){
            setCloudShop1(null);
            setCloudShop2(null);
            setCloudShop3(null);
            return;
        }
        if (list.size() > 3){
            setMoreShop(true);
        }

        int count = list.size();


        setCloudShop3(count >= 3?list.get(2):null);
        setCloudShop2(count >= 2?list.get(1):null);
        setCloudShop1(list.get(0));

    }

    public void queryInterestShopRest(){
        if (interestShopsRestHandler != null){
            // Both this method and refresh only trigger a reload; the data arrives later through
            // update.
            interestShopsRestHandler.refreshInterestShopRest();
        }
    }

    public void refresh() {
        if (interestShopsRestHandler != null){
            interestShopsRestHandler.refreshInterestShopRest();
        }
    }

    public void queryMyFollowerJumpUrl() {
        BLSMember user = UserInfoContext.getInstance().getUser();
        if (user == null){
            // Without a signed-in user there is no member token, so no request is made.
            return;
        }
        final String token = user.getMemberToken();
        HomePageContext.getInstance().queryMyFollowerJumpUrl(storeCode,storeType,token).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                if (result instanceof BLSBaseModel){
                    // The response data is taken as a String URL and stored; a new value notifies
                    // the layout's callback, which navigates.
                    String url = (String)(((BLSBaseModel) result).getData());
                    jumpUrlFiled.set(url);
                }
                return null;
            }
        });
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreType() {
        return storeType;
    }

    @Override
    public void update(Observable o, Object arg) {
        // The routing key is read from the sender, so notifications from other observable types
        // are ignored.
        if (!(o instanceof BLSViewModelObservable)) return;
        if (arg instanceof  Integer){
            // Integers with any other key are ignored.
            if ("shop_rest".equals(((BLSViewModelObservable)o).getKey())){
                int count = (int) arg;
                followedCountField.set(count);
            }

        }else if (arg instanceof BLSBaseList){
            BLSBaseList baseList = (BLSBaseList) arg;
            if (baseList.getData() instanceof Integer){
                int count = (int) baseList.getData();
                // For example, 120 becomes "99+" and 7 becomes "7".
                if (count > 99){
                    setCount("99+");
                }else {
                    setCount(String.valueOf(count));
                }
            }
            // Only cloud-shop items are kept, in order, so slot one holds the first kept item.
            ArrayList<BLSCloudShop> arrayList = new ArrayList<>();
            for (BLSBaseModel item : (List<? extends BLSBaseModel>) baseList.getList()){
                if (item  instanceof BLSCloudShop){
                    arrayList.add((BLSCloudShop) item);
                }
            }
            setData(arrayList);
        }
    }

    public  void clear(){
        // After these calls the handler no longer calls update, so results of any later refresh do
        // not reach this instance.
        interestShopsRestHandler.clear();
        interestShopsRestHandler.removeObserver(this);
        interestShopsRestHandler.removeFollowFeedObserver(this);
    }
}
