/*
 * Binds a shop card: a header with the shop avatar and name, plus up to six commodity tiles
 * arranged in one of seven alternative groups that are chosen by the commodity count. Each setter
 * stores a variable, sets its bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the lock, derives per-slot commodity data and group visibilities,
 * and pushes them into 27 included item bindings before running each include's own pending
 * bindings. The constructor ends with invalidateAll, so the first pass sends everything, including
 * fixed item positions and the avatar click listener. Avatar clicks reach
 * _internalCallbackOnClick, which forwards to the header handler.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;

/**
 * Implements the Listener interface so the OnClickListener built in the constructor can call back
 * into this binding; the rest overrides the parent binding's setters and the rebind hooks. The
 * variable fields (mWidth1, mRecommendCommodity and the others) are not declared in this class, so
 * they are inherited, while mDirtyFlags is the only state it adds besides view references and the
 * listener.
 */
public class CsLayoutCommodityFeedV2BindingImpl extends CsLayoutCommodityFeedV2Binding implements com.bl.cloudstore.generated.callback.OnClickListener.Listener {

    /**
     * Tells mapBindings which views in the inflated tree host an included layout, and in which
     * slot of the 62-entry bindings array each included binding is stored.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots for views found by id; only follow_btn is listed, and
     * it lands in slot 61, which the constructor casts and passes to the parent.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 62, the same count passed to mapBindings, so every slot index used below (0 to 61)
        // fits.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(62);
        // Each call reads as follows: the view at slot 32 hosts one
        // cs_layout_commodity_feed_item_v2 include, and the binding for that include is stored at
        // slot 58. All 27 includes use this same item layout and together fill slots 34 to 60.
        sIncludes.setIncludes(32, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {58},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        // Slot 18 hosts the include stored at slot 46, which the constructor keeps as
        // mboundView181; it later receives the third commodity and item position 2.
        sIncludes.setIncludes(18, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {46},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        // Slot 4 is the only host with two includes, which fill slots 35 and 36. They become
        // mboundView41 and mboundView42, the first and second tiles inside the view whose
        // visibility follows count == 2.
        sIncludes.setIncludes(4, 
            new String[] {"cs_layout_commodity_feed_item_v2", "cs_layout_commodity_feed_item_v2"},
            new int[] {35, 36},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2,
                com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        // Slot 17 hosts slot 48 (mboundView171), which receives the fifth commodity, item position
        // 4 and width3.
        sIncludes.setIncludes(17, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {48},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(29, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {57},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        // Slot 6 hosts slot 37 (mboundView61), which receives the first commodity and is one of
        // the four tiles sized by width1.
        sIncludes.setIncludes(6, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {37},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(31, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {60},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(7, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {39},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(23, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {50},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        // Slot 3 hosts the single include at slot 34, which the constructor stores as
        // mboundView31; the host is the view shown only when count == 1.
        sIncludes.setIncludes(3, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {34},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(21, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {49},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(8, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {38},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(19, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {47},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(24, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {54},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(26, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {53},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(33, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {59},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        // Slot 11 hosts slot 40, while slot 10 (below) hosts slot 41, so binding slots do not
        // follow host order. Use the host number, not the binding slot, to find the field: slot 40
        // is mboundView111.
        sIncludes.setIncludes(11, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {40},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(15, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {45},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(12, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {43},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(13, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {42},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(22, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {51},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(25, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {52},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(16, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {44},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(30, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {56},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        // Slot 10 hosts slot 41 (mboundView101), which receives the second commodity and item
        // position 1.
        sIncludes.setIncludes(10, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {41},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(28, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {55},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        // Holds the id-based lookup used by mapBindings alongside sIncludes; the constructor reads
        // slot 61 from it as the follow button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bl.cloudstore.R.id.follow_btn, 61);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Field names carry the host slot and not always the array slot: mboundView10 is the layout at
     * slot 10, while mboundView101 is the include binding stored at slot 41 inside it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * Include fields are final and assigned once in the constructor. invalidateAll,
     * hasPendingBindings, setLifecycleOwner and executeBindings call into them directly, so
     * construction must leave every one of them non-null.
     */
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView101;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView111;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView121;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView131;
    /**
     * mboundView14 is the host whose visibility follows count == 5; its five tiles are the
     * includes at hosts 15 to 19.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView151;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView161;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView171;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView181;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView191;
    /**
     * The only TextView bound here. executeBindings sets the shop name into it, and the name is
     * null whenever the commodity or its shop is null.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * mboundView20 follows count == 6.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView211;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView221;
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView231;
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView241;
    @NonNull
    private final android.widget.LinearLayout mboundView25;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView251;
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView261;
    /**
     * mboundView27 is VISIBLE only when count exceeds 6; it hosts no include of its own.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView27;
    @NonNull
    private final android.widget.LinearLayout mboundView28;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView281;
    @NonNull
    private final android.widget.LinearLayout mboundView29;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView291;
    /**
     * mboundView3 follows count == 1 and hosts the include stored as mboundView31.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView30;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView301;
    /**
     * mboundView31 is the tile from slot 34 hosted by view 3. Do not confuse it with
     * mboundView311, the layout at slot 31.
     */
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView31;
    @NonNull
    private final android.widget.LinearLayout mboundView311;
    /**
     * mboundView312 is the include hosted by slot 31 (array slot 60). It is the only tile that
     * also receives count and the whole recommendCommodity, and it has item position 5.
     */
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView312;
    @NonNull
    private final android.widget.LinearLayout mboundView32;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView321;
    @NonNull
    private final android.widget.LinearLayout mboundView33;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView331;
    /**
     * mboundView4 follows count == 2 and hosts both mboundView41 and mboundView42.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView41;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView42;
    /**
     * mboundView5 follows count == 3; it hosts no include itself.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView61;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView71;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView81;
    /**
     * mboundView9 follows count == 4.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * Built once in the constructor with this binding as its Listener and source id 1. It is
     * attached to shopAvatar only on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback47;

    /**
     * mapBindings walks root and fills a 62-slot array with views and included bindings according
     * to sIncludes and sViewsWithIds; the private constructor then unpacks that array.
     */
    public CsLayoutCommodityFeedV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the array slot by slot: plain views get their tag cleared, included bindings are
     * registered with setContainedBinding, and the last step calls invalidateAll so the first pass
     * pushes every value.
     */
    private CsLayoutCommodityFeedV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, the follow button from slot 61 and the avatar from slot 1 to
        // the parent, which exposes the avatar as shopAvatar. The casts throw if the layout puts a
        // different view type in either slot.
        super(bindingComponent, root, 0
            , (com.bl.function.user.follow.MerchantFollowBtnRefactor) bindings[61]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            );
        // Slot 0 is the root layout. Clearing its tag, as is done for every bound plain view
        // below, removes the binding tag mapBindings used to locate it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView101 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[41];
        // Registers the include with this binding as its container. Each of the 27 includes gets
        // this call right after its cast.
        setContainedBinding(this.mboundView101);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView111 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[40];
        setContainedBinding(this.mboundView111);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView121 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[43];
        setContainedBinding(this.mboundView121);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView131 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[42];
        setContainedBinding(this.mboundView131);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView151 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[45];
        setContainedBinding(this.mboundView151);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView161 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[44];
        setContainedBinding(this.mboundView161);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView171 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[48];
        setContainedBinding(this.mboundView171);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView181 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[46];
        setContainedBinding(this.mboundView181);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView191 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[47];
        setContainedBinding(this.mboundView191);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView211 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[49];
        setContainedBinding(this.mboundView211);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView221 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[51];
        setContainedBinding(this.mboundView221);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView231 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[50];
        setContainedBinding(this.mboundView231);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView241 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[54];
        setContainedBinding(this.mboundView241);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView251 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[52];
        setContainedBinding(this.mboundView251);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView261 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[53];
        setContainedBinding(this.mboundView261);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView281 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[55];
        setContainedBinding(this.mboundView281);
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView291 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[57];
        setContainedBinding(this.mboundView291);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.LinearLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView301 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[56];
        setContainedBinding(this.mboundView301);
        // This is a cross-over: mboundView31 comes from slot 34 (hosted by view 3), while the
        // layout at slot 31 is stored two lines below as mboundView311.
        this.mboundView31 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[34];
        setContainedBinding(this.mboundView31);
        this.mboundView311 = (android.widget.LinearLayout) bindings[31];
        this.mboundView311.setTag(null);
        this.mboundView312 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[60];
        setContainedBinding(this.mboundView312);
        this.mboundView32 = (android.widget.LinearLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView321 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[58];
        setContainedBinding(this.mboundView321);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView331 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[59];
        setContainedBinding(this.mboundView331);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[35];
        setContainedBinding(this.mboundView41);
        this.mboundView42 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[36];
        setContainedBinding(this.mboundView42);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView61 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[37];
        setContainedBinding(this.mboundView61);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView71 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[39];
        setContainedBinding(this.mboundView71);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView81 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[38];
        setContainedBinding(this.mboundView81);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // shopAvatar is a parent field. Its tag is cleared like the others before setRootTag marks
        // root as belonging to this binding.
        this.shopAvatar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 1);
        // Must come after all the assignments above, because invalidateAll dereferences every
        // include field and would hit null if it ran earlier.
        invalidateAll();
    }

    /**
     * Forces a full rebind. Bit 0x80 is part of every mask executeBindings tests (0xa0, 0x81,
     * 0x82, 0x84, 0x90, 0x80), so the next pass recomputes and re-sends everything, and every
     * include is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. Any pending per-variable bits are dropped
                // because 0x80 already covers every block they would trigger.
                mDirtyFlags = 0x80L;
        }
        // The includes are invalidated outside the lock, one after another in the same order
        // hasPendingBindings and executeBindings use.
        mboundView31.invalidateAll();
        mboundView41.invalidateAll();
        mboundView42.invalidateAll();
        mboundView61.invalidateAll();
        mboundView81.invalidateAll();
        mboundView71.invalidateAll();
        mboundView111.invalidateAll();
        mboundView101.invalidateAll();
        mboundView131.invalidateAll();
        mboundView121.invalidateAll();
        mboundView161.invalidateAll();
        mboundView151.invalidateAll();
        mboundView181.invalidateAll();
        mboundView191.invalidateAll();
        mboundView171.invalidateAll();
        mboundView211.invalidateAll();
        mboundView231.invalidateAll();
        mboundView221.invalidateAll();
        mboundView251.invalidateAll();
        mboundView261.invalidateAll();
        mboundView241.invalidateAll();
        mboundView281.invalidateAll();
        mboundView301.invalidateAll();
        mboundView291.invalidateAll();
        mboundView321.invalidateAll();
        mboundView331.invalidateAll();
        mboundView312.invalidateAll();
        // Schedules a binding pass through the parent rather than running executeBindings right
        // away.
        requestRebind();
    }

    /**
     * Returns true when this binding has any dirty bit or any of the 27 includes has pending work.
     * It checks its own flags under the lock first, then each include in turn, and stops at the
     * first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction this value is 0x80, so a fresh binding reports pending work until
            // its first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        if (mboundView42.hasPendingBindings()) {
            return true;
        }
        if (mboundView61.hasPendingBindings()) {
            return true;
        }
        if (mboundView81.hasPendingBindings()) {
            return true;
        }
        if (mboundView71.hasPendingBindings()) {
            return true;
        }
        if (mboundView111.hasPendingBindings()) {
            return true;
        }
        if (mboundView101.hasPendingBindings()) {
            return true;
        }
        if (mboundView131.hasPendingBindings()) {
            return true;
        }
        if (mboundView121.hasPendingBindings()) {
            return true;
        }
        if (mboundView161.hasPendingBindings()) {
            return true;
        }
        if (mboundView151.hasPendingBindings()) {
            return true;
        }
        if (mboundView181.hasPendingBindings()) {
            return true;
        }
        if (mboundView191.hasPendingBindings()) {
            return true;
        }
        if (mboundView171.hasPendingBindings()) {
            return true;
        }
        if (mboundView211.hasPendingBindings()) {
            return true;
        }
        if (mboundView231.hasPendingBindings()) {
            return true;
        }
        if (mboundView221.hasPendingBindings()) {
            return true;
        }
        if (mboundView251.hasPendingBindings()) {
            return true;
        }
        if (mboundView261.hasPendingBindings()) {
            return true;
        }
        if (mboundView241.hasPendingBindings()) {
            return true;
        }
        if (mboundView281.hasPendingBindings()) {
            return true;
        }
        if (mboundView301.hasPendingBindings()) {
            return true;
        }
        if (mboundView291.hasPendingBindings()) {
            return true;
        }
        if (mboundView321.hasPendingBindings()) {
            return true;
        }
        if (mboundView331.hasPendingBindings()) {
            return true;
        }
        if (mboundView312.hasPendingBindings()) {
            return true;
        }
        // Reached only when the own flags are zero and none of the 27 includes reports pending
        // work.
        return false;
    }

    /**
     * Routes a variable id to the matching typed setter. An id that this layout does not declare
     * leaves all state untouched and returns false, so the caller can tell the value was not
     * applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.width2 == variableId) {
            // The cast throws ClassCastException for a value of the wrong type; null passes
            // through and is stored as null.
            setWidth2((java.lang.Integer) variable);
        }
        else if (BR.width1 == variableId) {
            setWidth1((java.lang.Integer) variable);
        }
        else if (BR.width3 == variableId) {
            setWidth3((java.lang.Integer) variable);
        }
        else if (BR.feedHeaderHandler == variableId) {
            setFeedHeaderHandler((com.bl.function.trade.store.view.feedInterface.FeedHeaderListener) variable);
        }
        else if (BR.feedCommodityHandler == variableId) {
            setFeedCommodityHandler((com.bl.function.trade.store.view.feedInterface.FeedCommodityListener) variable);
        }
        else if (BR.recommendCommodity == variableId) {
            // A new commodity object here starts the full derivation in the next pass through bit
            // 0x20.
            setRecommendCommodity((com.dorvenex.service.cloudstore.shop.model.BLSRecommendCommodity) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            // No setter runs, no dirty bit is set and no rebind is requested.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same steps: store the value, OR its own bit into mDirtyFlags under
     * the lock, notify property observers, then request a rebind. The bits are width2 0x1, width1
     * 0x2, width3 0x4, feedHeaderHandler 0x8, feedCommodityHandler 0x10, recommendCommodity 0x20
     * and position 0x40.
     */
    @Override
    public void setWidth2(@Nullable java.lang.Integer Width2) {
        this.mWidth2 = Width2;
        synchronized(this) {
            // Bit 0x1 is tested by the 0x81 mask in executeBindings, which re-sends width2 to its
            // eight tiles: mboundView41, 42, 101, 111, 121, 131, 151 and 161.
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified before the rebind runs, so at that moment they see the new field
        // value while the views still show the old one.
        notifyPropertyChanged(BR.width2);
        super.requestRebind();
    }
    @Override
    public void setWidth1(@Nullable java.lang.Integer Width1) {
        this.mWidth1 = Width1;
        synchronized(this) {
            // Bit 0x2 feeds the 0x82 block, which sends width1 to mboundView31, 61, 211 and 281.
            // Each of these tiles holds item position 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.width1);
        super.requestRebind();
    }
    @Override
    public void setWidth3(@Nullable java.lang.Integer Width3) {
        this.mWidth3 = Width3;
        synchronized(this) {
            // Bit 0x4 feeds the 0x84 block, which sends width3 to the fifteen remaining tiles.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.width3);
        super.requestRebind();
    }
    @Override
    public void setFeedHeaderHandler(@Nullable com.bl.function.trade.store.view.feedInterface.FeedHeaderListener FeedHeaderHandler) {
        // No block in executeBindings tests 0x8. The handler is read straight from the field when
        // the avatar is clicked, so a new handler takes effect on the next click even before any
        // rebind.
        this.mFeedHeaderHandler = FeedHeaderHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.feedHeaderHandler);
        super.requestRebind();
    }
    @Override
    public void setFeedCommodityHandler(@Nullable com.bl.function.trade.store.view.feedInterface.FeedCommodityListener FeedCommodityHandler) {
        this.mFeedCommodityHandler = FeedCommodityHandler;
        synchronized(this) {
            // Bit 0x10 drives the 0x90 block, which hands the commodity handler to all 27 tiles.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.feedCommodityHandler);
        super.requestRebind();
    }
    @Override
    public void setRecommendCommodity(@Nullable com.dorvenex.service.cloudstore.shop.model.BLSRecommendCommodity RecommendCommodity) {
        this.mRecommendCommodity = RecommendCommodity;
        synchronized(this) {
            // Bit 0x20 together with 0x80 forms the 0xa0 mask, which recomputes counts, slot
            // contents, group visibilities and shop data.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.recommendCommodity);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Like 0x8, bit 0x40 triggers no push in executeBindings. Position is read only at click
        // time and passed to clickShopAvatar as it is, including null.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    /**
     * Sets the owner on this binding first, then on each of the 27 includes, so every include
     * shares the same lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
        mboundView42.setLifecycleOwner(lifecycleOwner);
        mboundView61.setLifecycleOwner(lifecycleOwner);
        mboundView81.setLifecycleOwner(lifecycleOwner);
        mboundView71.setLifecycleOwner(lifecycleOwner);
        mboundView111.setLifecycleOwner(lifecycleOwner);
        mboundView101.setLifecycleOwner(lifecycleOwner);
        mboundView131.setLifecycleOwner(lifecycleOwner);
        mboundView121.setLifecycleOwner(lifecycleOwner);
        mboundView161.setLifecycleOwner(lifecycleOwner);
        mboundView151.setLifecycleOwner(lifecycleOwner);
        mboundView181.setLifecycleOwner(lifecycleOwner);
        mboundView191.setLifecycleOwner(lifecycleOwner);
        mboundView171.setLifecycleOwner(lifecycleOwner);
        mboundView211.setLifecycleOwner(lifecycleOwner);
        mboundView231.setLifecycleOwner(lifecycleOwner);
        mboundView221.setLifecycleOwner(lifecycleOwner);
        mboundView251.setLifecycleOwner(lifecycleOwner);
        mboundView261.setLifecycleOwner(lifecycleOwner);
        mboundView241.setLifecycleOwner(lifecycleOwner);
        mboundView281.setLifecycleOwner(lifecycleOwner);
        mboundView301.setLifecycleOwner(lifecycleOwner);
        mboundView291.setLifecycleOwner(lifecycleOwner);
        mboundView321.setLifecycleOwner(lifecycleOwner);
        mboundView331.setLifecycleOwner(lifecycleOwner);
        mboundView312.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The constructor registers 0 observed fields, so no field change ever needs handling here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs one binding pass. It snapshots and clears the dirty bits, derives values when a full
     * rebind or a new recommendCommodity is pending, pushes each value group whose mask matches,
     * and finally runs each include's own pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under a single lock. A setter running during this pass
            // therefore marks its bit for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals once, so every push in this pass uses one consistent
        // set of values.
        java.lang.Integer width2 = mWidth2;
        java.lang.Integer width1 = mWidth1;
        java.lang.Integer width3 = mWidth3;
        com.bl.function.trade.store.view.feedInterface.FeedHeaderListener feedHeaderHandler = mFeedHeaderHandler;
        com.bl.function.trade.store.view.feedInterface.FeedCommodityListener feedCommodityHandler = mFeedCommodityHandler;
        com.dorvenex.service.cloudstore.shop.model.BLSRecommendCommodity recommendCommodity = mRecommendCommodity;
        java.lang.Integer position = mPosition;

        // These defaults are what the views receive when recommendCommodity is null: no shop,
        // count 0, list size 0, every group GONE, and every tile given a null commodity and an
        // empty url.
        java.util.List<com.dorvenex.service.cloudstore.homepage.model.BLSCloudResourceCommodity> resourceCommodity = null;
        com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop shop = null;
        java.lang.String shopLogoImgUrl = null;
        java.lang.String shopName = null;
        java.lang.String shopCode = null;
        int count = 0;
        int resourceCommoditySize = 0;
        boolean hasFirstCommodity = false;
        boolean hasSecondCommodity = false;
        boolean hasThirdCommodity = false;
        boolean hasFourthCommodity = false;
        boolean hasFifthCommodity = false;
        boolean hasSixthCommodity = false;
        int oneCommodityVisibility = 0;
        int twoCommodityVisibility = 0;
        int threeCommodityVisibility = 0;
        int fourCommodityVisibility = 0;
        int fiveCommodityVisibility = 0;
        int sixCommodityVisibility = 0;
        int moreCommodityVisibility = 0;

        // Only a full rebind (0x80) or a new recommendCommodity (0x20) reaches this derivation. A
        // width or handler change alone skips it, and the views keep the derived values from the
        // earlier pass.
        if ((dirtyFlags & 0xa0L) != 0) {
                // A null commodity leaves the list, the shop and count at their defaults, and the
                // rest of the derivation runs on those defaults.
                if (recommendCommodity != null) {
                    // read recommendCommodity.cloudResourceCommodities
                    resourceCommodity = recommendCommodity.getCloudResourceCommodities();
                    // read recommendCommodity.shop
                    shop = recommendCommodity.getShop();
                    // read recommendCommodity.count
                    count = recommendCommodity.getCount();
                }

                // A null list gives size 0, so every has-flag below is false and no get() call
                // runs.
                if (resourceCommodity != null) {
                    // read recommendCommodity.cloudResourceCommodities.size()
                    resourceCommoditySize = resourceCommodity.size();
                }

                // shopCode is passed to every tile as its more-param, while shopName and
                // shopLogoImgUrl go to the header views.
                if(shop != null) {
                    // read recommendCommodity.shop.shopCode
                    shopCode = shop.getShopCode();
                    // read recommendCommodity.shop.name
                    shopName = shop.getName();
                    // read recommendCommodity.shop.logoImgUrl
                    shopLogoImgUrl = shop.getLogoImgUrl();
                }

                // The seven count tests are mutually exclusive, so at most one group is visible.
                // For example, count 4 makes only isFourCommodity true and count 8 makes only
                // isMoreCommodity true, while count 0 or a negative count makes all seven false
                // and hides every group.
                boolean isFiveCommodity = count == 5;
                boolean isTwoCommodity = count == 2;
                boolean isFourCommodity = count == 4;
                boolean isOneCommodity = count == 1;
                boolean isMoreCommodity = count > 6;
                boolean isSixCommodity = count == 6;
                boolean isThreeCommodity = count == 3;
            // Each of these blocks records which side of its count test was taken, as one of two
            // complementary bits in the local dirtyFlags; mDirtyFlags itself is not touched. The
            // repeated 0xa0 test is always true here because the outer block already required it.
            if((dirtyFlags & 0xa0L) != 0) {
                if(isFiveCommodity) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0xa0L) != 0) {
                if(isTwoCommodity) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xa0L) != 0) {
                if(isFourCommodity) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xa0L) != 0) {
                if(isOneCommodity) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            if((dirtyFlags & 0xa0L) != 0) {
                if(isMoreCommodity) {
                        dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000L;
                }
            }
            if((dirtyFlags & 0xa0L) != 0) {
                if(isSixCommodity) {
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000L;
                }
            }
            if((dirtyFlags & 0xa0L) != 0) {
                if(isThreeCommodity) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }

                // The has-flags come from the actual list size and are independent of count. For
                // example, a list of 3 makes hasFirst, hasSecond and hasThird true and hasFourth
                // through hasSixth false.
                hasThirdCommodity = resourceCommoditySize > 2;
                hasFifthCommodity = resourceCommoditySize > 4;
                hasSecondCommodity = resourceCommoditySize > 1;
                hasFourthCommodity = resourceCommoditySize > 3;
                hasFirstCommodity = resourceCommoditySize > 0;
                hasSixthCommodity = resourceCommoditySize > 5;

                // Visibility follows count and not list size. So count 4 with a list of 3 shows
                // the four-tile group, and its fourth tile (mboundView121, item position 3) gets a
                // null commodity and an empty url.
                fiveCommodityVisibility = isFiveCommodity ? android.view.View.VISIBLE : android.view.View.GONE;
                twoCommodityVisibility = isTwoCommodity ? android.view.View.VISIBLE : android.view.View.GONE;
                fourCommodityVisibility = isFourCommodity ? android.view.View.VISIBLE : android.view.View.GONE;
                oneCommodityVisibility = isOneCommodity ? android.view.View.VISIBLE : android.view.View.GONE;
                moreCommodityVisibility = isMoreCommodity ? android.view.View.VISIBLE : android.view.View.GONE;
                sixCommodityVisibility = isSixCommodity ? android.view.View.VISIBLE : android.view.View.GONE;
                threeCommodityVisibility = isThreeCommodity ? android.view.View.VISIBLE : android.view.View.GONE;

            // These bits gate the get() calls below. Each has-flag sets one pair of bits when true
            // and a different pair when false, and each get() block tests only the true-side pair.
            // For example, hasThird true sets 0x8000 and 0x200000, which together form the
            // 0x208000 mask of the get(2) block.
            if((dirtyFlags & 0xa0L) != 0) {
                if(hasThirdCommodity) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0xa0L) != 0) {
                if(hasFifthCommodity) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000000L;
                }
            }
            if((dirtyFlags & 0xa0L) != 0) {
                if(hasSecondCommodity) {
                        dirtyFlags |= 0x2000000000L;
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                        dirtyFlags |= 0x100000000000L;
                }
            }
            if((dirtyFlags & 0xa0L) != 0) {
                if(hasFourthCommodity) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x4000000000L;
                }
            }
            if((dirtyFlags & 0xa0L) != 0) {
                if(hasFirstCommodity) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000000L;
                }
            }
            if((dirtyFlags & 0xa0L) != 0) {
                if(hasSixthCommodity) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x10000000L;
                }
            }
        }

        // items are only read when the list is long enough, so get() never runs past its end
        com.dorvenex.service.cloudstore.homepage.model.BLSCloudResourceCommodity firstProduct = null;
        // The url stays null unless the item and its productionInfo both exist, and this case is
        // later told apart from the empty url used for an absent slot.
        java.lang.String firstProductImgUrl = null;
        // Mask 0x800080000 holds both bits set for hasFirstCommodity. The inner 0x80000 test is
        // set together with it, so the image url is read exactly when the item is read.
        if ((dirtyFlags & 0x800080000L) != 0) {
            // When the outer mask matched, the list was read in this same pass, because the branch
            // bits are only set inside the 0xa0 derivation.
            if (resourceCommodity != null) {
                // read recommendCommodity.cloudResourceCommodities.get(0)
                firstProduct = resourceCommodity.get(0);
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                // A commodity without productionInfo yields a null url instead of an exception.
                com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction firstProductProduction = null;
                if (firstProduct != null) {
                    // read recommendCommodity.cloudResourceCommodities.get(0).productionInfo
                    firstProductProduction = firstProduct.getProductionInfo();
                }
                if (firstProductProduction != null) {
                    // read recommendCommodity.cloudResourceCommodities.get(0).productionInfo.imageUrl
                    firstProductImgUrl = firstProductProduction.getImageUrl();
                }
            }
        }

        com.dorvenex.service.cloudstore.homepage.model.BLSCloudResourceCommodity thirdProduct = null;
        java.lang.String thirdProductImgUrl = null;
        // Runs only when the list has more than two items, because only hasThirdCommodity sets
        // 0x8000 or 0x200000.
        if ((dirtyFlags & 0x208000L) != 0) {
            if (resourceCommodity != null) {
                // read recommendCommodity.cloudResourceCommodities.get(2)
                thirdProduct = resourceCommodity.get(2);
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction thirdProductProduction = null;
                if (thirdProduct != null) {
                    // read recommendCommodity.cloudResourceCommodities.get(2).productionInfo
                    thirdProductProduction = thirdProduct.getProductionInfo();
                }
                if (thirdProductProduction != null) {
                    // read recommendCommodity.cloudResourceCommodities.get(2).productionInfo.imageUrl
                    thirdProductImgUrl = thirdProductProduction.getImageUrl();
                }
            }
        }

        com.dorvenex.service.cloudstore.homepage.model.BLSCloudResourceCommodity fifthProduct = null;
        java.lang.String fifthProductImgUrl = null;
        // Runs only for a list of at least five items, through the 0x2000 and 0x200000000 bits set
        // for hasFifthCommodity.
        if ((dirtyFlags & 0x200002000L) != 0) {
            if (resourceCommodity != null) {
                // read recommendCommodity.cloudResourceCommodities.get(4)
                fifthProduct = resourceCommodity.get(4);
            }
            if ((dirtyFlags & 0x200000000L) != 0) {
                com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction fifthProductProduction = null;
                if (fifthProduct != null) {
                    // read recommendCommodity.cloudResourceCommodities.get(4).productionInfo
                    fifthProductProduction = fifthProduct.getProductionInfo();
                }
                if (fifthProductProduction != null) {
                    // read recommendCommodity.cloudResourceCommodities.get(4).productionInfo.imageUrl
                    fifthProductImgUrl = fifthProductProduction.getImageUrl();
                }
            }
        }

        com.dorvenex.service.cloudstore.homepage.model.BLSCloudResourceCommodity secondProduct = null;
        java.lang.String secondProductImgUrl = null;
        // Runs only for a list of at least two items, through the 0x2000000000 and 0x200000000000
        // bits set for hasSecondCommodity.
        if ((dirtyFlags & 0x202000000000L) != 0) {
            if (resourceCommodity != null) {
                // read recommendCommodity.cloudResourceCommodities.get(1)
                secondProduct = resourceCommodity.get(1);
            }
            if ((dirtyFlags & 0x200000000000L) != 0) {
                com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction secondProductProduction = null;
                if (secondProduct != null) {
                    // read recommendCommodity.cloudResourceCommodities.get(1).productionInfo
                    secondProductProduction = secondProduct.getProductionInfo();
                }
                if (secondProductProduction != null) {
                    // read recommendCommodity.cloudResourceCommodities.get(1).productionInfo.imageUrl
                    secondProductImgUrl = secondProductProduction.getImageUrl();
                }
            }
        }

        com.dorvenex.service.cloudstore.homepage.model.BLSCloudResourceCommodity fourthProduct = null;
        java.lang.String fourthProductImgUrl = null;
        // Runs only for a list of at least four items, through the 0x8000000 and 0x8000000000 bits
        // set for hasFourthCommodity.
        if ((dirtyFlags & 0x8008000000L) != 0) {
            if (resourceCommodity != null) {
                // read recommendCommodity.cloudResourceCommodities.get(3)
                fourthProduct = resourceCommodity.get(3);
            }
            if ((dirtyFlags & 0x8000000L) != 0) {
                com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction fourthProductProduction = null;
                if (fourthProduct != null) {
                    // read recommendCommodity.cloudResourceCommodities.get(3).productionInfo
                    fourthProductProduction = fourthProduct.getProductionInfo();
                }
                if (fourthProductProduction != null) {
                    // read recommendCommodity.cloudResourceCommodities.get(3).productionInfo.imageUrl
                    fourthProductImgUrl = fourthProductProduction.getImageUrl();
                }
            }
        }

        com.dorvenex.service.cloudstore.homepage.model.BLSCloudResourceCommodity sixthProduct = null;
        java.lang.String sixthProductImgUrl = null;
        // Runs only for a list of at least six items, through the 0x20000 and 0x20000000 bits set
        // for hasSixthCommodity. Items beyond the sixth are never read in this class.
        if ((dirtyFlags & 0x20020000L) != 0) {
            if (resourceCommodity != null) {
                // read recommendCommodity.cloudResourceCommodities.get(5)
                sixthProduct = resourceCommodity.get(5);
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction sixthProductProduction = null;
                if (sixthProduct != null) {
                    // read recommendCommodity.cloudResourceCommodities.get(5).productionInfo
                    sixthProductProduction = sixthProduct.getProductionInfo();
                }
                if (sixthProductProduction != null) {
                    // read recommendCommodity.cloudResourceCommodities.get(5).productionInfo.imageUrl
                    sixthProductImgUrl = sixthProductProduction.getImageUrl();
                }
            }
        }

        // These are the final slot values. A missing item becomes a null commodity and an empty
        // url, never a value left over from an earlier pass, because these locals start fresh in
        // each pass.
        com.dorvenex.service.cloudstore.homepage.model.BLSCloudResourceCommodity firstCommodity = null;
        com.dorvenex.service.cloudstore.homepage.model.BLSCloudResourceCommodity secondCommodity = null;
        com.dorvenex.service.cloudstore.homepage.model.BLSCloudResourceCommodity thirdCommodity = null;
        com.dorvenex.service.cloudstore.homepage.model.BLSCloudResourceCommodity fourthCommodity = null;
        com.dorvenex.service.cloudstore.homepage.model.BLSCloudResourceCommodity fifthCommodity = null;
        com.dorvenex.service.cloudstore.homepage.model.BLSCloudResourceCommodity sixthCommodity = null;
        java.lang.String firstCommodityImgUrl = null;
        java.lang.String secondCommodityImgUrl = null;
        java.lang.String thirdCommodityImgUrl = null;
        java.lang.String fourthCommodityImgUrl = null;
        java.lang.String fifthCommodityImgUrl = null;
        java.lang.String sixthCommodityImgUrl = null;
        // Uses the same mask as the derivation, so the has-flags it reads were computed in this
        // pass.
        if ((dirtyFlags & 0xa0L) != 0) {
            fifthCommodity = hasFifthCommodity ? fifthProduct : null;
            // For example, a list of size 2 makes hasThird false, so thirdCommodityImgUrl becomes
            // an empty string even though thirdProductImgUrl was never read.
            thirdCommodityImgUrl = hasThirdCommodity ? thirdProductImgUrl : "";
            fifthCommodityImgUrl = hasFifthCommodity ? fifthProductImgUrl : "";
            sixthCommodityImgUrl = hasSixthCommodity ? sixthProductImgUrl : "";
            thirdCommodity = hasThirdCommodity ? thirdProduct : null;
            firstCommodityImgUrl = hasFirstCommodity ? firstProductImgUrl : "";
            firstCommodity = hasFirstCommodity ? firstProduct : null;
            fourthCommodity = hasFourthCommodity ? fourthProduct : null;
            fourthCommodityImgUrl = hasFourthCommodity ? fourthProductImgUrl : "";
            secondCommodityImgUrl = hasSecondCommodity ? secondProductImgUrl : "";
            sixthCommodity = hasSixthCommodity ? sixthProduct : null;
            secondCommodity = hasSecondCommodity ? secondProduct : null;
        }

        // Sends each tile its commodity, its url and the shared shopCode. Tiles that hold the same
        // item index in different groups receive the same values; for example, firstCommodity goes
        // to mboundView31, 41, 61, 111, 161, 211 and 281.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.mboundView101.setCloudCommodity(secondCommodity);
            this.mboundView101.setMoreParam(shopCode);
            this.mboundView101.setUrl(secondCommodityImgUrl);
            this.mboundView111.setCloudCommodity(firstCommodity);
            this.mboundView111.setMoreParam(shopCode);
            this.mboundView111.setUrl(firstCommodityImgUrl);
            this.mboundView121.setCloudCommodity(fourthCommodity);
            this.mboundView121.setMoreParam(shopCode);
            this.mboundView121.setUrl(fourthCommodityImgUrl);
            this.mboundView131.setCloudCommodity(thirdCommodity);
            this.mboundView131.setMoreParam(shopCode);
            this.mboundView131.setUrl(thirdCommodityImgUrl);
            // Views 3, 4, 5, 9, 14, 20 and 27 receive their count-based visibility in this block.
            // Whole groups switch between VISIBLE and GONE together, and individual tiles are not
            // hidden here.
            this.mboundView14.setVisibility(fiveCommodityVisibility);
            this.mboundView151.setCloudCommodity(secondCommodity);
            this.mboundView151.setMoreParam(shopCode);
            this.mboundView151.setUrl(secondCommodityImgUrl);
            this.mboundView161.setCloudCommodity(firstCommodity);
            this.mboundView161.setMoreParam(shopCode);
            this.mboundView161.setUrl(firstCommodityImgUrl);
            this.mboundView171.setCloudCommodity(fifthCommodity);
            this.mboundView171.setMoreParam(shopCode);
            this.mboundView171.setUrl(fifthCommodityImgUrl);
            this.mboundView181.setCloudCommodity(thirdCommodity);
            this.mboundView181.setMoreParam(shopCode);
            this.mboundView181.setUrl(thirdCommodityImgUrl);
            this.mboundView191.setCloudCommodity(fourthCommodity);
            this.mboundView191.setMoreParam(shopCode);
            this.mboundView191.setUrl(fourthCommodityImgUrl);
            // shopName is null when the commodity or its shop is null, and it is set on every pass
            // that reaches this block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, shopName);
            this.mboundView20.setVisibility(sixCommodityVisibility);
            this.mboundView211.setCloudCommodity(firstCommodity);
            this.mboundView211.setMoreParam(shopCode);
            this.mboundView211.setUrl(firstCommodityImgUrl);
            this.mboundView221.setCloudCommodity(thirdCommodity);
            this.mboundView221.setMoreParam(shopCode);
            this.mboundView221.setUrl(thirdCommodityImgUrl);
            this.mboundView231.setCloudCommodity(secondCommodity);
            this.mboundView231.setMoreParam(shopCode);
            this.mboundView231.setUrl(secondCommodityImgUrl);
            this.mboundView241.setCloudCommodity(sixthCommodity);
            this.mboundView241.setMoreParam(shopCode);
            this.mboundView241.setUrl(sixthCommodityImgUrl);
            this.mboundView251.setCloudCommodity(fourthCommodity);
            this.mboundView251.setMoreParam(shopCode);
            this.mboundView251.setUrl(fourthCommodityImgUrl);
            this.mboundView261.setCloudCommodity(fifthCommodity);
            this.mboundView261.setMoreParam(shopCode);
            this.mboundView261.setUrl(fifthCommodityImgUrl);
            // The group for more than six commodities still fills only six tiles, because the list
            // is never read past index 5.
            this.mboundView27.setVisibility(moreCommodityVisibility);
            this.mboundView281.setCloudCommodity(firstCommodity);
            this.mboundView281.setMoreParam(shopCode);
            this.mboundView281.setUrl(firstCommodityImgUrl);
            this.mboundView291.setCloudCommodity(thirdCommodity);
            this.mboundView291.setMoreParam(shopCode);
            this.mboundView291.setUrl(thirdCommodityImgUrl);
            this.mboundView3.setVisibility(oneCommodityVisibility);
            this.mboundView301.setCloudCommodity(secondCommodity);
            this.mboundView301.setMoreParam(shopCode);
            this.mboundView301.setUrl(secondCommodityImgUrl);
            this.mboundView31.setCloudCommodity(firstCommodity);
            this.mboundView31.setMoreParam(shopCode);
            this.mboundView31.setUrl(firstCommodityImgUrl);
            this.mboundView312.setCloudCommodity(sixthCommodity);
            // Only this tile (item position 5, hosted by slot 31) also receives count and the
            // whole recommendCommodity.
            this.mboundView312.setCount(count);
            this.mboundView312.setMoreParam(shopCode);
            this.mboundView312.setRecommendCommodity(recommendCommodity);
            this.mboundView312.setUrl(sixthCommodityImgUrl);
            this.mboundView321.setCloudCommodity(fourthCommodity);
            this.mboundView321.setMoreParam(shopCode);
            this.mboundView321.setUrl(fourthCommodityImgUrl);
            this.mboundView331.setCloudCommodity(fifthCommodity);
            this.mboundView331.setMoreParam(shopCode);
            this.mboundView331.setUrl(fifthCommodityImgUrl);
            this.mboundView4.setVisibility(twoCommodityVisibility);
            this.mboundView41.setCloudCommodity(firstCommodity);
            this.mboundView41.setMoreParam(shopCode);
            this.mboundView41.setUrl(firstCommodityImgUrl);
            this.mboundView42.setCloudCommodity(secondCommodity);
            this.mboundView42.setMoreParam(shopCode);
            this.mboundView42.setUrl(secondCommodityImgUrl);
            this.mboundView5.setVisibility(threeCommodityVisibility);
            this.mboundView61.setCloudCommodity(firstCommodity);
            this.mboundView61.setMoreParam(shopCode);
            this.mboundView61.setUrl(firstCommodityImgUrl);
            this.mboundView71.setCloudCommodity(thirdCommodity);
            this.mboundView71.setMoreParam(shopCode);
            this.mboundView71.setUrl(thirdCommodityImgUrl);
            this.mboundView81.setCloudCommodity(secondCommodity);
            this.mboundView81.setMoreParam(shopCode);
            this.mboundView81.setUrl(secondCommodityImgUrl);
            this.mboundView9.setVisibility(fourCommodityVisibility);
            // Loads the avatar from shopLogoImgUrl, which is null when there is no shop. The two
            // 51 arguments are passed to FrescoHandler unchanged.
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.shopAvatar, shopLogoImgUrl, 51, 51);
        }
        // Each width block depends only on its own bit or a full rebind, so a width update alone
        // re-sends just that width and leaves commodity data untouched. Mask 0x81 is the width2
        // bit plus the full-rebind bit.
        if ((dirtyFlags & 0x81L) != 0) {
            this.mboundView101.setWidth(width2);
            this.mboundView111.setWidth(width2);
            this.mboundView121.setWidth(width2);
            this.mboundView131.setWidth(width2);
            this.mboundView151.setWidth(width2);
            this.mboundView161.setWidth(width2);
            this.mboundView41.setWidth(width2);
            this.mboundView42.setWidth(width2);
        }
        // Mask 0x82: width1 goes only to the four tiles at item position 0 listed below.
        if ((dirtyFlags & 0x82L) != 0) {
            this.mboundView211.setWidth(width1);
            this.mboundView281.setWidth(width1);
            this.mboundView31.setWidth(width1);
            this.mboundView61.setWidth(width1);
        }
        // Mask 0x84: width3 goes to the fifteen tiles not covered by width1 or width2, which
        // together with those blocks cover all 27 includes.
        if ((dirtyFlags & 0x84L) != 0) {
            this.mboundView171.setWidth(width3);
            this.mboundView181.setWidth(width3);
            this.mboundView191.setWidth(width3);
            this.mboundView221.setWidth(width3);
            this.mboundView231.setWidth(width3);
            this.mboundView241.setWidth(width3);
            this.mboundView251.setWidth(width3);
            this.mboundView261.setWidth(width3);
            this.mboundView291.setWidth(width3);
            this.mboundView301.setWidth(width3);
            this.mboundView312.setWidth(width3);
            this.mboundView321.setWidth(width3);
            this.mboundView331.setWidth(width3);
            this.mboundView71.setWidth(width3);
            this.mboundView81.setWidth(width3);
        }
        // Mask 0x90: the commodity handler is pushed to all 27 tiles when it changes or on a full
        // rebind.
        if ((dirtyFlags & 0x90L) != 0) {
            this.mboundView101.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView111.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView121.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView131.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView151.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView161.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView171.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView181.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView191.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView211.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView221.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView231.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView241.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView251.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView261.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView281.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView291.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView301.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView31.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView312.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView321.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView331.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView41.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView42.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView61.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView71.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView81.setFeedCommodityHandler(feedCommodityHandler);
        }
        // These constants are sent only on a full rebind. Each tile gets isFeed false and a fixed
        // index that matches the commodity it receives above; for example, mboundView171 gets
        // fifthCommodity and position 4.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView101.setIsFeed(false);
            this.mboundView101.setItemPosition(1);
            this.mboundView111.setIsFeed(false);
            this.mboundView111.setItemPosition(0);
            this.mboundView121.setIsFeed(false);
            this.mboundView121.setItemPosition(3);
            this.mboundView131.setIsFeed(false);
            this.mboundView131.setItemPosition(2);
            this.mboundView151.setIsFeed(false);
            this.mboundView151.setItemPosition(1);
            this.mboundView161.setIsFeed(false);
            this.mboundView161.setItemPosition(0);
            this.mboundView171.setIsFeed(false);
            this.mboundView171.setItemPosition(4);
            this.mboundView181.setIsFeed(false);
            this.mboundView181.setItemPosition(2);
            this.mboundView191.setIsFeed(false);
            this.mboundView191.setItemPosition(3);
            this.mboundView211.setIsFeed(false);
            this.mboundView211.setItemPosition(0);
            this.mboundView221.setIsFeed(false);
            this.mboundView221.setItemPosition(2);
            this.mboundView231.setIsFeed(false);
            this.mboundView231.setItemPosition(1);
            this.mboundView241.setIsFeed(false);
            this.mboundView241.setItemPosition(5);
            this.mboundView251.setIsFeed(false);
            this.mboundView251.setItemPosition(3);
            this.mboundView261.setIsFeed(false);
            this.mboundView261.setItemPosition(4);
            this.mboundView281.setIsFeed(false);
            this.mboundView281.setItemPosition(0);
            this.mboundView291.setIsFeed(false);
            this.mboundView291.setItemPosition(2);
            this.mboundView301.setIsFeed(false);
            this.mboundView301.setItemPosition(1);
            this.mboundView31.setIsFeed(false);
            this.mboundView31.setItemPosition(0);
            this.mboundView312.setIsFeed(false);
            this.mboundView312.setItemPosition(5);
            this.mboundView321.setIsFeed(false);
            this.mboundView321.setItemPosition(3);
            this.mboundView331.setIsFeed(false);
            this.mboundView331.setItemPosition(4);
            this.mboundView41.setIsFeed(false);
            this.mboundView41.setItemPosition(0);
            this.mboundView42.setIsFeed(false);
            this.mboundView42.setItemPosition(1);
            this.mboundView61.setIsFeed(false);
            this.mboundView61.setItemPosition(0);
            this.mboundView71.setIsFeed(false);
            this.mboundView71.setItemPosition(2);
            this.mboundView81.setIsFeed(false);
            this.mboundView81.setItemPosition(1);
            // The avatar listener is attached only here, so it is in place once the first pass
            // after construction has run.
            this.shopAvatar.setOnClickListener(mCallback47);
        }
        // Runs after all the pushes above, so each include binds with the values just set. Each
        // call runs only that include's pending work.
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView41);
        executeBindingsOn(mboundView42);
        executeBindingsOn(mboundView61);
        executeBindingsOn(mboundView81);
        executeBindingsOn(mboundView71);
        executeBindingsOn(mboundView111);
        executeBindingsOn(mboundView101);
        executeBindingsOn(mboundView131);
        executeBindingsOn(mboundView121);
        executeBindingsOn(mboundView161);
        executeBindingsOn(mboundView151);
        executeBindingsOn(mboundView181);
        executeBindingsOn(mboundView191);
        executeBindingsOn(mboundView171);
        executeBindingsOn(mboundView211);
        executeBindingsOn(mboundView231);
        executeBindingsOn(mboundView221);
        executeBindingsOn(mboundView251);
        executeBindingsOn(mboundView261);
        executeBindingsOn(mboundView241);
        executeBindingsOn(mboundView281);
        executeBindingsOn(mboundView301);
        executeBindingsOn(mboundView291);
        executeBindingsOn(mboundView321);
        executeBindingsOn(mboundView331);
        executeBindingsOn(mboundView312);
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // recommendCommodity
        com.dorvenex.service.cloudstore.shop.model.BLSRecommendCommodity recommendCommodity = mRecommendCommodity;
        // position
        java.lang.Integer position = mPosition;
        // feedHeaderHandler
        com.bl.function.trade.store.view.feedInterface.FeedHeaderListener feedHeaderHandler = mFeedHeaderHandler;
        // recommendCommodity.shop
        com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop shop = null;
        // feedHeaderHandler != null
        boolean feedHeaderHandlerJavaLangObjectNull = false;
        // recommendCommodity.shop != null
        boolean recommendCommoditiyShopJavaLangObjectNull = false;


        // All guards use the fields as they are at click time, not values from the last binding
        // pass. sourceId is never consulted, and the only listener built here uses id 1.
        feedHeaderHandlerJavaLangObjectNull = (feedHeaderHandler) != (null);
        // Despite its name, this flag first holds only recommendCommodity != null; it is
        // reassigned to the shop check below.
        recommendCommoditiyShopJavaLangObjectNull = (recommendCommodity) != (null);
        // With no header handler or no commodity, the click is silently ignored.
        if (feedHeaderHandlerJavaLangObjectNull && recommendCommoditiyShopJavaLangObjectNull) {


            // The shop is fetched again at click time rather than reused from executeBindings, so
            // a shop changed inside the same commodity object is picked up here.
            shop = recommendCommodity.getShop();

            // Reuses the same flag for the shop check, so a commodity without a shop also ignores
            // the click.
            recommendCommoditiyShopJavaLangObjectNull = (shop) != (null);
            if (recommendCommoditiyShopJavaLangObjectNull) {




                // Passes the clicked view, the shop's code and the position field as they are;
                // position is null if setPosition was never called.
                feedHeaderHandler.clickShopAvatar(callbackArg_0, shop.getShopCode(), position);
            }
        }
    }
    // dirty flag: bits 0-6 are the variables, bit 7 rebinds everything, higher bits track expression branches
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
