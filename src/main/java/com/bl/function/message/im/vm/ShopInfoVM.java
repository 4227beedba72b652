/*
 * A view model for a shop's staff list and for one member's contact info, each fetched with its
 * own request: "1512" from the shop service and "1061" from the member service. Each query method
 * builds a request, runs it through getDataPromise and hands the result to processSuccess.
 * Failures are stored under "exception" via setValueFor. parseData picks a branch by request id,
 * updates contactInfo or cloudContacts, and returns the property names it changed.
 * queryShopEmployeeList records memberId before its request, and parseData later uses it to order
 * the list.
 */
package com.bl.function.message.im.vm;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bl.context.UserInfoContext;
import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.util.annotation.Exclude;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSQueryContactInfoBuilder;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;
import com.dorvenex.service.cloudstore.shop.BLSQueryShopEmployeeListBuilder;
import com.dorvenex.service.cloudstore.shop.BLSShopService;

import java.util.ArrayList;
import java.util.Observer;

public class ShopInfoVM extends BaseViewModelAdapter {
	@Exclude
	private BLSShopService shopService;
	/**
	 * Set by queryShopEmployeeList; the matching contact is moved to the head of cloudContacts.
	 */
	private String memberId;
	/**
	 * The same list instance is cleared and refilled on each "1512" response, so callers holding
	 * it see the changes.
	 */
	private ArrayList<BLSCloudContact> cloudContacts;
	private BLSCloudContact contactInfo;
	public ShopInfoVM ()
    {
		this.shopService = BLSShopService.getInstance();
		cloudContacts = new ArrayList<BLSCloudContact>();
		// Non-null initial value, so getContactInfo returns an object before any response arrives.
		contactInfo = new BLSCloudContact("contactInfo");
    }
	
	public void queryContactInfo(Observer pageVM,String memberId,@Nullable String[] monitoredProperties){
		// A null or empty memberId sends no request and triggers no callbacks.
		if(!TextUtils.isEmpty(memberId)){
			BLSMemberService memberService = BLSMemberService.getInstance();
			// A new builder per call, kept final so the callback can rebuild the matching request.
			final BLSQueryContactInfoBuilder contactInfoBuilder = (BLSQueryContactInfoBuilder)memberService.getRequestBuilder("1061");
			contactInfoBuilder.setMemberId(memberId);
			
			getDataPromise(memberService, contactInfoBuilder, pageVM, monitoredProperties)
			//返回成功方法
			.then(new IBLPromiseResultHandler() {
					@Override
					public Object onResult(Object value) {
						return processSuccess(contactInfoBuilder.build(),(BLSBaseModel)value);
				}})
			//捕获异常方法
			.except(new IBLPromiseResultHandler() {
				
				@Override
				public Object onResult(Object value) {
					// The failure value is cast to Exception and published to observers under
					// "exception".
					setValueFor("exception", (Exception)value);
					return null;
				}
			});
		}
	}
	
	public void queryShopEmployeeList(String shopCode,Observer pageVM,String[] monitoredProperties,String memberId){
		this.memberId = memberId;
		final BLSShopService blsShopService = BLSShopService.getInstance();
        final BLSQueryShopEmployeeListBuilder queryShopEmployeeListBuilder = (BLSQueryShopEmployeeListBuilder)blsShopService.getRequestBuilder("1512");
        // The request carries the logged-in user's member id and token, not the memberId argument,
        // so a user must be present in UserInfoContext.
        queryShopEmployeeListBuilder
        .setShopCode(shopCode)
        .setMemberId(UserInfoContext.getInstance().getUser().getMemberId())
        .setMemberToken(UserInfoContext.getInstance().getUser().getMemberToken());
        getDataPromise(blsShopService, queryShopEmployeeListBuilder, pageVM, monitoredProperties)
            .then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object paramT) {
                    return processSuccess(queryShopEmployeeListBuilder.build(), (BLSBaseModel) paramT);
                }
                
            })
            .except(new IBLPromiseResultHandler() {
                
                @Override
                public Object onResult(Object paramT) {
                	setValueFor("exception", (Exception)paramT);
                    return null;
                }
            });
	}
	public ArrayList<BLSCloudContact> getCloudContacts() {
		return cloudContacts;
	}

	public BLSCloudContact getContactInfo() {
		return contactInfo;
	}

	@Override
	protected String[] parseData(@Nullable BLSRequest request, BLSBaseModel model) {
		ArrayList<String> updatedProperties = new ArrayList<>();
		if(request.getId().equals("1061")&&(model instanceof BLSCloudContact)){
			// The object is replaced rather than filled in, so a reference taken earlier from
			// getContactInfo keeps the old data.
			this.contactInfo = (BLSCloudContact)model;
			updatedProperties.add("contactInfo");
		}
		else if (request.getId().equals("1512")) {
            // The list is cleared even when the response is not a BLSBaseList, which leaves it
            // empty.
            cloudContacts.clear();
            if (model instanceof BLSBaseList) {
                BLSBaseList baseList = (BLSBaseList) model;
                for (BLSBaseModel base : baseList.getList()) {
                    if (base instanceof BLSCloudContact) {
                    	BLSCloudContact contact = (BLSCloudContact) base;
                    	// the current member's own entry goes first
                    	if(contact.getMemberInfo().getMemberId().equals(memberId)){
                    		// Example: for entries A, B, C where B matches, the result is B, A, C.
                    		// If several entries match, the last one ends up first.
                    		cloudContacts.add(0,contact);
                    	}else{
                    		cloudContacts.add(contact);
                    	}
                    }
                }
            }
            // Reported for every "1512" response, even when the list is empty.
            updatedProperties.add("cloudContacts");
        }
		// The result is ["contactInfo"], ["cloudContacts"], or an empty array for any other
		// request id.
		return updatedProperties.toArray(new String[updatedProperties.size()]);
	}
}
