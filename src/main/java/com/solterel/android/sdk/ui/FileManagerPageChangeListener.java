/*
 * Keeps FileManagerActivity in step with the pager. When a page is selected, it stores that page's
 * fragment as currentFragment and reshades the tabs. The scroll callbacks do nothing.
 */
package com.solterel.android.sdk.ui;

import android.support.v4.view.ViewPager;

import com.solterel.android.sdk.fragment.BaseFragment;

class FileManagerPageChangeListener implements ViewPager.OnPageChangeListener {

	FileManagerActivity activity;

	FileManagerPageChangeListener(FileManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentFragment = (BaseFragment) activity.contentPagerAdapter.getItem(position);
		FileManagerActivity.setCurrentPageFromListener(activity, position);
	}
}
