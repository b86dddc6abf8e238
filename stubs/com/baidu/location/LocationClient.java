// Stand-in for the location service's client on the phone (a device).
// It reports the location a setting gives, read from Java system properties each time it reports:
//   volunteer.location.lat      latitude   (default 39.908823)
//   volunteer.location.lng      longitude  (default 116.397470)
//   volunteer.location.address  address    (default "北京市东城区东长安街")
// start() starts the client and requestLocation() asks again; each posts one report to every registered listener on the
// main thread (android.os.Handler on Looper.getMainLooper()). stop() stops the client and drops reports not yet delivered.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	public static final String DEFAULT_LAT = "39.908823";
	public static final String DEFAULT_LNG = "116.397470";
	public static final String DEFAULT_ADDRESS = "北京市东城区东长安街";

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		report();
	}

	public void requestLocation() {
		report();
	}

	public void stop() {
		started = false;
		handler.removeCallbacksAndMessages(null);
	}

	private void report() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				BDLocation location = new BDLocation(Double.parseDouble(System.getProperty("volunteer.location.lat", DEFAULT_LAT)),
						Double.parseDouble(System.getProperty("volunteer.location.lng", DEFAULT_LNG)),
						System.getProperty("volunteer.location.address", DEFAULT_ADDRESS));
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}
