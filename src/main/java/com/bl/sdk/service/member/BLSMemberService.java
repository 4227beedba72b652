/*
 * Runs member-account requests and turns their replies into models through one eagerly created
 * singleton. A caller gets a builder from getRequestBuilder by request id, fills it, and builds a
 * BLSRequest tagged with that same id. exec then picks the matching parser by that id and chains
 * it onto the shared base executor's promise. The id constants are the only link between builders,
 * parsers and requests, so each one must appear consistently in all three places.
 */
package com.bl.sdk.service.member;

import com.bl.sdk.net.BLSServiceBaseImp;
import com.bl.sdk.promise.BLPromise;
import com.bl.sdk.promise.IBLPromiseResultHandler;
import com.bl.sdk.service.BLSBaseModel;
import com.bl.sdk.service.BLSDataParser;
import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.service.IBLSService;
import com.bl.sdk.service.member.model.BLSMember;
import com.bl.sdk.service.member.model.BLSSession;
import com.bl.sdk.service.model.BLSAddress;
import com.bl.sdk.service.model.BLSBaseList;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Map;

/**
 * 会员服务BLS风格异步执行接口
 */

public class BLSMemberService implements IBLSService {
    /*****************对应的接口请求id start*****************/
    public static final String REQUEST_MEMBER_LOGIN = "82";
    /**
     * Each id keys both getDataParser and getRequestBuilder, and each builder tags its request
     * with one of these ids, so adding an id needs a branch in both methods.
     */
    public static final String REQUEST_MEMBER_LOGOUT = "610";
    public static final String REQUEST_MEMBER_DELIVERY_ADDRESS_LIST = "126";
    public static final String REQUEST_MEMBER_DELIVERY_ADDRESS_DETAIL = "121";
    public static final String REQUEST_MEMBER_ADD_DELIVERY_ADDRESS = "127";
    public static final String REQUEST_MEMBER_DEL_DELIVERY_ADDRESS = "129";
    public static final String REQUEST_MEMBER_EDIT_DELIVERY_ADDRESS = "128";
    public static final String REQUEST_MEMBER_DELIVERY_RECEIVER = "602";
    public static final String REQUEST_MEMBER_USERREGISTER = "58";
    public static final String REQUEST_MEMBER_VALIDATEREGSMS = "78";
    public static final String REQUEST_MEMBER_SEND_REGISTER_CODE = "70";
    public static final String REQUEST_MEMBER_POINTS = "133";    //查询会员积分
    /*****************对应的接口请求id end*****************/

    private static BLSMemberService instance = new BLSMemberService();
    /**
     * Every exec and parseData call on the singleton delegates to this one base executor.
     */
    private BLSServiceBaseImp serviceBaseImp = new BLSServiceBaseImp();

    /**
     * Private so that getInstance() hands out only the instance created at class load.
     */
    private BLSMemberService() {
    }

    public static BLSMemberService getInstance() {
        return instance;
    }

