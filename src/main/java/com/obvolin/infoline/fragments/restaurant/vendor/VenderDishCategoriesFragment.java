/*
 * Shows the vendor's dish categories in a vertical list and deletes them through web requests.
 * onResume sets up the host's header and plus button, then posts the list request with the stored
 * user id, vendor id and language. onJsonResponse tells the two replies apart by the code passed
 * to sendRequest: the list reply builds a new adapter, and the delete reply drops the row saved by
 * deleteCategory. The action bar and status bar colours are set in onCreateView, in onDestroy and
 * again shortly after each resume.
 */
package com.obvolin.infoline.fragments.restaurant.vendor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.obvolin.infoline.activity.restaurant.vendor.AddEditVenderDishCategoriesActivity;
import com.obvolin.infoline.adapters.restaurants.vendor.DishCategoriesListAdapter;
import com.obvolin.infoline.fragments.BaseFragment;
import com.obvolin.infoline.models.restaurant.vendor.dish_categories.DishCategoriesItem;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class VenderDishCategoriesFragment extends BaseFragment {

    /**
     * Bound in onCreateView and set to null by unbind in onDestroyView, so it is usable only while
     * the view exists.
     */
    @BindView(R.id.rv_dislist)
    public RecyclerView rv_dislist;
    /**
     * Replaced by a fresh adapter on every list reply rather than updated in place.
     */
    public DishCategoriesListAdapter adapter;
    public Unbinder unbinder;
    /**
     * The parsed list reply; the delete handler removes rows from its categories list, so a list
     * reply must have arrived first.
     */
    public DishCategoriesItem dishCategories;
    /**
     * Index passed to the most recent deleteCategory call; a later call made before the reply
     * arrives overwrites it.
     */
    public int deletePosition = 0;

    public static VenderDishCategoriesFragment newInstance() {
        return new VenderDishCategoriesFragment();
    }

    /**
     * Uses the host activity held by BaseFragment as context; the adapter is attached later, when
     * the list reply arrives.
     */
    public final void setupRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rv_dislist.setLayoutManager(mLayoutManager);
    }

    public final void initViews() {


    }

    /**
     * Codes are compared case-insensitively with the third argument given to sendRequest; any
     * other code is ignored.
     */
    @Override
    public void onJsonResponse(JSONObject response, String message, String code) {
        if (code.equalsIgnoreCase("rest_main_category_list")) {
            dishCategories = new Gson().fromJson(response.toString(), DishCategoriesItem.class);
            adapter = new DishCategoriesListAdapter(getActivity(), dishCategories, this);
            rv_dislist.setAdapter(adapter);
        } else if (code.equalsIgnoreCase("rest_main_category_delete")) {
            // Removes by the stored index: deleteCategory(id, 2) followed by a delete reply drops
            // the third row and redraws the whole list.
            dishCategories.getCategories().remove(deletePosition);
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dishcategories_fragment, container, false);
        // The Unbinder is kept so that onDestroyView can clear the bound view field.
        this.unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();
        initViews();

        ActionBar actionBar;
        // Assumes the host is an AppCompatActivity; with any other host the cast throws.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#08388B")));
            // The status bar colour is set only from Lollipop on, so older devices get the action
            // bar colour alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        ActionBar actionBar;
        // Reapplies the same colours as onCreateView before the fragment is torn down.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {

            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#08388B")));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
            }
        }
        super.onDestroy();
    }

    @Override
    public void onError2(Throwable e, String code) {

    }

    @Override
    public void onResume() {
        // Assumes HomeActivity is the host: hides the left header area, shows the title and makes
        // the plus icon open the add/edit category screen.
        super.onResume();
        ((HomeActivity) activity).layLeft.setVisibility(View.GONE);
        ((HomeActivity) activity).txtView.setVisibility(View.VISIBLE);
        ((HomeActivity) activity).txtView.setText(activity.getResources().getString(R.string.menu_Dish_Categories));

        ((HomeActivity) activity).showPlusIcon();
        ((HomeActivity) activity).imageViewRightPlus.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), AddEditVenderDishCategoriesActivity.class);
            startActivity(intent);
        });

        Utils.trackScreen(((DaleelApplication) activity.getApplication()), activity, "Vendor - Dish Category Page");

        // Runs on every resume, so the list is fetched again after returning from the add/edit
        // screen; an exception while building the request is only logged, and then no request is
        // sent.
        try {
            HashMap<String, String> dataPost = new HashMap<>();
            dataPost.put("user_id", ApiLocalStore.getInstance(getActivity()).getUserId());
            String lang = ApiLocalStore.getInstance(getActivity()).getLanguage();
            dataPost.put("rest_id", ApiLocalStore.getInstance(getActivity()).getVenderId());
            dataPost.put("language", lang);
            sendRequest("https://www.listings.example/webservice/rest_main_category_list", dataPost, "rest_main_category_list");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The colours are applied again 200 ms after resume, which overrides any change made in
        // that window, unless the fragment has detached before it runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                ActionBar actionBar;
                actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#08388B")));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
                    }
                }
            }
        }, 200);
    }

    @Override
    public void onResponse2(String message, String code) {
        // Replies that arrive here only show their message as a toast.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

    }

    /**
     * Sends the same user, vendor and language fields as the list request, plus cat_id.
     */
    public void deleteCategory(String itemId, int position) {
        // The item is removed from the list once the delete response arrives
        deletePosition = position;
        HashMap<String, String> dataPost = new HashMap<>();
        dataPost.put("user_id", ApiLocalStore.getInstance(getActivity()).getUserId());
        dataPost.put("rest_id", ApiLocalStore.getInstance(getActivity()).getVenderId());
        dataPost.put("language", ApiLocalStore.getInstance(getActivity()).getLanguage());
        dataPost.put("cat_id", itemId);
        sendRequest("https://www.listings.example/webservice/rest_main_category_delete", dataPost, "rest_main_category_delete");
    }
}
