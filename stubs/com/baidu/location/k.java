// Stand-in for the options of the location service's client on the phone (a device).
// a(), b() and c() switch on options the stand-in has no use for; a(String) keeps the coordinate kind and b(String) the
// address kind as given. The stand-in client always reports the same point with its address, whatever the options.
package com.baidu.location;

public class k {

	boolean first;
	boolean second;
	boolean third;
	String coordinateKind;
	String addressKind;

	public k() {
	}

	public void a() {
		first = true;
	}

	public void b() {
		second = true;
	}

	public void c() {
		third = true;
	}

	public void a(String coordinateKind) {
		this.coordinateKind = coordinateKind;
	}

	public void b(String addressKind) {
		this.addressKind = addressKind;
	}
}
