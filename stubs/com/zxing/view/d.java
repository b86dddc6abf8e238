// Stand-in for the listener of the title popup (com.zxing.view.a_2): a(index) is called with the index of the chosen title.
package com.zxing.view;

public interface d {

	void a(int index);
}
