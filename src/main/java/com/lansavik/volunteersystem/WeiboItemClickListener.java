/*
 * Handles taps on MyWeiboActivity's entry list, choosing weiboList or secondList by currentTab. A
 * tap on an entry opens WeiboDetailActivity for a result, with the entry's fields in a Bundle. A
 * tap past the last entry, on the footer row, loads more entries.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lansavik.volunteersystem.model.PageResult;

import java.util.List;

final class WeiboItemClickListener implements AdapterView.OnItemClickListener {
	final MyWeiboActivity activity;
	WeiboItemClickListener(MyWeiboActivity Activity){activity=Activity;}
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        List list;
        
        if (activity.currentTab == 0) {
        	list = activity.weiboList;
        } else {
        	list = activity.secondList;
        }
        
        // A null or empty list ignores the tap. With 10 entries, positions 0 to 9 open details,
        // while position 10 calls loadMoreWeibos with the tenth entry's getEmail value, which the
        // adapter shows as the time.
        if (list != null && list.size() > 0) {
            if (list.size() > position) {
                PageResult wb = (PageResult) list.get(position);
                Intent goto_detail = new Intent(activity, WeiboDetailActivity.class);
                Bundle bd = new Bundle();
                bd.putString("weiboId", wb.getTitle());
                bd.putString("content", wb.getRemark());
                bd.putString("portrain", wb.getDescription());
                bd.putString("picOriginal", wb.getPhone());
                bd.putInt("countReply", wb.getCount());
                bd.putString("_createTime", wb.getEmail());
                // On tab 1 the name comes from the current user's getDepartment value rather than
                // from the entry, just as the adapter ignores the entry's name on that tab.
                if (activity.currentTab == 1){
                	bd.putString("userName", activity.dataService.currentUser().getDepartment());
                }else{
                	bd.putString("userName", wb.getName());
                }
                goto_detail.putExtra("weibo", activity.currentTab == 1);
                goto_detail.putExtras(bd);
                activity.startActivityForResult(goto_detail, 1);
            } else {
            	// a click past the last item (the footer) loads more entries
            	MyWeiboActivity.loadMoreWeibos(activity,((PageResult) list.get(list.size() - 1)).getEmail());
            }
        }
    }
}
