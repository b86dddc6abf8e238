/*
 * Finishes the recruit search result screen on a tap, so the screen below it shows again.
 */
package com.lansavik.volunteersystem;

import android.view.View;

/*招募查找结果页返回按钮的监听器*/
final class RecruitFindResultFinishListener implements View.OnClickListener {

	final RecruitFindResultActivity activity;
	
	/*定义类的构造方法*/
	RecruitFindResultFinishListener(RecruitFindResultActivity activity) {
		this.activity = activity;
	}
	
	/*响应的方法*/
	@Override
	public final void onClick(View v) {
		/*结束查找结果的返回页面*/
		activity.finish();
		
	}

}
