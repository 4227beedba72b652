/*
 * Concrete binding that keeps the contacts list screen in sync with a ContactsListVM. Observed
 * values drive the recycler's data, the side letter bar, the letter text and the letter's
 * visibility. executeBindings reads the vm only for the parts whose dirty bits are set,
 * re-registers listeners on the observables it finds, and then pushes values to the views in a
 * fixed order. State is one long bitmask, mDirtyFlags, guarded by synchronized(this). setVm,
 * invalidateAll and the onChange handlers set bits; each executeBindings pass snapshots and clears
 * them. The bit meanings are listed in the flag-mapping block at the end.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsActivityContactsListBindingImpl extends CsActivityContactsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: root LinearLayout 0, rv 1, slideView 2, tvLetter 3 and the included title
        // binding 4. The include entry places the title layout under the root view and binds it
        // into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"cs_layout_title_contacts_list"},
            new int[] {4},
            new int[] {R.layout.cs_layout_title_contacts_list});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CsActivityContactsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CsActivityContactsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 reserves observable slots 0 to 4. These are isShowTvLetter,
        // letter, listData, title and letters, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (com.bl.function.user.contacts.view.BLRecyclerView) bindings[1]
            , (com.bl.widget.LettersSlideView) bindings[2]
            , (com.bl.cloudstore.databinding.CsLayoutTitleContactsListBinding) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rv.setTag(null);
        this.slideView.setTag(null);
        this.tvLetter.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with the full-rebind bit only and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is full rebind. Every section mask in executeBindings includes it, so a
                // full rebind refreshes every view.
                mDirtyFlags = 0x40L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.bl.function.user.contacts.vm.ContactsListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.bl.function.user.contacts.vm.ContactsListVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 is the vm itself. The masks 0x61, 0x62, 0x64 and 0x70 all contain it, so
            // swapping the vm re-reads every vm field and re-registers every listener.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding's vm property, then queues a rebind so the new vm's
        // values reach the views.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot used in updateRegistration: 0 isShowTvLetter, 1 letter, 2
        // listData, 3 title, 4 letters. Each case sets its own dirty bit, from 0x1 up to 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsShowTvLetter((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmLetter((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmListData((androidx.databinding.ObservableList<com.bl.function.user.contacts.model.ContactEntity>) object, fieldId);
            case 3 :
                return onChangeTitle((com.bl.cloudstore.databinding.CsLayoutTitleContactsListBinding) object, fieldId);
            case 4 :
                return onChangeVmLetters((androidx.databinding.ObservableList<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsShowTvLetter(androidx.databinding.ObservableBoolean VmIsShowTvLetter, int fieldId) {
        // Only a BR._all change sets bit 0x1 and requests a rebind. Other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLetter(androidx.databinding.ObservableField<java.lang.String> VmLetter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmListData(androidx.databinding.ObservableList<com.bl.function.user.contacts.model.ContactEntity> VmListData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(com.bl.cloudstore.databinding.CsLayoutTitleContactsListBinding Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLetters(androidx.databinding.ObservableList<java.lang.String> VmLetters, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int emptyViewLayout = 0;
        // Defaults are used when vm or a field is null. The letter is then hidden (GONE), its text
        // is set to null, and null list and letters are passed to the adapters.
        boolean vmIsShowTvLetterGet = false;
        int tvLetterVisibility = 0;
        androidx.databinding.ObservableBoolean VmIsShowTvLetter = null;
        java.lang.String vmLetterGet = null;
        androidx.databinding.ObservableList<java.lang.String> VmLetters = null;
        com.bl.function.user.contacts.vm.ContactsListVM Vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> VmLetter = null;
        androidx.databinding.ObservableList<com.bl.function.user.contacts.model.ContactEntity> vmListData = null;

        // 0x77 covers bits 0, 1, 2, 4, 5 and 6. Vm fields are read only if one of them, the vm
        // itself or a full rebind is dirty. A title-only change (0x8) skips every vm read.
        if ((dirtyFlags & 0x77L) != 0) {

            // 0x61 is isShowTvLetter (0x1), vm (0x20) or full rebind (0x40).
            if ((dirtyFlags & 0x61L) != 0) {

                    if (Vm != null) {
                        // read Vm.isShowTvLetter
                        VmIsShowTvLetter = Vm.isShowTvLetter;
                    }
                    // Moves the listener in slot 0 onto the current ObservableBoolean. When vm is
                    // null this passes null, so the slot no longer observes the previous vm's
                    // field.
                    updateRegistration(0, VmIsShowTvLetter);


                    if (VmIsShowTvLetter != null) {
                        // read Vm.isShowTvLetter.get()
                        vmIsShowTvLetterGet = VmIsShowTvLetter.get();
                    }
                // Records which branch of isShowTvLetter was taken in the local snapshot. Bit
                // 0x100 means true and bit 0x80 means false.
                if((dirtyFlags & 0x61L) != 0) {
                    if(vmIsShowTvLetterGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // Example: if isShowTvLetter holds true, tvLetter becomes VISIBLE. If it holds
                // false, or vm or the field is null, tvLetter becomes GONE.
                tvLetterVisibility = vmIsShowTvLetterGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x62 is letter (0x2), vm or full rebind.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (Vm != null) {
                        // read Vm.letter
                        VmLetter = Vm.letter;
                    }
                    // Observes the vm's letter field in slot 1 so later BR._all changes on it set
                    // bit 0x2.
                    updateRegistration(1, VmLetter);


                    // A null vm or null letter field leaves vmLetterGet null. The TextView then
                    // receives null text below.
                    if (VmLetter != null) {
                        // read Vm.letter.get()
                        vmLetterGet = VmLetter.get();
                    }
            }
            // 0x64 is listData (0x4), vm or full rebind. Registering the list in slot 2 routes its
            // change notifications to onChangeVmListData.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (Vm != null) {
                        // read Vm.listData
                        vmListData = Vm.listData;
                    }
                    updateRegistration(2, vmListData);
            }
            // 0x70 is letters (0x10), vm or full rebind. The letters list is registered in slot 4.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (Vm != null) {
                        // read Vm.letters
                        VmLetters = Vm.letters;
                    }
                    updateRegistration(4, VmLetters);
            }
        }
        // The empty-page layout id is only chosen on a full rebind. Otherwise the setEmptyView
        // call below is skipped too.
        if ((dirtyFlags & 0x40L) != 0) {
            emptyViewLayout = R.layout.cs_layout_empty_page;
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Hands the current list, which may be null when vm is null, to the recycler whenever
            // list, vm or full-rebind bits are set.
            com.bl.function.user.contacts.view.ContactsListPage.updateData(this.rv, vmListData);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Runs after updateData in the same pass, and only on a full rebind.
            com.bl.function.user.contacts.binding.CommonBindingAdapter.setEmptyView(this.rv, emptyViewLayout);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Pushes the letters list to the side letter bar when letters, vm or full rebind is
            // dirty.
            com.bl.function.user.contacts.view.ContactsListPage.setLetters(this.slideView, VmLetters);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Updates the letter text only when letter, vm or full rebind is dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLetter, vmLetterGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Visibility is applied only when its own mask matched. The value computed in the 0x61
            // branch is never replaced by the 0 default here.
            this.tvLetter.setVisibility(tvLetterVisibility);
        }
        // Runs the included title binding's pending bindings after all of this binding's view
        // updates.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isShowTvLetter
        flag 1 (0x2L): vm.letter
        flag 2 (0x4L): vm.listData
        flag 3 (0x8L): title
        flag 4 (0x10L): vm.letters
        flag 5 (0x20L): vm
        flag 6 (0x40L): full rebind
        flag 7 (0x80L): vm.isShowTvLetter.get() is false
        flag 8 (0x100L): vm.isShowTvLetter.get() is true
    flag mapping end*/
}
