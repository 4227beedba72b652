/*
 * Loads a store's brand list and shapes it for an indexed list view through observable fields.
 * parseIntent fills storeCode and storeType from the intent's JSON extra, and getBrandList then
 * sends them. A successful reply goes through transformData, convertToAdapterData and handleData
 * in that order. Each brand is tagged with the first character of its name's uppercased pinyin
 * initials, the brands are sorted by that letter, and a header row is inserted ahead of each
 * letter group. handleData also publishes the distinct letters in sorted order.
 */
package com.bl.function.brand.vm;

import android.content.Intent;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.bl.context.HomePageContext;
import com.bl.function.brand.view.BrandListAdapter;
import com.bl.util.ChineseToEnglish;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.brand.model.BLSCloudBrand;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrandListPageVM {
    private String storeCode;
    private String storeType;
    /**
     * Mixes brand rows with TYPE_LETTER header rows, and header rows carry a null brand.
     */
    private ObservableArrayList<BrandListAdapter.BrandBean> listData = new ObservableArrayList<>();
    /**
     * Distinct letters in the order they first appear in the sorted list.
     */
    private ObservableArrayList<String> letters = new ObservableArrayList<>();
    private ObservableInt success = new ObservableInt();//Basic data request completed
    private ObservableField<Exception> failure = new ObservableField<>();
    private ObservableInt loading = new ObservableInt();
    private ObservableBoolean showEmptyView = new ObservableBoolean(true);

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreType() {
        return storeType;
    }

    public ObservableArrayList<BrandListAdapter.BrandBean> getListData() {
        return listData;
    }

    public ObservableArrayList<String> getLetters() {
        return letters;
    }

    public ObservableInt getSuccess() {
        return success;
    }

    public ObservableInt getLoading() {
        return loading;
    }

    public ObservableField<Exception> getFailure() {
        return failure;
    }

    public ObservableBoolean getShowEmptyView() {
        return showEmptyView;
    }

    /**
     * Each key is copied only when present and not JSON null; a null or empty extra changes
     * nothing.
     */
    public void parseIntent(Intent intent) {
        String jsonParams = intent.getStringExtra("params");
        if (!TextUtils.isEmpty(jsonParams)) {
            Gson gson = new Gson();
            JsonObject jsonObject = gson.fromJson(jsonParams, JsonObject.class);
            if (jsonObject.has("storeCode") && !jsonObject.get("storeCode").isJsonNull()) {
                storeCode = jsonObject.get("storeCode").getAsString();
            }
            if (jsonObject.has("storeType") && !jsonObject.get("storeType").isJsonNull()) {
                storeType = jsonObject.get("storeType").getAsString();
            }
        }
    }


    /**
     * 品牌列表
     */
    public void getBrandList() {
        loading.set(loading.get() + 1);
        HomePageContext.getInstance().getBrandList(storeCode, storeType).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // A non-BLSBaseList reply skips the list update but still counts as success; the
                // empty flag uses the raw size, before unnamed brands are dropped.
                if (result instanceof BLSBaseList) {

                    List<BLSBaseModel> list = ((BLSBaseList) result).getList();
                    showEmptyView.set(list.size() == 0);
                    handleData(convertToAdapterData(transformData(list)));
                }
                success.set(success.get() + 1);
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                failure.set((Exception) result);
                return null;
            }
        });


    }

    /**
     * Expects every element to be a BLSCloudBrand, since each one is cast directly.
     */
    private List<BLSCloudBrand> transformData(List<BLSBaseModel> list) {
        List<BLSCloudBrand> brandList = new ArrayList<>();
        for (BLSBaseModel model : list) {
            BLSCloudBrand blsCloudBrand = (BLSCloudBrand) model;
            brandList.add(blsCloudBrand);
        }
        return brandList;
    }

    /**
     * 根据汉字获取字母
     */
    private List<BrandListAdapter.BrandBean> convertToAdapterData(List<BLSCloudBrand> list) {
        List<BrandListAdapter.BrandBean> brandlists = new ArrayList<>();
        for (BLSCloudBrand brand : list) {
            // Brands with a null or empty name get no row and no letter.
            if (TextUtils.isEmpty(brand.getBrandName()))
                continue;

            //获取汉语拼写语首字母
            String letter = "" + ChineseToEnglish.getPinYinHeadChar(brand.getBrandName()).toUpperCase().charAt(0);
            brandlists.add(new BrandListAdapter.BrandBean(brand, letter, BrandListAdapter.TYPE_BRAND));
        }
        return brandlists;
    }

    /**
     * 数据重新处理
     */
    private void handleData(List<BrandListAdapter.BrandBean> list) {
        // Resulting order is letters first, then digits, then any other characters, and each group
        // is ordered by string comparison.
        Collections.sort(list, new Comparator<BrandListAdapter.BrandBean>() {
            @Override
            public int compare(BrandListAdapter.BrandBean brandBean1, BrandListAdapter.BrandBean brandBean2) {
                // Both checks use a * pattern, so an empty string would count as both, but the
                // letter here always has exactly one character.
                boolean firstIsNumeric = isNumeric(brandBean1.getLetter());
                boolean firstIsLetter = isLetter(brandBean1.getLetter());
                boolean secondIsNumeric = isNumeric(brandBean2.getLetter());
                boolean secondIsLetter = isLetter(brandBean2.getLetter());
                if (firstIsNumeric && secondIsNumeric) {
                    //都是数字
                    //相互依次比较排序
                    return brandBean1.getLetter().compareTo(brandBean2.getLetter());
                } else if (firstIsLetter && secondIsLetter) {
                    //都是字母
                    //相互依次比较排序
                    return brandBean1.getLetter().compareTo(brandBean2.getLetter());
                } else if (firstIsNumeric && secondIsLetter) {
                    //数字排到字母后面
                    //第一个参数数字，第二个字母
                    return 1;
                } else if (firstIsLetter && secondIsNumeric) {
                    //字母排到数字前面
                    //第一个参数字母，第二个数字
                    return -1;
                } else {
                    //其他字符排到 数字和字母之后 依次比较
                    if (!firstIsNumeric && !firstIsLetter && !secondIsNumeric && !secondIsLetter) {
                        //第一个参数其他字符，第二个其他字符
                        //相互依次比较排序
                        return brandBean1.getLetter().compareTo(brandBean2.getLetter());
                    } else if (!firstIsNumeric && !firstIsLetter) {
                        // Exactly one side is neither digit nor letter; that side sorts after the
                        // other.
                        return 1;
                    } else if (!secondIsNumeric && !secondIsLetter) {
                        return -1;
                    } else {
                        return brandBean1.getLetter().compareTo(brandBean2.getLetter());
                    }
                }

            }
        });


        // The list is sorted, so each letter's rows are contiguous and the recorded index is where
        // its group starts.
        List<String> letterList = new ArrayList<>();
        List<Integer> indexList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BrandListAdapter.BrandBean brandBean = list.get(i);
            if (!letterList.contains(brandBean.getLetter())) {
                letterList.add(brandBean.getLetter());
                indexList.add(i);
            }
        }

        letters.clear();
        letters.addAll(letterList);

        // Headers are inserted from the last group backwards so earlier indexes stay valid: with A
        // at 0 and B at 3, B's header goes in at 3 first, then A's at 0, which leaves B's header
        // at 4, right ahead of its rows.
        for (int i = letterList.size() - 1; i >= 0; i--) {
            list.add(indexList.get(i), new BrandListAdapter.BrandBean(null, letterList.get(i), BrandListAdapter.TYPE_LETTER));
        }
        // The bound list is replaced as a whole instead of being patched.
        listData.clear();
        listData.addAll(list);

    }

    /**
     * 判断是不是数字（用正则）
     */
    private boolean isNumeric(String word) {
        // Matches only when every character is 0–9, so a single-digit letter counts as numeric.
        String number = "[0-9]*";
        Pattern pattern = Pattern.compile(number);
        Matcher matcher = pattern.matcher(word);
        return matcher.matches();
    }

    /**
     * 判断是不是字母（用正则）
     */
    private boolean isLetter(String word) {
        // Only ASCII A–Z and a–z match; any other character falls into the last sort group.
        String letters = "[A-Za-z]*";
        Pattern pattern = Pattern.compile(letters);
        Matcher matcher = pattern.matcher(word);
        return matcher.matches();
    }


}
