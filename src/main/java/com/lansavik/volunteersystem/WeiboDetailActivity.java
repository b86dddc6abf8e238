/*
 * Shows one Weibo post and its comments. onCreate builds a non-selectable list header from the
 * intent extras (avatar, optional picture, author, time and text), adds a one-pixel divider
 * header, attaches CommentAdapter and starts the comment load. showComments later hands a loaded
 * list to the adapter. One reusable dialog serves both for writing a comment and for confirming
 * deletion, and onClick tells the two apart by the dialog title. Delete, comment and collect each
 * run on their own thread behind the shared progress dialog, and back returns weiboId and
 * replyCount when replyCount is non-zero.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.data.DateUtils;
import com.lansavik.volunteersystem.data.ImageLoadTask;
import com.lansavik.volunteersystem.data.StoppableThread;

import java.util.List;

public class WeiboDetailActivity extends Activity implements OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weibo_detail);
		isMine = this.getIntent().getBooleanExtra("weibo", false);//是否为自己发布的微博
		
		dataStore = ServiceLocator.getInstance().getService();//获得指定接口的某个实现类

		((Button) findViewById(R.id.top_btn_left)).setOnClickListener(this);
		((Button) findViewById(R.id.top_btn_right)).setOnClickListener(this);
		((TextView) findViewById(R.id.weibo_detail_btn_comment))
				.setOnClickListener(this);
		// One button serves two purposes: it reads as collect for other people's posts and as
		// delete for the user's own, and both go through the same onClick case.
		TextView collectButton = (TextView) findViewById(R.id.weibo_detail_btn_collect);
		if (!isMine) {
			collectButton.setText(getString(R.string.weibo_btn_collect));
		} else {
			collectButton.setText(getString(R.string.weibo_btn_delete));//显示删除按钮
		}
		collectButton.setOnClickListener(this);

		detailList = (ListView) findViewById(R.id.weibo_detail_list);
		// The caller must supply these extras; getExtras returns null for an intent without any,
		// and every header field below is read from it.
		final Bundle data = this.getIntent().getExtras();	//获得传来的Extra值
		View headView = LayoutInflater.from(this).inflate(
				R.layout.item_dynamic, null);//列表头部的布局
		headView.findViewById(R.id.mzi_ll_btn).setVisibility(View.GONE);
		ImageView imageView = (ImageView) headView
				.findViewById(R.id.mzi_iv_head);
		String imageUrl = data.getString("portrain");
		imageView.setTag(imageUrl);
		new ImageLoadTask(imageView).execute(imageUrl);
		ImageView picView = (ImageView) headView
				.findViewById(R.id.mzi_iv_content);
		String picUrl = data.getString("picOriginal");
		// A null or empty picOriginal hides the picture. Otherwise the picture view is tagged with
		// the URL and gets WeiboDetailImageClickListener for taps.
		if (picUrl == null || picUrl.length() == 0) {
			picView.setVisibility(View.GONE);
		} else {
			picView.setVisibility(View.VISIBLE);//控制图片显示和隐藏
			picView.setTag(picUrl);
			picView.setOnClickListener(new WeiboDetailImageClickListener(this));//监听图片
		}

		content = data.getString("content");
		((TextView) headView.findViewById(R.id.mzi_tv_name)).setText(data
				.getString("userName"));
		((TextView) headView.findViewById(R.id.mzi_tv_time))
				.setText(DateUtils.reformatDate("yyyy-MM-dd kk:mm:ss",
						"yyyy-MM-dd kk:mm:ss", data.getString("_createTime")));
		((TextView) headView.findViewById(R.id.mzi_tv_content))
				.setText(content);//向指定的TextView中设置显示的文字
		new ImageLoadTask(picView).execute(picUrl);
		weiboId = data.getString("weiboId");

		headView.setPadding(10, 10, 10, 30);
		// Passing false makes the header non-selectable. ListView positions still count both
		// headers, so the first comment is at position 2.
		detailList.addHeaderView(headView, null, false);

		TextView textView = new TextView(this);//用作分隔线的header
		textView.setHeight(1);
		textView.setBackgroundResource(R.color.grey);//设置分隔
		detailList.addHeaderView(textView, null, false);
		// Comments reach this adapter later through showComments.
		adapter = new CommentAdapter(this, this);//评论适配器
		detailList.setAdapter(adapter);
		
		loadComments();//加载评论列表
	}

	/**
	 * The dialog is cancelable and shown before the thread starts, so backing out reaches
	 * WeiboCancelListener with this task.
	 */
	final void loadComments() {
		StoppableThread loadTask = new WeiboCommentLoadThread(this);
		showProgressDialog(loadTask, getString(R.string.getcomment_wait), true);
		loadTask.start();
	}

	// 更新评论列表
	static void showComments(WeiboDetailActivity activity, List list) {
		activity.adapter.setComments(list);
	}

	/**
	 * Lazily creates one ProgressDialog that every operation reuses. A cancel listener is attached
	 * only on cancelable calls, which pass the task to stop. Non-cancelable calls pass null and
	 * keep whatever listener was set earlier.
	 */
	private void showProgressDialog(StoppableThread task, String msg,
			boolean cancelable) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);//新建ProgressDialog，弹出进度条
		}
		progressDialog.setCancelable(cancelable);
		if (cancelable) {
			progressDialog.setOnCancelListener(new WeiboCancelListener(this,
					task));
		}
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	ProgressDialog progressDialog;		//弹出对话框
	CommentAdapter adapter;				//评论页面适配器
	private boolean isMine = false;		
	private Dialog commentDialog;
	private TextView titleText, warnText;//对话框标题和提示文字
	private EditText commentInput;
	private ListView detailList;
	private String content;
	DataService dataStore;
	/**
	 * Read from the weiboId extra and returned to the caller on back.
	 */
	String weiboId;
	/**
	 * Starts at 0; while it stays 0, pressing back sets no result.
	 */
	int replyCount = 0;

	/**
	 * Builds the dialog once and reuses it afterwards. With warn null it is a comment prompt: the
	 * warning is hidden and the input is shown and cleared. With warn set it is a confirmation:
	 * the text is shown and the input is hidden. The title is set on every call because onClick
	 * uses it to choose between delete and comment.
	 */
	private void showWarnDialog(String title, String warn) {
		if (commentDialog == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.dlt_warn,
					null);
			titleText = (TextView) view.findViewById(R.id.dlt_tv_title);
			warnText = (TextView) view.findViewById(R.id.dlt_tv_warn);
			commentInput = (EditText) view.findViewById(R.id.dlt_et_text);
			((Button) view.findViewById(R.id.dlt_btn_ok)).setOnClickListener(this);
			((Button) view.findViewById(R.id.dlt_btn_cancel))
					.setOnClickListener(this);
			commentDialog = new Dialog(this, R.style.ps_dlsc_style);
			commentDialog.setContentView(view, new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}

		titleText.setText(title);	//标题
		if (warn == null) {
			warnText.setVisibility(View.GONE);
			commentInput.setVisibility(View.VISIBLE);
			commentInput.setText("");
		} else {
			warnText.setVisibility(View.VISIBLE);
			commentInput.setVisibility(View.GONE);
			warnText.setText(warn);
		}

		if (commentDialog.isShowing()) {
			commentDialog.dismiss();
		}
		commentDialog.show();
	}

	@Override
	public void onClick(View view) {
		// One handler serves the top bar, the bottom actions and the dialog buttons, because
		// showWarnDialog registers this activity on dlt_btn_ok and dlt_btn_cancel as well.
		switch (view.getId()) {
		case R.id.top_btn_left:
			finish();
			break;
		case R.id.top_btn_right://刷新
			loadComments();
			break;
		case R.id.dlt_btn_cancel://取消对话框
			commentDialog.dismiss();
			break;
		case R.id.dlt_btn_ok:// 删除微博或评论微博
			commentDialog.dismiss();
			// The dialog title is the only mode flag. The delete confirmation uses
			// weibo_dialog_title, and the comment prompt uses weibo_btn_comment formatted with an
			// empty argument, so the comment title must never equal weibo_dialog_title.
			if (titleText.getText().toString()
					.equals(getString(R.string.weibo_dialog_title))) {
				showProgressDialog(null, getString(R.string.del_wait), false);
				new WeiboDetailDeleteThread(this).start();
			} else {
				String comment = commentInput.getText().toString();		//获得用户输入的评论
				// Input that is empty or only whitespace is refused with a toast. The dialog is
				// already closed at that point, and reopening it clears the text.
				if (comment.trim().length() == 0) {
					Toast.makeText(this, getString(R.string.weibo_comment_tip),
							Toast.LENGTH_SHORT).show();
					break;
				}
				showProgressDialog(null, getString(R.string.submit_comment_wait), false);
				new WeiboDetailCommentThread(this, comment).start();
			}
			break;
		case R.id.weibo_detail_btn_comment:// 显示评论对话框
			showWarnDialog(
					String.format(getString(R.string.weibo_btn_comment), ""),
					null);
			break;
		case R.id.weibo_detail_btn_collect:
			// The user's own post needs a confirmation first, while collecting starts at once
			// behind a non-cancelable progress dialog.
			if (isMine) {						//是否自己创建的微博
				showWarnDialog(getString(R.string.weibo_dialog_title),
						getString(R.string.weibo_dialog_del_comfirm));
			} else {							//收藏微博
				showProgressDialog(null, getString(R.string.collect_wait),
						false);
				new WeiboDetailCollectThread(this).start();
			}

			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result is set only when replyCount is non-zero, the key is back, and at least one of
		// the two dialogs is absent or not showing. The super call then handles the key normally
		// in every case.
		if (replyCount != 0 && keyCode == KeyEvent.KEYCODE_BACK
				&& (progressDialog == null || !progressDialog.isShowing()
				|| commentDialog == null || !commentDialog.isShowing())) {
			Intent data = new Intent();
			data.putExtra("weiboId", weiboId);
			data.putExtra("countReply", replyCount);
			setResult(RESULT_OK, data);
		}
		return super.onKeyDown(keyCode, event);
	}
}
