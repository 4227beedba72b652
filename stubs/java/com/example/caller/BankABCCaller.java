// Stand-in for the Agricultural Bank of China app caller com.example.caller.BankABCCaller, which no registry
// serves. The bank's app is not installed here, so isBankABCAvaiable answers false and callers use their web
// page instead; startBankABC answers at once, as the bank app does, by starting the caller's callback class
// with a "from_bankabc_param" extra that says the payment was cancelled. Only a test may set a paid answer.
package com.example.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class BankABCCaller {

    private static boolean paid;

    public static boolean isBankABCAvaiable(Context context) {
        return false;
    }

    /**
     * Pays the order of token through the bank app, which answers by starting callbackClass of
     * callbackPackage with the "from_bankabc_param" extra.
     */
    public static void startBankABC(Context context, String callbackPackage, String callbackClass, String method, String token) {
        Intent intent = new Intent();
        intent.setClassName(callbackPackage, callbackClass);
        intent.putExtra("from_bankabc_param", "method=" + method + "&TOKEN=" + token + "&STATUS=" + (paid ? "SUCCESS" : "CANCEL"));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Test only: whether later payments answer paid instead of cancelled. */
    public static void setTestPaid(boolean isPaid) {
        paid = isPaid;
    }
}
