// Stand-in for the options of the location service's client on the phone (a device).
// a(), b() and c() switch on options the stand-in has no use for; setCoorType keeps the coordinate kind and setAddrType
// the address kind as given. The stand-in client always reports the same point with its address, whatever the options.
package com.baidu.location;

public class LocationClientOption {

	boolean first;
	boolean second;
	boolean third;
	String coordinateKind;
	String addressKind;

	public LocationClientOption() {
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

	public void setCoorType(String coordinateKind) {
		this.coordinateKind = coordinateKind;
	}

	public void setAddrType(String addressKind) {
		this.addressKind = addressKind;
	}
}
