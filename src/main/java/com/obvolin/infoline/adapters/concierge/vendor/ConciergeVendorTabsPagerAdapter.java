/*
 * Supplies a three-page pager whose pages list orders from one booking bean. Page 0 gets the
 * confirmed list, page 1 the completed list and page 2 the cancelled list. Each list is wrapped in
 * a ConciergeAllOrderFragment built with the page index and the shared tabs fragment. Page titles
 * come from string resources of the stored activity. getCount fixes the page count at 3, which
 * bounds the positions the pager passes to getItem and getPageTitle.
 */
package com.obvolin.infoline.adapters.concierge.vendor;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obvolin.infoline.R;
import com.obvolin.infoline.fragments.concerige.vendor.ConciergeAllOrderFragment;
import com.obvolin.infoline.fragments.concerige.vendor.ConciergeTabsFragment;
import com.obvolin.infoline.models.concierge.vendor.ConciergeCurrentBookingBean;

public class ConciergeVendorTabsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Source of resources for page titles; when it is null, every title is an empty string.
     */
    public final Activity activity;
    /**
     * Read in getItem each time a page fragment is created, so a bean assigned later reaches only
     * pages built after the change.
     */
    public ConciergeCurrentBookingBean booking;
    public ConciergeTabsFragment tabsFragment;

    public ConciergeVendorTabsPagerAdapter(Activity activity, FragmentManager fm, ConciergeCurrentBookingBean booking, ConciergeTabsFragment tabsFragment) {
        super(fm);
        this.activity = activity;
        this.booking = booking;
        this.tabsFragment = tabsFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position outside 0 to 2.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = ConciergeAllOrderFragment.newInstance(activity, 0, booking.getConfirmed(), tabsFragment);
                break;
            case 1:
                fragment = ConciergeAllOrderFragment.newInstance(activity, 1, booking.getCompleted(), tabsFragment);
                break;
            case 2:
                fragment = ConciergeAllOrderFragment.newInstance(activity, 2, booking.getCancelled(), tabsFragment);
                break;
        }
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Both checks guard the resource lookups below; if either fails, the title is empty text
        // instead of null.
        if (activity == null || activity.getResources() == null) {
            return "";
        }
        switch (position) {
            case 0:
                // A lookup that throws is printed and replaced by an empty title rather than
                // passed up to the pager.
                try {
                    return activity.getResources().getString(R.string.tab_booking_confirmed_text);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            case 1:
                try {
                    return activity.getResources().getString(R.string.tab_completed_service_text);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            case 2:
                try {
                    return activity.getResources().getString(R.string.tab_Cancelled_by_service_provider_text);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
        }
        // Reached only for positions outside 0 to 2, which get null rather than empty text.
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
