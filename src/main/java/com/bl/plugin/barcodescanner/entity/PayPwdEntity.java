/*
 * Holds a single certCode value, read through its getter; there is no setter or constructor
 * argument for it.
 */
package com.bl.plugin.barcodescanner.entity;

/**
 * Reply of the member information query (app/myInformation/getMyInformation.htm) as far as the
 * scanner needs it: certCode tells whether a payment password is set.
 */
public class PayPwdEntity {

    private String certCode;

    public String getCertCode() {
        return certCode;
    }
}
