/*
 * Runs when the search progress dialog is cancelled and turns the loadState left by the load task
 * into screen changes. With no adapter yet, this is the first page. States 0 and 1 show the empty
 * text, and 0 also shows a server error. States 2 and 3 build the adapter, and 3 also adds a
 * load-more footer. For later pages, state 0 steps the page back, and the other states drop the
 * footer once loading is complete.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

/*搜索活动取消的监听器*/
final class ProjectSearchingResultCancelListener implements DialogInterface.OnCancelListener {

	final ProjectSearchingResultActivity activity;

	/*定义监听器的构造方法*/
	ProjectSearchingResultCancelListener(ProjectSearchingResultActivity activity) {
		this.activity = activity;
	}

	/*实现的ONCancel监听中的响应方法*/
	@Override
	public final void onCancel(DialogInterface dialog) {
		/*如果搜索active适配器为NULL的情况*/
		if (activity.projectAdapter == null) {
			/*如果搜索active的loadstate小于2*/
			if (activity.loadState < 2) {
				/*执行信息的显示*/
				activity.projectList.setVisibility(View.GONE);
				activity.noneTextView.setVisibility(View.VISIBLE);
				/*loadstate为0时，显示访问服务器失败*/
				if (activity.loadState == 0) {
					activity.noneTextView.setText("访问服务器失败");
				}

				/*搜索activity的loadstate，新建适配器*/
			} else {
				
				activity.projectAdapter = new ProjectSearchingResultAdapter(activity);
				/*判断搜索active的loadstate是否为3，如果是则加入更多View*/
				if (activity.loadState == 3) {
					// The footer is added before setAdapter, which older ListView versions require
					// for footers.
					activity.footerView = LayoutInflater
							.from(activity.context).inflate(
									R.layout.itemr_list_view_footer, null);
					activity.footerView
							.setOnClickListener(new ProjectSearchingResultLoadMoreListener(
									ProjectSearchingResultCancelListener.this));
					activity.projectList.addFooterView(activity.footerView);
				}

				/*为当前活动的活动对象添加适配器，实现信息的显示*/
				activity.projectList.setAdapter(activity.projectAdapter);
			}
			
			/*如果搜索activity的projectadapter属性不是NULL*/
		} else {
			/*loadstate为0时，回退页码*/
			if (activity.loadState == 0) {
					// Undoes the increment the load-more listener made before calling startSearch,
					// so the next tap asks for the same page again.
					activity.pageIndex--;
			
				/*如果loadstate小于2，则显示全部加载信息*/
			} else if (activity.loadState < 2) {
				Toast.makeText(activity.context, "已全部加载完毕",
						Toast.LENGTH_LONG).show();
				// An empty later page means everything is loaded, so the load-more footer goes
				// away.
				activity.projectList.removeFooterView(activity.footerView);
			}
			/*loadState不小于2的状态*/ else {
				/*如果搜索activity的loadstate为2，移除底部的加载更多View*/
				if (activity.loadState == 2) {
					// State 2, a short page, is the last one; state 3 keeps the footer for another
					// page.
					activity.projectList.removeFooterView(activity.footerView);
				}
				/*刷新适配器的状态*/
				activity.projectAdapter.notifyDataSetChanged();
			}
		}
	}

}
