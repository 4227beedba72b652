/*
 * Drives a store's shop directory screen. It fetches the shop categories, shows their titles as a
 * menu and loads the first category. It then turns that category's shops into a list grouped by
 * initial letter, with a header row before each group and a matching side index of letters.
 * Ordinary categories are queried through SearchContext and handled in the promise callback. The
 * "follow" category is requested through RelationshipContext and its result arrives later in
 * update(), because the constructor registers this object under the "followShopList" key. Both
 * paths end in handleShopList, which publishes through the observable fields; clear() must be
 * called to drop the registration.
 */
package com.bl.function.trade.store.vm;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.bl.context.RelationshipContext;
import com.bl.context.SearchContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.bl.util.ChineseToEnglish;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingModelAdapter;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSQueryFollowListBuilder;
import com.dorvenex.service.cloudstore.search.model.BLSCloudCommonTag;
import com.dorvenex.service.cloudstore.search.model.BLSCloudShopListCategory;
import com.dorvenex.service.cloudstore.search.model.BLSCloudShopListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Pattern;

public class ShopListV2VM extends BLSBaseObservable implements Observer {
    /**
     * Flat list bound to the shop list: "letter" header models interleaved with
     * BLSCloudShopListItem rows, in the order built by handleShopList.
     */
    private ObservableField<List<BLSBaseModel>> dataField;
    private ObservableField<List<String>> menuField;
    /**
     * Distinct initial letters in display order; entry i names the header that starts group i in
     * dataField.
     */
    private ObservableField<List<String>> letterField;
    /**
     * Its value means nothing on its own; each flip only signals that the followed-shop list came
     * back empty.
     */
    private ObservableField<Boolean> showFollowEmptyField;
    private String storeCode;
    private String storeType;
    /**
     * Kept so menu positions can be mapped back to category ids; stays null until the first
     * category response arrives.
     */
    private List<BLSCloudShopListCategory> categories;

    public ShopListV2VM(String storeCode, String storeType) {
        this.storeCode = storeCode;
        this.storeType = storeType;

        menuField = new ObservableField<>();
        dataField = new ObservableField<>();
        letterField = new ObservableField<>();
        showFollowEmptyField = new ObservableField<>();
        // This registration routes followed-shop results and exceptions into update(); it stays in
        // place until clear() is called.
        RelationshipContext.getInstance().addObserver("followShopList", this);
    }

    public ObservableField<List<String>> getMenuField() {
        return menuField;
    }

    public ObservableField<List<String>> getLetterField() {
        return letterField;
    }

    public ObservableField<List<BLSBaseModel>> getDataField() {
        return dataField;
    }

    public ObservableField<Boolean> getShowFollowEmptyField() {
        return showFollowEmptyField;
    }

    private void setMenus(List<BLSCloudShopListCategory> categories) {
        this.categories = categories;

        List<String> titleList = new ArrayList<>();
        for (BLSCloudShopListCategory category : categories) {
            titleList.add(category.getCategoryTitle());
        }
        menuField.set(titleList);
        // The first category is loaded automatically whenever there is at least one; with no
        // categories the menu is set but no shop query is sent from here.
        if (this.categories.size() > 0) {
            queryShopListByCategory(this.categories.get(0).getCategoryId());
        }
    }

    private void setDataField(List<BLSBaseModel> list) {
        dataField.set(list);
    }

    private void setLetterField(List<String> list) {
        letterField.set(list);
    }

    private void showFollowEmpty() {
        // ObservableField notifies only when the stored reference changes, so flipping the value
        // produces a notification on every call; the first call moves null to false, and later
        // calls alternate.
        boolean visibility = showFollowEmptyField.get() == null ? false : !showFollowEmptyField.get();
        showFollowEmptyField.set(visibility);
    }