    /**
     * The parser is looked up before the call. When one exists, then() runs parseData on the raw
     * result, so the returned promise yields the parser's output; ids without a parser get the
     * unparsed promise.
     */
    @Override
    public BLPromise exec(final BLSRequest request) {
        final BLSDataParser parser = getDataParser(request);
        if (parser != null) {
            return serviceBaseImp.exec(request).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object result) {
                    return parseData(parser, result);
                }
            });
        } else {
            return serviceBaseImp.exec(request);
        }
    }

    /**
     * Compares the request id with each constant in turn and returns a new parser on every call.
     * Detail, add and edit (121, 127, 128) share AddressParser. All twelve constants have a branch
     * here; any other id returns null, which makes exec skip parsing, and a null id throws
     * NullPointerException.
     */
    @Override
    public BLSDataParser getDataParser(BLSRequest request) {
        if (request.getId().equals(BLSMemberService.REQUEST_MEMBER_DELIVERY_ADDRESS_LIST)) {
            return new AddressListParser();
        } else if (request.getId().equals(BLSMemberService.REQUEST_MEMBER_DELIVERY_RECEIVER)) {
            return new DeliveryInfoParser();
        } else if (request.getId().equals(BLSMemberService.REQUEST_MEMBER_LOGIN)) {
            return new LoginInfoParser();
        } else if (request.getId().equals(BLSMemberService.REQUEST_MEMBER_LOGOUT)) {
            return new LogoutInfoParser();
        } else if (request.getId().equals(BLSMemberService.REQUEST_MEMBER_DELIVERY_ADDRESS_DETAIL)) {
            return new AddressParser();
        } else if (request.getId().equals(BLSMemberService.REQUEST_MEMBER_ADD_DELIVERY_ADDRESS)) {
            return new AddressParser();
        } else if (request.getId().equals(BLSMemberService.REQUEST_MEMBER_EDIT_DELIVERY_ADDRESS)) {
            return new AddressParser();
        } else if (request.getId().equals(BLSMemberService.REQUEST_MEMBER_DEL_DELIVERY_ADDRESS)) {
            return new DelAddressResultParser();
        } else if (request.getId().equals(BLSMemberService.REQUEST_MEMBER_SEND_REGISTER_CODE)) {
            return new SendRegisterCodeParser();
        } else if (request.getId().equals(BLSMemberService.REQUEST_MEMBER_VALIDATEREGSMS)) {
            return new ValidateRegSmsParser();
        } else if (request.getId().equals(BLSMemberService.REQUEST_MEMBER_USERREGISTER)) {
            return new UserRegisterParser();
        } else if (request.getId().equals(BLSMemberService.REQUEST_MEMBER_POINTS)) {
            return new MemberPointsParser();
        }
        return null;
    }

    /**
     * Maps the same twelve ids to fresh builders. A null reqId throws NullPointerException because
     * equals is called on it, and an unknown id returns null, so the result must be checked before
     * setters are chained.
     */
    @Override
    public BLSRequestBuilder getRequestBuilder(String reqId) {
        if (reqId.equals(BLSMemberService.REQUEST_MEMBER_DELIVERY_ADDRESS_LIST)) {
            return new BLSQueryAddressListBuilder();
        } else if (reqId.equals(BLSMemberService.REQUEST_MEMBER_DELIVERY_RECEIVER)) {
            return new BLSQueryReceiverBuilder();
        } else if (reqId.equals(BLSMemberService.REQUEST_MEMBER_LOGIN)) {
            return new BLSLoginBuilder();
        } else if (reqId.equals(BLSMemberService.REQUEST_MEMBER_LOGOUT)) {
            return new BLSLogoutBuilder();
        } else if (reqId.equals(BLSMemberService.REQUEST_MEMBER_DELIVERY_ADDRESS_DETAIL)) {
            return new BLSQueryAddressDetailBuilder();
        } else if (reqId.equals(BLSMemberService.REQUEST_MEMBER_ADD_DELIVERY_ADDRESS)) {
            return new BLSAddAddressBuilder();
        } else if (reqId.equals(BLSMemberService.REQUEST_MEMBER_EDIT_DELIVERY_ADDRESS)) {
            return new BLSEditAddressBuilder();
        } else if (reqId.equals(BLSMemberService.REQUEST_MEMBER_DEL_DELIVERY_ADDRESS)) {
            return new BLSDeleteAddressBuilder();
        } else if (reqId.equals(BLSMemberService.REQUEST_MEMBER_SEND_REGISTER_CODE)) {
            return new BLSSendRegisterCodeBuilder();
        } else if (reqId.equals(BLSMemberService.REQUEST_MEMBER_VALIDATEREGSMS)) {
            return new BLSValidateRegSmsBuilder();
        } else if (reqId.equals(BLSMemberService.REQUEST_MEMBER_USERREGISTER)) {
            return new BLSUserRegisterBuilder();
        } else if (reqId.equals(BLSMemberService.REQUEST_MEMBER_POINTS)) {
            return new BLSQueryMemberPointsBuilder();
        }
        return null;
    }

    /**
     * Delegates to the shared base executor with the parser that exec chose.
     */
    @Override
    public Object parseData(BLSDataParser parser, Object data) {
        return serviceBaseImp.parseData(parser, data);
    }

    /**
     * Returns null when the reply has no list key, and an empty addresslist when the list is
     * empty. Each element is converted to BLSAddress by myGson.fromJson. A list value that is not
     * an array, including JSON null, makes getAsJsonArray throw IllegalStateException.
     */
    public static class AddressListParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException {
            Map<String, JsonElement> mapObj = getJsonMap();
            BLSBaseList baseList = null;
            if (mapObj.containsKey("list")) {
                JsonArray jarray = mapObj.get("list").getAsJsonArray();
                baseList = new BLSBaseList("addresslist");
                for (JsonElement obj : jarray) {
                    BLSAddress address = myGson.fromJson(obj, BLSAddress.class);
                    baseList.add(address);
                }
            }
            return baseList;
        }
    }

    /*****************返回结果处理类 start*****************/
    private class DeliveryInfoParser extends BLSDataParser {
        /**
         * Fills a fresh address model from the whole reply map through parseDataToModel, without
         * the integer region overrides that AddressParser applies.
         */
        @Override
        public BLSBaseModel invoke() throws IllegalStateException {
            Map<String, JsonElement> mapObj = getJsonMap();
            BLSAddress address = new BLSAddress("address");
            parseDataToModel(mapObj, address);
            return address;
        }
    }

    public static class LoginInfoParser extends BLSDataParser {
        /**
         * Reads most member fields directly from the map. A missing key makes get() return null,
         * and the chained call then throws NullPointerException. A JSON null on member_token,
         * member_id, mobile or memberLevelCode makes getAsString throw. Only avatarUrl and
         * nickName accept JSON null, which becomes an empty string.
         */
        @Override
        public BLSBaseModel invoke() throws IllegalStateException {
            Map<String, JsonElement> mapObj = getJsonMap();

            BLSMember member = new BLSMember("user");
            member.setMemberToken(mapObj.get("member_token").getAsString());
            member.setMemberId(mapObj.get("member_id").getAsString());
            member.setMobile(mapObj.get("mobile").getAsString());
            member.setAvatarUrl(mapObj.get("avatarUrl").isJsonNull() ? "" : mapObj.get("avatarUrl").getAsString());
            member.setMemberLevelId(mapObj.get("memberLevelCode").getAsString());
            // memberLevel is read with toString(), which gives the element's JSON text, so a
            // string value keeps its quotes and an object is kept whole as text.
            member.setMemberLevelString(mapObj.get("memberLevel").toString());
            member.setNickName(mapObj.get("nickName").isJsonNull() ? "" : mapObj.get("nickName").getAsString());

            // The same reply map also fills a session model, which is attached as a child of the
            // returned member.
            BLSSession session = new BLSSession("session");
            parseDataToModel(mapObj, session);
            member.addChild(session);
            return member;
        }
    }

    private class LogoutInfoParser extends BLSDataParser {
        /**
         * Calls getJsonMap() and discards the map, returning no model; the delete, send-code,
         * SMS-check, register and points parsers below follow the same pattern.
         */
        @Override
        public BLSBaseModel invoke() throws IllegalStateException {
            getJsonMap();
            return null;
        }
    }

    private class AddressParser extends BLSDataParser {
        /**
         * After the generic field copy, province, city and district are read again as ints when
         * their keys are present. getAsInt also accepts numeric strings, so "12" becomes 12, but a
         * non-numeric string throws NumberFormatException.
         */
        @Override
        public BLSBaseModel invoke() throws IllegalStateException {
            Map<String, JsonElement> mapObj = getJsonMap();

            BLSAddress address = new BLSAddress("address");
            parseDataToModel(mapObj, address);
            if (mapObj.containsKey("province")) {
                address.setProvince(mapObj.get("province").getAsInt());
            }

            if (mapObj.containsKey("city")) {
                // city is stored through setCityId, while province and district use setters named
                // like their keys.
                address.setCityId(mapObj.get("city").getAsInt());
            }

            if (mapObj.containsKey("district")) {
                address.setDistrict(mapObj.get("district").getAsInt());
            }

            return address;
        }
    }

    private class DelAddressResultParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException {
            getJsonMap();
            return null;
        }
    }

    private class SendRegisterCodeParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException {
            getJsonMap();
            return null;
        }
    }

    private class ValidateRegSmsParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException {
            getJsonMap();
            return null;
        }
    }

    private class UserRegisterParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException {
            getJsonMap();
            return null;
        }
    }

    private class MemberPointsParser extends BLSDataParser {
        /**
         * Like the other acknowledgement parsers, it builds no points model from the reply.
         */
        @Override
        public BLSBaseModel invoke() throws IllegalStateException {
            getJsonMap();
            return null;
        }
    }
    /*****************返回结果处理类 end*****************/
}
