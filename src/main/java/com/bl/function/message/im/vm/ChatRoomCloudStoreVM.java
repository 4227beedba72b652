/*
 * Holds the state behind a cloud-store chat room screen. It loads the chat partner's contact
 * record and derives the room title, logo and shop from it, then fetches offline tips and the
 * shop's staff list in one promise chain. Separately it fetches two product lists and sends exit
 * and product-upload requests. Bindable getters refresh views through BR ids, while the product
 * lists are pushed through ObservableField. loadCloudChatRoomData has to run first and store an
 * employee contact, because quitChatRoom, uploadIMProduct and both product queries return early
 * until cloudShop is set.
 */
package com.bl.function.message.im.vm;

import android.text.TextUtils;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.BR;
import com.bl.context.CloudMemberContext;
import com.bl.context.ShopContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.bl.toolkit.sensors.SensorsResourceContext;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.commodity.BLSGoodsService;
import com.dorvenex.service.cloudstore.commodity.BLSUpLoadIMCommodityBuilder;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;
import com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMemberRole;
import com.dorvenex.service.cloudstore.other.BLSExitChatRoomBuilder;
import com.dorvenex.service.cloudstore.other.BLSMiscellaneousService;
import com.dorvenex.service.cloudstore.shop.BLSQueryIMNewProductListBuilder;
import com.dorvenex.service.cloudstore.shop.BLSQueryIMProductListBuilder;
import com.dorvenex.service.cloudstore.shop.BLSQueryOfflineTipsBuilder;
import com.dorvenex.service.cloudstore.shop.BLSShopService;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

public class ChatRoomCloudStoreVM extends BLSBaseObservable {
	
	/**
	 * Both lists start empty in the constructor and are replaced with new lists by the query
	 * callbacks.
	 */
	private ObservableField<ArrayList<BLSBaseModel>> IMNewProductsField;
	private ObservableField<ArrayList<BLSBaseModel>> IMProductsField;
	
	/**
	 * Signed-in user's id, read once in the constructor; staff entries with this id are left out
	 * of cloudContacts.
	 */
	private String selfMemberId;
	/**
	 * Chat partner's id; when it starts with "BL", every "BL" in it has been removed.
	 */
	private String memberId;
	/**
	 * Caller's token, sent with the tips, product-list and upload requests; the staff-list and
	 * exit requests use the signed-in user's token instead.
	 */
	private String memberToken;
	
	/**
	 * Set by setContactInfo for whatever contact arrives; the second and third chain steps and
	 * quitChatRoom read it.
	 */
	private BLSCloudContact contactInfo;
	private BLSCloudShop cloudShop;
	private String chatRoomTitleString;
	private String merchantLogoUrl;
	
	/**
	 * Shop staff other than the signed-in user, rebuilt in place and sorted on each load.
	 */
	private LinkedList<BLSCloudContact> cloudContacts;
	
	
	/**
	 * Stays empty until a tips response reports showFlag 1 with a non-null tips value.
	 */
	private String offlineTips="";
	
	
	public ObservableField<ArrayList<BLSBaseModel>> getIMNewProductsField() {
		return IMNewProductsField;
	}
	
	public ObservableField<ArrayList<BLSBaseModel>> getIMProductsField() {
		return IMProductsField;
	}
	
	@Bindable
	public String getOfflineTips() {
		return offlineTips;
	}
	
	/**
	 * Each setter stores its value and then fires its BR id so bound views refresh.
	 */
	public void setOfflineTips(String offlineTips) {
		this.offlineTips = offlineTips;
		notifyPropertyChanged(BR.offlineTips);
	}
	
	@Bindable
	public String getMerchantLogoUrl() {
		return merchantLogoUrl;
	}
	
	public void setMerchantLogoUrl(String merchantLogoUrl) {
		this.merchantLogoUrl = merchantLogoUrl;
		notifyPropertyChanged(BR.merchantLogoUrl);
	}
	