    /**
     * Each model of a list result is cast to BLSCloudShopListCategory; results that are not a
     * BLSBaseList are ignored, and errors go to setException.
     */
    public void queryShopListCategories() {
        SearchContext.getInstance()
                .queryShopListCategory(storeCode, storeType)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        if (result instanceof BLSBaseList) {
                            BLSBaseList list = (BLSBaseList) result;
                            List<BLSBaseModel> dataList = list.getList();
                            List<BLSCloudShopListCategory> categories = new ArrayList<>();
                            for (BLSBaseModel model : dataList) {
                                categories.add((BLSCloudShopListCategory) model);
                            }
                            setMenus(categories);
                        }
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        setException((Exception) result);
                        return null;
                    }
                });
    }

    /**
     * Returns false only for the "follow" category when no user is logged in; every other input
     * returns true, including a null or empty id, which sends no request at all.
     */
    public boolean queryShopListByCategory(String categoryId) {
        if ("follow".equals(categoryId)) {
            if (UserInfoContext.getInstance().getUser() == null) {
                return false;
            }
            BLSMemberService memberService = BLSMemberService.getInstance();
            // Request builder "1049" with type 2 and one page of up to 1000 entries; the response
            // is not handled here but delivered to update() through the "followShopList" key.
            BLSQueryFollowListBuilder builder = (BLSQueryFollowListBuilder) memberService.getRequestBuilder("1049");
            builder.setMemberToken(UserInfoContext.getInstance().getUser().getMemberToken())
                    .setType(2)
                    .setStoreCode(storeCode)
                    .setStoreType(storeType)
                    .setPagingParams(1, 1000);
            RelationshipContext.getInstance().queryFollowShopList(memberService, builder.build());
        } else if (!TextUtils.isEmpty(categoryId)) {
            SearchContext.getInstance()
                    .queryShopListByCategory(storeCode, storeType, categoryId, "")
                    .then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object result) {
                            if (result instanceof BLSBaseList) {
                                BLSBaseList list = (BLSBaseList) result;
                                List<BLSBaseModel> dataList = list.getList();
                                List<BLSCloudShopListItem> cloudShopListItems = new ArrayList<>();
                                for (BLSBaseModel model : dataList) {
                                    // Models of other types are dropped, so handleShopList only
                                    // receives shop items.
                                    if (model instanceof BLSCloudShopListItem) {
                                        cloudShopListItems.add((BLSCloudShopListItem) model);
                                    }
                                }
                                handleShopList(cloudShopListItems);
                            }
                            return null;
                        }
                    }).except(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object result) {
                            setException((Exception) result);
                            return null;
                        }
                    });
        }
        return true;
    }

    // 对门店列表进行处理
    private void handleShopList(List<BLSCloudShopListItem> cloudShopListItems) {
        List<BLSBaseModel> models1 = new ArrayList<>();
        for (int i = 0; i < cloudShopListItems.size(); i++) {
            BLSCloudShopListItem item = cloudShopListItems.get(i);
            if (!TextUtils.isEmpty(cloudShopListItems.get(i).getShop().getName())) {
                String word = ChineseToEnglish.getPinYinHeadChar(item.getShop().getName());
                item.setData(String.valueOf(word.toUpperCase().charAt(0)));
                models1.add(item);
            }
        }
        // Keys fall into three groups: letters first, then digits, then anything else, each group
        // ordered by String.compareTo. For the keys "3", "#", "B", "A" the result is A, B, 3, #.
        Collections.sort(models1, new Comparator<BLSBaseModel>() {
            @Override
            public int compare(BLSBaseModel o1, BLSBaseModel o2) {
                String str1 = String.valueOf(o1.getData());
                String str2 = String.valueOf(o2.getData());

                boolean numeric1 = isNumeric(str1);
                boolean letter1 = isLetter(str1);
                boolean numeric2 = isNumeric(str2);
                boolean letter2 = isLetter(str2);

                if (numeric1 && numeric2) {
                    return str1.compareTo(str2);
                } else if (letter1 && letter2) {
                    return str1.compareTo(str2);
                } else if (numeric1 && letter2) {
                    return 1;
                } else if (letter1 && numeric2) {
                    return -1;
                } else {
                    if (!numeric1 && !letter1 && !numeric2 && !letter2) {
                        return str1.compareTo(str2);
                    } else {
                        if (!numeric1 && !letter1) {
                            return 1;
                        } else if (!numeric2 && !letter2) {
                            return -1;
                        } else {
                            return str1.compareTo(str2);
                        }
                    }
                }
            }
        });

        // Records each distinct key with the index of its first item; because models1 is sorted,
        // equal keys are adjacent and that index is where the group starts.
        List<String> strings = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < models1.size(); i++) {
            BLSBaseModel model = models1.get(i);
            if (!strings.contains(String.valueOf(model.getData()))) {
                strings.add(String.valueOf(model.getData()));
                positions.add(i);
            }
        }
        // Inserting from the last group backwards keeps the earlier recorded indexes valid.
        // Example: sorted [A1, A2, B1] gives keys [A, B] at [0, 2]; inserting B at 2 and then A at
        // 0 yields [A, A1, A2, B, B1].
        for (int i = strings.size() - 1; i >= 0; i--) {
            BLSBaseModel model = new BLSBaseModel("letter");
            model.setData(strings.get(i));
            models1.add(positions.get(i), model);
        }
        setDataField(models1);
        setLetterField(strings);
    }

    /**
     * Both patterns end in *, so an empty string matches as numeric and as a letter; the keys
     * built in handleShopList are single characters, so that case does not come from there.
     */
    private boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    private boolean isLetter(String str) {
        Pattern pattern = Pattern.compile("[A-Za-z]*");
        return pattern.matcher(str).matches();
    }

    /**
     * A header comes before the items of its group and shares their key, so the first match is the
     * header's index; a letter not in the list, or no data yet, gives 0.
     */
    public int getPositionByLetter(String letter) {
        int position = 0;
        List<BLSBaseModel> models1 = dataField.get();
        if (models1 != null) {
            for (int i = 0; i < models1.size(); i++) {
                if (letter.equals(models1.get(i).getData())) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Returns the key of the row at position, whether header or shop, or "" when there is no data
     * or the position is past the end.
     */
    public String getLetterByPosition(int position) {
        List<BLSBaseModel> models1 = dataField.get();
        String letter = "";
        if (models1 != null && !models1.isEmpty() && models1.size() > position) {
            letter = String.valueOf(models1.get(position).getData());
        }
        return letter;
    }

    /**
     * Maps a menu index back to a category id; an unknown index gives "", which
     * queryShopListByCategory treats as sending no request.
     */
    public String getCategoryIdByPosition(int position) {
        String categoryId = "";
        if (categories != null && categories.size() > position) {
            categoryId = categories.get(position).getCategoryId();
        }
        return categoryId;
    }

    public void clear() {
        RelationshipContext.getInstance().removeObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof BLSViewModelObservable) {
            BLSViewModelObservable observable = (BLSViewModelObservable) o;
            if (observable.getKey().equals("exception")) {
                setException((Exception) arg);
            } else if (observable.getKey().equals("followShopList") && arg instanceof IBLSPagingModelAdapter) {
                IBLSPagingModelAdapter adatper = (IBLSPagingModelAdapter) arg;
                List<BLSBaseModel> dataList = adatper.getItems();
                if (dataList == null || dataList.isEmpty()) {
                    showFollowEmpty();
                    return;
                }
                List<BLSCloudShopListItem> items = new ArrayList<>();
                for (BLSBaseModel model : dataList) {
                    if (model instanceof BLSCloudShop) {
                        BLSCloudShop cloudShop = (BLSCloudShop) model;
                        BLSCloudShopListItem item = new BLSCloudShopListItem("");
                        if (cloudShop.getData() instanceof BLSBaseList) {
                            BLSBaseList baseList = (BLSBaseList) cloudShop.getData();
                            List<BLSCloudCommonTag> tagList = new ArrayList<>();
                            for (BLSBaseModel tagModel : baseList.getList()) {
                                if (tagModel instanceof BLSCloudCommonTag) {
                                    BLSCloudCommonTag tag = (BLSCloudCommonTag) tagModel;
                                    tagList.add(tag);
                                }
                            }
                            item.setTagList(tagList);
                        }
                        item.setShop(cloudShop);
                        items.add(item);
                    }
                }
                handleShopList(items);
                // Load success is signalled only on this followed-shop path; the search path in
                // queryShopListByCategory does not call it.
                loadSuccessfully();
            }
        }
    }
}
