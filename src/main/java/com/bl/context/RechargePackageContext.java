/*
 * Keeps one lazily created, shared cache of recharge packages and hands it out through promises.
 * queryAllRechargePackages answers from the cached list when it has entries. Otherwise it asks the
 * miscellaneous service, whose result handler refills the cache and passes the list on to the
 * promise chain.
 */
package com.bl.context;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.service.cloudstore.other.BLSMiscellaneousService;
import com.dorvenex.service.cloudstore.other.model.BLSRecharge;

import java.util.LinkedList;
import java.util.List;

public class RechargePackageContext {
    private static RechargePackageContext rechargePackageContext;

    /**
     * Only loadRechargePackages fills this list. An empty list counts as not loaded, so a server
     * answer with no packages leads to a fresh request on every query.
     */
    private List<BLSRecharge> allRechargePackages = new LinkedList<>();

    private RechargePackageContext() {

    }

    public static RechargePackageContext getInstance() {
        if (rechargePackageContext == null) {
            rechargePackageContext = new RechargePackageContext();
        }
        return rechargePackageContext;
    }

    public BLPromise queryAllRechargePackages() {
        if (allRechargePackages.isEmpty()) {
            return loadRechargePackages();
        }
        return new BLPromise(allRechargePackages);
    }

    private BLPromise loadRechargePackages() {
        BLSMiscellaneousService service = BLSMiscellaneousService.getInstance();
        BLSRestfulReqBuilder builder = (BLSRestfulReqBuilder) service.getRequestBuilder("1301");
        return service.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                // A result that is not a BLSBaseList leaves the cache untouched and resolves the
                // chain with null.
                if (o instanceof BLSBaseList) {
                    allRechargePackages.clear();
                    List<BLSBaseModel> rechargePackageList = ((BLSBaseList) o).getList();
                    for (BLSBaseModel bean : rechargePackageList) {
                        allRechargePackages.add((BLSRecharge) bean);
                    }
                    return allRechargePackages;
                } else {
                    return null;
                }
            }
        });
    }
}
