/*
 * Declares a second public marketing service class that also defines no members.
 */
package com.bl.sdk.service.marketing;

public class BLSMarketingService {
}
