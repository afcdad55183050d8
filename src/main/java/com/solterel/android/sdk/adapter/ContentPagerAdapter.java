/*
 * Supplies a fixed two-page fragment pager, with page 0 a LocalFragment and page 1 a PanFragment.
 */
package com.solterel.android.sdk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ali.fixHelper;
import com.solterel.android.sdk.fragment.LocalFragment;
import com.solterel.android.sdk.fragment.PanFragment;

public class ContentPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;

    static {
        fixHelper.fixfunc(new int[]{2020, 2021, 2022});
    }

    public ContentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 第0页本地文件，第1页网盘
     */
    @Override
    public Fragment getItem(int position) {
        // Both fragments are built together on the first call, and later calls return the same two
        // instances, so the constructor only passes the FragmentManager on.
        if (fragments == null) {
            fragments = new Fragment[]{new LocalFragment(), new PanFragment()};
        }
        // Any position other than 0 or 1 throws ArrayIndexOutOfBoundsException, and getCount
        // returning 2 keeps the pager inside that range.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return 2;
    }
}
