/*
 * Turns a scanned QR-code Uri into a request. setQrCodeUrl copies the Uri's host, scheme, port and
 * path into the inherited builder and takes its memberId query parameter. build then sends
 * source=app plus that memberId as query params.
 */
package com.dorvenex.service.cloudstore.homepage;

import android.net.Uri;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;

import java.util.HashMap;
import java.util.Map;

public class BLSQRCodeBuilder extends BLSRestfulReqBuilder {
	public String memberId;
	public Uri qrCodeUrl;

	@Override
	public BLSRequest build() {
		Map<String, String> params = new HashMap<>();
		params.put("source", "app");
		// memberId is a public field, so it can come from the Uri or be set directly; a null
		// memberId leaves the parameter out.
		if (memberId != null) {
			params.put("memberId", memberId);
		}

		setParams(params);

		return super.build();
	}

	public BLSQRCodeBuilder setQrCodeUrl(Uri qrCodeUrl) {
		this.qrCodeUrl = qrCodeUrl;

		if (qrCodeUrl.getHost() != null) {
			setHost(qrCodeUrl.getHost());
		}

		if (qrCodeUrl.getScheme() != null) {
			setProtocol(qrCodeUrl.getScheme());
		}

		// Uri.getPort returns -1 when no port is given, so the builder's own port is kept in that
		// case.
		if (qrCodeUrl.getPort() != -1) {
			setPort(String.valueOf(qrCodeUrl.getPort()));
		}

		if (qrCodeUrl.getPath() != null) {
			setPath(qrCodeUrl.getPath());
		}

		if (qrCodeUrl.getQueryParameter("memberId") != null) {
			memberId = qrCodeUrl.getQueryParameter("memberId");
		}

		return this;
	}
}
