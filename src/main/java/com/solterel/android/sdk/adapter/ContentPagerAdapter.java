package com.solterel.android.sdk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ali.fixHelper;

public class ContentPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;

    static {
        fixHelper.fixfunc(new int[]{2020, 2021, 2022});
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in fm and calls getItem only for a
     * position it has not created yet.
     */
    public ContentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    native public Fragment getItem(int position) ;

    @Override
    native public int getCount() ;
}