	@Bindable
	public LinkedList<BLSCloudContact> getCloudContacts() {
		return cloudContacts;
	}
	
	@Bindable
	public BLSCloudShop getCloudShop() {
		return cloudShop;
	}
	
	public void setCloudShop(BLSCloudShop cloudShop) {
		this.cloudShop = cloudShop;
		notifyPropertyChanged(BR.cloudShop);
	}
	
	@Bindable
	public String getChatRoomTitleString() {
		return chatRoomTitleString;
	}
	
	public void setChatRoomTitleString(String chatRoomTitleString) {
		this.chatRoomTitleString = chatRoomTitleString;
		notifyPropertyChanged(BR.chatRoomTitleString);
	}
	
	public ChatRoomCloudStoreVM(String memberId,String memberToken) {
		BLSMember member = UserInfoContext.getInstance().getUser();
		if (member != null){
			if (!TextUtils.isEmpty(member.getMemberId())){
				selfMemberId = member.getMemberId();
			}
		}
		
		if (memberId != null){
			// For example "BL12345" becomes "12345", but since replace removes every match,
			// "BL1BL2" becomes "12".
			if (memberId.startsWith("BL")){
				memberId = memberId.replace("BL","");
			}
		}
		this.memberId = memberId;
		this.memberToken = memberToken;
		cloudContacts = new LinkedList<>();
		
		IMNewProductsField = new ObservableField<>(new ArrayList<BLSBaseModel>());
		IMProductsField = new ObservableField<>(new ArrayList<BLSBaseModel>());
	}
	
