// Stand-in for the title popup that MyWeiboActivity shows under its title: a PopupWindow of the given width and background
// holding a list of the titles; tapping a title calls the listener set with setOnTitleClickListener with that title's index.
package com.zxing.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public class TitlePopup extends PopupWindow {

	private OnTitleClickListener listener;

	public TitlePopup(Context context, String[] titles, int width, Drawable background) {
		super(context);
		ListView list = new ListView(context);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listener != null) {
					listener.onTitleClick(position);
				}
			}
		});
		setContentView(list);
		setWidth(width);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(background);
		setFocusable(true);
		setOutsideTouchable(true);
	}

	public void setOnTitleClickListener(OnTitleClickListener listener) {
		this.listener = listener;
	}
}
