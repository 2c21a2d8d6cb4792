/*
 * Shows the current vendor's discounted dishes in a list and deletes a dish on request. onResume
 * resets the HomeActivity header, points its plus icon at AddDiscountActivity and posts a
 * discount_dish_list request. onJsonResponse picks its branch by the request code that came back:
 * the list reply becomes dishItems and a new DishDiscountAdapter, and a delete_dish reply removes
 * the row saved earlier by deleteDish. A delete reply relies on dishItems and adapter already
 * being set by a list reply.
 */
package com.obvolin.infoline.fragments.restaurant.vendor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.restaurant.vendor.AddDiscountActivity;
import com.obvolin.infoline.adapters.restaurants.vendor.DishDiscountAdapter;
import com.obvolin.infoline.fragments.BaseFragment;
import com.obvolin.infoline.models.restaurant.vendor.editDishCustomizeItem.EditDishCustomizeItem;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The vendor's discounted dishes, each with edit and delete; the plus icon opens
 * AddDiscountActivity, which sets one discount for all dishes.
 */
public class DishDiscountFragment extends BaseFragment {

    /**
     * Set by DishDiscountFragment_ViewBinding during ButterKnife.bind and set back to null when
     * the binding is unbound.
     */
    @BindView(R.id.rv_dislist)
    public RecyclerView rv_dislist;
    public DishDiscountAdapter adapter;
    /**
     * Kept from ButterKnife.bind in onCreateView so that onDestroyView can release the bound view.
     */
    public Unbinder unbinder;
    /**
     * Model from the last discount_dish_list reply and null until one arrives; the delete_dish
     * branch removes from its data list directly.
     */
    public EditDishCustomizeItem dishItems;
    /**
     * Row index from the latest deleteDish call, read when the delete_dish reply comes back; 0
     * until then.
     */
    public int deletePosition = 0;

    public static DishDiscountFragment newInstance() {
        return new DishDiscountFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the dish categories layout, which has to contain rv_dislist or the bind call below
        // throws.
        View view = inflater.inflate(R.layout.dishcategories_fragment, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        rv_dislist.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        // The cast assumes the host is an AppCompatActivity; getSupportActionBar can return null
        // when the theme has no action bar, hence the check.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#08388B")));
            // Window.setStatusBarColor exists only from API 21, so older devices keep their own
            // status bar color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rv_dislist; a second unbind throws, as the binding class shows.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // DishItemsFragment sets the same HomeActivity header views to its own title and plus
        // action, so each resume sets them again; the cast assumes HomeActivity hosts this
        // fragment.
        super.onResume();
        ((HomeActivity) activity).layLeft.setVisibility(View.GONE);
        ((HomeActivity) activity).txtView.setVisibility(View.VISIBLE);
        ((HomeActivity) activity).txtView.setText(activity.getResources().getString(R.string.discount_items));

        ((HomeActivity) activity).showPlusIcon();
        ((HomeActivity) activity).imageViewRightPlus.setOnClickListener(view -> {
            // setOnClickListener replaces the earlier listener, so the plus icon opens
            // AddDiscountActivity only while this screen was the last one to resume.
            Intent intent = new Intent(getActivity(), AddDiscountActivity.class);
            startActivity(intent);
        });

        // Logs the fixed screen name on every resume, not just the first.
        Utils.trackScreen(((DaleelApplication) activity.getApplication()), activity, "Vendor - Discount Items Page");

        // Fetched on every resume, so a discount set or a dish edited on another screen shows on
        // return.
        HashMap<String, String> dataPost = new HashMap<>();
        // Same user, restaurant and language keys that deleteDish sends.
        dataPost.put("user_id", ApiLocalStore.getInstance(getActivity()).getUserId());
        dataPost.put("restaurant_id", ApiLocalStore.getInstance(getActivity()).getVenderId());
        dataPost.put("language", ApiLocalStore.getInstance(getActivity()).getLanguage());
        // The last argument is the request code that onJsonResponse gets back and compares,
        // ignoring case, to pick a branch.
        sendRequest("https://www.dish-portal.example/webservice/discount_dish_list", dataPost, "discount_dish_list");
    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String code) {
        if (code.equalsIgnoreCase("discount_dish_list")) {
            // Each list reply builds a fresh model and adapter, so no rows from the previous load
            // remain; the JSON has to fit EditDishCustomizeItem's fields.
            dishItems = new Gson().fromJson(response.toString(), EditDishCustomizeItem.class);
            adapter = new DishDiscountAdapter(this, dishItems, getActivity());
            rv_dislist.setAdapter(adapter);
        } else if (code.equalsIgnoreCase("delete_dish")) {
            // Removes the row deleteDish was called for once the server has deleted the dish.
            dishItems.getData().remove(deletePosition);
            // Redraws every row. For example, with 5 rows and deletePosition 2, the list shows 4
            // rows and the old rows 3 and 4 move up one place.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponse2(String message, String code) {
        // Shows the message passed in as a short toast, whatever the request code.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Failures show nothing and leave the list as it was last loaded.
     */
    @Override
    public void onError2(Throwable e, String code) {

    }

    /**
     * Asks the server to delete the dish; the row goes once the reply arrives.
     */
    public void deleteDish(int position, int itemId) {
        // The position is saved before sending because the reply only carries the request code and
        // not the row.
        deletePosition = position;
        HashMap<String, String> dataPost = new HashMap<>();
        dataPost.put("user_id", ApiLocalStore.getInstance(getActivity()).getUserId());
        dataPost.put("restaurant_id", ApiLocalStore.getInstance(getActivity()).getVenderId());
        dataPost.put("language", ApiLocalStore.getInstance(getActivity()).getLanguage());
        // The map holds only strings, so the id is turned into text, e.g. 42 becomes "42".
        dataPost.put("dish_id", itemId + "");
        sendRequest("https://www.dish-portal.example/webservice/delete_dish", dataPost, "delete_dish");
    }
}