	/**
	 * The steps are written so that a null or wrongly typed result makes each later step skip its
	 * work, though the third step still clears cloudContacts.
	 */
	public void loadCloudChatRoomData(){
		// With no partner id there is nothing to query, so no request is sent.
		if (TextUtils.isEmpty(memberId)){
			return;
		}
		
		queryContactInfo(memberId)
				.then(new IBLPromiseResultHandler() {
					@Override
					public Object onResult(Object result) {
						if (result != null && result instanceof BLSCloudContact){
							BLSCloudContact cloudContact = (BLSCloudContact)result;
							
							// Only an employee contact with role type 1 yields true, so tips and
							// staff are fetched only for staff chats.
							boolean setStatus = setContactInfo(cloudContact);
							if (setStatus){
								BLSCloudEmployeeRole role = (BLSCloudEmployeeRole)cloudContact.getRoleInfo();
								
								String shopCode = role.getShop().getShopCode();
								if (!TextUtils.isEmpty(shopCode)){
									return queryOfflineTips(cloudContact.getMemberInfo().getMemberId(),
											shopCode,
											memberToken);
								}
							}
						}
						return null;
					}
				})
				.then(new IBLPromiseResultHandler() {
					@Override
					public Object onResult(Object result) {
						
						// Tips data must be a JSON object; showFlag 1 with a non-null tips value
						// sets offlineTips, and any other flag leaves the current text.
						if (result != null && result instanceof BLSBaseModel){
							BLSBaseModel data = (BLSBaseModel)result;
							if (data.getData() instanceof JsonObject){
								JsonObject object = (JsonObject)data.getData();
								if (object.has("showFlag") && !object.get("showFlag").isJsonNull()){
									if (object.get("showFlag").getAsInt() == 1){
										if (object.has("tips") && !object.get("tips").isJsonNull()){
											setOfflineTips(object.get("tips").getAsString());
										}
									}
								}
								
								// Reached only when the tips response carries JSON data, so the
								// staff list depends on that response; the shop comes from the
								// contact stored in step one.
								String shopCode = ((BLSCloudEmployeeRole)contactInfo.getRoleInfo()).getShop().getShopCode();
								if (!TextUtils.isEmpty(shopCode)){
									return queryShopEmployeeList(shopCode);
								}
							}
						}
						return null;
					}
				})
				.then(new IBLPromiseResultHandler() {
					@Override
					public Object onResult(Object result) {
						// The list is cleared before the type check, but notifyPropertyChanged
						// fires only when a list result arrives.
						cloudContacts.clear();
						
						if (result instanceof BLSBaseList){
							BLSBaseList list = (BLSBaseList) result;
							// Id taken from the tracking mmc value; the staff entry with this id
							// gets data 1, which the comparator ranks above unmarked entries.
							String memberId = getMemberIdByMmc();
							for (BLSBaseModel model : (ArrayList<BLSBaseModel>)list.getList()){
								if (model instanceof BLSCloudContact){
									BLSCloudContact cloudContact = (BLSCloudContact)model;
									// Drops the signed-in user's own entry; when selfMemberId is
									// empty every contact is kept.
									if (TextUtils.isEmpty(selfMemberId) || !selfMemberId.equals(cloudContact.getMemberInfo().getMemberId())){
										if (!TextUtils.isEmpty(memberId) && cloudContact.getMemberInfo().getMemberId().equals(memberId)){
											cloudContact.setData(1);
										}
										cloudContacts.add(cloudContact);
									}
								}
							}
							
							// The chat partner's id, used to give that contact the top scores.
							final String currentMemberId = contactInfo.getMemberInfo().getMemberId();
							
							// Scores each contact and puts higher scores first: the partner gets
							// 10 if its data is non-null, else 9 with recent-contact flag 1, else
							// 8, and other contacts get 7, 6 or 0 by the same tests, so a marked
							// non-partner (7) sorts before an unmarked recent one (6).
							Comparator comparator = new Comparator<BLSCloudContact>() {
								@Override
								public int compare(BLSCloudContact left, BLSCloudContact right) {
									String leftMid = left.getMemberInfo().getMemberId();
									String rightMid = right.getMemberInfo().getMemberId();
									int leftSort = 0;
									int rightSort = 0;
									
									if (leftMid.equals(currentMemberId)){
										if (left.getData() != null){
											leftSort = 10;
											
										}else{
											
											if (left.getRoleInfo().getRecentContactFlag() == 1){
												leftSort = 9;
											}else{
												leftSort = 8;
											}
										}
									}else{
										
										if (left.getData() != null){
											leftSort = 7;
										}else{
											if (left.getRoleInfo().getRecentContactFlag() == 1){
												leftSort = 6;
											}else{
												leftSort = 0;
											}
										}
									}
									
									
									if (rightMid.equals(currentMemberId)){
										if (right.getData() != null){
											rightSort = 10;
										}else{
											
											// Same scores as the left side with the test inverted:
											// flag 1 gives 9 and any other value gives 8.
											if (right.getRoleInfo().getRecentContactFlag() != 1){
												rightSort = 8;
											}else{
												rightSort = 9;
											}
										}
									}else{
										if (right.getData() != null){
											rightSort = 7;
										}else{
											if (right.getRoleInfo().getRecentContactFlag() == 1){
												rightSort = 6;
											}else{
												rightSort = 0;
											}
										}
									}
									
									// The larger score returns -1, which places it earlier.
									if (leftSort > rightSort){
										return -1;
									}else if (leftSort < rightSort){
										return 1;
									}else{
										return 0;
									}
								}
							};
							
							
							// Collections.sort is stable, so contacts with equal scores keep the
							// order the server returned them in.
							Collections.sort(cloudContacts, comparator);
							notifyPropertyChanged(BR.cloudContacts);
						}
						return null;
					}
				})
				.except(new IBLPromiseResultHandler() {
					@Override
					public Object onResult(Object result) {
						// A failure anywhere in the chain reaches this handler and is cast to
						// Exception for setException.
						setException((Exception)result);
						return null;
					}
				});
	}
	
