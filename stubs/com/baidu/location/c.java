// Stand-in for the location service's listener on the phone (a device): the client hands it each location it reports.
package com.baidu.location;

public interface c {

	void a(a_2 location);
}
