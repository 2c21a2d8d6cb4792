/*
 * Drives the restaurant menu screen as a vertical list with one row per menu category. A category
 * with catId 1 becomes a header row holding a horizontal best-seller list. Every other category
 * becomes a row holding a nested RestaurantMainDishAdapter, which in turn nests sub-dish adapters.
 * Child adapters are made on first bind and cached: one shared best-seller adapter, plus one entry
 * per position in adapters. Later binds and updateMenus therefore refresh the same instances
 * rather than rebuilding them.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.models.restaurant.customer.RestaurantDetailBean;

import java.util.ArrayList;
import java.util.List;

public class RestaurantDishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;

    public LayoutInflater inflater;
    public List<RestaurantDetailBean.Menu> menus;
    /**
     * Per-position cache of category adapters. The constructor pre-fills it with one null per
     * initial menu, so get and set by position stay in range.
     */
    public List<Object> adapters = new ArrayList<>();
    /**
     * Single shared adapter for every best-seller header, created on the first header bind.
     */
    public BestSellerListAdapter bestSellerAdapter;
    /**
     * Passed unchanged to each child adapter.
     */
    public int restaurantStatus;
    public String restaurantName;
    public String vegFilter;

    public RestaurantDishAdapter(Activity activity,
                                 List<RestaurantDetailBean.Menu> menus,
                                 int restaurantStatus) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.menus = menus;
        this.restaurantStatus = restaurantStatus;


        // Makes one null slot per menu, so menus must not be null here.
        for (int i = 0; i < menus.size(); i++) {
            adapters.add(null);
        }
    }

    public void setVegFilter(String vegFilter){
        this.vegFilter = vegFilter;
    }

    public void setRestaurantName(String restaurantName){
        this.restaurantName = restaurantName;
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is the best-seller header (catId 1). Any other catId gives view type 1, the
        // category row.
        return menus.get(position).getCatId() == 1 ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            return new ViewHolderHeader(inflater.inflate(R.layout.layout_best_seller, viewGroup, false));

        } else {
            return new ViewHolderList(inflater.inflate(R.layout.layout_row_main_sub_cat, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        switch (viewHolder.getItemViewType()) {
            case 0:

                ViewHolderHeader viewHolderHeader = (ViewHolderHeader) viewHolder;
                List<RestaurantDetailBean.Dish> dishes = menus.get(i).getDishes();

                viewHolderHeader.recyclerViewBestSeller.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                // Only one best-seller adapter is made, on the first header bind. Later binds
                // attach it to the bound view if needed and refresh it.
                if (bestSellerAdapter == null) {

                    // The dishes, the position i, the status and the veg filter are passed only
                    // here. Later header binds just refresh this same adapter.
                    bestSellerAdapter = new BestSellerListAdapter(activity, dishes, i, restaurantStatus, vegFilter);
                    // The restaurant name comes from setRestaurantName and the veg filter from setVegFilter;
                    // both are read at first bind, so call setRestaurantName and setVegFilter before
                    // that.
                    bestSellerAdapter.setRestaurantName(restaurantName);
                    bestSellerAdapter.setVegFilter(vegFilter);
                    viewHolderHeader.recyclerViewBestSeller.setAdapter(bestSellerAdapter);
                }else{
                    if (viewHolderHeader.recyclerViewBestSeller.getAdapter() != bestSellerAdapter)
                        viewHolderHeader.recyclerViewBestSeller.setAdapter(bestSellerAdapter);
                    bestSellerAdapter.notifyDataSetChanged();
                }
                break;
            case 1:

                ViewHolderList viewHolderList = (ViewHolderList) viewHolder;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                RecyclerView.ItemAnimator animator = viewHolderList.mRecyclerViewSubMainCat.getItemAnimator();
                // With change animations off, updates from notifyDataSetChanged or
                // notifyItemChanged redraw without the cross-fade.
                if (animator instanceof DefaultItemAnimator)((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
                viewHolderList.mRecyclerViewSubMainCat.setLayoutManager(linearLayoutManager);

                // Each category's child adapter is built once and cached by position. A recycled
                // view bound to a cached position gets the cached adapter set and refreshed.
                if(i >= 0 && adapters.get(i) == null) {
                    // buildMainMenus wraps this one category as a single MainMenu parent, so the
                    // nested expandable adapter has exactly one parent.
                    RestaurantMainDishAdapter mainDishAdapter = new RestaurantMainDishAdapter(activity, buildMainMenus(i), i, restaurantStatus, restaurantName, vegFilter);
                    viewHolderList.mRecyclerViewSubMainCat.setAdapter(mainDishAdapter);

                    adapters.set(i, mainDishAdapter);
                }else{
                    // Reached when the slot already holds the adapter stored on an earlier bind of
                    // this position.
                    if(adapters.get(i) instanceof RestaurantMainDishAdapter) {
                        RestaurantMainDishAdapter cachedAdapter = (RestaurantMainDishAdapter) adapters.get(i);
                        if (viewHolderList.mRecyclerViewSubMainCat.getAdapter() != cachedAdapter)
                            viewHolderList.mRecyclerViewSubMainCat.setAdapter(cachedAdapter);
                        cachedAdapter.notifyDataSetChanged();
                    }
                }

                break;
        }
    }

    public boolean isHeaderPosition(int position){
        // Negative positions give false without reading menus. Otherwise the result is true only
        // when that menu's catId is 1.
        return (position < 0 || menus.size() < position ? false : menus.get(position).getCatId() == 1);
    }

    /**
     * Returns a one-element list: the menu at position paired with its category name as a
     * MainMenu.
     */
    public final List<MainMenu> buildMainMenus(int position) {

        List<MainMenu> mainMenus = new ArrayList<>();
            RestaurantDetailBean.Menu menu = menus.get(position);

            if(menu.getCatName().equalsIgnoreCase("Lahmeh Bi")){
                Log.i("Menu", menu.getCatName());
            }

            mainMenus.add(new MainMenu(menus.get(position).getCatName(), menu));

        return mainMenus;
    }

    /**
     * Swaps in the new menu list and refreshes only the affected row. For a header category the
     * whole best-seller list is refreshed. Otherwise the first inner adapter of the cached
     * RestaurantMainDishAdapter is refreshed. For RestaurantSubDishAdapter that means
     * notifyChildChanged(index, subCategoryIndex), and for RestaurantSubDishNoParentAdapter it
     * means notifyItemChanged(subCategoryIndex). If a row was never bound, its slot is null and
     * nothing is refreshed.
     */
    public void updateMenus(List<RestaurantDetailBean.Menu> menus, int categoryIndex, int subCategoryIndex, int index){

        this.menus = menus;

        if (isHeaderPosition(categoryIndex)){
            // Needs a header bind to have happened first, since bestSellerAdapter is only created
            // there.
            bestSellerAdapter.notifyDataSetChanged();
        }else if(adapters != null && adapters.get(categoryIndex) instanceof RestaurantMainDishAdapter){
            RestaurantMainDishAdapter dishAdapter = ((RestaurantMainDishAdapter)adapters.get(categoryIndex));

            // Slot 0 belongs to the single MainMenu parent that buildMainMenus creates.
            if(dishAdapter.adapters.get(0) instanceof RestaurantSubDishAdapter)
                ((RestaurantSubDishAdapter)dishAdapter.adapters.get(0)).notifyChildChanged(index, subCategoryIndex);
            else if(dishAdapter.adapters.get(0) instanceof RestaurantSubDishNoParentAdapter)
                ((RestaurantSubDishNoParentAdapter)dishAdapter.adapters.get(0)).notifyItemChanged(subCategoryIndex);
        }
    }

    class ViewHolderList extends RecyclerView.ViewHolder {

        @BindView(R.id.mRecyclerViewSubMainCat)
        public RecyclerView mRecyclerViewSubMainCat;

        public ViewHolderList(@NonNull View itemView) {
            super(itemView);
            // Fills mRecyclerViewSubMainCat through
            // RestaurantDishAdapter$ViewHolderList_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolderHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerViewBestSeller)
        public RecyclerView recyclerViewBestSeller;

        public ViewHolderHeader(@NonNull View itemView) {
            super(itemView);
            // Fills recyclerViewBestSeller through
            // RestaurantDishAdapter$ViewHolderHeader_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }



}
