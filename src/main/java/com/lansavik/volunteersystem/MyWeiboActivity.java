/*
 * Shows the current user's posts in a list with two tabs, picked from a title popup, and keeps a
 * separate list and next-page counter per tab: weiboList and weiboPage for tab 0, secondList and
 * secondPage for any other tab. Every load goes through loadWeibo, which starts a
 * WeiboListLoadTask behind a cancelable progress dialog. Static helpers take the activity as an
 * argument and read or write its fields: append a page, refresh the adapter, and read or save the
 * per-user cache. Collect, delete and comment run on their own threads behind a non-cancelable
 * progress dialog. A result from the compose screen either adds to one post's count in place or
 * clears the cache and reloads.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.data.CacheManager;
import com.lansavik.volunteersystem.data.StoppableThread;
import com.lansavik.volunteersystem.model.PageResult;
import com.zxing.view.OnTitleClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 我的动态
 */
public class MyWeiboActivity extends Activity implements View.OnClickListener, OnTitleClickListener {

    /**
     * Created in updateWeiboList the first time a non-null list arrives; onTitleClick and
     * onActivityResult call setWeibos on it directly, so they depend on an earlier load having set
     * it.
     */
    WeiboListAdapter adapter;
    /**
     * Set in onCreate from currentUser().getManagerName() and used as the key for every cache
     * read, write and clear in this class.
     */
    String userId;
    Context context;
    DataService dataService;
    ListView listView;
    View footerView;
    TextView warnView;
    ProgressDialog progressDialog;

    /**
     * Built once in showWeiboDialog and reused; the OK handler in onClick reads the chosen post
     * from dialogTitleView's tag and picks delete or comment from its text.
     */
    Dialog commentDialog;
    TextView dialogTitleView, noneView;
    EditText commentEdit;

    /**
     * Raw list of PageResult entries for tab 0; secondList holds the same kind of entries for
     * every other tab.
     */
    List weiboList;
    List secondList;

    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * toast.
     */
    private long lastBackPressTime;
    private final int pageSize = 10;

    /**
     * Stays -1 until onCreate sets 0; onTitleClick then sets it to the popup index, which also
     * indexes tabTitles.
     */
    int currentTab = -1;
    /**
     * A value of 1 means the tab has no loaded pages since the last reset; appendWeibos adds one
     * per page, so after two pages it is 3, and reloadData sets both counters back to 1.
     */
    int weiboPage = 1;
    int secondPage = 1;

    private String[] tabTitles;
    private TextView titleView;
    private RelativeLayout allWeiboBanner;
    private RelativeLayout starBanner;
    private com.zxing.view.TitlePopup titlePopup;
    ImageView arrowImage;

    /**
     * 把新加载的动态追加到当前标签页的列表, 关键字为空时先清空列表
     */
    static List appendWeibos(MyWeiboActivity activity, String beforeTime, List list) {
        // Tab 0 appends to weiboList and any other tab appends to secondList. beforeTime must not be
        // null, and every element of list must be a PageResult or the loop cast fails.
        if (activity.currentTab == 0) {
            if (activity.weiboList == null) {
                activity.weiboList = new ArrayList();
            }
            // An empty beforeTime marks a first-page load, so the old entries are dropped before the new
            // page is appended.
            if (beforeTime.length() == 0) {
                activity.weiboList.clear();
            }
            // Unchecked cast: a non-PageResult element throws ClassCastException partway through,
            // leaving the earlier items already added.
            for (PageResult weibo : (List<PageResult>) list) {
                activity.weiboList.add(weibo);
            }
            // Incremented even when list is empty, so a page with no items still counts as loaded.
            activity.weiboPage++;
            // Returns the field's own list object, so the caller holds the accumulated entries,
            // not just the new page.
            return activity.weiboList;
        }
        if (activity.secondList == null) {
            activity.secondList = new ArrayList();
        }
        if (beforeTime.length() == 0) {
            activity.secondList.clear();
        }
        for (PageResult weibo : (List<PageResult>) list) {
            activity.secondList.add(weibo);
        }
        activity.secondPage++;
        return activity.secondList;
    }

