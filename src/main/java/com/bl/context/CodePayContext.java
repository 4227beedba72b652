/*
 * Serves a wallet's payment codes, payment methods and order and payment queries through remote
 * service requests. Each request's promise is returned to the caller. Payment codes and the
 * payment method list are also cached in SharedPreferences. When no network is available, the code
 * and method queries answer from that cache instead. onPayCodeScanned stores a scanned payload in
 * the ORDER_INFO observable, which observers join through registerObserver. setContext must run
 * before any method that reads preferences or connectivity, since those methods dereference the
 * stored context.
 */
package com.bl.context;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.util.PasswordUtils;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.sdk.util.crypto.Base64;
import com.dorvenex.service.cloudstore.wallet.BLSCheckOrderBuilder;
import com.dorvenex.service.cloudstore.wallet.BLSCheckPwdPayBuilder;
import com.dorvenex.service.cloudstore.wallet.BLSQueryPayCodeBuilder;
import com.dorvenex.service.cloudstore.wallet.BLSQueryPayMethodsBuilder;
import com.dorvenex.service.cloudstore.wallet.BLSQueryPaysBuilder;
import com.dorvenex.service.cloudstore.wallet.BLSWalletPayService;
import com.dorvenex.service.cloudstore.wallet.IBLSWalletPaymentHandler;
import com.dorvenex.service.cloudstore.wallet.model.BLSPaymentMethod;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Observer;
import java.util.WeakHashMap;

public class CodePayContext implements IBLSWalletPaymentHandler {

    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static CodePayContext codePayContext;

    /**
     * Key of the only observable the constructor creates; registerObserver and unregisterObserver
     * fall back to it when given null keys.
     */
    public static final String ORDER_INFO= "order_info";

    /**
     * Held weakly so the singleton does not keep the Android context alive; preferences and
     * connectivity are reached through it.
     */
    private WeakReference<Context> contextWeakReference;
    /**
     * Preferences file and key that hold the cached payment method list string.
     */
    private static final String PAYMENT_METHOD = "payment_method";
    private static final String PAYMENT_METHOD_KEY = "payment_method_key";
    /**
     * Preferences file and key that hold the spare payment codes, Base64-encoded as a
     * comma-separated list.
     */
    private static final String CODE = "code";
    private static final String CODE_KEY = "code_key";
    /**
     * Offline rotation counter; it grows on each offline code query, is never reset, and is
     * reduced modulo the list size when used.
     */
    private int codeIndex = 0;

    private WeakHashMap<String, BLSViewModelObservable> dataBindMap;

    /**
     * Seeds the map with the ORDER_INFO observable so that onPayCodeScanned and observer
     * registration find an entry.
     */
    private CodePayContext() {
        dataBindMap = new WeakHashMap<>();
        dataBindMap.put(ORDER_INFO, new BLSViewModelObservable(ORDER_INFO));
    }

    /**
     * Builds the instance on the first call and returns that same instance afterwards.
     */
    public static CodePayContext getInstance() {
        if (codePayContext == null) {
            codePayContext = new CodePayContext();
        }

        return codePayContext;
    }

    /**
     * A null context is ignored, which keeps any previously stored reference.
     */
    public void setContext(Context context) {
        if (context == null) {
            return;
        }

        contextWeakReference = new WeakReference<>(context);
    }

