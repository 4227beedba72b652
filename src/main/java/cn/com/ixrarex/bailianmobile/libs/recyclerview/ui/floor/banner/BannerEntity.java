/*
 * Wraps the banner ad resource and serves it by index. getUrls builds one image URL per ad.
 * getAdvListBean and getJumpInfoByIndex return the ad, or its Gson JSON, at the same index, so a
 * banner position maps straight back to its ad.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floor.banner;

import android.text.TextUtils;

import cn.com.ixrarex.bailianmobile.libs.commonbean.resource.AdvListBean;
import cn.com.ixrarex.bailianmobile.libs.commonbean.resource.OtherResourceBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BannerEntity {

    public OtherResourceBean bannerResource;

    /**
     * Cache filled by the first getUrls call that finds a non-empty ad list.
     */
    List<String> urls = new ArrayList<>();

    /**
     * @param bannerResource 资源
     */
    public void setBannerResource(OtherResourceBean bannerResource) {
        this.bannerResource = bannerResource;
    }

    /**
     * Returns null when there is no resource or no ads; an index outside the list makes List.get
     * throw.
     */
    public AdvListBean getAdvListBean(int i) {
        if (bannerResource == null) {
            return null;
        }
        List<AdvListBean> advListBeans = bannerResource.advList;
        if (advListBeans == null || advListBeans.size() == 0) {
            return null;
        }
        return advListBeans.get(i);
    }

    /**
     * @param i 位置
     * @return 跳转信息
     */
    public String getJumpInfoByIndex(int i) {
        if (bannerResource == null) {
            return null;
        }
        List<AdvListBean> advListBeans = bannerResource.advList;
        if (advListBeans == null || advListBeans.size() == 0) {
            return null;
        }
        AdvListBean advListBean = advListBeans.get(i);
        // Serializes the whole ad with a new Gson instance on each call.
        return new Gson().toJson(advListBean);
    }

    public List<String> getUrls() {
        // Once filled, the cache is returned as is, even after setBannerResource swaps the
        // resource.
        if (urls.size() > 0) {
            return urls;
        }
        if(bannerResource == null){
            return urls;
        }
        List<AdvListBean> advListBeans = bannerResource.advList;
        if (advListBeans != null && advListBeans.size() != 0) {
            String pic = null;
            for (AdvListBean advListBean : advListBeans) {
                pic = advListBean.picUrl;
                if(TextUtils.isEmpty(pic)){
                    pic = advListBean.mediaUrl;
                }
                // Added even when both URLs are empty, keeping one entry per ad so indexes stay
                // aligned with advList.
                urls.add(pic);
            }
            return urls;
        }
        return urls;
    }
}