    /**
     * 读取缓存的动态
     */
    static List loadCachedWeibos(MyWeiboActivity activity, String... params) {
        // The varargs params are passed to the cache unchanged, together with userId.
        return CacheManager.getInstance().loadWeibo(activity.userId, params);
    }

    /**
     * 清除动态缓存数据,重新加载数据
     */
    private void reloadData() {

        CacheManager cache = CacheManager.getInstance();
        // Clearing the cache first means the fresh load cannot be answered with stale cached
        // entries for this user.
        cache.clearWeibo(userId);

        // Both tabs are reset, but only the current tab loads now; the other reloads from page one
        // when onTitleClick next selects it.
        weiboPage = 1;
        secondPage = 1;

        loadWeibo("");
    }

    /**
     * 收藏动态
     */
    static void collectWeibo(MyWeiboActivity activity, String id) {
        // Not cancelable and has no task, so the dialog stays until the collect thread closes it.
        activity.showProgress(null, activity.getString(R.string.collect_wait), false);
        new WeiboCollectThread(activity, id).start();
    }

    /**
     * 显示确认对话框, 没有警告信息时显示评论输入框
     */
    static void showWeiboDialog(MyWeiboActivity activity, String title, String warn, Object tag) {
        // The first call inflates dlt_warn and routes its OK and cancel buttons to this activity's
        // onClick.
        if (activity.commentDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dlt_warn, null);
            activity.dialogTitleView = (TextView) view.findViewById(R.id.dlt_tv_title);
            activity.warnView = (TextView) view.findViewById(R.id.dlt_tv_warn);
            activity.commentEdit = (EditText) view.findViewById(R.id.dlt_et_text);
            ((Button) view.findViewById(R.id.dlt_btn_ok)).setOnClickListener(activity);
            ((Button) view.findViewById(R.id.dlt_btn_cancel)).setOnClickListener(activity);
            activity.commentDialog = new Dialog(activity, R.style.ps_dlsc_style);
            activity.commentDialog.setContentView(view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        activity.dialogTitleView.setText(title);
        // The tag carries the post that the OK handler casts back to PageResult.
        activity.dialogTitleView.setTag(tag);
        // A null warn shows the comment box, emptied; any other value shows the warning text and
        // hides the box.
        if (warn == null) {
            activity.warnView.setVisibility(View.GONE);
            activity.commentEdit.setVisibility(View.VISIBLE);
            activity.commentEdit.setText("");
        }
        else {
            activity.warnView.setVisibility(View.VISIBLE);
            activity.commentEdit.setVisibility(View.GONE);
            activity.warnView.setText(warn);
        }
        // Dismissing first lets a dialog that is already showing appear again with its new
        // contents.
        if (activity.commentDialog.isShowing()) {
            activity.commentDialog.dismiss();
        }
        activity.commentDialog.show();
    }

    /**
     * 显示动态列表
     */
    static void updateWeiboList(MyWeiboActivity activity, List list) {
        // A null list leaves views and adapter untouched; an empty list hides the ListView and
        // shows noneView instead.
        if (list != null) {
            if (list.size() > 0) {
                activity.listView.setVisibility(View.VISIBLE);
                activity.noneView.setVisibility(View.GONE);
            }
            else {
                activity.listView.setVisibility(View.GONE);
                activity.noneView.setVisibility(View.VISIBLE);
            }
            // The item click listener is attached only together with the first adapter; later
            // lists go through setWeibos.
            if (activity.adapter == null) {
                activity.adapter = new WeiboListAdapter(activity, activity, list);
                activity.listView.setAdapter(activity.adapter);
                activity.listView.setOnItemClickListener(new WeiboItemClickListener(activity));
            }
            else {
                activity.adapter.setWeibos(list);
            }
        }
    }

    /**
     * 缓存动态
     */
    static void saveCachedWeibos(MyWeiboActivity activity, List list, String... params) {
        // Null or empty lists are not saved, so an empty reply keeps whatever the cache already
        // holds.
        if (list != null && list.size() > 0) {
            CacheManager.getInstance().saveWeibo(activity.userId, list, params);
        }
    }

    /**
     * 加载动态列表
     */
    private void loadWeibo(String beforeTime) {
        // An empty beforeTime asks for the first page; appendWeibos then clears the tab's list
        // before adding.
        StoppableThread task = new WeiboListLoadTask(MyWeiboActivity.this, beforeTime);
        // The task is handed over so the cancel listener can act on it when the user cancels the
        // dialog.
        showProgress(task, getString(R.string.dynamic_wait), true);
        task.start();
    }

    static void loadMoreWeibos(MyWeiboActivity activity, String beforeTime) {
        activity.loadWeibo(beforeTime);
    }

    /**
     * 显示带进度条的对话框
     * 
     * @param task
     *            异步任务
     */
    final void showProgress(StoppableThread task, String message, boolean flag) {
        // One ProgressDialog is reused for every load and action in this activity.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setCancelable(flag);
        // The cancel listener is replaced only on cancelable calls; with flag false the earlier
        // listener stays attached, though the dialog then cannot be cancelled.
        if (flag) {
            progressDialog.setOnCancelListener(new MyWeiboCancelListener(this, task));
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public final void onTitleClick(int index) {
        currentTab = index;
        titleView.setText(tabTitles[currentTab]);
        if (currentTab == 0) {

            allWeiboBanner.setVisibility(View.VISIBLE);
            starBanner.setVisibility(View.GONE);

            // Page 1 means nothing is loaded for this tab, so the first page is fetched; otherwise
            // the kept list is shown again without a request.
            if (weiboPage == 1) {
                loadWeibo("");
            }
            else {
                // The footer is added only when none is attached, so switching tabs does not stack
                // footers.
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(footerView);
                }
                adapter.setWeibos(weiboList);
            }
        }
        else {
            allWeiboBanner.setVisibility(View.GONE);
            starBanner.setVisibility(View.VISIBLE);

            if (secondPage == 1) {
                loadWeibo("");
            }
            else {
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(footerView);
                }
                adapter.setWeibos(secondList);
            }
        }
        titlePopup.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on resultCode, not requestCode, so any screen returning RESULT_OK reaches
        // this path.
        switch (resultCode) {
            case RESULT_OK:
                if (data != null) {
                    String weiboId = data.getStringExtra("weiboId");
                    if (weiboId != null) {
                        // countReply is added to the first post in each list whose getTitle()
                        // equals weiboId; for example a count of 5 and countReply 2 gives 7.
                        int count = data.getIntExtra("countReply", 0);
                        if (weiboList != null) {
                            Iterator it = weiboList.iterator();
                            PageResult weibo = null;
                            while (it.hasNext()) {
                                weibo = (PageResult) it.next();
                                if (weibo.getTitle().equals(weiboId)) {
                                    weibo.setCount(weibo.getCount() + count);
                                    break;
                                }
                            }
                        }
                        if (secondList != null) {
                            Iterator it = secondList.iterator();
                            PageResult weibo = null;
                            while (it.hasNext()) {
                                weibo = (PageResult) it.next();
                                if (weibo.getTitle().equals(weiboId)) {
                                    weibo.setCount(weibo.getCount() + count);
                                    break;
                                }
                            }
                        }
                        // Only the visible tab's list is pushed to the adapter; the other list was
                        // updated in place and shows when its tab is chosen.
                        if (currentTab == 0) {
                            adapter.setWeibos(weiboList);
                        }
                        else {
                            adapter.setWeibos(secondList);
                        }
                    }
                    else {
                        // A result without weiboId, or without data, clears the cache and reloads
                        // the current tab.
                        reloadData();
                    }
                }
                else {
                    reloadData();
                }
            // The RESULT_OK case has no break and falls into default, which only breaks.
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mz_btn_left:
                // Opens the compose screen; its RESULT_OK reply is handled in onActivityResult.
                Intent intent = new Intent(this, MyZoneWeiboActivity.class);
                startActivityForResult(intent, 1);
                break;

            case R.id.mz_ll_title:
                // The popup is created on the first title click, as wide as the clicked title
                // view.
                if (titlePopup == null) {
                    titlePopup =
                            new com.zxing.view.TitlePopup(MyWeiboActivity.this, tabTitles, v.getWidth(),
                                    context.getResources().getDrawable(R.drawable.mz_pw_options_background));
                    titlePopup.setOnDismissListener(new WeiboPopupDismissListener(this));
                    titlePopup.setOnTitleClickListener(this);
                }
                if (titlePopup.isShowing()) {
                    titlePopup.dismiss();
                }
                else {
                    titlePopup.showAsDropDown(v, 0, 0);
                    arrowImage.setImageResource(R.drawable.tb_middle_arrow_up);
                }
                break;

            case R.id.mz_btn_right:
                reloadData();
                break;

            case R.id.mz_iv_hide:
                starBanner.setVisibility(View.GONE);
                break;

            case R.id.relativeLayout0_hide:
                allWeiboBanner.setVisibility(View.GONE);
                break;

            // 删除或评论确认对话框
            case R.id.dlt_btn_ok:
                commentDialog.dismiss();

                PageResult weibo = (PageResult) dialogTitleView.getTag();
                // The action is chosen by comparing the dialog title with weibo_dialog_title:
                // equal means delete, anything else means comment.
                if (dialogTitleView.getText().toString().equals(getString(R.string.weibo_dialog_title))) {
                    showProgress(null, getString(R.string.del_wait), false);
                    WeiboDeleteThread thread = new WeiboDeleteThread(this, weibo);
                    thread.start();
                }
                else {
                    String content = commentEdit.getText().toString();
                    // A comment of only whitespace shows a toast and sends nothing; the dialog was
                    // already dismissed above.
                    if (content.trim().length() == 0) {
                        Toast.makeText(this, getString(R.string.weibo_comment_tip), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        showProgress(null, getString(R.string.submit_comment_wait), false);
                        WeiboCommentThread thread = new WeiboCommentThread(this, weibo, content);
                        thread.start();
                    }
                }
                break;

            case R.id.dlt_btn_cancel:
                commentDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_zone);

        context = this;

        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.mz_ll_title);
        titleLayout.setOnClickListener(this);

        ((Button) findViewById(R.id.mz_btn_left)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.mz_btn_right)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.mz_iv_hide)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.relativeLayout0_hide)).setOnClickListener(this);

        allWeiboBanner = (RelativeLayout) findViewById(R.id.relativeLayout0);
        starBanner = (RelativeLayout) findViewById(R.id.relativeLayout1);

        arrowImage = (ImageView) findViewById(R.id.mz_iv_arrow);
        titleView = (TextView) findViewById(R.id.mz_tv_title);
        noneView = (TextView) findViewById(R.id.mz_tv_none);
        noneView.setText(getString(R.string.weibo_none));
        listView = (ListView) findViewById(R.id.mz_lv_dynamic);
        dataService = ServiceLocator.getInstance().getService();

        tabTitles = getResources().getStringArray(R.array.weibo_titles);
        currentTab = 0;

        footerView = LayoutInflater.from(this).inflate(R.layout.itemr_list_view_footer, null);
        // The footer is added before any adapter is set on the ListView.
        listView.addFooterView(footerView);

        ImageView[] stars = { (ImageView) findViewById(R.id.zone_star_1),
                (ImageView) findViewById(R.id.zone_star_2), (ImageView) findViewById(R.id.zone_star_3),
                (ImageView) findViewById(R.id.zone_star_4), (ImageView) findViewById(R.id.zone_star_5) };

        // Age is divided by 60 and then by 100 to get the star count, capped at five by the i < 5
        // check; for example 36000 gives 600 then 6, showing all five, while 5999 gives 99 then 0,
        // showing none.
        int minutes = (dataService.currentUser().getAge() / 60);
        if (minutes > 0) {
            int num = (minutes / 100);

            for (int i = 0; i < num; i++) {
                if (i < 5) {
                    stars[i].setVisibility(View.VISIBLE);
                }
            }
        }
        titleView.setText(tabTitles[currentTab]);

        // Set before the first load starts, and the first tab title is already in place.
        userId = dataService.currentUser().getManagerName();
        loadWeibo("");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 两次按返回键退出应用程序
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press more than 2000 ms after the last one shows the toast and records the time; a
            // second press within 2000 ms clears loggedIn and ends the process.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getBaseContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
            else {
                VolunteerApplication.loggedIn = false;
                System.exit(0);
            }
            // Back is reported as handled, so a single back press does not close the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
