/*
 * Shows one menu category inside a category row as an expandable list. MainMenu parents become
 * header rows, and each parent's RestaurantDetailBean.Menu child becomes a row holding another
 * RecyclerView. That inner list gets a RestaurantSubDishAdapter when the menu has sub-categories,
 * or otherwise a RestaurantSubDishNoParentAdapter over the menu's own dishes. Inner adapters are
 * cached per parent position in adapters, and RestaurantDishAdapter.updateMenus reads slot 0 to
 * refresh a single dish.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.obvolin.infoline.R;
import com.obvolin.infoline.models.restaurant.customer.RestaurantDetailBean;

import java.util.ArrayList;
import java.util.List;

public class RestaurantMainDishAdapter extends ExpandableRecyclerAdapter<MainMenu, RestaurantDetailBean.Menu, MainRecipeViewHolder, MainIngredientViewHolder> {

    public LayoutInflater inflater;
    public Activity activity;
    /**
     * Inner adapter per parent position, holding a RestaurantSubDishAdapter, a
     * RestaurantSubDishNoParentAdapter or null.
     */
    public List<Object> adapters;
    /**
     * Passed unchanged to each inner adapter, so dish rows carry the top-level category index and
     * the restaurant status.
     */
    public int categoryIndex, restaurantStatus;
    public String restaurantName, vegFilter;

    public RestaurantMainDishAdapter(Activity activity, @NonNull List<MainMenu> parentItemList, int categoryIndex, int restaurantStatus, String restaurantName, String vegFilter) {
        super(parentItemList);
        adapters = new ArrayList<>();
        this.activity = activity;
        this.categoryIndex = categoryIndex;
        this.restaurantStatus = restaurantStatus;
        this.restaurantName = restaurantName;
        this.vegFilter = vegFilter;
        inflater = LayoutInflater.from(activity);

        // Pre-filled with nulls so onBindChildViewHolder can index by parentPosition.
        for (int i = 0; i < parentItemList.size(); i++)
            adapters.add(null);
    }

    @NonNull
    @UiThread
    @Override
    public MainRecipeViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        return new MainRecipeViewHolder(inflater.inflate(R.layout.layout_main_row_header_item, parentViewGroup, false));
    }

    @NonNull
    @UiThread
    @Override
    public MainIngredientViewHolder onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        return new MainIngredientViewHolder(inflater.inflate(R.layout.layout_row_main_sub_cat1, childViewGroup, false));
    }

    @UiThread
    @Override
    public void onBindParentViewHolder(@NonNull MainRecipeViewHolder recipeViewHolder, int position, @NonNull MainMenu recipe) {
        recipeViewHolder.bindMenu(recipe);
    }

    @UiThread
    @Override
    public void onBindChildViewHolder(@NonNull MainIngredientViewHolder holder, int parentPosition, int childPosition, @NonNull RestaurantDetailBean.Menu ingredient) {

        // The divider is added only once per row view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);

        RecyclerView.ItemAnimator animator = holder.mRecyclerViewSubMainCat.getItemAnimator();
        if (animator instanceof DefaultItemAnimator)((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        holder.mRecyclerViewSubMainCat.setLayoutManager(linearLayoutManager);
        if (holder.mRecyclerViewSubMainCat.getItemDecorationCount() == 0)
            holder.mRecyclerViewSubMainCat.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

        // The child adapter is created once per parent. Later binds attach it to the holder and
        // refresh it.
        if (adapters.get(parentPosition) == null) {
            // Main categories with sub categories
            if (ingredient.getSubcatCount() > 0) {

                // Example: a menu with subcatCount 3 and three sub-categories gets this adapter
                // over 3 Recipe parents from buildRecipes.
                RestaurantSubDishAdapter subDishAdapter = new RestaurantSubDishAdapter(activity, buildRecipes(ingredient), categoryIndex, restaurantStatus, restaurantName, vegFilter);
                holder.mRecyclerViewSubMainCat.setAdapter(subDishAdapter);
                adapters.set(parentPosition, subDishAdapter);
            } else { // Main categories withOut sub categories
                // A menu with no sub-categories and no dishes leaves its slot null, so a later bind
                // comes back here.
                if (ingredient.getDishes() != null && ingredient.getDishes().size() > 0) {
                    RestaurantSubDishNoParentAdapter subDishNoParentAdapter = new RestaurantSubDishNoParentAdapter(activity, ingredient.getDishes(), categoryIndex, restaurantStatus, restaurantName, vegFilter);
                    holder.mRecyclerViewSubMainCat.setAdapter(subDishNoParentAdapter);
                    adapters.set(parentPosition, subDishNoParentAdapter);
                }
            }
        } else {
            // setAdapter runs on every bind here, with no check for whether the view already shows
            // this adapter.
            RecyclerView.Adapter<?> cached = (RecyclerView.Adapter<?>) adapters.get(parentPosition);
            holder.mRecyclerViewSubMainCat.setAdapter(cached);
            cached.notifyDataSetChanged();
        }
    }

    /**
     * Turns a menu into expandable parents. It makes one Recipe per sub-category, or, with no
     * sub-categories, a single unnamed Recipe over the menu's own dishes. Example: subcatCount 0
     * with 5 dishes gives one Recipe named "". Example: subcatCount 2 with a null subcats list
     * gives an empty list.
     */
    public final List<Recipe> buildRecipes(RestaurantDetailBean.Menu menus) {

        List<Recipe> recipes = new ArrayList<>();

        if (menus.getSubcatCount() > 0) {
            List<RestaurantDetailBean.Subcat> subcats = menus.getSubcats();
            if (subcats != null) {
                for (int i = 0; i < subcats.size(); i++) {
                    List<RestaurantDetailBean.Dish> dishes = subcats.get(i).getDishes();
                    recipes.add(new Recipe(subcats.get(i).getSubcatName(), dishes));
                }
            }
        } else {
            List<RestaurantDetailBean.Dish> dishes = menus.getDishes();
            if (dishes != null && dishes.size() > 0)
                recipes.add(new Recipe("", dishes));
        }

        return recipes;
    }
}
