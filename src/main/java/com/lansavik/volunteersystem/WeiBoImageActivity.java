/*
 * Full-screen image viewer. The image URL arrives as the intent's action string rather than as an
 * extra. ImageLoadTask loads it into the image view, and the progress bar is made visible first
 * and passed to the task.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lansavik.volunteersystem.data.ImageLoadTask;

public class WeiBoImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weibo_image);
		String imageUrl = this.getIntent().getAction();//获取传的值
		loadingBar = (ProgressBar) findViewById(R.id.weibo_image_load);//进度条
		imageView = (ImageView) findViewById(R.id.weibo_image);
		imageView.setTag(imageUrl);
		//开始加载图片时显示进度条
		loadingBar.setVisibility(View.VISIBLE);
		new ImageLoadTask(imageView, loadingBar).execute(imageUrl);
	}
	
	ImageView imageView;
	ProgressBar loadingBar;
}
