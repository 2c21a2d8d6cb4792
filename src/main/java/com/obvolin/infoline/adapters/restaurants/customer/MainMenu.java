/*
 * Parent item for an expandable list, pairing a header title with exactly one menu as its only
 * child.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.obvolin.infoline.models.restaurant.customer.RestaurantDetailBean;

import java.util.ArrayList;
import java.util.List;

public class MainMenu implements Parent<RestaurantDetailBean.Menu> {
    public String title;

    public RestaurantDetailBean.Menu menu;

    public MainMenu(String title, RestaurantDetailBean.Menu menu) {
        this.title = title;
        this.menu = menu;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<RestaurantDetailBean.Menu> getChildList() {
        // A new one-element list is built on each call, so changes to the returned list never
        // reach this item, and a null menu still yields one null child.
        List<RestaurantDetailBean.Menu> list = new ArrayList<>();
        list.add(menu);
        return list;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
