/*
 * Shows a product's user comments in a list with five score tabs, a row of impression-tag chips,
 * paging on scroll and a like button per comment. Product ids and comment counts come from the
 * host activity through GetCommonInfo, and every server call goes through
 * providerManager.fetchDataByRequestId with one of the action ids below. Each response comes back
 * through onReceive, which routes it by that id to a handler; the handler parses resultInfo with
 * Gson into blGoodsComDetails or tagList, and commentAdpter redraws from those fields. The
 * handlers and listeners share pageNum, tabIndex, tagString, isListViewNoData and clickItemIndex,
 * so a filter change must reset paging before its request is sent.
 */
package cn.com.ixrarex.plugin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ixrarex.bailianmobile.COMProgressDialog;
import cn.com.ixrarex.bailianmobile.helper.RMMainOpenApiHelper;
import cn.com.ixrarex.bailianmobile.libs.component.CC;
import cn.com.ixrarex.bailianmobile.page.discovery.ClickBindCompat;
import cn.com.ixrarex.bailianmobile.page.discovery.ViewFind;
import cn.com.ixrarex.bailianmobile.page.mallcommoditydetailv3.fragment.BLCommdityComPics;
import cn.com.ixrarex.bailianmobile.page.mallcommoditydetailv3.widget.PushViewGroup;
import cn.com.ixrarex.bailianmobile.utils.RMComUtils;
import cn.com.ixrarex.bailianmobile.utils.RMProviderUtils;
import cn.com.ixrarex.bailianmobile.view.widget.BLToast;
import cn.com.ixrarex.data.entity.BLGoodsBasicInfo;
import cn.com.ixrarex.data.entity.BLGoodsComNum;
import cn.com.ixrarex.data.entity.BLGoodsUserPL;

import com.example.compluginlib.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 插件Fragment
 */

public class HostCommentFragment extends Fragment implements View.OnClickListener, RMMainOpenApiHelper.OnBroadCastReceiveListener {

    /**
     * Log tag passed to RMComUtils.mLog by checkInfoRight and by the adapter when a comment date
     * fails to parse.
     */
    public static final String tag = "HostCommentFragment";

    //商品基本信息
    public interface GetCommonInfo {
        /**
         * The host activity is expected to implement this interface; checkInfoRight casts
         * getActivity() to it, and the ids read from this info go into the comment-list and
         * impression request bodies.
         */
        public BLGoodsBasicInfo getBasicInfo();

        /**
         * Supplies the per-score totals that initCommentCategoryView writes into the five tab
         * labels.
         */
        public BLGoodsComNum getCommentNum();
    }

    //外部接口 API
    RMMainOpenApiHelper mainOpenApiHelper;
    //外部接口数据获取 API
    RMProviderUtils providerManager;
    //加载布局
    LayoutInflater inflater;
    /**
     * Stays null when the host activity does not implement GetCommonInfo, because the failed cast
     * throws before the assignment; each method that reads it runs inside a try, so its request or
     * label update is then skipped.
     */
    private GetCommonInfo commonInfo;
    //进度条的指示器
    private COMProgressDialog dlg;
    //商品
    BLGoodsUserPL blGoodsComDetails;

    /**
     * The setup steps that follow ViewFind.Bind.init in onCreateView use these four views, so that
     * binding call has to run before them.
     */
    @ViewFind
    PushViewGroup pushLayout;
    @ViewFind
    LinearLayout top_tab_pl;
    @ViewFind
    TextView noDataLayout;
    @ViewFind
    ListView plListView;

    /**
     * Each id is passed as the last argument of fetchDataByRequestId and comes back as actionId in
     * onReceive. The list, load-more and tag-click ids all send the same list request but get
     * different handlers: a plain load replaces the rows, a tag click also closes the dialog and
     * scrolls to the top, and a load-more appends.
     */
    final int USER_IMPRESSION = 19; //用户印像
    final int COMMENT_LIST_DATA = 21; //商品评论
    final int CLICK_SUPPORT = 22; //点赞
    final int COMMENT_LIST_DATA_LOAD_MORE = 23; //商品评论加载更多
    final int COMMENT_TAG_CLICK = 24; //评论标签切换

