// Stand-in for the location service's listener on the phone (a device): the client hands it each location it reports.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
