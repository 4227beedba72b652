/*
 * Searches contacts by keyword and exposes the matches through one observable list field. An empty
 * key clears the results without a request. Otherwise a query built with the keyword runs
 * asynchronously: a list result replaces the field's value and reports success, and a failure
 * reports the exception and empties the current list.
 */
package com.bl.function.user.contacts.vm;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.search.BLSQueryContactListBuilder;
import com.dorvenex.service.cloudstore.search.BLSSearchService;

import java.util.ArrayList;
import java.util.List;

public class SearchGuideVM extends BLSBaseObservable {
    /**
     * Holds an empty list from construction, so get returns a list before any search.
     */
    private ObservableField<List<BLSBaseModel>> contactList = new ObservableField<>();

    public SearchGuideVM() {
        contactList.set(new ArrayList<>());
    }

    public ObservableField getContactListField() {
        return contactList;
    }

    public void searchGuideByKey(final String key) {
        // Null or empty keys reset the field to a fresh empty list.
        if (TextUtils.isEmpty(key)) {
            contactList.set(new ArrayList<>());
            return;
        }
        BLSSearchService searchService = BLSSearchService.getInstance();
        // The cast requires this request key to yield a contact-list builder; otherwise it throws
        // ClassCastException.
        BLSQueryContactListBuilder builder = (BLSQueryContactListBuilder) searchService.getRequestBuilder("1236");
        builder.setKeyword(key);
        searchService.exec(builder.build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        // Results of any other type are ignored, leaving the previous list and
                        // load state as they were.
                        if (o instanceof BLSBaseList) {
                            contactList.set(((BLSBaseList) o).getList());
                            loadSuccessfully();
                        }
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        setException((Exception) o);
                        // Empties the list currently held, which may be the one from the last
                        // successful search.
                        contactList.get().clear();
                        return null;
                    }
                });
    }
}
