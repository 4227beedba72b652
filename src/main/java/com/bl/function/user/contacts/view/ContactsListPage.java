/*
 * Shows the user's contact list. onCreate binds the layout to a ContactsListVM, sends a user with
 * no login to the login page and finishes, and fills in the empty-state view; onResume asks the VM
 * to reload each time. Two static binding adapters carry the data: "data" builds, on its first
 * call, a multi-type adapter that picks a row layout by ContactEntity type and afterwards only
 * passes it new lists, and "letters" shows or hides the letter index bar.
 */
package com.bl.function.user.contacts.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivityContactsListBinding;
import com.bl.context.UserInfoContext;
import com.bl.function.user.contacts.adapter.BaseViewHolder;
import com.bl.function.user.contacts.adapter.ItemDelegate;
import com.bl.function.user.contacts.adapter.MultiItemRVAdapter;
import com.bl.function.user.contacts.binding.CommonClickBinding;
import com.bl.function.user.contacts.model.ContactEntity;
import com.bl.function.user.contacts.vm.ContactsListVM;
import com.bl.toolkit.RedirectHelper;
import com.bl.widget.LettersSlideView;
import com.bl.widget.LoadingDialog;
import com.dorvenex.sdk.util.annotation.EventTrack;

import java.util.List;

public class ContactsListPage extends BasePage {
    private ContactsListVM contactsListVM;
    private LoadingDialog loadingDialog;

    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CsActivityContactsListBinding binding = DataBindingUtil.setContentView(this, R.layout.cs_activity_contacts_list);
        binding.rv.addItemDecoration(new OffsetBottomItemDecoration());
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        contactsListVM = new ContactsListVM(this, binding);
        binding.setVm(contactsListVM);
        contactsListVM.setTitle();
        contactsListVM.setListeners();

        // finish only schedules the close; the rest of onCreate, including setEmptyView, still
        // runs.
        if (UserInfoContext.getInstance().getUser() == null) {
            RedirectHelper.getInstance().navigateToLoginPage(this);
            finish();
        }
        setEmptyView(binding);
    }

    private void setEmptyView(CsActivityContactsListBinding binding) {
        // The listener receives the empty view, which must contain empty_tips_tv and
        // empty_image_iv, and swaps in the contact-specific image and tip text.
        binding.rv.setOnSetEmptyViewListener(new BLRecyclerView.OnSetEmptyViewListener() {
            @Override
            public void onSetEmptyView(View view) {
                TextView tipsTv = view.findViewById(R.id.empty_tips_tv);
                ImageView imageIv = view.findViewById(R.id.empty_image_iv);
                imageIv.setImageResource(R.drawable.cs_ic_empty_contact);
                tipsTv.setText("添加导购为好友\n第一时间获取优惠哦~");
            }
        });
    }

    @BindingAdapter("data")
    public static void updateData(RecyclerView recyclerView, List<ContactEntity> list) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The RecyclerView's context must be an Activity, since the adapter and the click bindings
        // are built from it.
        final Activity activity = (Activity) recyclerView.getContext();
        if (adapter == null) {
            // Each delegate claims rows by ContactEntity type: 0 uses the contact layout, 1 the
            // letter layout, 2 the apply layout, 3 the bottom layout; a type outside 0 to 3
            // matches none of them.
            MultiItemRVAdapter mAdapter = new MultiItemRVAdapter<ContactEntity>(activity);
            mAdapter.addItemDelegate(new ItemDelegate<ContactEntity>() {

                @Override
                public int getLayout() {
                    return R.layout.cs_layout_item_contact;
                }

                @Override
                public boolean applyFor(ContactEntity data, int position) {
                    return data.getType() == 0;
                }

                @Override
                public void onBind(ViewDataBinding databinding, ContactEntity data, BaseViewHolder holder, int position) throws Exception {
                    // The item and a CommonClickBinding on the same activity are the two variables
                    // this layout gets.
                    databinding.setVariable(BR.item, data);
                    databinding.setVariable(BR.itemClick, new CommonClickBinding(activity));
                }
            }).addItemDelegate(new ItemDelegate<ContactEntity>() {

                @Override
                public int getLayout() {
                    return R.layout.cs_layout_item_contact_letter;
                }

                @Override
                public boolean applyFor(ContactEntity data, int position) {
                    return data.getType() == 1;
                }

                @Override
                public void onBind(ViewDataBinding databinding, ContactEntity data, BaseViewHolder holder, int position) throws Exception {
                    // Letter rows bind only the item; they get no click binding.
                    databinding.setVariable(BR.item, data);
                }
            }).addItemDelegate(new ItemDelegate<ContactEntity>() {

                @Override
                public int getLayout() {
                    return R.layout.cs_layout_item_contact_apply;
                }

                @Override
                public boolean applyFor(ContactEntity data, int position) {
                    return data.getType() == 2;
                }

                @Override
                public void onBind(ViewDataBinding databinding, ContactEntity data, BaseViewHolder holder, int position) throws Exception {
                    // For a type 2 item, CommonClickBinding.toContactDetailPage routes to the
                    // friend-request list instead of a detail page.
                    databinding.setVariable(BR.item, data);
                    databinding.setVariable(BR.itemClick, new CommonClickBinding(activity));
                }
            }).addItemDelegate(new ItemDelegate<ContactEntity>() {

                @Override
                public int getLayout() {
                    return R.layout.cs_layout_item_contact_bottom;
                }

                @Override
                public boolean applyFor(ContactEntity data, int position) {
                    return data.getType() == 3;
                }

                @Override
                public void onBind(ViewDataBinding databinding, ContactEntity data, BaseViewHolder holder, int position) throws Exception {
                    databinding.setVariable(BR.item, data);
                    databinding.setVariable(BR.itemClick, new CommonClickBinding(activity));
                }
            });
            // The list is handed over on this first pass too: data that arrived before the first
            // binding would otherwise never reach the adapter.
            recyclerView.setAdapter(mAdapter);
            mAdapter.updateData(list);
        } else {
            ((MultiItemRVAdapter<ContactEntity>) adapter).updateData(list);
        }
    }

    @BindingAdapter("letters")
    public static void setLetters(LettersSlideView lettersSlideView, List<String> letters) {
        // A null or empty list hides the bar with GONE, so it takes no layout space; a non-empty
        // list, e.g. [A, B], is set and shown.
        if (letters != null && letters.size() > 0) {
            lettersSlideView.setLetters(letters);
            lettersSlideView.setVisibility(View.VISIBLE);
        } else {
            lettersSlideView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is reloaded on every resume, not only once after onCreate.
        contactsListVM.getData();
    }
}
