// Stand-in for the listener of the title popup (com.zxing.view.TitlePopup): onTitleClick(index) is called with the index of
// the chosen title.
package com.zxing.view;

public interface OnTitleClickListener {

	void onTitleClick(int index);
}
