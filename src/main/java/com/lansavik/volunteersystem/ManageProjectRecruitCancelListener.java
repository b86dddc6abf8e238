/*
 * Reports a volunteer search once its progress dialog is cancelled: a toast for a failed or empty
 * search, or, when results exist, an array of strings passed to RecruitFindResultActivity under
 * "volunteers".
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.lansavik.volunteersystem.model.ManagerInfo;

final class ManageProjectRecruitCancelListener implements DialogInterface.OnCancelListener {

	final ManageProjectRecruitActivity activity;
	
	ManageProjectRecruitCancelListener(ManageProjectRecruitActivity context) {
		
		activity = context;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		
		// The search task sets searchState before cancelling: 0 means the search failed, 1 no
		// match, 2 results. Other values do nothing.
		switch (activity.searchState) {
		
		case 0:
			
			Toast.makeText(activity.context, "搜索志愿者失败", Toast.LENGTH_SHORT).show();
			break;
				
		case 1:
			
			Toast.makeText(activity.context, "没有对应条件的志愿者", Toast.LENGTH_SHORT).show();
			break;
			
		case 2:
			
			activity.userNames = new String[activity.searchResults.size()];
			for (int i = 0; i < activity.searchResults.size(); i++) {
				
				// Each result becomes one string of name, department, gender text and avatar
				// joined by ":", so fields A, B, C and D give "A:B:C:D"; every element must be a
				// ManagerInfo or the cast fails.
				activity.userNames[i] = ((ManagerInfo) activity.searchResults.get(i)).getManagerName() + ":" 
						+ ((ManagerInfo) activity.searchResults.get(i)).getDepartment() + ":"
						+ ((ManagerInfo) activity.searchResults.get(i)).getGenderText() + ":"
						+ ((ManagerInfo) activity.searchResults.get(i)).getAvatar();
			}
			
			activity.startActivity(new Intent(activity.context, RecruitFindResultActivity.class).
					putExtra("volunteers", activity.userNames));
			break;	
		}
	}
}
