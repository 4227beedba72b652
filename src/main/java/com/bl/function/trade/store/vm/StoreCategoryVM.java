/*
 * Drives a two-pane store category screen: a left list of top-level categories, a right list of
 * second-level categories, and inside each right-hand row a nested list of third-level entries.
 * The constructor builds the adapters, then reads storeCode and storeType from the "params" intent
 * extra, then attaches listeners; getData must be called afterwards to fetch the category tree and
 * fill both lists. The two panes stay in step through the shared parentIndex. Tapping a parent
 * scrolls the right list to that parent's first non-empty child, and scrolling the right list
 * works out which parent owns the top visible child and highlights it.
 */
package com.bl.function.trade.store.vm;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivityStoreCategor1Binding;
import com.bl.context.HomePageContext;
import com.bl.function.trade.search.view.activity.SearchPage;
import com.bl.function.trade.store.view.activity.StoreCommodityCategoryPage;
import com.bl.function.user.contacts.adapter.BaseViewHolder;
import com.bl.function.user.contacts.adapter.SingleItemRvAdapter;
import com.bl.toolkit.RedirectHelper;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSServiceOutputErrorImp;
import com.dorvenex.sdk.core.service.BLSServiceOutputPipeBaseImp;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudCategory;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreCategoryVM {
    private Activity activity;
    private CsActivityStoreCategor1Binding binding;

    private String storeCode, storeType;
    /**
     * Position of the highlighted parent row, read by the parent adapter's onBind to pick the
     * checked style. It is written both by parent taps and by scrolling of the child list.
     */
    private int parentIndex;

    private SingleItemRvAdapter<BLSCloudCategory> parentAdapter;
    private SingleItemRvAdapter<BLSCloudCategory> childAdapter;

    public StoreCategoryVM(Activity activity, CsActivityStoreCategor1Binding binding) {
        this.activity = activity;
        this.binding = binding;
        // The adapters are attached before the intent is parsed, so both lists exist even if
        // parsing fails. The click handlers read storeCode and storeType only when clicked, so
        // they see whatever parseIntent stored.
        setAdapter();
        parseIntent();
        setListeners();
    }

    private void parseIntent() {
        try {
            String json = activity.getIntent().getStringExtra("params");
            JSONObject jsonObject = new JSONObject(json);
            // getString throws when a key is absent, so a missing storeCode also skips reading
            // storeType and both fields stay null.
            storeCode = jsonObject.getString("storeCode");
            storeType = jsonObject.getString("storeType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        binding.ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        binding.tvKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty keyword opens search scoped to this store's type and code.
                PageManager.getInstance().navigate(activity, "SearchPage",
                        SearchPage.getSearchPageParams("", storeType, storeCode));
            }
        });

        binding.tvShops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject params = new JsonObject();
                params.addProperty("storeCode", storeCode);
                params.addProperty("storeType", storeType);

                PageManager.getInstance().navigate(activity, "ShopListPage",
                        params);
            }
        });

        binding.rvChild.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // On every scroll callback the first visible child row is mapped to the parent
                // that contains it, the parent list jumps to that row, and all parent rows are
                // rebound so the highlight moves with the scroll.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    parentIndex = getParentIndexWhenChildScrolled(position);

                    smoothScrollToPosition(binding.rvParent, parentIndex);
                    parentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setAdapter() {
        parentAdapter = new SingleItemRvAdapter<BLSCloudCategory>(activity) {
            @Override
            public int getLayout() {
                return R.layout.cs_item_store_category_parent;
            }

            @Override
            public void onBind(ViewDataBinding binding, BLSCloudCategory item, BaseViewHolder holder, int position) throws Exception {
                binding.setVariable(BR.category, item);

                holder.setOnClickListener(R.id.tvTitle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the adapter position captured when this row was bound; the rebind
                        // that follows redraws every row against the new parentIndex.
                        StoreCategoryVM.this.parentIndex = position;
                        notifyDataSetChanged();

                        int childIndex = getChildIndexWhenParentClicked(parentIndex);
                        // Jumping the child list also fires its scroll listener, which recomputes
                        // parentIndex from the first visible child. Because the target child is
                        // then at the top, that normally maps back to the same parent.
                        smoothScrollToPosition(StoreCategoryVM.this.binding.rvChild, childIndex);
                    }
                });

                if (position == parentIndex) {
                    holder.setTextColor(R.id.tvTitle, activity.getResources().getColor(R.color.cs_text_black));
                    holder.setBackgroundResource(R.id.tvTitle, R.drawable.cs_shape_store_category_checked);
                } else {
                    holder.setBackgroundColor(R.id.tvTitle, activity.getResources().getColor(R.color.cs_common_background_grey));
                    holder.setTextColor(R.id.tvTitle, activity.getResources().getColor(R.color.cs_text_color_after_sales_black));
                }
            }
        };
        binding.rvParent.setAdapter(parentAdapter);

        childAdapter = new SingleItemRvAdapter<BLSCloudCategory>(activity) {
            @Override
            public int getLayout() {
                return R.layout.cs_item_store_category_child;
            }

            @Override
            public void onBind(ViewDataBinding binding, BLSCloudCategory item, BaseViewHolder holder, int position) throws Exception {
                // Inside this anonymous adapter, getData() resolves to the adapter's own item
                // list, not to StoreCategoryVM.getData.
                binding.setVariable(BR.category, item);

                // 最后一项填满剩余高度
                ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
                // With 5 child rows, only position 4 gets MATCH_PARENT. Letting the last row fill
                // the remaining height lets even the final child scroll to the top, which keeps
                // the scroll-to-parent mapping in step.
                if (position == getData().size() - 1) {
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                // The height is set in both branches because views are recycled; a view once bound
                // as the last row would otherwise keep MATCH_PARENT.
                binding.getRoot().setLayoutParams(params);

                //child
                SingleItemRvAdapter childChildAdapter = new SingleItemRvAdapter<BLSCloudCategory>(activity, item.getCategoryList()) {
                    @Override
                    public int getLayout() {
                        return R.layout.cs_item_store_category_child_child;
                    }

                    @Override
                    public void onBind(ViewDataBinding binding, BLSCloudCategory item, BaseViewHolder holder, int position) throws Exception {
                        binding.setVariable(BR.category, item);

                        holder.setOnClickListener(R.id.llContent, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JsonObject params = new JsonObject();
                                params.addProperty("storeCode", storeCode);
                                params.addProperty("storeType", storeType);
                                // The inner item is the third-level entry and shadows the outer
                                // one, so its id and name are what the search result page
                                // receives.
                                params.addProperty("categoryId", item.getId());
                                params.addProperty("categoryName", item.getCategoryName());
                                PageManager.getInstance().navigate(activity, "SearchResult", params);
                            }
                        });
                    }
                };

                RecyclerView rvChild = (RecyclerView) holder.getView(R.id.rvChild);
                rvChild.setAdapter(childChildAdapter);
            }
        };
        binding.rvChild.setAdapter(childAdapter);
    }

    public void getData() {
        // The loading indicator is shown only when hosted by StoreCommodityCategoryPage; the
        // success and error paths below both cancel it under the same check.
        if (activity instanceof StoreCommodityCategoryPage) {
            ((StoreCommodityCategoryPage) activity).showLoading();
        }

        HomePageContext.getInstance().queryStoreCategoryListData(storeCode, storeType)
                .then(new BLSServiceOutputPipeBaseImp() {
            @Override
            public Object handleOutput(BLSBaseModel returnModel) throws Exception {
                Object s = null;
                // A response that is not a BLSBaseList yields null, so onPresent only cancels
                // loading. A null inner list yields an empty result, which clears both panes.
                if (returnModel instanceof BLSBaseList) {
                    List<BLSBaseModel> list = ((BLSBaseList) returnModel).getList();
                    List<BLSCloudCategory> result = new ArrayList<>();
                    if (list != null) {
                        for (BLSBaseModel model : list) {
                            if (model instanceof BLSCloudCategory) {
                                result.add((BLSCloudCategory) model);
                            }
                        }
                    }

                    s = result;
                }

                return s;
            }

            @Override
            protected void onPresent(Object data) {
                if (activity instanceof StoreCommodityCategoryPage) {
                    ((StoreCommodityCategoryPage) activity).cancelLoading();
                }
                if (data instanceof List) {
                    List<BLSCloudCategory> list = (List<BLSCloudCategory>) data;
                    // The parent pane gets every top-level category, and the child pane a
                    // flattened list. Example: A with a1[x] and a2[], and B with b1[y,z], gives
                    // parents [A,B] and children [a1,b1].
                    parentAdapter.updateData(list);
                    childAdapter.updateData(getChildData(list));
                }
            }
        }).except(new BLSServiceOutputErrorImp() {
            @Override
            protected void onError(Exception error) {
                if (activity instanceof StoreCommodityCategoryPage) {
                    ((StoreCommodityCategoryPage) activity).cancelLoading();
                }
                RedirectHelper.getInstance().redirectToLoginIfNeeded(error, activity);
            }
        });
    }

    private void onParentItemClick() {
        try {
            // Replaces the child pane with the non-empty children of the selected parent. A
            // parentIndex beyond the data is caught and only logged.
            List<BLSCloudCategory> list = parentAdapter.getItem(parentIndex).getCategoryList();
            childAdapter.updateData(filterEmptyData(list));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    private void smoothScrollToPosition(RecyclerView rv, int move) {
        RecyclerView.LayoutManager mgr = rv.getLayoutManager();
        // scrollToPositionWithOffset with offset 0 places the item flush at the top at once,
        // without animation; other layout managers are left unscrolled.
        if (mgr instanceof LinearLayoutManager) {
            ((LinearLayoutManager) mgr).scrollToPositionWithOffset(move, 0);
        }
    }

    //children包括children和grandsons
    private List<BLSCloudCategory> getChildData(List<BLSCloudCategory> list) {
        // The input list must be non-null. Top-level categories with a null child list contribute
        // nothing, and the children are kept in parent order.
        List<BLSCloudCategory> result = new ArrayList<>();

        for (BLSCloudCategory category : list) {
            if (category.getCategoryList() != null) {
                result.addAll(filterEmptyData(category.getCategoryList()));
            }
        }

        return result;
    }

    private List<BLSCloudCategory> filterEmptyData(List<BLSCloudCategory> list) {
        // Keeps only categories with at least one sub-category; the input list must be non-null.
        List<BLSCloudCategory> result = new ArrayList<>();
        for (BLSCloudCategory category : list) {
            if (category.getCategoryList() != null && category.getCategoryList().size() > 0) {
                result.add(category);
            }
        }

        return result;
    }

    private int getParentIndexWhenChildScrolled(int childIndex) {
        BLSCloudCategory clickedChild = childAdapter.getItem(childIndex);
        // A linear search over the parents using List.contains (equals). If no parent holds the
        // child, it falls back to 0 and the first parent is highlighted.
        for (int parentIndex = 0; parentIndex < parentAdapter.getData().size(); parentIndex ++) {
            List<BLSCloudCategory> list = parentAdapter.getData().get(parentIndex).getCategoryList();
            if (list != null && list.contains(clickedChild)) {
                return parentIndex;
            }
        }

        return 0;
    }

    private int getChildIndexWhenParentClicked(int parentIndex) {
        List<BLSCloudCategory> list = parentAdapter.getData().get(parentIndex).getCategoryList();
        // Applies the same non-empty test as getChildData, so the first qualifying child is
        // present in the child pane. A parent with no such child scrolls the pane to the top.
        for (int i = 0; list != null && i < list.size(); i++) {
            BLSCloudCategory category = list.get(i);
            if (category.getCategoryList() != null && category.getCategoryList().size() > 0) {
                return childAdapter.getData().indexOf(category);
            }
        }

        return 0;
    }
}
