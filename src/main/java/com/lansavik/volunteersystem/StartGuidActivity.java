/*
 * Shows a six-page swipeable guide with one indicator dot per page. onPageSelected marks the
 * current dot and resets its neighbours. toStartScreen opens the start screen and marks the first
 * run done, but only while the first-run record still says first run; in every case it then
 * finishes. onKeyDown swallows every key and closes the screen only once the first run is over.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lansavik.volunteersystem.api.ServiceLocator;

import java.util.ArrayList;

/**
 * 用户引导页面
 * 采用适配器的模式实现多个页面leftview的方式显示
 *
 */
public class StartGuidActivity extends Activity implements OnPageChangeListener{
	
	private ViewPager viewPager;
	
	private ImageView point0;
	
	private ImageView point1;
	
	private ImageView point2;
	
	private ImageView point3;

	private ImageView point4;
	
	private ImageView point5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_start_guid);
		
		viewPager = (ViewPager) findViewById(R.id.sg_viewPager);
		
		point0 = (ImageView) findViewById(R.id.sg_imageView0);
		point1 = (ImageView) findViewById(R.id.sg_imageView1);
		point2 = (ImageView) findViewById(R.id.sg_imageView2);
		point3 = (ImageView) findViewById(R.id.sg_imageView3);
		point4 = (ImageView) findViewById(R.id.sg_imageView4);
		point5 = (ImageView) findViewById(R.id.sg_imageView5);

		// This activity is its own page listener, so each page change updates the dots.
		viewPager.setOnPageChangeListener(this);
		
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		
		View page0 = layoutInflater.inflate(R.layout.sg_page0, null);
		
		View page1 = layoutInflater.inflate(R.layout.sg_page1, null);

		View page2 = layoutInflater.inflate(R.layout.sg_page2, null);
		
		View page3 = layoutInflater.inflate(R.layout.sg_page3, null);
		
		View page4 = layoutInflater.inflate(R.layout.sg_page4, null);
		
		View page5 = layoutInflater.inflate(R.layout.sg_page5, null);
		
		
		// Pages go in order 0 to 5, so the pager index matches the dot number used in
		// onPageSelected.
		ArrayList<View> pageViews = new ArrayList<View>();
		pageViews.add(page0);
		pageViews.add(page1);
		pageViews.add(page2);
		pageViews.add(page3);
		pageViews.add(page4);
		pageViews.add(page5);
		

		PagerAdapter guidePagerAdapter = new GuidePagerAdapter(this, pageViews);
		
		viewPager.setAdapter(guidePagerAdapter);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		ServiceLocator.getInstance();
		// The screen closes on a key press only after the first run has been marked done; true is
		// returned either way, so no key reaches the default handling.
		if(!ServiceLocator.initFirstRun(StartGuidActivity.this).isFirstRun()){
			finish();
		}
		return true;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		// Only the new dot and the dots next to it change, which covers a one-page swipe; for
		// example, selecting page 3 makes dot 3 current and dots 2 and 4 plain.
		switch (index) {
		case 0:
			point0.setImageDrawable(getResources().getDrawable(R.drawable.sg_iv_point_current));
			point1.setImageDrawable(getResources().getDrawable(R.drawable.sg_iv_point));
			break;
		case 1:
			point1.setImageDrawable(getResources().getDrawable(R.drawable.sg_iv_point_current));
			point0.setImageDrawable(getResources().getDrawable(R.drawable.sg_iv_point));
			point2.setImageDrawable(getResources().getDrawable(R.drawable.sg_iv_point));
			break;
		case 2:
			point2.setImageDrawable(getResources().getDrawable(R.drawable.sg_iv_point_current));
			point1.setImageDrawable(getResources().getDrawable(R.drawable.sg_iv_point));
			point3.setImageDrawable(getResources().getDrawable(R.drawable.sg_iv_point));
			break;
		case 3:
			point3.setImageDrawable(getResources().getDrawable(R.drawable.sg_iv_point_current));
			point2.setImageDrawable(getResources().getDrawable(R.drawable.sg_iv_point));
			point4.setImageDrawable(getResources().getDrawable(R.drawable.sg_iv_point));
			break;
		case 4:
			point4.setImageDrawable(getResources().getDrawable(R.drawable.sg_iv_point_current));
			point3.setImageDrawable(getResources().getDrawable(R.drawable.sg_iv_point));
			point5.setImageDrawable(getResources().getDrawable(R.drawable.sg_iv_point));
			break;
		case 5:
			point5.setImageDrawable(getResources().getDrawable(R.drawable.sg_iv_point_current));
			point4.setImageDrawable(getResources().getDrawable(R.drawable.sg_iv_point));
			break;
		}
	}
	
	public void toStartScreen(View view) {
		ServiceLocator.getInstance();
		// The check comes before the marking, so the start screen opens only while this is still
		// the first run; any later call just finishes.
		if (ServiceLocator.initFirstRun(StartGuidActivity.this).isFirstRun()) {
			startActivity(new Intent(this, StartScreenActivity.class));
			ServiceLocator.getInstance();
			// The first run is marked done only after the start screen has been launched.
			ServiceLocator.initFirstRun(StartGuidActivity.this).markFirstRunDone();
		}
		finish();
	}
	
}
