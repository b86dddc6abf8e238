/*
 * Decides what happens after the volunteer search dialog in CNCheckActivity is cancelled, based on
 * the code the activity stored in searchResult. Only a found volunteer leads on:
 * ConditionResultActivity is started with values read from activity.client.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

final class CheckCancelListener implements DialogInterface.OnCancelListener {

	final CNCheckActivity activity;

	CheckCancelListener(CNCheckActivity activity){ this.activity = activity; }

	/**
	 * Reports the search outcome in searchResult: 0 and 1 show a message, 2 opens the result
	 * screen, others do nothing.
	 */
	@Override
	public final void onCancel(DialogInterface dialog) {
		switch (activity.searchResult) {
		case 0:{
			Toast.makeText(activity.getBaseContext(), "搜索志愿者超时，请稍后再试", Toast.LENGTH_SHORT).show();
			   break;}
		case 1:{
			Toast.makeText(activity.getBaseContext(), "证件号错误", Toast.LENGTH_SHORT).show();
			   break;}
		case 2:{
            // The values go into one Bundle, nested under the "condition" extra with check_method
            // 1, rather than onto the Intent as separate extras.
            Bundle bd = new Bundle();
            bd.putInt("check_method", 1);
            bd.putString("_userName", activity.client.getDepartment());
            bd.putString("cn", activity.client.getEmail());
            bd.putString("userId", activity.client.getManagerName());
         
            activity.startActivity(new Intent(activity.getBaseContext(),ConditionResultActivity.class).putExtra("condition", bd));
			break;}
		}
	}
}
