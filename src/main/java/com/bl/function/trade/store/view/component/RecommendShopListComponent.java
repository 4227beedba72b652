/*
 * Shows a list of recommended shops for a store, driven by a RecommendShopListVM. Each constructor
 * runs init, which inflates the layout, hides the change button and content, attaches the adapter
 * and wires the listeners. intiData records the store code and type and starts a query. While the
 * view is attached, a property callback on the view model's observable items pushes each new list
 * into updateData on the UI thread. The change button either moves to the next page or re-queries
 * with the current time, and shop taps are forwarded to the click listener.
 */
package com.bl.function.trade.store.view.component;

import android.app.Activity;
import android.content.Context;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.function.trade.store.view.adapter.RecommendShopListAdapter;
import com.bl.function.trade.store.vm.RecommendShopListVM;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

import java.lang.ref.WeakReference;
import java.util.List;

public class RecommendShopListComponent extends LinearLayout {
    private TextView changeRecommendShopBtn;

    private ListView recommendShopListView;

    private RecommendShopListAdapter adapter;

    private View content;

    private RecommendShopListVM recommendShopListVM;

    private String storeCode;

    private String storeType;

    private OnRecommendShopClickListener onRecommendShopClickListener;

    /**
     * Calls updateData directly on the main thread and otherwise posts it with runOnUiThread; when
     * the context is not an Activity, a change reported off the main thread produces no update.
     */
    private Observable.OnPropertyChangedCallback onPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (sender instanceof ObservableField) {
                final ObservableField<List<BLSBaseModel>> results = (ObservableField<List<BLSBaseModel>>) sender;
                // instanceof is false for a null value, so an empty field is ignored and
                // updateData never receives null.
                if (results.get() instanceof List) {
                    final List<BLSBaseModel> list = results.get();
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        updateData(list);
                    } else {
                        if (getContext() instanceof Activity) {
                            ((Activity)getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateData(list);
                                }
                            });
                        }
                    }
                }
            }
        }
    };

    public RecommendShopListComponent setOnRecommendShopClickListener(OnRecommendShopClickListener onRecommendShopClickListener) {
        this.onRecommendShopClickListener = onRecommendShopClickListener;
        return this;
    }

    public RecommendShopListComponent(Context context) {
        super(context);
        init();
    }

    public RecommendShopListComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecommendShopListComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The order matters: inflation must come before findViews, and setAdapter must come before
     * setListeners, because setListeners registers the shop-click handler on the adapter.
     */
    private void init() {
        recommendShopListVM = new RecommendShopListVM();
        addContentView();
        findViews();
        setAdapter();
        setListeners();
    }

    private void addContentView() {
        // Passing this as the root attaches the layout's views directly to this LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.cs_layout_recommend_store_list,this);
    }

    private void findViews() {
        changeRecommendShopBtn = findViewById(R.id.change_recommend_store_btn);
        // Hidden until updateData learns there are more than three shops.
        changeRecommendShopBtn.setVisibility(GONE);

        recommendShopListView = findViewById(R.id.recommend_store_list_view);

        content = findViewById(R.id.content);
        // Hidden until a non-empty list arrives.
        content.setVisibility(GONE);
    }

    private void setAdapter() {
        // The cast requires the context to be an Activity; any other context throws
        // ClassCastException during construction.
        adapter = new RecommendShopListAdapter(new WeakReference<Activity>((Activity) getContext()));
        // 设置 adapter
        recommendShopListView.setAdapter(adapter);
    }

    /**
     * The callback is registered only while the view is attached, so lists produced while detached
     * are not delivered.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (recommendShopListVM != null) {
            recommendShopListVM.getObservableItems().addOnPropertyChangedCallback(onPropertyChangedCallback);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (recommendShopListVM != null) {
            // Unregistering here stops the view model's field from calling back into a detached
            // view.
            recommendShopListVM.getObservableItems().removeOnPropertyChangedCallback(onPropertyChangedCallback);
        }
    }

    private void setListeners() {
        if (changeRecommendShopBtn != null) {
            changeRecommendShopBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recommendShopListVM != null) {
                        // Moves to the next page while one exists; after the last page it runs the
                        // query again with the stored code and type and the current epoch
                        // milliseconds as a decimal string.
                        if (recommendShopListVM.hasNextPage()) {
                            recommendShopListVM.nextPage();
                        } else {
                            recommendShopListVM.queryRecommendStoreList(storeCode, storeType, System.currentTimeMillis()+"");
                        }
                    }
                }
            });
        }

        if (adapter != null) {
            adapter.setOnShopItemClickListener(new RecommendShopListAdapter.OnShopItemClickListener() {
                @Override
                public void clickShop(BLSCloudShop shop) {
                    if (onRecommendShopClickListener != null) {
                        onRecommendShopClickListener.onRecommendShopClick(shop);
                    }
                }
            });
        }
    }

    /**
     * The button's visibility is set before the empty check, so it updates even when the list is
     * empty: a total of 4 shows it and a total of 3 hides it.
     */
    private void updateData(List<BLSBaseModel> list) {
        if (changeRecommendShopBtn != null) {
            changeRecommendShopBtn.setVisibility(recommendShopListVM.getTotalSize() > 3? VISIBLE: GONE);
        }
        // An empty list hides the whole content area instead of showing an empty list view.
        if (adapter == null || list.size() == 0) {
            content.setVisibility(GONE);
            return;
        }
        content.setVisibility(VISIBLE);
        adapter.setRecommendShopList(list);
    }

    /**
     * The code and type are stored so the change button can repeat the query later; the timestamp
     * is sent as its decimal string.
     */
    public void intiData(String storeCode, String storeType, long timestamp) {
        this.storeCode = storeCode;
        this.storeType = storeType;

        if (recommendShopListVM != null) {
            recommendShopListVM.queryRecommendStoreList(storeCode, storeType, timestamp + "");
        }
    }

    public interface OnRecommendShopClickListener {
        void onRecommendShopClick(BLSCloudShop shop);
    }
}
