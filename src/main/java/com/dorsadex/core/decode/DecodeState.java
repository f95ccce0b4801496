/*
 * Carries the decoded text and a stop flag across TextDecoder's per-tile calls; text starts empty
 * and may become null.
 */
package com.dorsadex.core.decode;

class DecodeState {
	private String text = "";
	private boolean finished = false;

	void setFinished(boolean finished) {
		this.finished = finished;
	}

	boolean isFinished() {
		return finished;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
