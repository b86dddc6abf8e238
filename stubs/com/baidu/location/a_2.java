// Stand-in for a location reported by the location service on the phone (a device):
// a() is the latitude, b() the longitude, and the field b holds the address in its field g.
package com.baidu.location;

public class a_2 {

	/** The address part of a location. */
	public static class Address {
		public String g;

		public Address(String g) {
			this.g = g;
		}
	}

	private final double latitude;
	private final double longitude;
	public Address b;

	public a_2(double latitude, double longitude, String address) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.b = new Address(address);
	}

	public double a() {
		return latitude;
	}

	public double b() {
		return longitude;
	}
}
