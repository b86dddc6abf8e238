/*
 * Pages a fixed list of prebuilt views in a ViewPager, using each view itself as its page key and
 * adding or removing it by position.
 */
package com.lansavik.volunteersystem;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class GuidePagerAdapter extends PagerAdapter {
	/**
	 * A raw list whose elements are all cast to View, so anything else in it fails at instantiate
	 * or destroy.
	 */
	private final ArrayList pages;
	final StartGuidActivity activity;

	GuidePagerAdapter(final StartGuidActivity activity, final ArrayList pages) {
		this.activity = activity;
		this.pages = pages;
	}
	
	@Override
     public void destroyItem(final View v, final int position, final Object obj) {
         ((ViewPager) v).removeView((View) pages.get(position));
     }

     @Override
     public int getCount() {
         return pages.size();
     }
    
     @Override
     public Object instantiateItem(final View v, final int position) {
         ((ViewPager) v).addView((View)pages.get(position));
         return pages.get(position);
     }
    
     @Override
     public boolean isViewFromObject(final View v, final Object obj) {
         // This works because instantiateItem returns the page view itself as the key object.
         return (v == obj);
     }
}
