// Stand-in for the location service's client on the phone (a device).
// It reports the location a setting gives, read from Java system properties each time it reports:
//   volunteer.location.lat      latitude   (default 39.908823)
//   volunteer.location.lng      longitude  (default 116.397470)
//   volunteer.location.address  address    (default "北京市东城区东长安街")
// d() starts the client and b() asks again; each posts one report to every registered listener on the main thread
// (android.os.Handler on Looper.getMainLooper()). e() stops the client and drops reports not yet delivered.
// c() tells whether the client is started; a(k) keeps the options; b(c) registers a listener.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class e {

	public static final String DEFAULT_LAT = "39.908823";
	public static final String DEFAULT_LNG = "116.397470";
	public static final String DEFAULT_ADDRESS = "北京市东城区东长安街";

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<c> listeners = new ArrayList<c>();
	private k option;
	private boolean started;

	public e(Context context) {
		this.context = context;
	}

	public void a(k option) {
		this.option = option;
	}

	public void b(c listener) {
		listeners.add(listener);
	}

	public boolean c() {
		return started;
	}

	public void d() {
		started = true;
		report();
	}

	public void b() {
		report();
	}

	public void e() {
		started = false;
		handler.removeCallbacksAndMessages(null);
	}

	private void report() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				a_2 location = new a_2(Double.parseDouble(System.getProperty("volunteer.location.lat", DEFAULT_LAT)),
						Double.parseDouble(System.getProperty("volunteer.location.lng", DEFAULT_LNG)),
						System.getProperty("volunteer.location.address", DEFAULT_ADDRESS));
				for (c listener : new ArrayList<c>(listeners)) {
					listener.a(location);
				}
			}
		});
	}
}
