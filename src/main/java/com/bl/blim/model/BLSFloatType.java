/*
 * Kinds a BLSFloatMessage can carry: GOODS, AS_ORDER or ORDER.
 */
package com.bl.blim.model;

public enum BLSFloatType {
    GOODS, AS_ORDER, ORDER
}
