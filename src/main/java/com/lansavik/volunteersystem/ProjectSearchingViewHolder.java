/*
 * Holds one search result row's views. They are found once when the row is inflated and kept in
 * the row's tag, so recycled rows skip findViewById.
 */
package com.lansavik.volunteersystem;

import android.widget.Button;
import android.widget.TextView;

/*活动查找结果列表项的ViewHolder类*/
final class ProjectSearchingViewHolder {

	final ProjectSearchingResultAdapter adapter;

	/*活动查找的界面属性*/
	TextView nameView;
	TextView stateView;
	TextView timeView;
	TextView contentView;
	Button enrollButton;

	/*ViewHolder的构造方法*/
	ProjectSearchingViewHolder(ProjectSearchingResultAdapter adapter) {
		this.adapter = adapter;
	}

}
