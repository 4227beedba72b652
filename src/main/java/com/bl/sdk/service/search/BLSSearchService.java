/*
 * Turns search, store-goods, category, shopping-cart and account-balance requests into builders,
 * and turns their JSON replies into model objects. A caller gets a builder from getRequestBuilder
 * by request ID, then passes the built request to exec. exec asks getDataParser for a fresh parser
 * keyed on the same ID and chains it onto the shared BLSServiceBaseImp promise, so the promise
 * resolves to a parsed model. Each inner parser reads the reply through the BLSDataParser helpers
 * and builds a BLSCart, BLSPage, BLSBaseList or BLSMember. IDs with no parser resolve to whatever
 * the base implementation returns.
 */
package com.bl.sdk.service.search;

import com.bl.sdk.net.BLSServiceBaseImp;
import com.bl.sdk.promise.BLPromise;
import com.bl.sdk.promise.IBLPromiseResultHandler;
import com.bl.sdk.service.BLSBaseModel;
import com.bl.sdk.service.BLSDataParser;
import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.service.IBLSService;
import com.bl.sdk.service.member.model.BLSMember;
import com.bl.sdk.service.model.BLSBaseList;
import com.bl.sdk.service.model.BLSCategory;
import com.bl.sdk.service.model.BLSGoods;
import com.bl.sdk.service.model.BLSStore;
import com.bl.sdk.service.search.model.BLSCart;
import com.bl.sdk.service.search.model.BLSCartGoods;
import com.bl.sdk.service.search.model.BLSPage;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BLSSearchService implements IBLSService {
	
	/**
	 * @see 获取商品分类
	 */
	public static final String REQUEST_SEARCH_CATEGORYBYSTORE = "14";
	
	/**
	 * @see 获取店铺商品列表
	 */
	public static final String REQUEST_SEARCH_GOODSBYSTORE = "7";
	
	/**
	 * @see 购物车结算
	 */
	public static final String REQUEST_SEARCH_HOMECART_CALCAMOUNT = "234";
	
	/**
	 * @see 手机购物车修改商品数量
	 */
	public static final String REQUEST_SEARCH_HOMECART_MODIFYGOODSNO = "235";

	/**
	 * @see 手机购物车删除商品
	 */
	public static final String REQUEST_SEARCH_HOMECART_DELETEGOODS = "236";
	
	/**
	 * @see 手机购物车清除
	 */
	public static final String REQUEST_SEARCH_HOMECART_CLEAR = "237";
	
	/**
	 * @see 查询购物车
	 */
	public static final String REQUEST_SEARCH_HOMECART_QUERY = "401";
	
	/**
	 * @see 添加购物车
	 */
	public static final String REQUEST_SEARCH_ADD_CART = "605";
	/**
	 * @see 获取ECP账户余额
	 */
	public static final String REQUEST_SEARCH_ECP_INFO = "244";
	
	/**
	 * Eagerly created singleton; the private constructor means every caller shares this one object
	 * and its serviceBaseImp.
	 */
	private static BLSSearchService instance = new BLSSearchService();
	
	/**
	 * One base implementation handles transport and generic parsing for all requests sent through
	 * this service.
	 */
	private BLSServiceBaseImp serviceBaseImp = new BLSServiceBaseImp();
	
	private BLSSearchService() {}
	
	public static BLSSearchService getInstance(){
		return instance;
	}

	@Override
	public BLPromise exec(final BLSRequest request) {
		final BLSDataParser parser = getDataParser(request);
		if(parser != null){
			// The then handler's return value replaces the raw reply. The promise therefore
			// resolves to the BLSBaseModel from parser.invoke, via parseData.
			return serviceBaseImp.exec(request).then(new IBLPromiseResultHandler(){
				public Object onResult(Object data) {
					return parseData(parser, data);
				}
			});
		}
		return serviceBaseImp.exec(request);
	}

	@Override
	public Object parseData(BLSDataParser parser, Object data) {
		// Delegates entirely to the base implementation, which is expected to feed the raw data to
		// the parser and run it.
		return serviceBaseImp.parseData(parser, data);
	}

	@Override
	public BLSRequestBuilder getRequestBuilder(String requestID) {
		// Uses requestID.equals, so a null ID throws before any branch is tried. A new ID needs a
		// matching branch here and in getDataParser, or its reply stays unparsed.
		if(requestID.equals(REQUEST_SEARCH_GOODSBYSTORE)){
			return new BLSGetGoodsListByStoreBuilder();
		} else if(requestID.equals(REQUEST_SEARCH_CATEGORYBYSTORE)){
			return new BLSGetCategoryByStoreBuilder();
		}
		else if(requestID.equals(REQUEST_SEARCH_HOMECART_QUERY)){
			return new BLSGetHomeCartBuilder();
		}else if(requestID.equals(REQUEST_SEARCH_HOMECART_CALCAMOUNT)){
			return new BLSCalcPriceInHomeCartBuilder();
		}
		else if(requestID.equals(REQUEST_SEARCH_HOMECART_MODIFYGOODSNO)){
			return new BLSModifyNumInHomeCartBuilder();
		}
		else if(requestID.equals(REQUEST_SEARCH_HOMECART_DELETEGOODS)){
			return new BLSDeleteGoodsInHomeCartBuilder();
		}
		else if(requestID.equals(REQUEST_SEARCH_HOMECART_CLEAR)){
			return new BLSClearHomeCartBuilder();
		}else if(requestID.equals(REQUEST_SEARCH_ADD_CART)){
			return new BLSAddCartBuilder();
		}
		else if(requestID.equals(REQUEST_SEARCH_ECP_INFO)){
			return new BLSQueryECPInfoBuilder();
		}
		// Unknown IDs get the base implementation's builder, requested with a null ID.
		return serviceBaseImp.getRequestBuilder(null);
	}

	@Override
	public BLSDataParser getDataParser(BLSRequest request) {
		// Each call returns a new parser, so parser state is never shared between requests.
		String id = request.getId();
		if(id.equals(REQUEST_SEARCH_GOODSBYSTORE)){
			return new PageParser();
		} else if(id.equals(REQUEST_SEARCH_CATEGORYBYSTORE)){
			return new CategoryListParser();
		}
		else if(id.equals(REQUEST_SEARCH_HOMECART_QUERY)){
			return new GoodsListParser();
		}else if(id.equals(REQUEST_SEARCH_HOMECART_CALCAMOUNT)){
			return new CalcPriceParse();
		}
		else if(id.equals(REQUEST_SEARCH_HOMECART_MODIFYGOODSNO)){
			return new ModifyNumParser();
		}
		else if(id.equals(REQUEST_SEARCH_HOMECART_DELETEGOODS)){
			return new DeleteCartParser();
		}
		else if(id.equals(REQUEST_SEARCH_HOMECART_CLEAR)){
			return new CleanCartParser();
		}else if(id.equals(REQUEST_SEARCH_ADD_CART)){
			return new CartParser();
		}
		else if(id.equals(REQUEST_SEARCH_ECP_INFO)){
			return new ECPInfoParser();
		}
		// Null tells exec to pass the raw reply through unparsed.
		return null;
	}
	
	/**
	 * Reads a "root" array and takes the "bal" string of its first element only. A missing "root"
	 * key or an empty array yields null instead of a member.
	 */
	class ECPInfoParser extends BLSDataParser{
		@Override
		public BLSBaseModel invoke() throws IllegalStateException {
			Map<String, JsonElement> mapObj = getJsonMap();
			BLSMember member = null;
			if(mapObj.containsKey("root")){
				JsonArray ecpInfoArray = mapObj.get("root").getAsJsonArray();
				if(ecpInfoArray.size() > 0 ){
					String ecpNumber = ecpInfoArray.get(0).getAsJsonObject().get("bal").getAsString();
					// The member is created only when a balance exists, so callers must check for
					// null.
					member = new BLSMember("ecpMember");
					member.setEcpAmount(ecpNumber);
				}
			}
			return member;
		}
	}
	
	/**
	 * Reads the settled order amount from the first goods group of the first group DTO. Other
	 * groups are ignored, as the inline note says.
	 */
	class CalcPriceParse extends BLSDataParser{

		@Override
		public BLSBaseModel invoke() throws IllegalStateException {
			Map<String, JsonElement> mapObj = getJsonMap();
			 JsonElement rsltInfoEl = mapObj.get("resultInfo");
			 BLSCart cart = new BLSCart("calcprice");
			// A resultInfo that is not a JSON object (for example JSON null) discards the
			// pre-built cart and returns null.
			if(!rsltInfoEl.isJsonObject()){
				cart = null;
			}else{
				Map<String, JsonElement> rsltInfoObj = getJsonMap(rsltInfoEl);
				if(rsltInfoObj.containsKey("goodsGroupDtoList")){
					// get(0) expects a non-empty array. When either list key is absent, the cart
					// is still returned, but with no amount set.
					Map<String, JsonElement> goodsGroupDTO = getJsonMap(rsltInfoObj.get("goodsGroupDtoList").getAsJsonArray().get(0));//这里只取一个
					if(goodsGroupDTO.containsKey("goodsGroupList")){
						Map<String, JsonElement> goodsCurGroup = getJsonMap(goodsGroupDTO.get("goodsGroupList").getAsJsonArray().get(0));
						cart.setCartAmount(goodsCurGroup.get("orderAmount").getAsDouble());
					}
				}
			}
			return cart;
		}
		
	}
	
	/**
	 * Like the delete and clear parsers, copies totalPrice and shoppingCartId from an object
	 * resultInfo; any other resultInfo yields null.
	 */
	class ModifyNumParser extends BLSDataParser{

		@Override
		public BLSBaseModel invoke() throws IllegalStateException {
			Map<String, JsonElement> mapObj = getJsonMap();
			JsonElement rsltInfo = mapObj.get("resultInfo");
			BLSCart cart = null;
			if(!rsltInfo.isJsonObject()){
			}else{
				cart = new BLSCart("modifycart");
				Map<String, JsonElement> cartMap = getJsonMap(rsltInfo);
				cart.setCartAmount(cartMap.get("totalPrice").getAsDouble());
				cart.setShoppingCartId(cartMap.get("shoppingCartId").getAsString());
			}
			return cart;
		}
		
	}
	
	class DeleteCartParser extends BLSDataParser{

		@Override
		public BLSBaseModel invoke() throws IllegalStateException {
			Map<String, JsonElement> mapObj = getJsonMap();
			JsonElement rsltInfo = mapObj.get("resultInfo");
			BLSCart cart = null;
			if(!rsltInfo.isJsonObject()){
			}else{
				cart = new BLSCart("deletecart");
				Map<String, JsonElement> cartMap = getJsonMap(rsltInfo);
				cart.setCartAmount(cartMap.get("totalPrice").getAsDouble());
				cart.setShoppingCartId(cartMap.get("shoppingCartId").getAsString());
			}
			return cart;
		}
		
	}
	
	/**
	 * Besides the cart total and ID, records the added line as a single child. It takes the line
	 * number from goodsLineNbr and marks that line checked.
	 */
	class CartParser extends BLSDataParser{

		@Override
		public BLSBaseModel invoke() throws IllegalStateException {
			Map<String, JsonElement> mapObj = getJsonMap();
			JsonElement rsltInfo = mapObj.get("resultInfo");
			BLSCart cart = null;
			if(!rsltInfo.isJsonObject()){
			}else{
				cart = new BLSCart("addcart");
				Map<String, JsonElement> cartMap = getJsonMap(rsltInfo);
				cart.setCartAmount(cartMap.get("totalPrice").getAsDouble());
				cart.setShoppingCartId(cartMap.get("shoppingCartId").getAsString());
				BLSCartGoods cartGoods = new BLSCartGoods("cartgoods");
				cartGoods.setLineNumber(cartMap.get("goodsLineNbr").getAsString());
				cartGoods.setChecked(true);
				cart.addChild(cartGoods);
			}
			return cart;
		}
		
	}
	
	class CleanCartParser extends BLSDataParser{

		@Override
		public BLSBaseModel invoke() throws IllegalStateException {
			Map<String, JsonElement> mapObj = getJsonMap();
			JsonElement rsltInfo = mapObj.get("resultInfo");
			BLSCart cart = null;
			if(!rsltInfo.isJsonObject()){
			}else{
				cart = new BLSCart("cleancart");
				Map<String, JsonElement> cartMap = getJsonMap(rsltInfo);
				cart.setCartAmount(cartMap.get("totalPrice").getAsDouble());
				cart.setShoppingCartId(cartMap.get("shoppingCartId").getAsString());
			}
			return cart;
		}
		
	}
	
	/**
	 * Gson first maps resultInfo straight onto BLSCart. The model name, amounts and goods list are
	 * then set by hand on top of that result.
	 */
	class GoodsListParser extends BLSDataParser{

		@Override
		public BLSBaseModel invoke() throws IllegalStateException {
			Map<String, JsonElement> mapObj = getJsonMap();
			BLSCart cart = null;
			// Without a resultInfo key the parser returns null; with one, the Gson-built cart is
			// always returned.
			if(mapObj.containsKey("resultInfo")){
				JsonElement resultInfoEl = mapObj.get("resultInfo");
				cart = myGson.fromJson(resultInfoEl, BLSCart.class);
				cart.setModelName("homecart");
				Map<String, JsonElement> resultInfoObj = getJsonMap(resultInfoEl);
				cart.setCartAmount(resultInfoObj.get("orderAmount").getAsDouble());
				cart.setFreeFreightMoney(resultInfoObj.get("freeFreightMoney").getAsDouble());
				if(resultInfoObj.containsKey("goodsList")){
				JsonArray array = resultInfoObj.get("goodsList").getAsJsonArray();
				List<BLSCartGoods> cartGoodsList = new ArrayList<BLSCartGoods>();
				for(JsonElement element:array){
					BLSCartGoods cartGoods = new BLSCartGoods("cartgoods");
					JsonObject goodsObj = element.getAsJsonObject();
					BLSGoods goods = new BLSGoods("goods");
					goods.setGoodsId(goodsObj.get("goodsId").getAsString());
					goods.setGoodsName(goodsObj.get("goodsName").getAsString());
					// goodsLineNbr feeds both the goods' MDM sid here and the cart line number
					// below.
					goods.setMdmGoodsSid(goodsObj.get("goodsLineNbr").getAsString());
					goods.setLimitBuyPersonCount(goodsObj.get("limitBuyPersonSum").getAsInt());
					goods.setGoodsImgUrl(goodsObj.get("goodsPicUrl").getAsString());
					goods.setYunType(goodsObj.get("yunType").getAsString());
					goods.setGoodsPrice(goodsObj.get("salePrice").getAsDouble());
					goods.setMarketPrice(goodsObj.get("referencePrice").getAsDouble());
					goods.setPromotionPrice(goodsObj.get("promotionPrice").getAsDouble());
					goods.setGoodsType(goodsObj.get("type").getAsString());
					// if7Refund is numeric: any non-zero value means true, so 1 or 2 give true and
					// 0 gives false.
					goods.setIs7Return(goodsObj.get("if7Refund").getAsInt() != 0 ? true:false);
					cartGoods.setGoods(goods);
					BLSStore store  = new BLSStore("store");
					// Store fields come from the same goods row, so each cart line carries its own
					// store.
					store.setStoreType(goodsObj.get("storeIndustrySid").getAsString());
					store.setShopCode(goodsObj.get("kdjmerchantID").getAsString());
					store.setStoreCode(goodsObj.get("kdjShopId").getAsString());
					cartGoods.setStore(store);
					cartGoods.setLineNumber(goodsObj.get("goodsLineNbr").getAsString());
					// An explicit JSON null for "checked" defaults the line to checked; otherwise
					// the boolean is taken as sent.
					if(goodsObj.get("checked").isJsonNull()){
						cartGoods.setChecked(true);
					}else{
						cartGoods.setChecked(goodsObj.get("checked").getAsBoolean());
					}
					cartGoods.setGoodsNumber(goodsObj.get("goodsNumber").getAsInt());
					cartGoodsList.add(cartGoods);
				}
				// Set only when goodsList exists. An absent key leaves whatever goodsList Gson
				// produced.
				cart.setGoodsList(cartGoodsList);
			}
			}
			return cart;
		}
	}
	
	/**
	 * Builds a flat BLSBaseList of the top-level categories; children hang off each category
	 * through setCategoryList.
	 */
	class CategoryListParser extends BLSDataParser{
		public static final String BASELIST_SEARCH_CATEGORYLIST = "categorylist";

		@Override
		public BLSBaseModel invoke() throws IllegalStateException {
			Map<String, JsonElement> mapObj = getJsonMap();
			JsonElement rsltInfo = mapObj.get("resultInfo");
			BLSBaseList list = null;
			// A resultInfo that is not an object (JSON null, say) yields a null list.
			if(!rsltInfo.isJsonObject()){
				
			}else{
				list = new BLSBaseList(BASELIST_SEARCH_CATEGORYLIST);
				JsonObject rsltInfoObj = rsltInfo.getAsJsonObject();
				
				JsonElement catsObj = rsltInfoObj.get("categorys");
				List<BLSCategory> categorys = parseCategorys(catsObj);
				for(BLSBaseModel cat : categorys){
					list.add(cat);
				}
			}
			return list;
		}
		
		/**
		 * Recursive: each element is filled by parseDataToModel, then lev and categoryPicture are
		 * added. Nested "categorys" arrays are parsed by the same method, so depth follows the
		 * JSON nesting. A non-array input returns null.
		 */
		private List<BLSCategory> parseCategorys(JsonElement categorys){
			List<BLSCategory> categoryList = null;
			if(!categorys.isJsonArray()){
				
			}else{
				categoryList = new ArrayList<BLSCategory>();
				JsonArray array = categorys.getAsJsonArray();
				for(JsonElement element:array){
					BLSCategory category = new BLSCategory("category");
					Map<String, JsonElement> map = getJsonMap(element);
					parseDataToModel(map, category);
					category.setCategoryLevel(map.get("lev").getAsInt());
					category.setCategoryImgUrl(map.get("categoryPicture").getAsString());
					// The null check covers categories with no "categorys" key. Leaf categories
					// keep no child list.
					if(map.get("categorys") != null && map.get("categorys").isJsonArray()){
						List<BLSCategory> list = parseCategorys(map.get("categorys"));
						category.setCategoryList(list);
					}
					categoryList.add(category);
				}
				
			}
			return categoryList;
		}
	}

	/**
	 * Builds a BLSPage from resultInfo.pageModel. Gson maps the paging fields, and the rows are
	 * rebuilt as BLSGoods by parseGoods.
	 */
	private class PageParser extends BLSDataParser{

		@Override
		public BLSBaseModel invoke() throws IllegalStateException {
			Gson gson = myGson;
			// Parses myData directly with a TypeToken instead of getJsonMap, giving the same
			// key-to-element map.
			Map<String, JsonElement> mapObj = gson.fromJson(myData, new TypeToken<Map<String, JsonElement>>(){
			}.getType());
			JsonObject resultInfo = mapObj.get("resultInfo").getAsJsonObject();
			BLSPage page = null;
			if(resultInfo != null){
				// With no pageModel key the result is null rather than an empty page.
				if(resultInfo.get("pageModel") != null){
					JsonObject pageModel = resultInfo.get("pageModel").getAsJsonObject();
					page = gson.fromJson(pageModel, BLSPage.class);
					JsonArray rows = pageModel.getAsJsonArray("rows");
					List<BLSBaseModel> items = new ArrayList<BLSBaseModel>(rows.size());
					for(JsonElement item:rows){
						BLSGoods goods = parseGoods(item);
						items.add(goods);
					}
					// Replaces the rows Gson mapped from pageModel with the hand-built goods, in
					// the same order.
					page.setRows(items);
				}
			}
			return page;
		}
		
		/**
		 * Server names differ from model names: goodsMsg sets the goods name, productName the
		 * model name. goodsPrice sets the market price, and storePrice the selling price.
		 */
		private BLSGoods parseGoods(JsonElement row){
			BLSGoods goods = new BLSGoods("goods");
			JsonObject rowObj = row.getAsJsonObject();
			goods.setGoodsId(rowObj.get("goodsId").getAsString());
			goods.setGoodsName(rowObj.get("goodsMsg").getAsString());
			goods.setModelName(rowObj.get("productName").getAsString());
			goods.setMarketPrice(rowObj.get("goodsPrice").getAsDouble());
			goods.setGoodsPrice(rowObj.get("storePrice").getAsDouble());
			goods.setGoodsImgUrl(rowObj.get("goodsImgPath").getAsString());
			goods.setLimitBuyPersonCount(rowObj.get("limitBuyPersonSum").getAsInt());
			// A JSON null goodsNum stores -1 as the stock count and, below, clears the stock
			// limit.
			goods.setStockCount(rowObj.get("goodsNum").isJsonNull()?-1:rowObj.get("goodsNum").getAsInt());
			// isStoreAvi of 0 marks the goods sold out; any other value leaves it available.
			goods.setSoldout(rowObj.get("isStoreAvi").getAsInt() == 0 ? true:false);
			// if7Refund is optional here: a missing key or JSON null leaves BLSGoods' own default.
			if(rowObj.has("if7Refund") && !rowObj.get("if7Refund").isJsonNull()){
				goods.setIs7Return(rowObj.get("if7Refund").getAsInt() != 0 ? true:false);
			}
			// Stock limit is on only when goodsNum is present. Example: goodsNum 5 and isStoreAvi
			// 1 give count 5, not sold out, limit on. goodsNum 5 and isStoreAvi 0 give count 5,
			// sold out, and limit off after the next check.
			goods.setStockLimit(rowObj.get("goodsNum").isJsonNull()?false:true);
			if(rowObj.get("isStoreAvi").getAsInt() == 0){
				//如果此商品是售磐的
				goods.setStockLimit(false);
			}
			return goods;
		}
	}
	
}
