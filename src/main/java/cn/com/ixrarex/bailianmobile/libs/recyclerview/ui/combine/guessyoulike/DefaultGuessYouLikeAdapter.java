/*
 * Builds and extends the guess-you-like section of a floor list: an optional title floor, then
 * rows of two goods with blank floors between them, whose price entities are filled in from a
 * later promotion request. On refresh it listens to a preload under mKey for the title and content
 * loaders, rebuilds the combine's floors and asks the UI to insert them, then preloads promotion
 * data and patches each row before notifying the combine. Load-more chains a content request for
 * the current page with a promotion request through RequesterHelper, appending floors and
 * advancing page. Clicks on goods and on the title go to CommonJumpUtil with the combine's
 * activity.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.combine.guessyoulike;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.com.ixrarex.bailianmobile.libs.commonbean.goods.GoodsBean;
import cn.com.ixrarex.bailianmobile.libs.commonbean.resource.AdvListBean;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.Floor;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.FloorViewType;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.R;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.bean.GuessBean;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.bean.PriceEntity;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.event.IGoodsEvent;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.event.IResourceEvent;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floor.blank.BlankFloorEntity;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floor.twogoods.TwoGoodsEntity;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floormanager.AbstractFloorCombine;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floormanager.IFloorCombine;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floormanager.ILoadMoreUI;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floormanager.IUI;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.loader.GoodsPromotionLoader;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.loader.GuessYouLikeLoader;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.multirequest.DataLoaderRequester;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.multirequest.IRequesterCreator;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.multirequest.NetRequester;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.multirequest.RequestListenerHelper;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.multirequest.RequesterHelper;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.util.CommonJumpUtil;

import com.billy.android.preloader.MultipleGroupDataListener;
import com.billy.android.preloader.PreLoader;
import com.billy.android.preloader.interfaces.DataListener;
import com.billy.android.preloader.interfaces.DataLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * GuessYouLikeResponse is a type parameter, not a class; provideList and transform2TwoGoodsEntity
 * cast it to List<GuessBean>, so the loaders are expected to deliver such lists.
 */
public class DefaultGuessYouLikeAdapter<GuessYouLikeResponse> implements IGuessYouLikeAdapter, IGoodsEvent, IResourceEvent {

    private final GuessYouLikeBuilder mGuessYouLikeBuilder;

    //猜你喜欢标题对应的楼层实体
    private Floor<AdvListBean> mFloorTitleFloor;

    /**
     * Set by the first onRefresh and never reset; it stops later onRefresh calls and supplies the
     * activity for the jump methods.
     */
    private AbstractFloorCombine mICombine;

    /**
     * Next page for load-more; reset to 2 whenever refresh data arrives and incremented only after
     * a non-null load-more response, so a failed page is requested again with the same number.
     */
    protected int page = 2;

    /**
     * Preload key whose title and content results onRefresh listens to.
     */
    private final int mKey;

    public DefaultGuessYouLikeAdapter(GuessYouLikeBuilder guessYouLikeBuilder, int preLoadKey) {
        this.mGuessYouLikeBuilder = guessYouLikeBuilder;
        this.mKey = preLoadKey;
    }

    @Override
    public void onRefresh(IUI ui, IFloorCombine iCombine) {
        // Only the first call registers the preload listener; later calls return here.
        if (mICombine != null) return;
        mICombine = (AbstractFloorCombine) iCombine;

        final String titleLoader = mGuessYouLikeBuilder.getTitleDataLoader();
        final String guessYouLikeDataLoader = mGuessYouLikeBuilder.getContentDataLoader();
        final GuessYouLikeBuilder.Title title = mGuessYouLikeBuilder.getTitle();

        PreLoader.listenData(mKey, new MultipleGroupDataListener() {
            @Override
            public void onDataArrived(Map<String, Object> data) {
                // The floors are cleared before rebuilding, so the title and content of this
                // result replace anything appended by earlier load-more pages.
                page = 2;
                iCombine.getFloors().clear();
                handleTitle(data, title, titleLoader, iCombine);
                GuessYouLikeResponse guessContentResponse = (GuessYouLikeResponse) data.get(guessYouLikeDataLoader);
                // Without content the UI is still told to insert, so a title alone can show.
                if (guessContentResponse == null) {
                    ((AbstractFloorCombine) iCombine).info2Insert(ui);
                    return;
                }
                /*
                 * 猜你喜欢内容楼层
                 */
                List<TwoGoodsEntity> twoGoodsEntities = createContentFloorByData(guessContentResponse, iCombine);

                //更新UI
                ((AbstractFloorCombine) iCombine).info2Insert(ui);

                // Promotion data is requested only after the content floors are inserted, so goods
                // show first and their prices are patched in later by
                // refreshFloorAfterPromationBack.
                DataLoader promotionLoader = new GoodsPromotionLoader(provideList(guessContentResponse));
                String promotionLoaderKey = PreLoader.preLoad(promotionLoader);
                PreLoader.listenData(promotionLoaderKey, new DataListener<String>() {
                    @Override
                    public void onDataArrived(String data) {
                        refreshFloorAfterPromationBack(twoGoodsEntities, data, iCombine);
                    }
                });
            }
        }, titleLoader, guessYouLikeDataLoader);
    }

