/*
 * Runs a live guide search: every text change trims the input, stores it as keyword and asks
 * SearchGuideVM to search, and the VM's list field feeds the adapter together with that keyword.
 * The adapter reports item clicks and friend-request progress through ContactItemListener, which
 * this page turns into navigation, a loading dialog, toasts or login redirects. VM and adapter
 * callbacks are moved onto the UI thread, and the adapter's VM is cleared when the page is
 * destroyed.
 */
package com.bl.function.user.contacts.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.function.user.contacts.adapter.SearchGuideListAdapter;
import com.bl.function.user.contacts.vm.SearchGuideVM;
import com.bl.toolkit.RedirectHelper;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 搜索导购（SearchGuidePage）：按导购姓名或店铺名搜索（1236），可直接加好友，点击进入名片页
 */
public class SearchGuidePage extends BasePage implements SearchGuideListAdapter.ContactItemListener {

    private SearchGuideVM searchGuideVM;
    private SearchGuideListAdapter adapter;
    private EditText searchEt;
    private View emptyTv;
    /**
     * Last trimmed search text; it is null until the user first types, which keeps the empty hint
     * hidden.
     */
    private String keyword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_search_guide_page);
        searchEt = findViewById(R.id.search_et);
        emptyTv = findViewById(R.id.empty_tv);
        RecyclerView contactRv = findViewById(R.id.contact_rv);
        contactRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchGuideListAdapter(this);
        adapter.setContactItemListener(this);
        contactRv.setAdapter(adapter);
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.getInstance().back(SearchGuidePage.this, null, null);
            }
        });

        searchGuideVM = new SearchGuideVM();
        // Observers are attached before the text watcher, so even the first search result has a
        // listener waiting.
        initObservers();
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit searches with the trimmed text, so whitespace-only input searches
                // with an empty keyword.
                keyword = s.toString().trim();
                searchGuideVM.searchGuideByKey(keyword);
            }
        });
    }

    /**
     * VM 的通知可能不在主线程
     */
    private void initObservers() {
        searchGuideVM.getContactListField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                final List<BLSBaseModel> contacts = (List<BLSBaseModel>) searchGuideVM.getContactListField().get();
                // Captured in the callback so the UI update pairs the result with the keyword
                // current when it arrived, not one typed while the Runnable waits.
                final String searched = keyword;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setContactList(contacts, searched);
                        // The hint shows only for no results with a non-empty keyword; for example
                        // an empty keyword with no results keeps it hidden.
                        emptyTv.setVisibility(contacts.isEmpty() && searched != null && !searched.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });
        searchGuideVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception the VM publishes is handed to RedirectHelper together with
                        // this page.
                        RedirectHelper.getInstance().redirectToLoginIfNeeded(searchGuideVM.getExceptionField().get(), SearchGuidePage.this);
                    }
                });
            }
        });
    }

    @Override
    public void clickContactItem(String memberId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberId", memberId);
        // Opens the page named ContactDetail with memberId as its only parameter.
        PageManager.getInstance().navigate(this, "ContactDetail", jsonObject);
    }

    @Override
    public void clickSendFriendRequest() {
        // Only shows the loading dialog; sendFriendRequestSuccessful or sendFriendRequestFailed
        // closes it.
        showLoading(this, true);
    }

    @Override
    public void sendFriendRequestSuccessful() {
        // Loading is cancelled on the calling thread, while the toast is posted to the UI thread
        // because this callback may arrive elsewhere.
        cancelLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SearchGuidePage.this, "请求已发送，请等待对方接受", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void sendFriendRequestFailed(final Exception e) {
        // Same order as the success path: close the dialog, then hand the error to RedirectHelper
        // on the UI thread.
        cancelLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RedirectHelper.getInstance().redirectToLoginIfNeeded(e, SearchGuidePage.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Lets the adapter drop its VM before the page itself is torn down.
        adapter.clearVM();
        super.onDestroy();
    }
}
