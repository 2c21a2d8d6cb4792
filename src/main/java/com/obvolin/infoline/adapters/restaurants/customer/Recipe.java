package com.obvolin.infoline.adapters.restaurants.customer;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.obvolin.infoline.models.restaurant.customer.RestaurantDetailBean;

import java.util.List;

/**
 * Groups dishes under a title as one collapsible header for the expandable RecyclerView library.
 * The header's children are the dish list given to the constructor, and every group starts
 * collapsed.
 */
public class Recipe implements Parent<RestaurantDetailBean.Dish> {

  public String title;

  public List<RestaurantDetailBean.Dish> dishes;

  public Recipe(String title, List<RestaurantDetailBean.Dish> dishes) {
    this.title = title;
    this.dishes = dishes;
  }

  public String getTitle() {
    return title;
  }

  @Override
  public List<RestaurantDetailBean.Dish> getChildList(){
    return dishes;
  }

  @Override
  public boolean isInitiallyExpanded(){
    return false;
  }
}