	/**
	 * Splits the mmc value on "-" and returns the eighth field only when there are exactly nine
	 * fields, so "a-b-c-d-e-f-g-123-i" gives "123"; any other count, or an empty value, gives "".
	 */
	private String getMemberIdByMmc(){
		String memberId = "";
		if (!TextUtils.isEmpty(SensorsResourceContext.getInstance().getMmc_p())){
			String[] mmcs = SensorsResourceContext.getInstance().getMmc_p().split("-");
			if (mmcs.length == 9){
				memberId = mmcs[7];
			}
		}
		return memberId;
	}
	
	private BLPromise queryContactInfo(String memberId){
		// Returns the promise so that loadCloudChatRoomData can chain the contact result into its
		// steps.
		return CloudMemberContext.getInstance().queryContactInfo(memberId);
	}
	
	/**
	 * 设置联系人信息
	 * @return 是否是客服
	 */
	private boolean setContactInfo(BLSCloudContact info){
		// Stored before any check, so even a contact with no role info becomes contactInfo.
		contactInfo = info;
		if (info.getRoleInfo() != null){
			BLSCloudEmployeeRole role;
			// Role type 1 with an employee role sets shop, title and logo and returns true; role
			// type 0 with a member role sets only title and logo, returns false and leaves
			// cloudShop unset.
			if (info.getRoleInfo().getRoleType() == 1){
				if (info.getRoleInfo() instanceof BLSCloudEmployeeRole){
					role = (BLSCloudEmployeeRole)info.getRoleInfo();
					setCloudShop(role.getShop());
					
					
					// The fallback title is used when the employee name is null or empty; for a
					// member, only a null nickname falls back.
					String roomTitle = !TextUtils.isEmpty(((BLSCloudEmployeeRole)info.getRoleInfo()).getEmployeeName())?
							((BLSCloudEmployeeRole)info.getRoleInfo()).getEmployeeName() : "聊天室";
					
					
					setChatRoomTitleString(roomTitle);
					setMerchantLogoUrl(role.getEmployeeImgUrl());
					return true;
				}
			}else if (info.getRoleInfo().getRoleType() == 0){
				if (info.getRoleInfo() instanceof BLSCloudMemberRole){
					String nickName = info.getMemberInfo().getNickName() == null ? "聊天室" :
							info.getMemberInfo().getNickName();
					
					
					
					setChatRoomTitleString(nickName);
					setMerchantLogoUrl(info.getMemberInfo().getAvatarUrl());
				}
			}
		}
		return false;
	}
	
	private BLPromise queryShopEmployeeList(String shopCode){
		// Uses the signed-in user's token and returns null when nobody is signed in, which leaves
		// the third step with no list to use.
		BLSMember member = UserInfoContext.getInstance().getUser();
		if (member != null) {
			return ShopContext.getInstance().queryShopEmployeeList(shopCode, member.getMemberToken());
		}
		return null;
	}
	
	/**
	 * 退出聊天室
	 */
	public void quitChatRoom(){
		// Needs a signed-in user and a shop from an employee contact; otherwise no exit request is
		// sent.
		if (UserInfoContext.getInstance().getUser() == null){
			return;
		}
		
		if (cloudShop == null){
			return;
		}
		
		if (contactInfo.getMemberInfo() == null){
			return;
		}
		
		BLSMiscellaneousService service = BLSMiscellaneousService.getInstance();
		// The builder is looked up by the service's request code and cast to the exit builder
		// type.
		BLSExitChatRoomBuilder builder = (BLSExitChatRoomBuilder)service.getRequestBuilder("1311");
		
		builder
				.setMemberToken(UserInfoContext.getInstance().getUser().getMemberToken())
				.setShopCode(cloudShop.getShopCode())
				.setContactMemberId(contactInfo.getMemberInfo().getMemberId());
		
		// The result handler does nothing, so the outcome of the exit request is not observed.
		service.exec(builder.build())
				.then(new IBLPromiseResultHandler() {
					@Override
					public Object onResult(Object result) {
						return null;
					}
				});
		
	}
	