    //点击点赞按钮的指示
    int clickItemIndex = -1;
    //列表是没有更多数据
    boolean isListViewNoData = false;
    //页签
    int tabIndex = -1;
    //请求列表尺寸
    int pageSize = 8;
    //请求当前页码
    int pageNum = 1;
    //商品图片的宽度
    private int itemImgWidth;
    //间距
    private int imgLeftMargin;
    //标签
    private List<Map<String, String>> tagList;
    //当前选择的标签
    String tagString;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept because the adapter's getView inflates rows with it; onDestroyView clears it again.
        this.inflater = inflater;
        //Step1 获取商品信息
        checkInfoRight();
        // Created before any impression response arrives, so initPushTag can run on an empty list;
        // readJsonImpression clears and refills it.
        tagList = new ArrayList<>();
        //Step2 进度条初始化
        dlg = COMProgressDialog.createDialog(getActivity());
        //Step3 设置根视图
        View view = inflater.inflate(R.layout.host_comment_fragment, container, false);
        //Step4 初始化绑定事件
        ViewFind.Bind.init(view, this);
        ClickBindCompat.Bind.init(view, this);
        //Step5 初始化获取接口帮助类
        mainOpenApiHelper = new RMMainOpenApiHelper(getActivity(), toString(), this);
        // The helper was given this fragment as its listener, so responses to requests made
        // through providerManager are delivered to onReceive.
        providerManager = mainOpenApiHelper.getApi();
        //Step6 初始化数据
        this.pageNum = 1;
        this.tabIndex = -1;
        this.tagString = null;
        //Step7 初始化列表 全部评论 标签 评论数据
        initCommentTypeTab();
        initCommentCategoryView();
        setListView();
        initDpValue();
        initUserImpression();
        // The first page is requested without showing the dialog, which matches
        // handleCommentListData not cancelling it.
        initCommentListData(COMMENT_LIST_DATA);
        return view;
    }

    /**
     * A failure here is only logged; the fragment still builds its views, and later reads of
     * commonInfo fail inside their own try blocks.
     */
    private void checkInfoRight() {
        try {
            commonInfo = (GetCommonInfo) getActivity();
            RMComUtils.mLog(tag, new Gson().toJson(commonInfo.getBasicInfo()));
            RMComUtils.mLog(tag, new Gson().toJson(commonInfo.getCommentNum()));
        } catch (Exception e) {
            RMComUtils.mLog(tag, "获取商品主数据异常==" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * While the adapter count is zero, which includes the time before the first response, the list
     * shows noDataLayout instead.
     */
    private void setListView() {
        plListView.setAdapter(commentAdpter);
        plListView.setOnScrollListener(onScrollListener);
        plListView.setEmptyView(noDataLayout);
    }

    /**
     * Converts 90dp and 10dp to pixels for the current screen density; on a density of 3.0 that
     * gives 270px and 30px. getView uses them as the square thumbnail size and the left gap
     * between thumbnails.
     */
    private void initDpValue() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        itemImgWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, dm);
        imgLeftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm);
    }

    /**
     * The ids are distinct constants, so at most one of these independent checks matches a given
     * response; an unknown id is ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent, int actionId) {
        if(actionId == USER_IMPRESSION){  //用户印像
            handleUserImpression(intent);
        }
        if(actionId == COMMENT_LIST_DATA){  //商品评论
            handleCommentListData(intent);
        }
        if(actionId == CLICK_SUPPORT){  //点赞
            handleClickSupport(intent);
        }
        if (actionId == COMMENT_LIST_DATA_LOAD_MORE) {  //商品评论加载更多
            handleCommentLoadMore(intent);
        }
        if (actionId == COMMENT_TAG_CLICK){  //评论标签切换
            handleCommentClickTag(intent);
        }
    }

    /**
     * 初始化评论列表数据
     */
    private void initCommentListData(int action) {
        // Builds the list request body by plain string concatenation from the product ids, the
        // paging fields and the current filters, then sends it with the caller's action id so the
        // right handler receives the reply.
        try {
            BLGoodsBasicInfo basicInfoData = commonInfo.getBasicInfo();

            String PAGE_ID = "2";

            // Each optional fragment starts empty and, when set, begins with a comma, so any
            // combination can be appended after pageNo without breaking the JSON.
            String UserIdStr = "";
            //分值筛选
            String tagListSt = "";
            //状态标签动态查询
            String TagStr = "";
            //有图筛选
            String ScoreStr = "";
            //用户ID
            if(providerManager.isLogin()){
                // memberId is added only for a logged-in user.
                UserIdStr = ",\"memberId\":\"" + providerManager.getMemberId() + "\"";
            }
            //动态标签
            if(tagString != null){
                // Set from the selected impression chip; it stays in place across tab switches
                // until a different chip is chosen.
                TagStr = ",\"tag\":\"" + tagString + "\"";
            }
            //评论页签过滤条件 0:全部  1:好  2:中  3:差 4:有图
            if (tabIndex == 0) {
                // Tab 0 sends an empty score list, tab 1 scores 4 and 5, tab 2 score 3, tab 3
                // scores 1 and 2, and tab 4 an empty list plus tscore "-1"; the initial tabIndex
                // of -1 sends neither field.
                tagListSt = ",\"tscoreList\":[]";
            } else if (tabIndex == 1) {
                tagListSt = ",\"tscoreList\":[\"4\",\"5\"]";
            } else if (tabIndex == 2) {
                tagListSt = ",\"tscoreList\":[\"3\"]";
            } else if (tabIndex == 3) {
                tagListSt = ",\"tscoreList\":[\"1\",\"2\"]";
            } else if (tabIndex == 4) {
                tagListSt = ",\"tscoreList\":[]";
                ScoreStr = ",\"tscore\":\"-1\"";
            }

            // Example: not logged in, no chip, tab 3, page 1:
            // {"spuId":"<productSid>","dsphh":"<goodsSid>","pageSize":"8","pageNo":"1","tscoreList":["1","2"]}.
            String PAGE_PARM = "{" +
                    "\"spuId\":\"" + basicInfoData.getProductSid() + "\"" +
                    ",\"dsphh\":\"" + basicInfoData.getGoodsSid() + "\"" +
                    ",\"pageSize\":\"" + pageSize + "\"" +
                    ",\"pageNo\":\"" + pageNum + "\"" +
                    UserIdStr + TagStr + ScoreStr + tagListSt +
                    "}";
            // Any exception while building the body, for example a null commonInfo, is swallowed,
            // so no request is sent and no handler runs.
            providerManager.fetchDataByRequestId(PAGE_ID, PAGE_PARM, action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化用户印象
     */
    private void initUserImpression() {
        // Requests the impression tags; the reply arrives as USER_IMPRESSION and
        // handleUserImpression turns it into chips.
        try {
            BLGoodsBasicInfo basicInfoData = commonInfo.getBasicInfo();
            String PAGE_ID = "269";
            // The supplier id fills dshh, and the goods sid fills both dsphh and productId.
            String PAGE_PARM = String.format("{\"dshh\":\"%s\",\"dsphh\":\"%s\",\"productId\":\"%s\"}",
                    basicInfoData.getSupplier().getId()
                    , basicInfoData.getGoodsSid()
                    , basicInfoData.getGoodsSid());
            providerManager.fetchDataByRequestId(PAGE_ID, PAGE_PARM, USER_IMPRESSION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 评论View:标签
     */
    private void initCommentTypeTab() {
        //遍历全部评论页签View
        for (int i = 0; i < this.top_tab_pl.getChildCount(); i++) {
            // Each tab child gets its position as a string tag; changeTab finds the button by this
            // tag and the click handler parses it back into tabIndex.
            top_tab_pl.getChildAt(i).setTag("" + i);
            top_tab_pl.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tab click highlights the button, stores the new score filter, restarts
                    // paging at page 1 and clears the no-more flag before requesting; tagString is
                    // left as is, so a chosen chip still applies.
                    String val = (String) v.getTag();
                    int tbIndex = Integer.valueOf(val);
                    changeTab(val);
                    tabIndex = tbIndex;

                    pageNum = 1;
                    isListViewNoData = false;
                    // handleCommentClickTag cancels this dialog when the reply arrives.
                    dlg.show();
                    initCommentListData(COMMENT_TAG_CLICK);
                }
            });
        }
    }

    /**
     * 绑定标签View
     */
    void initPushTag() {
        // Rebuilds all chips from tagList each time an impression reply arrives.
        pushLayout.removeAllViews();
        for (int i = 0; i < tagList.size(); i++) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, not converted from dp.
            lp.setMargins(20, 14, 0, 0);

            TextView button = new TextView(getContext());
            // Chip text is the tag name followed by its value in parentheses, for example key
            // "fast" and val "12" give "fast(12)".
            button.setText(tagList.get(i).get("key") + "(" + tagList.get(i).get("val") + ")");
            // The chip's position string is what changePushTab looks up and what the click handler
            // uses to index tagList, so tagList must not change between building the chips and a
            // click.
            button.setTag("" + i);
            button.setLayoutParams(lp);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A chip click highlights it, restarts paging, stores its key as the tag
                    // filter and reloads with the current score tab still applied.
                    String val = (String) v.getTag();
                    changePushTab(val);

                    pageNum = 1;
                    isListViewNoData = false;

                    int index = Integer.valueOf(val);
                    tagString = tagList.get(index).get("key");
                    dlg.show();
                    initCommentListData(COMMENT_TAG_CLICK);
                }
            });
            pushLayout.addView(button);
        }
        // "-1" clears every highlight; layoutPushView is posted on the last chip so it runs after
        // the new children have been queued for layout.
        if (pushLayout.getChildCount() > 0) {
            changePushTab("-1");
            pushLayout.getChildAt(pushLayout.getChildCount() - 1).post(new Runnable() {
                @Override
                public void run() {
                    pushLayout.layoutPushView();
                }
            });
        }

        // The chip container ends hidden; no other line in this class changes its visibility.
        pushLayout.setVisibility(View.GONE);
    }

    /**
     * 更新状态View
     *
     * @param val
     */
    void changePushTab(String val) {
        // Every chip is reset to the normal style first, so at most one ends highlighted.
        for (int i = 0; i < pushLayout.getChildCount(); i++) {
            TextView item = (TextView) pushLayout.getChildAt(i);
            item.setBackgroundResource(R.drawable.rs_push_tag_normal);
            item.setTextSize(14);
            item.setTextColor(Color.rgb(51, 51, 51));
        }
        // findViewWithTag compares tags with equals, so the string "3" matches the chip tagged
        // "3"; "-1" matches none and leaves all chips normal.
        if (!TextUtils.equals(val, "-1")) {
            TextView item = (TextView) pushLayout.findViewWithTag(val);
            item.setBackgroundResource(R.drawable.rs_push_tag_select);
            item.setTextSize(14);
            item.setTextColor(Color.rgb(255, 255, 255));
        }
    }

    /**
     * 切换品评论页签
     *
     * @param val
     */
    void changeTab(String val) {
        // Same reset-then-highlight pattern as changePushTab, but with no "-1" case: val must
        // match a tab's tag, and every child of top_tab_pl is cast to Button.
        for (int i = 0; i < top_tab_pl.getChildCount(); i++) {
            Button item = (Button) top_tab_pl.getChildAt(i);
            item.setBackgroundResource(R.drawable.shop_top_pl_line_f);
            item.setTextSize(14);
            item.setTextColor(Color.rgb(51, 51, 51));
        }
        Button item = (Button) top_tab_pl.findViewWithTag(val);
        item.setBackgroundResource(R.drawable.shop_top_pl_line);
        item.setTextSize(14);
        item.setTextColor(Color.rgb(230, 19, 60));
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 处理评论标签列表数据
     *
     * @param intent
     */
    private void handleCommentClickTag(Intent intent) {
        // Replaces the list with the first page of the new filter. With totalPage 1 and pageNum 1,
        // 1 >= 1 sets the no-more flag, so scrolling to the end shows the toast instead of
        // requesting page 2.
        dlg.cancel();
        if (intent.getBooleanExtra("resultRequestOk", false)) {
            String raw = intent.getStringExtra("resultRaw");
            blGoodsComDetails = readJsonCommentListData(raw);
            if (blGoodsComDetails == null || pageNum >= blGoodsComDetails.getTotalPage()) {
                isListViewNoData = true;
            }
            commentAdpter.notifyDataSetChanged();
            plListView.setSelection(0);
        } else {
            BLToast.showToast(getActivity(), "" + intent.getStringExtra("resultError"));
        }
    }

    /**
     * 处理评论列表加载更多数据
     *
     * @param intent
     */
    private void handleCommentLoadMore(Intent intent) {
        // pageNum was already raised by the scroll listener, so a failed or unparseable reply
        // lowers it again; going from 2 to 3 and failing returns it to 2, and the next scroll
        // retries page 3.
        dlg.cancel();
        if (intent.getBooleanExtra("resultRequestOk", false)) {
            String raw = intent.getStringExtra("resultRaw");
            BLGoodsUserPL data = readJsonCommentListData(raw);
            if (data == null) {
                pageNum--;
                return;
            }
            if (pageNum >= data.getTotalPage()) {
                isListViewNoData = true;
            }
            // New rows are appended to the rows already held, so the earlier pages stay visible.
            blGoodsComDetails.getRows().addAll(data.getRows());
            commentAdpter.notifyDataSetChanged();
        } else {
            pageNum--;
            BLToast.showToast(getActivity(), "" + intent.getStringExtra("resultError"));
        }
    }

    /**
     * 点赞请求处理
     *
     * @param intent
     */
    private void handleClickSupport(Intent intent) {
        // On success, clickItemIndex (set in requestClickLike) picks the row to mark liked with
        // "01" and to raise by one vote; an index that no longer fits the rows throws inside the
        // try and is only printed.
        dlg.cancel();
        if (intent.getBooleanExtra("resultRequestOk", false)) {
            intent.getStringExtra("resultRaw");

            if (clickItemIndex != -1) {
                try {
                    BLGoodsUserPL.Rows rows = blGoodsComDetails.getRows().get(clickItemIndex);
                    blGoodsComDetails.getRows().get(clickItemIndex).setIsLike("01");
                    blGoodsComDetails.getRows().get(clickItemIndex).getVotes().setGood(rows.getVotes().getGood() + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                commentAdpter.notifyDataSetChanged();
            }
        } else {
            // Any failed like request shows this fixed message instead of the server's error text.
            BLToast.showToast(getActivity(), "您已鼓励过啦");
        }
    }

    /**
     * 评论列表数据处理
     *
     * @param intent
     */
    private void handleCommentListData(Intent intent) {
        // Handles the first page loaded from onCreateView: the rows are replaced and the no-more
        // flag is set by the same pageNum >= totalPage test, without touching the dialog or the
        // scroll position.
        if (intent.getBooleanExtra("resultRequestOk", false)) {
            String raw = intent.getStringExtra("resultRaw");
            blGoodsComDetails = readJsonCommentListData(raw);
            if (blGoodsComDetails == null || pageNum >= blGoodsComDetails.getTotalPage()) {
                isListViewNoData = true;
            }
            commentAdpter.notifyDataSetChanged();
        } else {
            BLToast.showToast(getActivity(), "" + intent.getStringExtra("resultError"));
        }
    }

    /**
     * 初始化评论页签文本
     */
    void initCommentCategoryView() {
        // The five tab buttons are assumed to be in the order all, good, medium, bad, with
        // pictures; good sums stars 5 and 4, so 10 and 3 give "好评\n13", and bad sums stars 2 and
        // 1.
        try {
            BLGoodsComNum commentNum = commonInfo.getCommentNum();
            if (commentNum != null) {
                ((Button) top_tab_pl.getChildAt(0)).setText("全部\n" + commentNum.getT_num());
                ((Button) top_tab_pl.getChildAt(1)).setText("好评\n" + (commentNum.getStar_5() + commentNum.getStar_4()));
                ((Button) top_tab_pl.getChildAt(2)).setText("中评\n" + commentNum.getStar_3());
                ((Button) top_tab_pl.getChildAt(3)).setText("差评\n" + (commentNum.getStar_2() + commentNum.getStar_1()));
                ((Button) top_tab_pl.getChildAt(4)).setText("有图\n" + commentNum.getS_num());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 滚动事件监视
     */
    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        // Loads the next page only when scrolling stops with the last row visible; pageNum is
        // raised before the request so initCommentListData sends the new page number.
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                // Once a reply has shown that the last page was reached, no more requests are made
                // until a tab or chip click clears the flag.
                if (isListViewNoData) {
                    BLToast.showToast(getActivity(), "没有更多评论了！");
                } else {
                    pageNum++;
                    dlg.show();
                    initCommentListData(COMMENT_LIST_DATA_LOAD_MORE);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    /**
     * 处理印象标签返回数据
     *
     * @param intent
     */
    private void handleUserImpression(Intent intent) {
        // The tags are parsed first and the chips rebuilt afterwards, so initPushTag always reads
        // the newly filled tagList.
        if (intent.getBooleanExtra("resultRequestOk", false)) {
            String raw = intent.getStringExtra("resultRaw");
            readJsonImpression(raw);
            initPushTag();
        } else {
            BLToast.showToast(getActivity(), "" + intent.getStringExtra("resultError"));
        }
    }

    /**
     * 清除Fragment 的界面内容
     */
    @Override
    public void onDestroyView() {
        // Closes the dialog and lets the helper release itself, then drops the references that
        // point at the activity and the inflater.
        if (dlg != null) {
            dlg.cancel();
            dlg = null;
        }
        providerManager = null;
        if (mainOpenApiHelper != null) {
            mainOpenApiHelper.onDestroy();
            mainOpenApiHelper = null;
        }
        if (commonInfo != null) {
            commonInfo = null;
        }
        inflater = null;
        super.onDestroyView();
    }

    /**
     * 解析印象标签接口的返回参数
     *
     * @param str
     */
    void readJsonImpression(String str) {
        // resultInfo is parsed into PLTags before tagList is cleared, so a parse error keeps the
        // old tags. Each map in the list may hold several entries, and every entry becomes its own
        // {"key","val"} map; [{"a":"3","b":"5"}] gives two chips.
        try {
            JSONObject object = new JSONObject(str);
            Gson gson = new Gson();
            PLTags data = gson.fromJson(object.optString("resultInfo"), PLTags.class);
            tagList.clear();
            for (Map<String, String> item : data.list) {
                Set<String> keys = item.keySet();
                for (String key : keys) {
                    Map<String, String> additemMap = new HashMap<>();
                    additemMap.put("key", key);
                    additemMap.put("val", item.get(key));
                    tagList.add(additemMap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads blGoodsComDetails directly, so notifyDataSetChanged after a handler replaces or
     * extends it is what refreshes the list.
     */
    BaseAdapter commentAdpter = new BaseAdapter() {
        // Comment times arrive as "yyyy-MM-dd HH:mm:ss" and are shown as "yyyy.MM.dd".
        @SuppressLint("SimpleDateFormat")
        private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        @SuppressLint("SimpleDateFormat")
        private SimpleDateFormat formatOut = new SimpleDateFormat("yyyy.MM.dd");

        @Override
        public int getCount() {
            // Zero when nothing has been loaded yet or the rows are null or empty, which makes the
            // list show its empty view.
            int count = 0;
            if(null != blGoodsComDetails)
                if(null != blGoodsComDetails.getRows() && blGoodsComDetails.getRows().size() > 0)
                    count = blGoodsComDetails.getRows().size();
            return count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled through the ViewHolder, so any view that a branch below leaves
            // untouched keeps what the previous row set on it.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.host_comment_list_item, parent, false);
                viewHolder = new ViewHolder();
                findView(viewHolder, convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // position is always below getCount, which is the size of this same rows list.
            final BLGoodsUserPL.Rows item = blGoodsComDetails.getRows().get(position);

            //头像
            if(item.getHeadPic() != null){
                viewHolder.icom_img.setImageURI(Uri.parse(item.getHeadPic().toString()));
            }
            //姓名
            if (TextUtils.equals("01", item.getIsAnony())) {
                viewHolder.nickname.setText(getResources().getString(R.string.anonymous_user));
            } else if (item.getMobile() == null && item.getNickName() == null) {
                viewHolder.nickname.setText(getResources().getString(R.string.anonymous_user));
            } else if (item.getNickName() != null) {
                String name = item.getNickName();
                if (item.getNickName().length() == 2) {
                    name = item.getNickName().substring(0, 1) + "*";
                } else if (item.getNickName().length() > 2) {
                    String astr = "";
                    for (int i = 0; i < item.getNickName().length() - 2; i++) {
                        astr += "*";
                    }
                    name = item.getNickName().substring(0, 1) + astr + item.getNickName().substring(item.getNickName().length() - 1, item.getNickName().length());
                }
                viewHolder.nickname.setText(name);
            } else {
                // With no nickname, the mobile's middle four digits are masked: "12345678901"
                // becomes "123****8901"; text without eleven digits in that pattern is shown
                // unchanged.
                String name = item.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                viewHolder.nickname.setText(name);
            }
            //评论时间
            String plTime = item.getDatetime();
            // If the date does not parse, the raw string is shown and the failure is logged.
            try {
                Date date = format.parse(item.getDatetime());
                String fmt = formatOut.format(date);
                if (fmt != null) {
                    plTime = fmt;
                }
            } catch (Exception e) {
                e.printStackTrace();
                RMComUtils.mLog(tag, "时间格式转化失败:" + plTime);
            }
            viewHolder.info_date.setText(plTime);
            //星星
            viewHolder.info_start.setRating(item.getScore());
            //印象标签
            if(item.getTags() != null){
                // Tags are joined with trailing spaces, so ["a","b"] shows "a b ".
                viewHolder.pl_tag_font.setVisibility(View.VISIBLE);
                String valTag = "";
                for (String itemTag : item.getTags()) {
                    valTag = valTag + itemTag + " ";
                    viewHolder.pl_tag_font.setText("" + valTag);
                }
            }else {
                viewHolder.pl_tag_font.setVisibility(View.GONE);
            }
            //评论内容
            if (item.getComments().isEmpty()) {
                // An empty comment is replaced by a label from its score: 4 or more is good,
                // exactly 3 is medium, anything lower is bad.
                String ststr = "";
                if (item.getScore() >= 4) {
                    ststr = "好评！";
                } else if (item.getScore() == 3) {
                    ststr = "中评！";
                } else {
                    ststr = "差评！";
                }
                viewHolder.pl_content.setText("" + ststr);
            } else {
                viewHolder.pl_content.setText("" + item.getComments());
            }
            //评论图片
            if(item.getPictures() != null){
                // Thumbnails are rebuilt on every bind as itemImgWidth squares spaced by
                // imgLeftMargin; a picture with an empty URL keeps only its loading placeholder.
                viewHolder.item_img_list.setVisibility(View.VISIBLE);
                viewHolder.insert_img_list.removeAllViews();
                for (BLGoodsUserPL.Rows.Pictures imgPictures : item.getPictures()) {
                    SimpleDraweeView draweeView = new SimpleDraweeView(getContext());
                    GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                    hierarchy.setPlaceholderImage(ContextCompat.getDrawable(getContext(), R.drawable.icon_banner_loading), ScalingUtils.ScaleType.CENTER_INSIDE);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemImgWidth, itemImgWidth);
                    params.leftMargin = imgLeftMargin;
                    draweeView.setLayoutParams(params);

                    if (!TextUtils.isEmpty(imgPictures.getUrl())) {
                        draweeView.setImageURI(Uri.parse(imgPictures.getUrl()));
                    }
                    viewHolder.insert_img_list.addView(draweeView);
                }
                // Tapping the thumbnail strip opens the picture viewer for this row's comment.
                final int mIndex = position;
                viewHolder.insert_img_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BLCommdityComPics comPics = new BLCommdityComPics(getActivity(), blGoodsComDetails.getRows().get(mIndex));
                        comPics.show();
                    }
                });
            }else {
                // With no pictures the strip is cleared of thumbnails from a recycled row.
                viewHolder.item_img_list.setVisibility(View.VISIBLE);
                viewHolder.insert_img_list.removeAllViews();
            }
            //尺寸
            String ggstr = null;
            // Flattens the attribute map into "key value " pairs, so {"size":"L"} shows "size L ";
            // if the map is null the exception is caught, ggstr stays null and the view shows
            // empty text.
            try {
                StringBuilder str = new StringBuilder();
                for(String key: item.attribute.keySet()) {
                    str.append("" + key + " ");
                    str.append(""+ item.attribute.get(key) + " ");
                }
                ggstr = str.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.pl_size.setText(ggstr);
            //点赞
            //说说是否点赞赋值默认值
            if(TextUtils.equals(item.getIsLike(), "01")){
                Drawable mDrawablie = getResources().getDrawable(R.drawable.shop_pl_click_select);
                // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                // minimum size first or the icon would not appear.
                mDrawablie.setBounds(0, 0, mDrawablie.getMinimumWidth(), mDrawablie.getMinimumHeight());// 设置边界
                viewHolder.pl_like.setCompoundDrawables(mDrawablie, null, null, null);
            } else {
                Drawable mDrawablie = getResources().getDrawable(R.drawable.shop_pl_click_normal);
                mDrawablie.setBounds(0, 0, mDrawablie.getMinimumWidth(), mDrawablie.getMinimumHeight());// 设置边界
                viewHolder.pl_like.setCompoundDrawables(mDrawablie, null, null, null);
            }
            //获取点赞数量
            int plLikeNumString = 0;
            // A missing votes object leaves the count at 0, which shows the "赞" label instead of a
            // number.
            try {
                plLikeNumString = item.getVotes().getGood();
            } catch (Exception e) {
                e.printStackTrace();
            }
            //判断点赞数量是否为0
            if (plLikeNumString == 0) {
                viewHolder.pl_like.setText("赞");
            }else{
                viewHolder.pl_like.setText(""+ plLikeNumString + "");
            }
            //评论回答
            if(item.getReply() != null && !item.getReply().isEmpty()){
                // Only the first reply is shown; its content is placed inside HTML, so any markup
                // it contains is rendered too.
                viewHolder.like_font.setVisibility(View.VISIBLE);
                if (item.getReply().get(0) != null) {
                    viewHolder.like_font.setText(Html.fromHtml("<font color='#FF0000'>客服回答</font>:" + item.getReply().get(0).getContent() + ""));
                }
            }else{
                viewHolder.like_font.setVisibility(View.GONE);
            }
            //是否存在二次评论
            if(item.getCommentAgain() != null){
                //存在二次评论 内容
                if(item.getCommentAgain().getContent() != null){
                    // A follow-up comment is shown in its own view and also hides answer_font.
                    viewHolder.follow_like_font.setVisibility(View.VISIBLE);
                    viewHolder.answer_font.setVisibility(View.GONE);
                    viewHolder.follow_like_font.setText(Html.fromHtml("" + item.getCommentAgain().getContent() + ""));
                }
                //存在二次评论回复
                if(item.getCommentAgain().getReply() != null && !item.getCommentAgain().getReply().isEmpty()){
                    if(item.getCommentAgain().getReply().get(0) != null){
                        if(item.getCommentAgain().getReply().get(0).getContent() != null){
                            viewHolder.follow_like_font_end.setVisibility(View.VISIBLE);
                            viewHolder.follow_like_font_end.setText(Html.fromHtml("<font color='#FF0000'>客服回答</font>:" + item.getCommentAgain().getReply().get(0).getContent() + ""));
                        }
                    }
                }
            }else{
                viewHolder.answer_font.setVisibility(View.GONE);
                viewHolder.follow_like_font.setVisibility(View.GONE);
                viewHolder.follow_like_font_end.setVisibility(View.GONE);
            }
            //IP地址
            final String ip = item.getIp();
            //评论Id
            final String idString = item.getId();
            // The row position is stored on the like view so requestClickLike can read it back
            // into clickItemIndex.
            viewHolder.pl_like.setTag(""+ position +"");
            // The listener is set again on every bind so a recycled row sends the ip and id of the
            // comment it now shows.
            viewHolder.pl_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestClickLike(ip,idString,v);
                }
            });
            return convertView;
        }

        // Looks up each row view once, when the row is first inflated; later binds reuse the
        // holder.
        private void findView(ViewHolder viewHolder, View convertView){
            viewHolder.nickname = (TextView) convertView.findViewById(R.id.nickname);
            viewHolder.info_date = (TextView) convertView.findViewById(R.id.info_date);
            viewHolder.info_start = (RatingBar) convertView.findViewById(R.id.info_start);
            viewHolder.pl_tag_font = (TextView) convertView.findViewById(R.id.pl_tag_font);
            viewHolder.pl_content = (TextView) convertView.findViewById(R.id.pl_content);
            viewHolder.item_img_list = (HorizontalScrollView) convertView.findViewById(R.id.item_img_list);
            viewHolder.insert_img_list = (LinearLayout) convertView.findViewById(R.id.insert_img_list);
            viewHolder.pl_size = (TextView) convertView.findViewById(R.id.pl_size);
            viewHolder.pl_like = (TextView) convertView.findViewById(R.id.pl_like);
            viewHolder.like_font = (TextView) convertView.findViewById(R.id.like_font);
            viewHolder.follow_like_font = (TextView) convertView.findViewById(R.id.follow_like_font);
            viewHolder.follow_like_font_end = (TextView) convertView.findViewById(R.id.follow_like_font_end);
            viewHolder.icom_img = (SimpleDraweeView) convertView.findViewById(R.id.icom_img);
            viewHolder.answer_font = (TextView) convertView.findViewById(R.id.answer_font);
        }
        class ViewHolder {
            TextView nickname;  //姓名
            TextView info_date; //时间
            RatingBar info_start;   //星星
            TextView pl_tag_font;   //评论的标签
            TextView pl_content;    //评论内容
            HorizontalScrollView item_img_list; //内容容器
            LinearLayout insert_img_list;
            TextView pl_size;   //内容尺寸
            TextView pl_like;   //点赞
            TextView like_font; //客服回复
            TextView follow_like_font;  //二次评论
            TextView follow_like_font_end;  //二次回复
            TextView answer_font;
            SimpleDraweeView icom_img;  //头像
        }
    };

    /**
     * 解析评论列表数据
     *
     * @param str
     * @return
     */
    BLGoodsUserPL readJsonCommentListData(String str) {
        // Returns null on any parse failure; the handlers treat null as having no more pages, or
        // as a reason to undo the page increment.
        BLGoodsUserPL orderInfo = null;
        try {
            //解析返回数据
            RMComUtils.mLog(getClass().getSimpleName(), "comment list data===" + str);
            JSONObject json = new JSONObject(str);
            Gson gson = new Gson();
            orderInfo = gson.fromJson(json.optString("resultInfo"), BLGoodsUserPL.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderInfo;
    }

    /**
     * 点赞请求
     * @param ip
     * @param plId
     * @param view  //点赞参数处理
     */
    void requestClickLike(String ip, String plId, View view){
        // Only a logged-in user can like: the dialog opens (handleClickSupport cancels it), the
        // row index is recorded, and the request carries the member id, the comment's ip and its
        // id.
        if(providerManager.isLogin()){
            dlg.show();
            //点击点赞动画效果
            view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pl_click_like_anim));
            //点击评论的条目号
            clickItemIndex = Integer.valueOf(view.getTag().toString());
            String PAGE_ID = "270";
            String PAGE_PARM = String.format("{\"memberId\":\"%s\",\"ip\":\"%s\",\"commentId\":\"%s\"}",
                    providerManager.getMemberId()
                    ,ip,plId);
            providerManager.fetchDataByRequestId(PAGE_ID,PAGE_PARM,CLICK_SUPPORT);
        } else {
            BLToast.showToast(getContext(), "亲，请先登录下哦:)");
            //未登录时跳转登录组件
            CC.obtainBuilder("LoginComponent").setContext(getActivity()).setActionName("actionLogin").build().callAsync();
        }
    }

    /**
     * 评论标签
     */
    class PLTags {
        /**
         * Gson target for the impression reply: each map pairs a tag name with the value
         * initPushTag shows in parentheses.
         */
        public List<Map<String, String>> list;
    }
}