    protected void handleTitle(Map<String, Object> data, GuessYouLikeBuilder.Title title, String dataKey, IFloorCombine iCombine) {
        /*
         * 猜你喜欢title楼层
         */
        AdvListBean advListBean = getTitle(data, title, dataKey);
        // getTitle returns null when neither the builder nor the loaded data supplies a title;
        // then no title floor is added.
        if (advListBean != null) {
            addTitle(advListBean, iCombine);
        }
    }

    private List<TwoGoodsEntity> createContentFloorByData(GuessYouLikeResponse guessContentResponse, IFloorCombine iCombine) {

        // Each two-goods row becomes a goods floor followed by a blank floor of height 16, so 3
        // rows add 6 floors at the end of the list; the rows are returned so promotion results can
        // be written into them.
        List<TwoGoodsEntity> list = transform2TwoGoodsEntity(guessContentResponse);

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                TwoGoodsEntity twoGoodsEntity = list.get(i);
                Floor<TwoGoodsEntity> goodsFloor = Floor.buildFloor(FloorViewType.FLOOR_VIEW_TYPE_TEN, twoGoodsEntity);
                goodsFloor.setUiEvent(DefaultGuessYouLikeAdapter.this);
                iCombine.getFloors().add(goodsFloor);

                BlankFloorEntity blankFloorEntity = new BlankFloorEntity();
                blankFloorEntity.height = 16;
                Floor blankFloor = Floor.buildFloor(R.layout.floor_blank, blankFloorEntity);
                iCombine.getFloors().add(blankFloor);
            }
        }
        return list;
    }

    /**
     * 提供需要获取优惠标签的请求列表
     *
     * @param guessContentResponse
     * @return
     */
    protected List<GoodsPromotionLoader.SingleRequestGoods> provideList(GuessYouLikeResponse guessContentResponse) {

        List<GuessBean> guessBeans = (List<GuessBean>) guessContentResponse;
        final List<GoodsPromotionLoader.SingleRequestGoods> skuids = new ArrayList<>();
        for (GuessBean guessBean : guessBeans) {
            GoodsPromotionLoader.SingleRequestGoods goods = new GoodsPromotionLoader.SingleRequestGoods();
            // Tag cells carry no newGoods and are skipped, so the request list covers only real
            // goods and may be empty.
            if (guessBean.newGoods == null)
                continue;
            goods.brandSid = guessBean.newGoods.brand_sid;
            goods.goodsDetSid = guessBean.newGoods.sid;
            goods.buid = guessBean.newGoods.com_sid;
            goods.categoryid = guessBean.newGoods.category_id;
            goods.shopid = guessBean.newGoods.store_sid;
            skuids.add(goods);
        }
        return skuids;
    }

    /**
     * 优惠标签返回后刷新数据
     *
     * @param twoGoodsEntities
     * @param promotionListJson
     * @param combine
     */
    private void refreshFloorAfterPromationBack(List<TwoGoodsEntity> twoGoodsEntities,
                                                String promotionListJson, IFloorCombine combine) {
        // The promotion JSON is read as a map keyed by goods sid; each matched value is serialized
        // again and parsed as PriceEntity because Gson's generic map holds nested maps, not typed
        // objects.
        Gson gson = new Gson();
        Map<String, Object> priceListMap = gson.fromJson(promotionListJson, new TypeToken<Map<String, Object>>() {
        }.getType());
        for (TwoGoodsEntity entity : twoGoodsEntities) {
            String leftJson = new Gson().toJson(priceListMap.get(entity.left.sid));
            if (!TextUtils.isEmpty(leftJson))
                entity.leftPriceEntity = new Gson().fromJson(leftJson,
                        PriceEntity.class);
            // 奇数个商品时最后一行没有右侧商品
            if (entity.right != null) {
                String rightJson = new Gson().toJson(priceListMap.get(entity.right.sid));
                if (!TextUtils.isEmpty(rightJson))
                    entity.rightPriceEntity = new Gson().fromJson(rightJson,
                            PriceEntity.class);
            }
        }
        // The combine is notified once, after all rows are patched.
        combine.infoCombineDataChanged();
    }

    protected AdvListBean getTitle(Map<String, Object> data, GuessYouLikeBuilder.Title title, String dataKey) {

        // A title configured on the builder wins over the one loaded under dataKey.
        if (title == null || title.advListBean == null) {
            return (AdvListBean) data.get(dataKey);
        }

        return title.advListBean;
    }

    private void addTitle(AdvListBean advListBean, IFloorCombine iCombine) {
        // One title floor is kept across refreshes: built once with its TAG and event handler,
        // then only its data is replaced; it is added again each time because the floors were
        // cleared.
        if (mFloorTitleFloor == null) {
            mFloorTitleFloor = Floor.buildFloor(FloorViewType.FLOOR_VIEW_TYPE_TITLE_TWO, advListBean);
            mFloorTitleFloor.setUiEvent(this);
            mFloorTitleFloor.TAG = "guessYouLikeTitle";
        } else {
            mFloorTitleFloor.setData(advListBean);
        }
        iCombine.getFloors().add(mFloorTitleFloor);
    }

    protected List<TwoGoodsEntity> transform2TwoGoodsEntity(GuessYouLikeResponse content) {

        List<GuessBean> list = (List<GuessBean>) content;
        return genTwoGoodsList(list);
    }

    private List<TwoGoodsEntity> genTwoGoodsList(List<GuessBean> list) {
        List<GoodsBean> goodsBeans = new ArrayList<>();
        GuessBean guessBean;
        GoodsBean goodsBean;
        for (int i = 0, size = list.size(); i < size; i++) {
            goodsBean = new GoodsBean();
            guessBean = list.get(i);
            // A cellType of "tag" marks a tag cell whose fields come from blTag; every other cell
            // reads newGoods.
            goodsBean.isTag = TextUtils.equals("tag", guessBean.cellType);
            goodsBean.canLongClick = false;
            if (goodsBean.isTag) {
                goodsBean.tagName = guessBean.blTag.tagName;
                goodsBean.url = guessBean.blTag.goodsPic;
                goodsBean.tagId = guessBean.blTag.tagId;
            } else {
                goodsBean.goods_sales_name = guessBean.newGoods.goods_sales_name;
                goodsBean.url = guessBean.newGoods.url;
                goodsBean.sale_price = guessBean.newGoods.sale_price;
                goodsBean.sid = guessBean.newGoods.sid;
            }
            goodsBeans.add(goodsBean);
        }

        /*
         * 构建一行GoodsEntity
         */
        TwoGoodsEntity twoGoodsEntity = null;
        List<TwoGoodsEntity> twoGoodsEntities = new ArrayList<>();
        // Pairs consecutive goods into rows: even indexes open a new row as left, odd indexes fill
        // its right; 5 goods give rows (0,1), (2,3) and (4) with a null right.
        for (int i = 0; i < goodsBeans.size(); i++) {
            if (i % 2 == 0) {
                twoGoodsEntity = new TwoGoodsEntity();
                twoGoodsEntity.left = goodsBeans.get(i);
                twoGoodsEntities.add(twoGoodsEntity);
            } else {
                if (twoGoodsEntity != null)
                    twoGoodsEntity.right = goodsBeans.get(i);
            }
        }
        return twoGoodsEntities;
    }

    @Override
    public void onLoadMore(final IUI iui, final IFloorCombine iCombine) {

        // A null loader ends load-more at once; the default getGuessYouLikeLoader always returns
        // one, so only an override can reach this path.
        final DataLoader dataLoader = getGuessYouLikeLoader();
        if (dataLoader == null) {
            stopLoadMore(iui);
            return;
        }

        //猜你喜欢数据请求器
        final DataLoaderRequester guessYouLikeGoodsRequester =
                new DataLoaderRequester<GuessYouLikeResponse>("dataLoaderRequester", dataLoader);

        //价格信息请求器
        final DataLoaderRequester promotionRequester = new DataLoaderRequester<String>("promotionRequester");

        // The two requesters share one helper: the content requester runs first, and once it
        // finishes the creator receives the shared result cache and builds the promotion request
        // from it.
        RequesterHelper requesterHelper = new RequesterHelper();
        requesterHelper.wrapper(guessYouLikeGoodsRequester, promotionRequester);

        requesterHelper.doRequest(guessYouLikeGoodsRequester).afterDoRequester(new IRequesterCreator<String, String>() {
            @Override
            public NetRequester<String, String> createRequest(Map resultCache) {
                return handleLoadMoreBack(resultCache, iui, guessYouLikeGoodsRequester, iCombine, promotionRequester, requesterHelper);
            }
        }, guessYouLikeGoodsRequester.name());
    }

    public DataLoader getGuessYouLikeLoader() {
        // Reads page at call time, so it asks for whatever page the last successful load-more
        // advanced to.
        return new GuessYouLikeLoader(page);
    }

    private void stopLoadMore(IUI iui) {
        if (iui instanceof ILoadMoreUI) {
            ((ILoadMoreUI) iui).stopLoadMore(true);
        }
    }

    /**
     * 加载更多回调
     */
    @Nullable
    private NetRequester<String, String> handleLoadMoreBack(
            Map<String, Object> resultCache, IUI iui, DataLoaderRequester guessYouLikeGoodsRequester
            , IFloorCombine iCombine, final DataLoaderRequester promotionRequester
            , RequesterHelper requesterHelper) {
        // The load-more indicator is stopped before any check, so it ends even when the response
        // is null.
        stopLoadMore(iui);
        GuessYouLikeResponse bean = (GuessYouLikeResponse) resultCache.get(guessYouLikeGoodsRequester.name());
        if (bean == null) {
            return null;
        }
        // page advances only here, after a non-null response.
        page++;
        final List<TwoGoodsEntity> twoGoodsEntities = onGuessYouLikeLoadMoreBack(bean, iCombine, iui);
        /*
         * 获取获取优惠标签的loader
         */
        DataLoader promotionDataLoader = getPromotionDataLoader(bean);
        // When no goods on this page need promotion data, null is returned and no listener is
        // registered.
        if (promotionDataLoader == null)
            return null;
        promotionRequester.setDataLoader(promotionDataLoader);
        // The listener is registered before the requester is returned and reads the promotion JSON
        // from the shared cache under the requester's name.
        requesterHelper.listen(new RequestListenerHelper.MultiListener() {
            @Override
            public void onCall(String response, Map<String, Object> resultCache) {
                String promotionJson = (String) resultCache.get(promotionRequester.name());
                refreshFloorAfterPromationBack(twoGoodsEntities, promotionJson, iCombine);
            }
        }, promotionRequester.name());
        return promotionRequester;
    }

    /**
     * 猜你喜欢加载更多动作
     *
     * @param response   猜你喜欢请求回来的值
     * @param combine
     * @param refreshiUI 更新UI的执行者
     * @return
     */
    private List<TwoGoodsEntity> onGuessYouLikeLoadMoreBack(GuessYouLikeResponse response, IFloorCombine combine, IUI refreshiUI) {
        // Appends to the existing floors instead of clearing them, so new rows follow earlier
        // pages.
        List<TwoGoodsEntity> goodsEntities = createContentFloorByData(response, combine);
        //更新UI
        ((AbstractFloorCombine) combine).info2Insert(refreshiUI);
        return goodsEntities;
    }

    protected DataLoader getPromotionDataLoader(GuessYouLikeResponse bean) {
        List<GoodsPromotionLoader.SingleRequestGoods> list = provideList(bean);
        // Returns null for an empty list, for example a page made only of tag cells.
        if (list == null || list.size() == 0)
            return null;
        return new GoodsPromotionLoader(list);
    }

    @Override
    public void unLike(GoodsBean goodsBean) {
        //do nothing
    }

    @Override
    public void toGoodsDetail(GoodsBean entity) {
        // The jump methods use mICombine, which only onRefresh sets, so they rely on a refresh
        // having happened first.
        CommonJumpUtil.jump2GoodsDetail(mICombine.getActivity(), entity);
    }

    @Override
    public void toLookSimilar(GoodsBean entity) {
        CommonJumpUtil.jump2LookSimilar(mICombine.getActivity(), entity);
    }

    @Override
    public void toTag(GoodsBean entity) {
        CommonJumpUtil.jump2Tag(mICombine.getActivity(), entity);
    }

    @Override
    public void onResourceClick(AdvListBean advListBean) {
        // The title bean is passed on as its Gson JSON.
        CommonJumpUtil.jump2Resource(mICombine.getActivity(), new Gson().toJson(advListBean));
    }

}