	/**
	 * Returns the promise so the load chain's second step receives the tips response.
	 */
	public BLPromise queryOfflineTips(String targetMemberId, String shopCode,String memberToken){
		BLSShopService service = BLSShopService.getInstance();
		BLSQueryOfflineTipsBuilder builder = (BLSQueryOfflineTipsBuilder)service.getRequestBuilder("1514");
		builder
				.setTargetMemberId(targetMemberId)
				.setShopCode(shopCode)
				.setMemberToken(memberToken);
		
		return BLSShopService.getInstance().exec(builder.build());
	}
	
	/**
	 * 上传产品
	 */
	public void uploadIMProduct(String productId){
		// Needs a signed-in user and cloudShop, whose shop, store and store-type codes go with the
		// product id.
		if (UserInfoContext.getInstance().getUser() == null){
			return;
		}
		
		if (cloudShop == null){
			return;
		}
		
		BLSGoodsService service = BLSGoodsService.getInstance();
		BLSUpLoadIMCommodityBuilder builder = (BLSUpLoadIMCommodityBuilder)service.getRequestBuilder("1409");
		builder
				.setProductId(productId)
				.setShopCode(cloudShop.getShopCode())
				.setStoreCode(cloudShop.getStoreCode())
				.setStoreType(cloudShop.getStoreType())
				.setMemberToken(memberToken);
		
		// No handler is attached, so success or failure of the upload is not observed.
		service.exec(builder.build());
	}
	
	/**
	 * 查询新品产品
	 */
	public void queryIMNewProductList(){
		// Like the other shop requests, this returns early until a user is signed in and cloudShop
		// is set.
		if (UserInfoContext.getInstance().getUser() == null){
			return;
		}
		
		if (cloudShop == null){
			return;
		}
		
		BLSShopService service = BLSShopService.getInstance();
		BLSQueryIMNewProductListBuilder builder = (BLSQueryIMNewProductListBuilder)service.getRequestBuilder("1518");
		// Only the shop code is sent; unlike the full product list, no token goes with it.
		builder.setShopCode(cloudShop.getShopCode());
		
		service.exec(builder.build())
				.then(new IBLPromiseResultHandler() {
					@Override
					public Object onResult(Object result) {
						if (result instanceof BLSBaseList){
							BLSBaseList list = (BLSBaseList) result;
							
							// A new list is built each time so that set gets a different value and
							// notifies observers of the field.
							ArrayList<BLSBaseModel> models = new ArrayList<>();
							
							for (BLSBaseModel model : (ArrayList<BLSBaseModel>)list.getList()){
								models.add(model);
							}
							IMNewProductsField.set(models);
						}
						return null;
					}
				});
	}
	
	/**
	 * 查询产品
	 */
	public void queryIMProductList(){
		if (UserInfoContext.getInstance().getUser() == null){
			return;
		}
		
		if (cloudShop == null){
			return;
		}
		
		BLSShopService service = BLSShopService.getInstance();
		BLSQueryIMProductListBuilder builder = (BLSQueryIMProductListBuilder)service.getRequestBuilder("1517");
		// Sends the shop code with the caller's token.
		builder
				.setShopCode(cloudShop.getShopCode())
				.setMemberToken(memberToken);
		
		service.exec(builder.build())
				.then(new IBLPromiseResultHandler() {
					@Override
					public Object onResult(Object result) {
						if (result instanceof BLSBaseList){
							BLSBaseList list = (BLSBaseList) result;
							
							ArrayList<BLSBaseModel> models = new ArrayList<>();
							
							for (BLSBaseModel model : (ArrayList<BLSBaseModel>)list.getList()){
								models.add(model);
							}
							// Replaces the field's value with a new list, so observers of
							// IMProductsField are notified.
							IMProductsField.set(models);
						}
						return null;
					}
				});
	}
}
