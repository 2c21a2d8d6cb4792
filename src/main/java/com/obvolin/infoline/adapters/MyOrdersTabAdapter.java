/*
 * Supplies a two-page tab pager of the customer's orders. Page 0 is the restaurant order list and
 * page 1 the concierge order list, and each page has a title string taken from the activity's
 * resources.
 */
package com.obvolin.infoline.adapters;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obvolin.infoline.R;
import com.obvolin.infoline.fragments.concerige.customer.ConciergeMyOrderFragment;
import com.obvolin.infoline.fragments.restaurant.customer.MyOrderFragment;

@SuppressWarnings("ConstantConditions")
public class MyOrdersTabAdapter extends FragmentStatePagerAdapter {

	public Activity activity;

	public MyOrdersTabAdapter(Activity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// Builds a new fragment for each position requested. As a state pager adapter, it can have
		// pages out of view destroyed and later recreated through this method. Positions other
		// than 0 and 1 yield null, and getCount keeps the pager from asking for them.
		switch (position) {
			case 0: {
				return MyOrderFragment.newInstance(activity);
			}
			case 1: {
				return ConciergeMyOrderFragment.newInstance(activity);
			}
		}
		return null;
	}

	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		switch (position) {
			case 0: {
				return activity.getResources().getString(R.string.restaurants);
			}
			case 1:
				return activity.getResources().getString(R.string.concierges);
			}
		return null;
	}

	@Override
	public int getCount() {
		// Must match the cases handled in getItem and getPageTitle.
		return 2;
	}
}
