/*
 * On a tap, fetches the district map and caches it in areaMap so later taps reuse it; if the fetch
 * returns null, the next tap fetches again. The list stored under the "中国" key becomes areas. The
 * area dialog opens only when areas is non-null; otherwise a toast reports that the area list
 * could not be loaded.
 */
package com.lansavik.volunteersystem;

import android.view.View;
import android.widget.Toast;

import java.util.List;

/*活动查找的选择地区的监听器*/
final class ProjectSearchingRegionClickListener implements View.OnClickListener {

	final ProjectSearchingActivity activity;

	/*定义监听器对象*/
	ProjectSearchingRegionClickListener(ProjectSearchingActivity activity) {
		this.activity = activity;
	}

	/*实现点击的响应方法*/
	@Override
	public final void onClick(View v) {
		/*判断区域的映射是否为NULL*/
		if (activity.areaMap == null) {
			/*获取区域映射*/
			activity.areaMap = activity.dataService.getDistricts(
					"中国", "40288188119c102f01119cadc42d01d0", 100, activity.context);
		}

		/*保存地区映射*/
		activity.areaMapRef = activity.areaMap;

		/*判断地区映射是否为NULL*/
		if (activity.areaMapRef != null) {
			/*获取地区列表*/
			activity.areas = (List) activity.areaMapRef.get("中国");
		}

		/*判断地区列表是否为NULL*/
		if (activity.areas == null) {
			/*Toast地区获取失败信息*/
			Toast.makeText(activity.context, "获取地区列表失败", Toast.LENGTH_LONG).show();
			
		}else {
			/*显示地区选择弹出框*/
			activity.showAreaDialog();
		}
	}

}
