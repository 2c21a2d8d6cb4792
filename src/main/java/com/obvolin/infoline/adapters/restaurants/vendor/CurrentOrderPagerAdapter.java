/*
 * Supplies six tabs of current orders, one AllCurrentOrderFragment per position. The tab index is
 * passed as the order status code 0 to 5, and getPageTitle returns the matching label.
 * getItemPosition always returns POSITION_NONE, so notifyDataSetChanged() discards and rebuilds
 * every tab fragment rather than keeping the old ones.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obvolin.infoline.R;
import com.obvolin.infoline.fragments.restaurant.vendor.AllCurrentOrderFragment;
import com.obvolin.infoline.utils.DaleelApplication;

public class CurrentOrderPagerAdapter extends FragmentStatePagerAdapter {

    public Activity activity;

    public CurrentOrderPagerAdapter(Activity activity, FragmentManager childFragmentManager) {
        super(childFragmentManager);
        this.activity = activity;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {

        // Position and status code are the same number. getCount() keeps positions within 0 to 5,
        // so the pager never reaches the final null.
        switch (position) {
            case 0:
                return AllCurrentOrderFragment.newInstance(activity, 0);
            case 1:
                return AllCurrentOrderFragment.newInstance(activity, 1);
            case 2:
                return AllCurrentOrderFragment.newInstance(activity, 2);
            case 3:
                return AllCurrentOrderFragment.newInstance(activity, 3);
            case 4:
                return AllCurrentOrderFragment.newInstance(activity, 4);
            case 5:
                return AllCurrentOrderFragment.newInstance(activity, 5);
        }

        return null;
    }

    @Override
    public int getCount() {
        return 6;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // When activity is null, the current activity from DaleelApplication is stored in the
        // field for the string lookups, and later calls reuse it.
        if (activity == null)
            activity = DaleelApplication.getInstance().getCurrentActivity();

        switch (position) {
            case 0:
                return activity.getResources().getString(R.string.tab_new_text);

            case 1:
                return activity.getResources().getString(R.string.tab_confirmed_text);

            case 2:
                return activity.getResources().getString(R.string.tab_Out_for_Delivery_text);

            case 3:
                return activity.getResources().getString(R.string.tab_Delivered_text);

            case 4:
                return activity.getResources().getString(R.string.tab_Cancelled_by_Customer_text);

            case 5:
                return activity.getResources().getString(R.string.tab_Cancelled_by_Merchant_text);

        }
        return null;
    }
}
