/*
 * Serves a fixed list of ImageFragment pages to a ViewPager: page i is the list's i-th fragment,
 * and the page count is the list's size.
 */
package com.elbenex.tarot.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elbenex.tarot.Fragment.ImageFragment;

import java.util.List;

/**
 * The pager adapter of TarotCardsActivity: one page for each ImageFragment.
 */
public class ImageAdapter extends FragmentPagerAdapter {
    private List<ImageFragment> mFragments;

    public ImageAdapter(FragmentManager fm, List<ImageFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0..size-1 makes List.get throw IndexOutOfBoundsException.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
