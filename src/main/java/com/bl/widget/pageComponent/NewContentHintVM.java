/*
 * Queries the signed-in user's new-content hint for a store and exposes the result to data
 * binding: a count label, up to three shop slots, a more-shops flag and a show flag.
 * queryNewContentHint does nothing when there is no user. Otherwise the response is handled
 * asynchronously: the count is formatted and the list is filtered to cloud shops before setData
 * fills the slots. Bindable getters are refreshed through notifyPropertyChanged with their BR ids,
 * while the show flag is a separate ObservableField that the hosting layout watches to resize
 * itself.
 */
package com.bl.widget.pageComponent;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.BR;
import com.bl.context.HomePageContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

import java.util.ArrayList;
import java.util.List;

public class NewContentHintVM extends BLSBaseObservable {
    private BLSCloudShop cloudShop1;
    private BLSCloudShop cloudShop2;
    private BLSCloudShop cloudShop3;
    /**
     * Starts false, and setData only ever sets it to true, so once raised it stays raised for this
     * instance.
     */
    private Boolean moreShop = false;
    /**
     * Null until a response carries an Integer count.
     */
    private String count ;
    private ObservableField<Boolean> showFlag = new ObservableField<>();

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

    public ObservableField<Boolean> getShowFlag() {
        return showFlag;
    }

    private void setData(ArrayList<BLSCloudShop> list){
        if (list == null || list.size() == 0){
            setCloudShop1(null);
            setCloudShop2(null);
            setCloudShop3(null);
            showFlag.set(false);
            // ObservableField.set notifies only when the stored value changes, so notifyChange
            // forces listeners to run even for a repeated value; on an actual change they run
            // twice.
            showFlag.notifyChange();
            return;
        }
        // For example, five shops set moreShop to true and fill the slots with the first three
        // items.
        if (list.size() > 3){
            setMoreShop(true);
        }
        showFlag.set(true);
        showFlag.notifyChange();

        int count = list.size();


        // With two shops, slot three becomes null, slot two gets item 1 and slot one gets item 0.
        setCloudShop3(count >= 3?list.get(2):null);
        setCloudShop2(count >= 2?list.get(1):null);
        setCloudShop1(list.get(0));

    }
    public void queryNewContentHint(@Nullable  String storeCode,@Nullable String storeType) {
        BLSMember user = UserInfoContext.getInstance().getUser();
        if (user == null){
            return;
        }
        // The handler runs when the promise resolves; a result that is not a BLSBaseList changes
        // nothing.
        HomePageContext.getInstance().queryNewContentHint(user,storeCode,storeType).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                if (result instanceof BLSBaseList) {
                    BLSBaseList baseList = (BLSBaseList) result;
                    if (baseList.getData() instanceof Integer){
                        int count = (int) baseList.getData();
                        // For example, 150 shows as "99+" and 42 as "42"; non-Integer data leaves
                        // the previous label in place.
                        if (count > 99){
                            setCount("99+");
                        }else {
                            setCount(String.valueOf(count));
                        }
                    }
                    ArrayList<BLSCloudShop> arrayList = new ArrayList<>();
                    for (BLSBaseModel item : (List<? extends BLSBaseModel>) baseList.getList()){
                        // Items of other model types are skipped; if every item is skipped, the
                        // slots are cleared and the row is hidden.
                        if (item  instanceof BLSCloudShop){
                            arrayList.add((BLSCloudShop) item);
                        }
                    }
                    setData(arrayList);

                }
                return null;
            }
        });
    }
}
