/*
 * Opens the detail screen for a tapped search result row, keyed by the row's service name under
 * mission_id. Logged-out users get a plain view. Logged-in users also pass the row position and an
 * allow-join flag, and the screen is started for a result with request code 1, so the result
 * screen hears back when it closes.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

import com.lansavik.volunteersystem.model.ServiceActivity;

/*活动查找item的点击监听器*/
final class ProjectSearchingItemClickListener implements View.OnClickListener {

	/*某页的适配对象*/
	final ProjectSearchingResultAdapter adapter;

	/*定义类的对象及position的特征属性*/
	private final ServiceActivity item;
	private final int position;

	/*Listener的构造方法*/
	ProjectSearchingItemClickListener(
			ProjectSearchingResultAdapter adapter,
			ServiceActivity item,
			int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	/*点击做出响应时执行的方法*/
	@Override
	public final void onClick(View v) {
		/*未登录时只查看详情*/
		if (!VolunteerApplication.loggedIn) {
			/*设置要点击转换的下一个数据时，做的Intent*/
			Intent intent = new Intent(adapter.activity.context,
					MyProjectDetailsActivity.class);
			/*设置要跳转到的活动ID*/
			intent.putExtra("mission_id", item.getServiceName());
			// Started without a result, so nothing returns to the list from this path.
			adapter.activity.startActivity(intent);
			/*已登录时允许报名，并等待返回结果*/
		} else {
			/*设置要点击转换的下一个数据时，做的Intent*/
			Intent intent = new Intent(adapter.activity.context,
					MyProjectDetailsActivity.class);
			intent.putExtra("mission_id", item.getServiceName());
			intent.putExtra("position", position);
			intent.putExtra("isAllowJoin", true);
			/*将Intent传递到下一个活动中，实现信息的跳转*/
			adapter.activity.startActivityForResult(intent, 1);
		}
	}
}
