/*
 * Lists the dishes of one menu category grouped by sub-category, as an expandable list with each
 * Recipe as a header row and its dishes as child rows. RecipeViewHolder.bind fills the header
 * rows. IngredientViewHolder.bindDish fills the dish rows and receives the activity, restaurant
 * status, category index, restaurant name and veg filter fixed at construction.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.obvolin.infoline.R;
import com.obvolin.infoline.models.restaurant.customer.RestaurantDetailBean;

import java.util.List;

public class RestaurantSubDishAdapter extends ExpandableRecyclerAdapter<Recipe, RestaurantDetailBean.Dish, RecipeViewHolder, IngredientViewHolder> {
    public LayoutInflater layoutInflater;
    public Activity activity;
    /**
     * RestaurantMainDishAdapter passes these through from RestaurantDishAdapter.
     */
    public int categoryIndex, restaurantStatus;
    public String restaurantName, vegFilter;


    public RestaurantSubDishAdapter(Activity activity, @NonNull List<Recipe> recipeList, int categoryIndex, int restaurantStatus, String restaurantName, String vegFilter) {
        super(recipeList);
        this.activity = activity;
        this.categoryIndex = categoryIndex;
        this.restaurantStatus = restaurantStatus;
        this.restaurantName = restaurantName;
        this.vegFilter = vegFilter;
        layoutInflater = LayoutInflater.from(activity);
    }

    @NonNull
    @UiThread
    @Override
    public RecipeViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        View recipeView = layoutInflater.inflate(R.layout.layout_row_header_item, parentViewGroup, false);
        return new RecipeViewHolder(recipeView);
    }

    @NonNull
    @UiThread
    @Override
    public IngredientViewHolder onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        View ingredientView = layoutInflater.inflate(R.layout.layout_row_item_list, childViewGroup, false);
        return new IngredientViewHolder(ingredientView);
    }

    @UiThread
    @Override
    public void onBindParentViewHolder(@NonNull RecipeViewHolder recipeViewHolder, int position, @NonNull Recipe recipe) {
        recipeViewHolder.bind(recipe);
    }

    @UiThread
    @Override
    public void onBindChildViewHolder(@NonNull IngredientViewHolder ingredientViewHolder, int parentPosition, int childPosition, @NonNull RestaurantDetailBean.Dish dish) {
        // The category index and restaurant status passed here come from the constructor, so every
        // dish row bound by this adapter carries the same ones.
        ingredientViewHolder.bindDish(activity, restaurantStatus, dish, childPosition, parentPosition, categoryIndex, restaurantName, vegFilter);
    }
}
