/*
 * Extends BLSBaseMessage with one extra field, a BLSLiveProgram that is null until set. The
 * constructor passes its name to the superclass.
 */
package com.dorvenex.service.cloudstore.member.model;

import com.dorvenex.service.cloudstore.homepage.model.BLSLiveProgram;

public class BLSLiveProgramMessage extends BLSBaseMessage {

	private BLSLiveProgram blsLiveProgram;

	public BLSLiveProgramMessage(String name) {
		super(name);
	}

	public BLSLiveProgram getBlsLiveProgram() {
		return blsLiveProgram;
	}

	public void setBlsLiveProgram(BLSLiveProgram blsLiveProgram) {
		this.blsLiveProgram = blsLiveProgram;
	}
}