    /**
     * Online, it resolves to the first code from the server and caches the rest for later offline
     * use. Offline, it resolves to one cached code, or to null when nothing is cached. Null
     * arguments give a promise holding an IllegalArgumentException.
     */
    public BLPromise queryPayCode(@NonNull BLSMember member, @NonNull String deviceId) {
        if (member == null || deviceId == null) {
            return new BLPromise(new IllegalArgumentException("Input is null."));
        }
        if (!isNetworkConnected()) {
            // Offline: cycle through the spare codes cached by the last online request
            SharedPreferences prefs = contextWeakReference.get().getSharedPreferences(CODE, Context.MODE_PRIVATE);
            String stored = prefs.getString(CODE_KEY, null);
            if (stored == null) {
                return new BLPromise(null);
            }

            // The stored text is the spare codes joined by ", ". The split accepts a comma
            // followed by optional whitespace, so "A, B, C" becomes [A, B, C].
            String codeStr = new String(Base64.decode(stored));
            String[] codes = codeStr.split(",\\s*");
            if (codes.length <= 0) {
                return new BLPromise(null);
            }

            // With 3 codes and codeIndex 4, this returns codes[1] and leaves codeIndex at 5. The
            // code stays stored, so it comes round again after a full cycle unless removePayCode
            // deletes it.
            String next = codes[codeIndex++ % codes.length];
            return new BLPromise(next);
        }

        BLSWalletPayService service = BLSWalletPayService.getInstance();
        BLSQueryPayCodeBuilder builder = (BLSQueryPayCodeBuilder) service.getRequestBuilder("3506");
        builder.setMemberId(member.getMemberId())
                .setDeviceNo(deviceId);

        BLPromise promise = ServiceAdapter.startRequest(service, builder);
        // Treats the response data as a String array. The first element becomes the resolved
        // value, and the remaining elements replace the spare-code cache.
        BLPromise result = promise.then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object input) {
                Object result = null;
                if (input instanceof BLSBaseModel) {
                    String[] code = (String[]) ((BLSBaseModel) input).getData();
                    LinkedList<String> codeList = new LinkedList<>(Arrays.asList(code));

                    if (codeList.size() > 0) {
                        result = codeList.get(0);
                        codeList.remove(0);
                    }

                    code = codeList.toArray(new String[codeList.size()]);
                    // When the server sent a single code, nothing is written and the previously
                    // cached spares remain.
                    if (code.length > 0) {
                        SharedPreferences prefs = contextWeakReference.get().getSharedPreferences(CODE, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.clear();
                        // For spares ["B", "C"], Arrays.toString gives "[B, C]", stripping the
                        // brackets gives "B, C", and that text is Base64-encoded. This is the
                        // format the offline split reads back.
                        String codeStr = Arrays.toString(code);
                        codeStr = codeStr.replace("[", "");
                        codeStr = codeStr.replace("]", "");
                        String stored = Base64.encode(codeStr.getBytes());
                        editor.putString(CODE_KEY, stored);
                        // commit writes synchronously, so the cache is on disk before the promise
                        // resolves with the code.
                        editor.commit();
                    }
                }
                return result;
            }
        });

        return result;
    }

    /**
     * Deletes one code from the cached spares so that offline rotation no longer returns it. It
     * does nothing when the code is null, nothing is cached, or the code is absent. Only the first
     * matching entry is removed.
     */
    public void removePayCode(String code) {
        if (code == null) {
            return;
        }

        SharedPreferences prefs = contextWeakReference.get().getSharedPreferences(CODE, Context.MODE_PRIVATE);
        String stored = prefs.getString(CODE_KEY, null);
        if (stored == null) {
            return;
        }

        String codeStr = new String(Base64.decode(stored));
        String[] codes = codeStr.split(",\\s*");
        if (codes.length <= 0) {
            return;
        }

        LinkedList<String> freeCodes = new LinkedList<>(Arrays.asList(codes));
        if (freeCodes.contains(code) == false) {
            return;
        }

        freeCodes.remove(code);
        String[] rest = freeCodes.toArray(new String[freeCodes.size()]);
        // When the removed code was the last spare, the stored list is removed entirely.
        if (rest.length > 0) {
            SharedPreferences.Editor editor = prefs.edit();
            // Clears the whole file before rewriting, so CODE_KEY is its only entry afterwards.
            editor.clear();
            codeStr = Arrays.toString(rest);
            codeStr = codeStr.replace("[", "");
            codeStr = codeStr.replace("]", "");
            stored = Base64.encode(codeStr.getBytes());
            editor.putString(CODE_KEY, stored);
            editor.commit();
        } else {
            prefs.edit().remove(CODE_KEY).commit();
        }
    }

    /**
     * Offline, it parses the cached list and resolves to null if nothing is cached. Online, it
     * caches the server's paymentMethodList data exactly as received, then decodes and parses it.
     * The result is null when that child node is missing or the list is empty.
     */
    public BLPromise queryPaymentMethods(@NonNull BLSMember member, @NonNull String deviceId) {
        if (member == null || deviceId == null) {
            return new BLPromise(new IllegalArgumentException("Input is null."));
        }

        if (!isNetworkConnected()) {
            SharedPreferences prefs = contextWeakReference.get().getSharedPreferences(PAYMENT_METHOD, Context.MODE_PRIVATE);
            String stored = prefs.getString(PAYMENT_METHOD_KEY, null);
            if (stored == null) {
                return new BLPromise(null);
            }

            JsonArray paymentList = parseStringToJsonArray(stored);
            return new BLPromise(getPaymentMethodList(paymentList));
        }

        BLSWalletPayService service = BLSWalletPayService.getInstance();
        BLSQueryPayMethodsBuilder builder = (BLSQueryPayMethodsBuilder) service.getRequestBuilder("3501");
        builder.setMemberId(member.getMemberId())
                .setDeviceNo(deviceId);

        BLPromise promise = ServiceAdapter.startRequest(service, builder);
        BLPromise result = promise.then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object input) {
                Object result = null;
                if (input instanceof BLSBaseModel) {
                    BLSBaseModel nodeMethodList = ((BLSBaseModel) input).getChild("paymentMethodList");
                    if (nodeMethodList == null) {
                        return result;
                    }

                    String paymentListStr = (String) nodeMethodList.getData();
                    // A null list string skips caching, and parseStringToJsonArray then returns
                    // null, so the promise resolves to null.
                    if (paymentListStr != null) {
                        SharedPreferences prefs = contextWeakReference.get().getSharedPreferences(PAYMENT_METHOD, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.clear();
                        editor.putString(PAYMENT_METHOD_KEY, paymentListStr);
                        editor.commit();
                    }

                    JsonArray paymentList = parseStringToJsonArray(paymentListStr);
                    result = getPaymentMethodList(paymentList);
                }
                return result;
            }
        });

        return result;
    }

    /**
     * Attaches the observer to each named observable. Keys with no entry in the map are skipped
     * without error.
     */
    public void registerObserver(Observer observer, @Nullable String[] keys) {
        if (observer == null) {
            return;
        }

        if (keys == null) {
            keys = new String[] {ORDER_INFO};
        }

        for (String k: keys) {
            if (dataBindMap.containsKey(k)) {
                dataBindMap.get(k).addObserver(observer);
            }
        }
    }

    /**
     * Mirrors registerObserver, detaching the observer from the same keys. Null keys again mean
     * ORDER_INFO only.
     */
    public void unregisterObserver(Observer observer, @Nullable String[] keys) {
        if (observer == null) {
            return;
        }

        if (keys == null) {
            keys = new String[] {ORDER_INFO};
        }

        for (String k: keys) {
            if (dataBindMap.containsKey(k)) {
                dataBindMap.get(k).deleteObserver(observer);
            }
        }
    }

    /**
     * Returns true only when an active network exists and reports itself available. A null active
     * network counts as offline, which sends the query methods to the cache.
     */
    private boolean isNetworkConnected() {
        Context context = contextWeakReference.get();
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }

    /**
     * Both the cached and the fresh list strings are Base64-decoded before being parsed as JSON. A
     * JSON null literal yields null, and a non-array root makes Gson's getAsJsonArray throw.
     */
    private JsonArray parseStringToJsonArray(String stored) {
        if (stored == null) {
            return null;
        }

        String paymentListStr = new String(Base64.decode(stored));
        JsonParser jsonParser = new JsonParser();
        JsonElement rootElement = jsonParser.parse(paymentListStr);
        if (rootElement == null) {
            return null;
        }

        return !rootElement.isJsonNull() ? rootElement.getAsJsonArray() : null;
    }

    /**
     * Builds one BLSPaymentMethod per array element. Missing fields default to "" (status defaults
     * to 0). An empty array yields null rather than an empty list.
     */
    private List<BLSPaymentMethod> getPaymentMethodList(JsonArray paymentList) {
        if (paymentList == null) {
            return null;
        }

        List<BLSPaymentMethod> result = new LinkedList<>();
        for (JsonElement e: paymentList) {
            JsonObject item = e.getAsJsonObject();
            BLSPaymentMethod method = new BLSPaymentMethod("paymentMethod");
            method.setIndexNo(item.has("indexNo") ? item.get("indexNo").getAsString(): "");
            method.setPayName(item.has("payName") ? item.get("payName").getAsString() : "");
            method.setStatus(item.has("status") ? item.get("status").getAsInt() : 0);
            method.setPayType(item.has("payType") ? item.get("payType").getAsString() : "");
            result.add(method);
        }

        return !result.isEmpty() ? result : null;
    }

    /**
     * Callback from the wallet payment handler; it stores the scanned payload as the ORDER_INFO
     * value and ignores null.
     */
    @Override
    public void onPayCodeScanned(JsonObject payload) {
        if (payload == null) {
            return;
        }

        dataBindMap.get(ORDER_INFO).setValue(payload);
    }

    /**
     * Fields missing from the payload are sent as empty strings. The channel id and business type
     * are fixed values. The raw request promise is returned without post-processing.
     */
    public BLPromise queryOrderStatus(@NonNull BLSMember member,
                                      @NonNull String deviceId,
                                      @NonNull JsonObject payload) {
        if (member == null || deviceId == null || payload == null) {
            return new BLPromise(new IllegalArgumentException("Null input"));
        }

        String merOrderNo = payload.has("merOrderNo") ? payload.get("merOrderNo").getAsString() : "";
        String orderDate = payload.has("orderDate") ? payload.get("orderDate").getAsString() : "";
        String queryId = payload.has("queryId") ? payload.get("queryId").getAsString() : "";

        BLSWalletPayService service = BLSWalletPayService.getInstance();
        BLSQueryPaysBuilder builder = (BLSQueryPaysBuilder) service.getRequestBuilder("3401");
        builder.setDeviceNo(deviceId)
                .setMemberId(member.getMemberId())
                .setBlchannelId("5")
                .setBusiType("0002")
                .setOrderDate(orderDate)
                .setQueryId(queryId)
                .setMerOrderNo(merOrderNo);

        return ServiceAdapter.startRequest(service, builder);
    }

    /**
     * The password is not sent as given. PasswordUtils.generatePayPassword combines it with the
     * member id first. pwd is not part of the null check.
     */
    public BLPromise queryPayResult(@NonNull BLSMember member,
                                    @NonNull String deviceId,
                                    @NonNull JsonObject payload,
                                    @NonNull String pwd) {
        if (member == null || deviceId == null || payload == null) {
            return new BLPromise(new IllegalArgumentException("Null input"));
        }

        String merOrderNo = payload.has("merOrderNo") ? payload.get("merOrderNo").getAsString() : "";
        String payOrderNo = payload.has("payOrderNo") ? payload.get("payOrderNo").getAsString() : "";

        BLSWalletPayService service = BLSWalletPayService.getInstance();
        BLSCheckPwdPayBuilder builder = (BLSCheckPwdPayBuilder) service.getRequestBuilder("3404");
        builder.setDeviceNo(deviceId)
                .setMemberId(member.getMemberId())
                .setMerOrderNo(merOrderNo)
                .setPayOrderNo(payOrderNo)
                .setPwd(PasswordUtils.generatePayPassword(member.getMemberId(), pwd));
        return ServiceAdapter.startRequest(service, builder);
    }

    /**
     * Sends only the device and member identifiers and returns the request promise unchanged.
     */
    public BLPromise queryRecentOrders(@NonNull BLSMember member,
                                          @NonNull String deviceId) {
        if (member == null || deviceId == null) {
            return new BLPromise(new IllegalArgumentException("Null input"));
        }

        BLSWalletPayService service = BLSWalletPayService.getInstance();
        BLSCheckOrderBuilder builder = (BLSCheckOrderBuilder) service.getRequestBuilder("3402");
        builder.setDeviceNo(deviceId)
                .setMemberId(member.getMemberId());

        return ServiceAdapter.startRequest(service, builder);
    }
}
