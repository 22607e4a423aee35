/*
 * Supplies MainActivity's pager with six pages, building a new fragment per position and naming
 * each from titles. As a FragmentStatePagerAdapter, it may destroy distant pages and later call
 * getItem again for the same position, so each call must return a fresh fragment. MainActivity
 * builds its tabs from titles, so title, tab and page indices match.
 */
package com.obsavia.battery.life.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obsavia.battery.life.fragment.BatteryInfoFragment;
import com.obsavia.battery.life.fragment.ChargeFragment;
import com.obsavia.battery.life.fragment.KillAppFragment;
import com.obsavia.battery.life.fragment.MoreFragment;
import com.obsavia.battery.life.fragment.OptimizeFragment;
import com.obsavia.battery.life.fragment.PowerSavingFragment;

public final class MainPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The order fixes the page indices, so SCREEN_NUM 1 opens Optimize and 3 opens Charge. A new
     * title needs a matching case in getItem.
     */
    public static final String[] titles = new String[]{"Info", "Optimize", "Mode", "Charge", "Kill Apps", "More"};
    static final int count = titles.length;

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new BatteryInfoFragment();
                break;
            case 1:
                fragment = new OptimizeFragment();
                break;
            case 2:
                fragment = new PowerSavingFragment();
                break;
            case 3:
                fragment = new ChargeFragment();
                break;
            case 4:
                fragment = new KillAppFragment();
                break;
            case 5:
                fragment = new MoreFragment();
                break;
            default:
                // getCount is 6, so the pager asks only for positions 0 to 5 and this null is not
                // reached by it.
                fragment = null;
                break;
        }
        return fragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
