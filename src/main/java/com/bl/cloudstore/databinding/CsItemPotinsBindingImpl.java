/*
 * Fills the cs_item_potins row from a point record and a type code. setPoint and setType store the
 * value, set their own dirty bit (0x1 and 0x2) and request a rebind, and invalidateAll sets 0x4.
 * executeBindings copies the channel name, description and order id into their TextViews when 0x1
 * or 0x4 is set. When 0x2 or 0x4 is set, it passes the unboxed type to
 * PointsListAdapter.pointsType with the icon view. No observable is registered, so changes inside
 * the point record show only after it is set again.
 */
package com.bl.cloudstore.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;
import com.dorvenex.sdk.service.model.BLSPointInfo;

public class CsItemPotinsBindingImpl extends CsItemPotinsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only these four views are found by id. tvPoints, tvDate and tvTime get no text from this
        // binding, and the barrier only takes part in the layout.
        sViewsWithIds.put(R.id.tvPoints, 5);
        sViewsWithIds.put(R.id.tvDate, 6);
        sViewsWithIds.put(R.id.tvTime, 7);
        sViewsWithIds.put(R.id.barrier, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CsItemPotinsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CsItemPotinsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 means no observable listener slots. The casts follow the slot numbers, for example
        // tvDes is slot 2 and tvOrderId slot 3.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.ivType.setTag(null);
        // The root ConstraintLayout is slot 0 and is kept here so its tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvChannel.setTag(null);
        this.tvDes.setTag(null);
        this.tvOrderId.setTag(null);
        setRootTag(root);
        // Starts with the 0x4 full-refresh bit, so the first pass writes every bound view, with
        // null texts and type 0 while nothing is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, and a value of the wrong class throws ClassCastException in
        // the cast.
        if (BR.point == variableId) {
            setPoint((com.dorvenex.sdk.service.model.BLSPointInfo) variable);
        }
        else if (BR.type == variableId) {
            setType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPoint(@Nullable BLSPointInfo Point) {
        this.mPoint = Point;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.point);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable Integer Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered, and this reports no change for any call.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during the pass
            // schedules a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int typeValue = 0;
        java.lang.String pointDesc = null;
        java.lang.String pointOrderId = null;
        com.dorvenex.sdk.service.model.BLSPointInfo point = mPoint;
        java.lang.Integer type = mType;
        java.lang.String pointChannelName = null;

        // 0x5 is 0x1 | 0x4. A null point leaves all three strings null, which clears the
        // TextViews.
        if ((dirtyFlags & 0x5L) != 0) {

                if (point != null) {
                    // read point.desc
                    pointDesc = point.getDesc();
                    // read point.orderId
                    pointOrderId = point.getOrderId();
                    // read point.channelName
                    pointChannelName = point.getChannelName();
                }
        }
        // 0x6 is 0x2 | 0x4. safeUnbox turns a null type into 0, so pointsType gets 0 when the type
        // is unset.
        if ((dirtyFlags & 0x6L) != 0) {

                // read safe_unbox(type)
                typeValue = androidx.databinding.ViewDataBinding.safeUnbox(type);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The icon is updated only when the type changes or a full refresh is pending; setting
            // only the point leaves it as it is.
            com.bl.function.user.wallet.PointsListAdapter.pointsType(this.ivType, typeValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The three texts are written together, so a new point rewrites all of them even if
            // only one value differs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannel, pointChannelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDes, pointDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderId, pointOrderId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): point
        flag 1 (0x2L): type
        flag 2 (0x4L): null
    flag mapping end*/
}
