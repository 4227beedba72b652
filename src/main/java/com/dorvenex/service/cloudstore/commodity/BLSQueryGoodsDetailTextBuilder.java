/*
 * Builds the detail-text request; it sets no request body of its own and relies entirely on the
 * base builder.
 */
package com.dorvenex.service.cloudstore.commodity;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;

public class BLSQueryGoodsDetailTextBuilder extends BLSRestfulReqBuilder{

	@Override
	public BLSRequest build() {

		return super.build();
	}
}
