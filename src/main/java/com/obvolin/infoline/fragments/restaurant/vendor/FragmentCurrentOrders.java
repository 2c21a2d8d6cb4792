package com.obvolin.infoline.fragments.restaurant.vendor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.adapters.restaurants.vendor.CurrentOrderPagerAdapter;

/**
 * The vendor's current restaurant orders: one AllCurrentOrderFragment page per order status
 * (new, confirmed, out for delivery, delivered, cancelled by customer, cancelled by merchant) in
 * a tabbed pager. Each page loads its own orders when it becomes visible.
 */
public class FragmentCurrentOrders extends Fragment {

    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    public Unbinder unbinder;
    /**
     * Set only by newInstance, like the other vendor screens; the pages get it for their lists.
     */
    public Activity activity;
    public CurrentOrderPagerAdapter adapter;

    public static FragmentCurrentOrders newInstance(Activity activity) {
        FragmentCurrentOrders fragment = new FragmentCurrentOrders();
        fragment.activity = activity;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_fragment_current_order, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Six status tabs do not fit the width, so they scroll.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        setupPager(0);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sets a new adapter, so every page is made again and the visible one reloads its orders, and
     * opens the pager on the given tab. Notifications call it with the current tab.
     */
    public void setupPager(int position) {
        adapter = new CurrentOrderPagerAdapter(activity, getChildFragmentManager());
        pager.setAdapter(adapter);
        tabLayout.setupWithViewPager(pager);
        pager.setCurrentItem(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 58 is the order detail screen opened from a list row. After a status change it returns
        // the tab it was opened from, and the lists are rebuilt on that tab; Back returns no data.
        if (requestCode == 58 && data != null) {
            setupPager(data.getIntExtra("screen_type", pager.getCurrentItem()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) activity).layLeft.setVisibility(View.GONE);
        ((HomeActivity) activity).txtView.setVisibility(View.VISIBLE);
        ((HomeActivity) activity).txtView.setText(activity.getResources().getString(R.string.menu_Current_Orders));
        ((HomeActivity) activity).hideAllIcons();
    }
}
