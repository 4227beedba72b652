/*
 * Shows a horizontal strip of shops matched by a search, each row with the shop's name, address
 * and logo and up to three commodity previews with prices, and opens a shop or commodity page when
 * tapped. newInstance stores the list in the arguments bundle, onCreate reads it back into data,
 * and onCreateView wires a RecyclerView to the inner Adapter. That Adapter reads the same data
 * field for binding, counting and click handling. Navigation goes through PageManager with a route
 * name and a JsonObject carrying either shopCode or productId.
 */
package com.bl.function.trade.search.view.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.toolkit.FrescoUtils;
import com.bl.util.DisplayUtils;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudSale;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.search.model.BLSMatchingShopWithCommodity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

public class SearchResultRecommendsFragment extends Fragment {
    /**
     * Holds the list restored from the arguments in onCreate and shared with the Adapter. It stays
     * null if the fragment was created without arguments.
     */
    private List<BLSMatchingShopWithCommodity> data;
    private RecyclerView recyclerView;
    private Adapter adapter;

    /**
     * Use this factory instead of the constructor so the list travels in the arguments bundle. The
     * cast to Serializable throws ClassCastException if the passed List implementation does not
     * implement Serializable.
     */
    public static SearchResultRecommendsFragment newInstance(List<BLSMatchingShopWithCommodity> data) {
        SearchResultRecommendsFragment fragment = new SearchResultRecommendsFragment();
        Bundle bundle = new Bundle();
        // The key here must match the one read back in onCreate.
        bundle.putSerializable("recommend_shop_data", (Serializable) data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Unchecked cast: the element type is not verified at runtime, so a wrong payload
            // under this key only fails later when elements are read as
            // BLSMatchingShopWithCommodity.
            data = (List<BLSMatchingShopWithCommodity>) arguments.getSerializable("recommend_shop_data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.cs_frg_search_result_remommends, container, false);
        recyclerView = inflate.findViewById(R.id.rv);
        // Rows scroll horizontally, one shop card after another, without reversed order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
        return inflate;
    }

    /**
     * Loads url into sdv through a Fresco controller whose decode size is wh dp converted to
     * pixels, giving a square wh by wh request. For example, the shop logo uses 45 and the goods
     * images use 90. A null or empty url does nothing to sdv.
     */
    private void setImage(String url, SimpleDraweeView sdv, int wh) {
        if (!TextUtils.isEmpty(url)) {
            sdv.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(url), DisplayUtils.dip2px(wh), DisplayUtils.dip2px(wh)));
        }
    }

    /**
     * Caches every child view of one row so binding and click handlers do not repeat findViewById.
     */
    class VHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView ivLogo;
        LinearLayout llGoods;
        FrameLayout flPrice1;
        SimpleDraweeView iv1;
        TextView tvPrice1;
        FrameLayout flPrice2;
        SimpleDraweeView iv2;
        TextView tvPrice2;
        FrameLayout flPrice3;
        SimpleDraweeView iv3;
        TextView tvPrice3;
        TextView tvName, tvAddr;
        LinearLayout llShop;
        TextView tvSeek;
        TextView tvEmpty;

