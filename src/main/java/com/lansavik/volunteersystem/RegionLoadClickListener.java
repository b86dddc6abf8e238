/*
 * Fetches the top-level region map once, caches it in cityMapA, and opens the region dialog from
 * the entries under the "中国" key. Each click resets cityMapB to that cached level, so the dialog
 * always starts at the top. If no list is available, a toast is shown instead of the dialog.
 */
package com.lansavik.volunteersystem;

import android.view.View;
import android.widget.Toast;

import com.lansavik.volunteersystem.model.LoginInfo;

import java.util.List;

final class RegionLoadClickListener implements View.OnClickListener
{
	final ProjectListRefreshListener parent;
	
	RegionLoadClickListener(ProjectListRefreshListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View paramView)
	{
		if (this.parent.activity.cityMapA == null)
		{
			this.parent.activity.cityMapA = this.parent.activity.dataRepository.getDistricts("中国", "40288188119c102f01119cadc42d01d0", 100, this.parent.activity.context);
		}
		this.parent.activity.cityMapB = this.parent.activity.cityMapA;
		if (this.parent.activity.cityMapB != null)
		{
			this.parent.activity.choices = (List<LoginInfo>) this.parent.activity.cityMapB.get("中国");
		}
		if (this.parent.activity.choices == null)
		{
			Toast.makeText(this.parent.activity.context, "获取地区列表失败", Toast.LENGTH_LONG).show();
			return;
		}
		CommonProjectActivity.showCityDialog(this.parent.activity);
	}
}
