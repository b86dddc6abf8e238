// Stand-in for the code reader's result (the camera and its code reader: a device): a() is the text read from the code.
package com.a.a;

public class l {

	private final String text;

	public l(String text) {
		this.text = text;
	}

	public String a() {
		return text;
	}
}