        public VHolder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.sdvLogo);
            llGoods = itemView.findViewById(R.id.llGoods);
            flPrice1 = itemView.findViewById(R.id.flPrice1);
            iv1 = itemView.findViewById(R.id.ivGoods1);
            tvPrice1 = itemView.findViewById(R.id.tvPrice1);
            flPrice2 = itemView.findViewById(R.id.flPrice2);
            iv2 = itemView.findViewById(R.id.ivGoods2);
            tvPrice2 = itemView.findViewById(R.id.tvPrice2);
            flPrice3 = itemView.findViewById(R.id.flPrice3);
            iv3 = itemView.findViewById(R.id.ivGoods3);
            tvPrice3 = itemView.findViewById(R.id.tvPrice3);
            tvName = itemView.findViewById(R.id.tvName);
            tvAddr = itemView.findViewById(R.id.tvAddr);
            llShop = itemView.findViewById(R.id.llShop);
            tvSeek = itemView.findViewById(R.id.tvSeek);
            tvEmpty = itemView.findViewById(R.id.tvEmpty);
        }
    }


    /**
     * Binds one row per element of data. Click listeners are created once per holder and resolve
     * the row at click time.
     */
    class Adapter extends RecyclerView.Adapter<VHolder> {
        @NonNull
        @Override
        public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The listeners are attached here rather than in onBindViewHolder, so a recycled
            // holder keeps the same listener objects. Each one looks up its row through
            // getAdapterPosition when clicked.
            VHolder holder = new VHolder(LayoutInflater.from(getActivity()).inflate(R.layout.cs_rv_item_search_recommends, parent, false));
            holder.llShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a holder reused for another shop
                    // opens that shop, not the one it was first created for.
                    BLSCloudShop bean = data.get(holder.getAdapterPosition()).getShop();
                    // Navigation happens only when the shop exists and has a non-empty code;
                    // otherwise the tap is ignored.
                    if (bean != null && !TextUtils.isEmpty(bean.getShopCode())) {
                        JsonObject parameter = new JsonObject();
                        parameter.addProperty("shopCode", bean.getShopCode());
                        PageManager.getInstance().navigate(getActivity(), "ShopHomepage", parameter);
                    }
                }
            });
            // tvSeek leads to the same shop homepage as tapping the shop area.
            holder.tvSeek.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BLSCloudShop bean = data.get(holder.getAdapterPosition()).getShop();
                    if (bean != null && !TextUtils.isEmpty(bean.getShopCode())) {
                        JsonObject parameter = new JsonObject();
                        parameter.addProperty("shopCode", bean.getShopCode());
                        PageManager.getInstance().navigate(getActivity(), "ShopHomepage", parameter);
                    }
                }
            });
            // Slot 1 maps to commodity index 0, and the size check keeps get(0) inside the list
            // bounds. The listener opens the commodity page only when a non-empty productId is
            // present.
            holder.flPrice1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<BLSCloudCommodity> list = data.get(holder.getAdapterPosition()).getCommodityList();
                    if (list != null && list.size() > 0 && list.get(0) != null) {
                        if (list.get(0).getProductionInfo() != null && !TextUtils.isEmpty(list.get(0).getProductionInfo().getProductId())) {
                            String productId = list.get(0).getProductionInfo().getProductId();
                            JsonObject parameter = new JsonObject();
                            parameter.addProperty("productId", productId);
                            PageManager.getInstance().navigate(getActivity(), "CommodityPage", parameter);
                        }
                    }
                }
            });
            // Slot 2 maps to index 1, so it needs at least two commodities.
            holder.flPrice2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<BLSCloudCommodity> list = data.get(holder.getAdapterPosition()).getCommodityList();
                    if (list != null && list.size() > 1 && list.get(1) != null) {
                        if (list.get(1).getProductionInfo() != null && !TextUtils.isEmpty(list.get(1).getProductionInfo().getProductId())) {
                            String productId = list.get(1).getProductionInfo().getProductId();
                            JsonObject parameter = new JsonObject();
                            parameter.addProperty("productId", productId);
                            PageManager.getInstance().navigate(getActivity(), "CommodityPage", parameter);
                        }
                    }
                }
            });
            // Slot 3 maps to index 2, so it needs at least three commodities.
            holder.flPrice3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<BLSCloudCommodity> list = data.get(holder.getAdapterPosition()).getCommodityList();
                    if (list != null && list.size() > 2 && list.get(2) != null) {
                        if (list.get(2).getProductionInfo() != null && !TextUtils.isEmpty(list.get(2).getProductionInfo().getProductId())) {
                            String productId = list.get(2).getProductionInfo().getProductId();
                            JsonObject parameter = new JsonObject();
                            parameter.addProperty("productId", productId);
                            PageManager.getInstance().navigate(getActivity(), "CommodityPage", parameter);
                        }
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull VHolder holder, int position) {
            BLSMatchingShopWithCommodity bean = data.get(position);
            BLSCloudShop cs = bean.getShop();
            // If the shop is null, the name, address and logo are not set in this call.
            if (cs != null) {
                holder.tvName.setText(cs.getName());
                holder.tvAddr.setText(cs.getAddress());
                setImage(cs.getLogoImgUrl(), holder.ivLogo, 45);
            }
            List<BLSCloudCommodity> list = bean.getCommodityList();
            // A null commodity list hides the whole goods panel; an empty list keeps it visible
            // with all three slots hidden.
            if (list != null) {
                holder.llGoods.setVisibility(View.VISIBLE);
                // The list size picks which price slots are shown and whether tvEmpty shows a
                // count. For example, size 2 shows slots 1 and 2, hides slot 3 and sets tvEmpty to
                // the text for two items. Sizes other than 0 to 3 match no branch and leave the
                // visibilities unchanged.
                if (list.size() == 3) {
                    holder.flPrice1.setVisibility(View.VISIBLE);
                    holder.flPrice2.setVisibility(View.VISIBLE);
                    holder.flPrice3.setVisibility(View.VISIBLE);
                    holder.tvEmpty.setVisibility(View.GONE);
                } else if (list.size() == 2) {
                    holder.flPrice1.setVisibility(View.VISIBLE);
                    holder.flPrice2.setVisibility(View.VISIBLE);
                    holder.flPrice3.setVisibility(View.GONE);
                    holder.tvEmpty.setVisibility(View.VISIBLE);
                    holder.tvEmpty.setText("共2件商品");
                } else if (list.size() == 1) {
                    holder.flPrice1.setVisibility(View.VISIBLE);
                    holder.flPrice2.setVisibility(View.GONE);
                    holder.flPrice3.setVisibility(View.GONE);
                    holder.tvEmpty.setVisibility(View.VISIBLE);
                    holder.tvEmpty.setText("共1件商品");
                } else if (list.size() == 0) {
                    holder.flPrice1.setVisibility(View.GONE);
                    holder.flPrice2.setVisibility(View.GONE);
                    holder.flPrice3.setVisibility(View.GONE);
                    holder.tvEmpty.setVisibility(View.VISIBLE);
                    holder.tvEmpty.setText("共0件商品");
                }

                // Only indexes 0, 1 and 2 are drawn, because each holder has exactly three image
                // and price slots. Null items and null production or sale info skip just their own
                // part.
                for (int i = 0; i < list.size(); i++) {
                    BLSCloudCommodity item = list.get(i);
                    if (item != null) {
                        BLSCloudProduction productionInfo = item.getProductionInfo();
                        if (productionInfo != null) {
                            if (i == 0) {
                                // Goods images request a 90 dp square decode, twice the logo size.
                                setImage(productionInfo.getImageUrl(), holder.iv1, 90);
                            } else if (i == 1) {
                                setImage(productionInfo.getImageUrl(), holder.iv2, 90);
                            } else if (i == 2) {
                                setImage(productionInfo.getImageUrl(), holder.iv3, 90);
                            }
                        }
                        BLSCloudSale salesInfo = item.getSaleInfo();
                        if (salesInfo != null) {
                            if (i == 0) {
                                // The price is joined to the "¥ " prefix by string concatenation,
                                // so a price rendering as 12.5 shows as "¥ 12.5".
                                holder.tvPrice1.setText("¥ " + salesInfo.getGoodsPrice());
                            } else if (i == 1) {
                                holder.tvPrice2.setText("¥ " + salesInfo.getGoodsPrice());
                            } else if (i == 2) {
                                holder.tvPrice3.setText("¥ " + salesInfo.getGoodsPrice());
                            }
                        }
                    }
                }
            } else {
                // The panel is hidden only when the commodity list is null.
                holder.llGoods.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // One row per element of data, in list order.
            return data.size();
        }
    }
}
