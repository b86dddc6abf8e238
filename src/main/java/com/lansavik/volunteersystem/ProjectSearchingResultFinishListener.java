/*
 * Finishes the result screen on a tap, so the screen below it in the back stack shows again.
 */
package com.lansavik.volunteersystem;

import android.view.View;

/*活动查找结果的点击结束的监听类*/
final class ProjectSearchingResultFinishListener implements View.OnClickListener {

	final ProjectSearchingResultActivity activity;

	/*结束监听的构造方法*/
	ProjectSearchingResultFinishListener(ProjectSearchingResultActivity activity) {
		this.activity = activity;
	}

	/*点击响应方法*/
	@Override
	public final void onClick(View v) {
		/*结束按钮点击时，结束此ACT*/
		activity.finish();

	}

}
