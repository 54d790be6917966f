/*
 * Holds an ordered list of fragments for a ViewPager, so callers can append pages or remove them
 * by index. removeFragment does not notify, so callers must call notifyDataSetChanged before the
 * pager shows the change.
 */
package com.bradevo.kanoopos.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bradevo.kanoopos.ui.fragment.BaseFragment;

import java.util.ArrayList;

public class CustomPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> mArrayFragment;

    public CustomPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        mArrayFragment = new ArrayList<>();
    }

    public ArrayList<Fragment> getArrayFragment() {
        return mArrayFragment;
    }

    public void addFragment(BaseFragment fragment) {
        mArrayFragment.add(fragment);
    }

    public void removeFragment(int position) {
        mArrayFragment.remove(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mArrayFragment.get(position);
    }

    @Override
    public int getCount() {
        return mArrayFragment.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on each data change, which is
        // what lets added and removed fragments appear.
        return POSITION_NONE;
    }
}
