/*
 * Binds one commodity feed card made of a head section, a tag section and 27 included commodity
 * item bindings spread over seven container views, each container shown for one list size (1 to 6,
 * or more than 6). The setters store a variable, set its bit in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, reads the feed's commodity list and
 * pushes commodities, image urls, widths, handlers and fixed positions into the children. Only the
 * container whose size test matches becomes VISIBLE; the others become GONE. Every child must be
 * listed in invalidateAll, hasPendingBindings, setLifecycleOwner and the executeBindingsOn
 * sequence, because those four places forward work to the children one by one.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;

/**
 * Holds one field per bound LinearLayout and one per included item binding. A field named
 * mboundViewN1 is the item binding included in container N. Where that name is already taken by a
 * LinearLayout (containers 21 and 31), the binding gets the suffix 2 instead, so mboundView21 is
 * container 2's child and not LinearLayout 21.
 */
public class CsLayoutFeedCommodityBindingImpl extends CsLayoutFeedCommodityBinding {

    /**
     * For the 63 binding slots, records which slots are containers of included layouts. Each
     * setIncludes call gives the container index, the include's layout name, the slot that
     * receives the child binding and the layout resource to inflate.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 63 is the total slot count and must equal the count passed to mapBindings in the public
        // constructor; the highest slot used is 62, the tag layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(63);
        // Container 15 puts its item binding in slot 46, which the constructor casts into
        // mboundView151. Every container/slot pair below must agree with the bindings[] index the
        // constructor reads, or a cast fails or the wrong child gets the wrong commodity.
        sIncludes.setIncludes(15, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {46},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(26, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {54},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(23, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {51},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(12, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {44},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(13, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {43},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(22, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {52},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(24, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {55},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        // Container 1 is the only one with two includes. The head layout lands in slot 34 and the
        // tag layout in slot 62, and the private constructor hands both to the superclass as
        // headLayout and tagLayout.
        sIncludes.setIncludes(1, 
            new String[] {"cs_layout_feed_head", "cs_layout_feed_tag"},
            new int[] {34, 62},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_feed_head,
                    com.bl.cloudstore.R.layout.cs_layout_feed_tag});
        sIncludes.setIncludes(21, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {50},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(28, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {56},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(11, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {41},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        // Container 2 is bound to mboundView21 through slot 35. That child shows item0 while the
        // list has exactly one commodity.
        sIncludes.setIncludes(2, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {35},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(31, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {61},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(18, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {47},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(19, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {48},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(17, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {49},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(30, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {57},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(6, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {38},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(16, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {45},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(25, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {53},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(29, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {58},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        // Container 3 uses slot 37, read into mboundView31. That field is distinct from
        // LinearLayout 31, which is stored as mboundView311.
        sIncludes.setIncludes(3, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {37},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        // Container 32 uses slot 59 and container 31 (further up) uses slot 61. Slot numbers are
        // not in container order, so each must be checked against the constructor rather than
        // inferred.
        sIncludes.setIncludes(32, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {59},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(8, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {39},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(4, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {36},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(10, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {42},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(33, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {60},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        sIncludes.setIncludes(7, 
            new String[] {"cs_layout_commodity_feed_item_v2"},
            new int[] {40},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_commodity_feed_item_v2});
        // Null means no view is looked up by id alone; every bound view comes from a tagged index
        // or an include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Container of the head and tag includes. Beyond clearing its tag, nothing is bound to it
     * here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * Item binding in container 10 (slot 42). It receives item1, position 1 and width2.
     */
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView101;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * Item binding in container 11 (slot 41). It receives item0, position 0 and width2.
     */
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
     * Its visibility is VISIBLE only when the list holds exactly 5 commodities.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    /**
     * Item binding in container 15 (slot 46). It receives item1 with width2.
     */
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView151;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView161;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    /**
     * Item binding in container 17 (slot 49). It receives item4 with width3.
     */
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
     * VISIBLE only when the list holds exactly one commodity.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * VISIBLE only when the list holds exactly six commodities.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    /**
     * Item binding in container 2 (slot 35), not LinearLayout 21. It receives item0 and width1.
     */
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView21;
    /**
     * LinearLayout at slot 21. The 211 suffix avoids a clash with mboundView21, and clearing its
     * tag is its only binding work.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView211;
    /**
     * Item binding in container 21 (slot 50). It receives item0 and width1.
     */
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView212;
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
     * VISIBLE only when the list holds more than six commodities.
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
     * VISIBLE only when the list holds exactly two commodities.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView30;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView301;
    /**
     * Item binding in container 3 (slot 37), not LinearLayout 31. It receives item1 and width2.
     */
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView31;
    /**
     * LinearLayout at slot 31, suffixed 311 because mboundView31 is taken by container 3's child.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView311;
    /**
     * Item binding in container 31 (slot 61). It is the only child that also receives the feed's
     * count, and it shows item5 with width3.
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
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding mboundView41;
    /**
     * VISIBLE only when the list holds exactly three commodities.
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
     * VISIBLE only when the list holds exactly four commodities.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * Pending-work bits. 0x1 means the head layout changed, 0x2 the tag layout, 0x4 width2, 0x8
     * feedCommodity, 0x10 width1, 0x20 width3, 0x40 feedHeaderHandler, 0x80 feedCommodityHandler
     * and 0x100 a full rebind. It starts at -1L, but the constructor's invalidateAll replaces it
     * with 0x100 before any pass runs. Every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 63-slot array from the view tags and sIncludes. The
     * private constructor then reads every field out of that array by index.
     */
    public CsLayoutFeedCommodityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot into its field. A changed slot index in sIncludes must be mirrored here,
     * otherwise the cast fails or a field points at the wrong child.
     */
    private CsLayoutFeedCommodityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed child bindings. onFieldChange receives them as local field id
        // 0, cast to the head binding, and 1, cast to the tag binding.
        super(bindingComponent, root, 2
            , (com.bl.cloudstore.databinding.CsLayoutFeedHeadBinding) bindings[34]
            , (com.bl.cloudstore.databinding.CsLayoutFeedTagBinding) bindings[62]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already used the tag to find this view, so it is cleared; the same step
        // follows every LinearLayout cast.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView101 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[42];
        // Registers the included binding as a child of this one; each item field gets this call
        // right after its cast.
        setContainedBinding(this.mboundView101);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView111 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[41];
        setContainedBinding(this.mboundView111);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView121 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[44];
        setContainedBinding(this.mboundView121);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView131 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[43];
        setContainedBinding(this.mboundView131);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView151 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[46];
        setContainedBinding(this.mboundView151);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView161 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[45];
        setContainedBinding(this.mboundView161);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView171 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[49];
        setContainedBinding(this.mboundView171);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView181 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[47];
        setContainedBinding(this.mboundView181);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView191 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[48];
        setContainedBinding(this.mboundView191);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        // Slot 35 belongs to container 2, which is why this field is mboundView21 even though
        // bindings[21] is the LinearLayout stored in mboundView211.
        this.mboundView21 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[35];
        setContainedBinding(this.mboundView21);
        this.mboundView211 = (android.widget.LinearLayout) bindings[21];
        this.mboundView211.setTag(null);
        this.mboundView212 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[50];
        setContainedBinding(this.mboundView212);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView221 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[52];
        setContainedBinding(this.mboundView221);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView231 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[51];
        setContainedBinding(this.mboundView231);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView241 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[55];
        setContainedBinding(this.mboundView241);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView251 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[53];
        setContainedBinding(this.mboundView251);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView261 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[54];
        setContainedBinding(this.mboundView261);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView281 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[56];
        setContainedBinding(this.mboundView281);
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView291 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[58];
        setContainedBinding(this.mboundView291);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.LinearLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView301 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[57];
        setContainedBinding(this.mboundView301);
        // Slot 37 belongs to container 3, so this is container 3's child, while bindings[31] is
        // the LinearLayout stored in mboundView311.
        this.mboundView31 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[37];
        setContainedBinding(this.mboundView31);
        this.mboundView311 = (android.widget.LinearLayout) bindings[31];
        this.mboundView311.setTag(null);
        this.mboundView312 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[61];
        setContainedBinding(this.mboundView312);
        this.mboundView32 = (android.widget.LinearLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView321 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[59];
        setContainedBinding(this.mboundView321);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView331 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[60];
        setContainedBinding(this.mboundView331);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[36];
        setContainedBinding(this.mboundView41);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView61 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[38];
        setContainedBinding(this.mboundView61);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView71 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[40];
        setContainedBinding(this.mboundView71);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView81 = (com.bl.cloudstore.databinding.CsLayoutCommodityFeedItemV2Binding) bindings[39];
        setContainedBinding(this.mboundView81);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Associates the root view with this binding.
        setRootTag(root);
        // Runs last, once every field is assigned, so the first pass binds every value. That
        // includes the fixed isFeed and position settings, which only the 0x100 bit triggers.
        invalidateAll();
    }

    /**
     * Marks this binding and every child for a full rebind, then schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so bits from earlier setters are dropped. Nothing is
                // lost because 0x100 is part of every mask executeBindings tests: 0x108, 0x110,
                // 0x120, 0x140, 0x180, 0x104 and 0x100.
                mDirtyFlags = 0x100L;
        }
        // Children are invalidated outside the lock. This child list must match the ones in
        // hasPendingBindings, setLifecycleOwner and executeBindings.
        headLayout.invalidateAll();
        mboundView21.invalidateAll();
        mboundView41.invalidateAll();
        mboundView31.invalidateAll();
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
        mboundView212.invalidateAll();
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
        tagLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this binding or any child has pending work. It checks its own bits
     * under the lock first, then each child in turn, and returns false only if all are clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts here, including 0x1 and 0x2 set when the head or tag binding reports
            // a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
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
        if (mboundView212.hasPendingBindings()) {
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
        if (tagLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its setter. A value of the wrong type throws ClassCastException at
     * the cast, while null passes through to the setter. Returns false only for ids this layout
     * does not declare, leaving the caller to handle them.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.width2 == variableId) {
            setWidth2((Integer) variable);
        }
        else if (BR.feedCommodity == variableId) {
            setFeedCommodity((com.dorvenex.service.cloudstore.homepage.model.BLSCommodityFeed) variable);
        }
        else if (BR.width1 == variableId) {
            setWidth1((Integer) variable);
        }
        else if (BR.width3 == variableId) {
            setWidth3((Integer) variable);
        }
        else if (BR.feedHeaderHandler == variableId) {
            setFeedHeaderHandler((com.bl.function.trade.store.view.feedInterface.FeedHeaderListener) variable);
        }
        else if (BR.feedCommodityHandler == variableId) {
            setFeedCommodityHandler((com.bl.function.trade.store.view.feedInterface.FeedCommodityListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, sets bit 0x4 under the lock, notifies observers of the property and
     * requests a rebind. No comparison with the old value is made, so passing an equal value still
     * schedules a pass. width2 reaches eight children through the 0x104 mask.
     */
    @Override
    public void setWidth2(@Nullable Integer Width2) {
        this.mWidth2 = Width2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.width2);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8. Together with 0x100 it forms the 0x108 mask, which recomputes the head fields,
     * every item slot and all seven container visibilities from this feed.
     */
    @Override
    public void setFeedCommodity(@Nullable com.dorvenex.service.cloudstore.homepage.model.BLSCommodityFeed FeedCommodity) {
        this.mFeedCommodity = FeedCommodity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.feedCommodity);
        super.requestRebind();
    }
    /**
     * Sets bit 0x10; the 0x110 mask then sends width1 to the four children in containers 2, 6, 21
     * and 28.
     */
    @Override
    public void setWidth1(@Nullable Integer Width1) {
        this.mWidth1 = Width1;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.width1);
        super.requestRebind();
    }
    /**
     * Sets bit 0x20; the 0x120 mask then sends width3 to fifteen item bindings.
     */
    @Override
    public void setWidth3(@Nullable Integer Width3) {
        this.mWidth3 = Width3;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.width3);
        super.requestRebind();
    }
    /**
     * Sets bit 0x40; through the 0x140 mask the listener reaches the head layout only.
     */
    @Override
    public void setFeedHeaderHandler(@Nullable com.bl.function.trade.store.view.feedInterface.FeedHeaderListener FeedHeaderHandler) {
        this.mFeedHeaderHandler = FeedHeaderHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.feedHeaderHandler);
        super.requestRebind();
    }
    /**
     * Sets bit 0x80; through the 0x180 mask the listener reaches all 27 item bindings, but not the
     * head or tag layout.
     */
    @Override
    public void setFeedCommodityHandler(@Nullable com.bl.function.trade.store.view.feedInterface.FeedCommodityListener FeedCommodityHandler) {
        this.mFeedCommodityHandler = FeedCommodityHandler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.feedCommodityHandler);
        super.requestRebind();
    }

    /**
     * Gives the owner to this binding first and then to the head, every item binding and the tag
     * layout. A newly added child must be added here too.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headLayout.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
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
        mboundView212.setLifecycleOwner(lifecycleOwner);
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
        tagLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed child reports a change. Local field 0 is the head binding and 1 the
     * tag binding; any other id returns false without touching the flags.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeadLayout((com.bl.cloudstore.databinding.CsLayoutFeedHeadBinding) object, fieldId);
            case 1 :
                return onChangeTagLayout((com.bl.cloudstore.databinding.CsLayoutFeedTagBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-binding change (BR._all) sets bit 0x1 and returns true. A single-property
     * change on the head binding returns false and leaves the flags as they are.
     */
    private boolean onChangeHeadLayout(com.bl.cloudstore.databinding.CsLayoutFeedHeadBinding HeadLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the tag binding, using bit 0x2.
     */
    private boolean onChangeTagLayout(com.bl.cloudstore.databinding.CsLayoutFeedTagBinding TagLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * One binding pass: take the pending bits, recompute what they cover, push the results into
     * the children and then run each child's own pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setter that runs during this pass sets its bit in
        // the fresh mDirtyFlags and triggers another pass, instead of being wiped out by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the snapshot, so any value whose bit was captured is already
        // stored here.
        java.lang.Integer width2 = mWidth2;
        com.dorvenex.service.cloudstore.homepage.model.BLSCommodityFeed feedCommodity = mFeedCommodity;
        java.lang.Integer width1 = mWidth1;
        java.lang.Integer width3 = mWidth3;
        com.bl.function.trade.store.view.feedInterface.FeedHeaderListener feedHeaderHandler = mFeedHeaderHandler;
        com.bl.function.trade.store.view.feedInterface.FeedCommodityListener feedCommodityHandler = mFeedCommodityHandler;
        // Each mask pairs one variable's bit with 0x100, so a full invalidate recomputes
        // everything. width2 is tested inline with 0x104 further down instead of through a named
        // boolean.
        boolean feedFlags = (dirtyFlags & 0x108L) != 0;
        boolean width1Flags = (dirtyFlags & 0x110L) != 0;
        boolean width3Flags = (dirtyFlags & 0x120L) != 0;
        boolean feedHeaderHandlerFlags = (dirtyFlags & 0x140L) != 0;
        boolean feedCommodityHandlerFlags = (dirtyFlags & 0x180L) != 0;

        // Defaults that stand when feedCommodity is null: null resource, publisher, list, id and
        // time, count 0, and every size test false.
        com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource cloudResource = null;
        com.dorvenex.service.cloudstore.homepage.model.BLSFeedPublisher feedPublisher = null;
        java.util.List<com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity> commodityList = null;
        java.lang.String feedId = null;
        java.lang.String publishTime = null;
        int count = 0;
        boolean sizeGreaterThan0 = false;
        boolean sizeGreaterThan1 = false;
        boolean sizeGreaterThan2 = false;
        boolean sizeGreaterThan3 = false;
        boolean sizeGreaterThan4 = false;
        boolean sizeGreaterThan5 = false;
        // 0 equals View.VISIBLE, but these values are applied only inside the feed branch, where
        // each is reassigned first.
        int sizeEquals1Visibility = 0;
        int sizeEquals2Visibility = 0;
        int sizeEquals3Visibility = 0;
        int sizeEquals4Visibility = 0;
        int sizeEquals5Visibility = 0;
        int sizeEquals6Visibility = 0;
        int sizeGreaterThan6Visibility = 0;

        // The feed is read only when it changed or a full rebind is due. Otherwise none of the
        // head values, item slots or visibilities are pushed this pass.
        if (feedFlags) {
            if (feedCommodity != null) {
                cloudResource = feedCommodity.getBlsCloudResource();
                count = feedCommodity.getCount();
                commodityList = feedCommodity.getCommodityList();
                feedId = feedCommodity.getFeedId();
                feedPublisher = feedCommodity.getFeedPublisher();
                publishTime = feedCommodity.getPublishDate();
            }

            // A null list counts as size 0. That makes every item null, every url empty and all
            // seven containers GONE.
            int commodityListSize = 0;
            if (commodityList != null) {
                commodityListSize = commodityList.size();
            }
            // Seven equality-style tests pick the visible container (size 1 to 6, or more than 6).
            // The tests from >0 to >5 say which of indexes 0 to 5 exist. For size 4, sizeEquals4
            // and >0 to >3 are true while >4 and >5 are false.
            boolean sizeGreaterThan6 = commodityListSize > 6;
            boolean sizeEquals5 = commodityListSize == 5;
            sizeGreaterThan3 = commodityListSize > 3;
            boolean sizeEquals2 = commodityListSize == 2;
            boolean sizeEquals3 = commodityListSize == 3;
            sizeGreaterThan5 = commodityListSize > 5;
            sizeGreaterThan0 = commodityListSize > 0;
            boolean sizeEquals1 = commodityListSize == 1;
            boolean sizeEquals6 = commodityListSize == 6;
            sizeGreaterThan2 = commodityListSize > 2;
            sizeGreaterThan1 = commodityListSize > 1;
            boolean sizeEquals4 = commodityListSize == 4;
            sizeGreaterThan4 = commodityListSize > 4;

            // the flags set here decide which list slots are read below
            if ((dirtyFlags & 0x108L) != 0) {
                // Each test below sets one bit on the true side and a different bit on the false
                // side. The repeated 0x108 check always passes here because feedFlags already
                // tested that mask.
                if (sizeGreaterThan6) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x108L) != 0) {
                if (sizeEquals5) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x108L) != 0) {
                // On the true side, >3 sets 0x10000 and 0x1000000, which are exactly the bits the
                // get(3) block tests.
                if (sizeGreaterThan3) {
                        dirtyFlags |= 0x10000L | 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x8000L | 0x800000L;
                }
            }
            if ((dirtyFlags & 0x108L) != 0) {
                if (sizeEquals2) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x108L) != 0) {
                if (sizeEquals3) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
            }
            if ((dirtyFlags & 0x108L) != 0) {
                if (sizeGreaterThan5) {
                        dirtyFlags |= 0x4000L | 0x40000L;
                }
                else {
                        dirtyFlags |= 0x2000L | 0x20000L;
                }
            }
            if ((dirtyFlags & 0x108L) != 0) {
                // The true side of >0 sets 0x400000000 and 0x10000000000, the bits guarding
                // get(0), so index 0 is read only from a non-empty list.
                if (sizeGreaterThan0) {
                        dirtyFlags |= 0x400000000L | 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L | 0x8000000000L;
                }
            }
            if ((dirtyFlags & 0x108L) != 0) {
                if (sizeEquals1) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x108L) != 0) {
                if (sizeEquals6) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x108L) != 0) {
                if (sizeGreaterThan2) {
                        dirtyFlags |= 0x1000000000L | 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L | 0x20000000000L;
                }
            }
            if ((dirtyFlags & 0x108L) != 0) {
                if (sizeGreaterThan1) {
                        dirtyFlags |= 0x10000000L | 0x400000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L | 0x200000000000L;
                }
            }
            if ((dirtyFlags & 0x108L) != 0) {
                if (sizeEquals4) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x108L) != 0) {
                if (sizeGreaterThan4) {
                        dirtyFlags |= 0x1000L | 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x800L | 0x2000000L;
                }
            }

                // For any size from 1 upward, exactly one of these is VISIBLE; all are GONE for an
                // empty list.
                sizeEquals5Visibility = ((sizeEquals5) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                sizeEquals6Visibility = ((sizeEquals6) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                sizeGreaterThan6Visibility = ((sizeGreaterThan6) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                sizeEquals2Visibility = ((sizeEquals2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                sizeEquals3Visibility = ((sizeEquals3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                sizeEquals1Visibility = ((sizeEquals1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                sizeEquals4Visibility = ((sizeEquals4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity commodityList0 = null;
        java.lang.String commodityList0ImageUrl = null;
        // Index 0 is read only when the >0 bits are set. With a list of size 3, the >0, >1 and >2
        // bits are set, so get(0), get(1) and get(2) run. The false side of >3 sets only 0x8000
        // and 0x800000, so get(3) is skipped and no IndexOutOfBoundsException occurs.
        if ((dirtyFlags & 0x10400000000L) != 0) {
            if (commodityList != null) {
                commodityList0 = commodityList.get(0);
            }
            if ((dirtyFlags & 0x400000000L) != 0) {
                com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction productionInfo0 = null;
                // A null element or missing production info leaves the url null rather than empty,
                // even though the slot is inside the list.
                if (commodityList0 != null) {
                    productionInfo0 = commodityList0.getProductionInfo();
                }
                if (productionInfo0 != null) {
                    commodityList0ImageUrl = productionInfo0.getImageUrl();
                }
            }
        }
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity commodityList1 = null;
        java.lang.String commodityList1ImageUrl = null;
        // Index 1 is read only when >1 set 0x10000000 and 0x400000000000.
        if ((dirtyFlags & 0x400010000000L) != 0) {
            if (commodityList != null) {
                commodityList1 = commodityList.get(1);
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction productionInfo1 = null;
                if (commodityList1 != null) {
                    productionInfo1 = commodityList1.getProductionInfo();
                }
                if (productionInfo1 != null) {
                    commodityList1ImageUrl = productionInfo1.getImageUrl();
                }
            }
        }
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity commodityList3 = null;
        java.lang.String commodityList3ImageUrl = null;
        // Index 3 is read only when >3 set 0x10000 and 0x1000000.
        if ((dirtyFlags & 0x1010000L) != 0) {
            if (commodityList != null) {
                commodityList3 = commodityList.get(3);
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction productionInfo3 = null;
                if (commodityList3 != null) {
                    productionInfo3 = commodityList3.getProductionInfo();
                }
                if (productionInfo3 != null) {
                    commodityList3ImageUrl = productionInfo3.getImageUrl();
                }
            }
        }
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity commodityList5 = null;
        java.lang.String commodityList5ImageUrl = null;
        // Index 5 is read only when >5 set 0x4000 and 0x40000, so at least six commodities are
        // needed.
        if ((dirtyFlags & 0x44000L) != 0) {
            if (commodityList != null) {
                commodityList5 = commodityList.get(5);
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction productionInfo5 = null;
                if (commodityList5 != null) {
                    productionInfo5 = commodityList5.getProductionInfo();
                }
                if (productionInfo5 != null) {
                    commodityList5ImageUrl = productionInfo5.getImageUrl();
                }
            }
        }
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity commodityList2 = null;
        java.lang.String commodityList2ImageUrl = null;
        // Index 2 is read only when >2 set 0x1000000000 and 0x40000000000.
        if ((dirtyFlags & 0x41000000000L) != 0) {
            if (commodityList != null) {
                commodityList2 = commodityList.get(2);
            }
            if ((dirtyFlags & 0x40000000000L) != 0) {
                com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction productionInfo2 = null;
                if (commodityList2 != null) {
                    productionInfo2 = commodityList2.getProductionInfo();
                }
                if (productionInfo2 != null) {
                    commodityList2ImageUrl = productionInfo2.getImageUrl();
                }
            }
        }
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity commodityList4 = null;
        java.lang.String commodityList4ImageUrl = null;
        // Index 4 is read only when >4 set 0x1000 and 0x4000000.
        if ((dirtyFlags & 0x4001000L) != 0) {
            if (commodityList != null) {
                commodityList4 = commodityList.get(4);
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction productionInfo4 = null;
                if (commodityList4 != null) {
                    productionInfo4 = commodityList4.getProductionInfo();
                }
                if (productionInfo4 != null) {
                    commodityList4ImageUrl = productionInfo4.getImageUrl();
                }
            }
        }

        // Per-index values handed to the children. They stay null when feedFlags is false, and
        // then nothing reads them, because the children are fed only inside the same branch.
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity item0 = null;
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity item1 = null;
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity item2 = null;
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity item3 = null;
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity item4 = null;
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity item5 = null;
        java.lang.String itemUrl0 = null;
        java.lang.String itemUrl1 = null;
        java.lang.String itemUrl2 = null;
        java.lang.String itemUrl3 = null;
        java.lang.String itemUrl4 = null;
        java.lang.String itemUrl5 = null;
        // The item and url for the same index are chosen by the same size test, so a child never
        // receives a commodity without its url or the reverse.
        if (feedFlags) {
            // slots beyond the list size get no commodity and an empty url
            itemUrl4 = ((sizeGreaterThan4) ? (commodityList4ImageUrl) : (""));
            item3 = ((sizeGreaterThan3) ? (commodityList3) : (null));
            itemUrl3 = ((sizeGreaterThan3) ? (commodityList3ImageUrl) : (""));
            item2 = ((sizeGreaterThan2) ? (commodityList2) : (null));
            itemUrl0 = ((sizeGreaterThan0) ? (commodityList0ImageUrl) : (""));
            item0 = ((sizeGreaterThan0) ? (commodityList0) : (null));
            itemUrl5 = ((sizeGreaterThan5) ? (commodityList5ImageUrl) : (""));
            item5 = ((sizeGreaterThan5) ? (commodityList5) : (null));
            itemUrl2 = ((sizeGreaterThan2) ? (commodityList2ImageUrl) : (""));
            item4 = ((sizeGreaterThan4) ? (commodityList4) : (null));
            itemUrl1 = ((sizeGreaterThan1) ? (commodityList1ImageUrl) : (""));
            item1 = ((sizeGreaterThan1) ? (commodityList1) : (null));
        }

        // Pushes the head fields, then for each item binding its commodity, the shared cloud
        // resource, feedId as more-param and the url. The index each child receives here must
        // match the fixed position it gets in the 0x100 block.
        if (feedFlags) {
            this.headLayout.setCloudResource(cloudResource);
            this.headLayout.setFeedPublisher(feedPublisher);
            this.headLayout.setPublishTime(publishTime);
            this.mboundView101.setCloudCommodity(item1);
            this.mboundView101.setCloudResource(cloudResource);
            this.mboundView101.setMoreParam(feedId);
            this.mboundView101.setUrl(itemUrl1);
            this.mboundView111.setCloudCommodity(item0);
            this.mboundView111.setCloudResource(cloudResource);
            this.mboundView111.setMoreParam(feedId);
            this.mboundView111.setUrl(itemUrl0);
            this.mboundView121.setCloudCommodity(item3);
            this.mboundView121.setCloudResource(cloudResource);
            this.mboundView121.setMoreParam(feedId);
            this.mboundView121.setUrl(itemUrl3);
            this.mboundView131.setCloudCommodity(item2);
            this.mboundView131.setCloudResource(cloudResource);
            this.mboundView131.setMoreParam(feedId);
            this.mboundView131.setUrl(itemUrl2);
            // All seven container visibilities are set in this branch, so they change only when
            // the feed changes or a full rebind runs.
            this.mboundView14.setVisibility(sizeEquals5Visibility);
            this.mboundView151.setCloudCommodity(item1);
            this.mboundView151.setCloudResource(cloudResource);
            this.mboundView151.setMoreParam(feedId);
            this.mboundView151.setUrl(itemUrl1);
            this.mboundView161.setCloudCommodity(item0);
            this.mboundView161.setCloudResource(cloudResource);
            this.mboundView161.setMoreParam(feedId);
            this.mboundView161.setUrl(itemUrl0);
            this.mboundView171.setCloudCommodity(item4);
            this.mboundView171.setCloudResource(cloudResource);
            this.mboundView171.setMoreParam(feedId);
            this.mboundView171.setUrl(itemUrl4);
            this.mboundView181.setCloudCommodity(item2);
            this.mboundView181.setCloudResource(cloudResource);
            this.mboundView181.setMoreParam(feedId);
            this.mboundView181.setUrl(itemUrl2);
            this.mboundView191.setCloudCommodity(item3);
            this.mboundView191.setCloudResource(cloudResource);
            this.mboundView191.setMoreParam(feedId);
            this.mboundView191.setUrl(itemUrl3);
            this.mboundView2.setVisibility(sizeEquals1Visibility);
            this.mboundView20.setVisibility(sizeEquals6Visibility);
            this.mboundView21.setCloudCommodity(item0);
            this.mboundView21.setCloudResource(cloudResource);
            this.mboundView21.setMoreParam(feedId);
            this.mboundView21.setUrl(itemUrl0);
            this.mboundView212.setCloudCommodity(item0);
            this.mboundView212.setCloudResource(cloudResource);
            this.mboundView212.setMoreParam(feedId);
            this.mboundView212.setUrl(itemUrl0);
            this.mboundView221.setCloudCommodity(item2);
            this.mboundView221.setCloudResource(cloudResource);
            this.mboundView221.setMoreParam(feedId);
            this.mboundView221.setUrl(itemUrl2);
            this.mboundView231.setCloudCommodity(item1);
            this.mboundView231.setCloudResource(cloudResource);
            this.mboundView231.setMoreParam(feedId);
            this.mboundView231.setUrl(itemUrl1);
            this.mboundView241.setCloudCommodity(item5);
            this.mboundView241.setCloudResource(cloudResource);
            this.mboundView241.setMoreParam(feedId);
            this.mboundView241.setUrl(itemUrl5);
            this.mboundView251.setCloudCommodity(item3);
            this.mboundView251.setCloudResource(cloudResource);
            this.mboundView251.setMoreParam(feedId);
            this.mboundView251.setUrl(itemUrl3);
            this.mboundView261.setCloudCommodity(item4);
            this.mboundView261.setCloudResource(cloudResource);
            this.mboundView261.setMoreParam(feedId);
            this.mboundView261.setUrl(itemUrl4);
            this.mboundView27.setVisibility(sizeGreaterThan6Visibility);
            this.mboundView281.setCloudCommodity(item0);
            this.mboundView281.setCloudResource(cloudResource);
            this.mboundView281.setMoreParam(feedId);
            this.mboundView281.setUrl(itemUrl0);
            this.mboundView291.setCloudCommodity(item2);
            this.mboundView291.setCloudResource(cloudResource);
            this.mboundView291.setMoreParam(feedId);
            this.mboundView291.setUrl(itemUrl2);
            this.mboundView3.setVisibility(sizeEquals2Visibility);
            this.mboundView301.setCloudCommodity(item1);
            this.mboundView301.setCloudResource(cloudResource);
            this.mboundView301.setMoreParam(feedId);
            this.mboundView301.setUrl(itemUrl1);
            this.mboundView31.setCloudCommodity(item1);
            this.mboundView31.setCloudResource(cloudResource);
            this.mboundView31.setMoreParam(feedId);
            this.mboundView31.setUrl(itemUrl1);
            // Of all children, only the sixth slot of the more-than-six container receives the
            // feed's count.
            this.mboundView312.setCloudCommodity(item5);
            this.mboundView312.setCloudResource(cloudResource);
            this.mboundView312.setCount(count);
            this.mboundView312.setMoreParam(feedId);
            this.mboundView312.setUrl(itemUrl5);
            this.mboundView321.setCloudCommodity(item3);
            this.mboundView321.setCloudResource(cloudResource);
            this.mboundView321.setMoreParam(feedId);
            this.mboundView321.setUrl(itemUrl3);
            this.mboundView331.setCloudCommodity(item4);
            this.mboundView331.setCloudResource(cloudResource);
            this.mboundView331.setMoreParam(feedId);
            this.mboundView331.setUrl(itemUrl4);
            this.mboundView41.setCloudCommodity(item0);
            this.mboundView41.setCloudResource(cloudResource);
            this.mboundView41.setMoreParam(feedId);
            this.mboundView41.setUrl(itemUrl0);
            this.mboundView5.setVisibility(sizeEquals3Visibility);
            this.mboundView61.setCloudCommodity(item0);
            this.mboundView61.setCloudResource(cloudResource);
            this.mboundView61.setMoreParam(feedId);
            this.mboundView61.setUrl(itemUrl0);
            this.mboundView71.setCloudCommodity(item2);
            this.mboundView71.setCloudResource(cloudResource);
            this.mboundView71.setMoreParam(feedId);
            this.mboundView71.setUrl(itemUrl2);
            this.mboundView81.setCloudCommodity(item1);
            this.mboundView81.setCloudResource(cloudResource);
            this.mboundView81.setMoreParam(feedId);
            this.mboundView81.setUrl(itemUrl1);
            this.mboundView9.setVisibility(sizeEquals4Visibility);
        }
        // The header listener goes to the head layout alone. The tag layout receives no variables
        // from this class.
        if (feedHeaderHandlerFlags) {
            this.headLayout.setFeedHeaderHandler(feedHeaderHandler);
        }
        // The same listener instance is given to all 27 item bindings.
        if (feedCommodityHandlerFlags) {
            this.mboundView101.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView111.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView121.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView131.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView151.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView161.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView171.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView181.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView191.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView21.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView212.setFeedCommodityHandler(feedCommodityHandler);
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
            this.mboundView61.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView71.setFeedCommodityHandler(feedCommodityHandler);
            this.mboundView81.setFeedCommodityHandler(feedCommodityHandler);
        }
        // These values never change, so only a full rebind sets them. Each position equals the
        // list index of the commodity the same child receives in the feed branch; mboundView171,
        // for example, gets item4 and position 4.
        if ((dirtyFlags & 0x100L) != 0) {
            this.mboundView101.setIsFeed(true);
            this.mboundView101.setItemPosition(1);
            this.mboundView111.setIsFeed(true);
            this.mboundView111.setItemPosition(0);
            this.mboundView121.setIsFeed(true);
            this.mboundView121.setItemPosition(3);
            this.mboundView131.setIsFeed(true);
            this.mboundView131.setItemPosition(2);
            this.mboundView151.setIsFeed(true);
            this.mboundView151.setItemPosition(1);
            this.mboundView161.setIsFeed(true);
            this.mboundView161.setItemPosition(0);
            this.mboundView171.setIsFeed(true);
            this.mboundView171.setItemPosition(4);
            this.mboundView181.setIsFeed(true);
            this.mboundView181.setItemPosition(2);
            this.mboundView191.setIsFeed(true);
            this.mboundView191.setItemPosition(3);
            this.mboundView21.setIsFeed(true);
            this.mboundView21.setItemPosition(0);
            this.mboundView212.setIsFeed(true);
            this.mboundView212.setItemPosition(0);
            this.mboundView221.setIsFeed(true);
            this.mboundView221.setItemPosition(2);
            this.mboundView231.setIsFeed(true);
            this.mboundView231.setItemPosition(1);
            this.mboundView241.setIsFeed(true);
            this.mboundView241.setItemPosition(5);
            this.mboundView251.setIsFeed(true);
            this.mboundView251.setItemPosition(3);
            this.mboundView261.setIsFeed(true);
            this.mboundView261.setItemPosition(4);
            this.mboundView281.setIsFeed(true);
            this.mboundView281.setItemPosition(0);
            this.mboundView291.setIsFeed(true);
            this.mboundView291.setItemPosition(2);
            this.mboundView301.setIsFeed(true);
            this.mboundView301.setItemPosition(1);
            this.mboundView31.setIsFeed(true);
            this.mboundView31.setItemPosition(1);
            this.mboundView312.setIsFeed(true);
            this.mboundView312.setItemPosition(5);
            this.mboundView321.setIsFeed(true);
            this.mboundView321.setItemPosition(3);
            this.mboundView331.setIsFeed(true);
            this.mboundView331.setItemPosition(4);
            this.mboundView41.setIsFeed(true);
            this.mboundView41.setItemPosition(0);
            this.mboundView61.setIsFeed(true);
            this.mboundView61.setItemPosition(0);
            this.mboundView71.setIsFeed(true);
            this.mboundView71.setItemPosition(2);
            this.mboundView81.setIsFeed(true);
            this.mboundView81.setItemPosition(1);
        }
        // width2 goes to the children in containers 3, 4, 10 to 13, 15 and 16, when width2 changed
        // or on a full rebind.
        if ((dirtyFlags & 0x104L) != 0) {
            this.mboundView101.setWidth(width2);
            this.mboundView111.setWidth(width2);
            this.mboundView121.setWidth(width2);
            this.mboundView131.setWidth(width2);
            this.mboundView151.setWidth(width2);
            this.mboundView161.setWidth(width2);
            this.mboundView31.setWidth(width2);
            this.mboundView41.setWidth(width2);
        }
        // width3 goes to fifteen children, in containers 7, 8, 17 to 19, 22 to 26 and 29 to 33.
        if (width3Flags) {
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
        // width1 goes to the children in containers 2, 6, 21 and 28, each of which shows item0.
        if (width1Flags) {
            this.mboundView21.setWidth(width1);
            this.mboundView212.setWidth(width1);
            this.mboundView281.setWidth(width1);
            this.mboundView61.setWidth(width1);
        }
        // Runs each child's pending bindings within this same pass, so the values pushed above
        // reach their views before this method returns. The order is head, then the item bindings,
        // then tag.
        executeBindingsOn(headLayout);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView41);
        executeBindingsOn(mboundView31);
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
        executeBindingsOn(mboundView212);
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
        executeBindingsOn(tagLayout);
    }
}
