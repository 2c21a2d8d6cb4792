/*
 * Lists the sub-categories of one dish category for the vendor's restaurant and lets the vendor
 * add or delete them. onCreate reads the category id and name from the intent, gives the list a
 * vertical layout and wires the add and back buttons. onResume requests the list every time the
 * screen comes back, so a sub-category created on the add screen appears on return. The list reply
 * builds a new adapter from the parsed item. A delete reply removes the row at deletePosition from
 * that same item and refreshes the adapter without fetching the list again.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.adapters.restaurants.vendor.DishCategoriesSubCategoryListAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.vendor.dish_categories_subcat.DishCategoriesSubCategoryItem;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class VenderDishCategoriesSubCategoryActivity extends BaseActivity implements View.OnClickListener
{
	
	@BindView(R.id.textViewCatName)				public TextView textViewCatName;
	
	@BindView(R.id.imageViewBack)				public ImageView	imageViewBack;
	@BindView(R.id.imageViewAdd)				public ImageView	imageViewAdd;
	
	@BindView(R.id.rv_dislist)					public RecyclerView rv_dislist;
	/**
	 * Parsed list reply; the adapter displays it, and a successful delete edits its list in place.
	 */
	public DishCategoriesSubCategoryItem	subCategoryItem;
	public DishCategoriesSubCategoryListAdapter adapter;
	/**
	 * Row index of the most recent delete request, read when the delete reply arrives; a newer
	 * deleteSubCategory call overwrites it.
	 */
	public int deletePosition = 0;
	/**
	 * Read from the "cat_id" extra and sent with the list, delete and add requests.
	 */
	public String catId;
	
	@Override
	public void onJsonResponse(JSONObject response, String message, String tag)
	{
		if(tag.equalsIgnoreCase("rest_sub_category_list")){
			subCategoryItem = new Gson().fromJson(response.toString(), DishCategoriesSubCategoryItem.class);
			// A new adapter is created for every list reply and replaces the previous one.
			adapter = new DishCategoriesSubCategoryListAdapter(this, subCategoryItem);
			rv_dislist.setAdapter(adapter);
		}else if(tag.equalsIgnoreCase("rest_sub_category_delete")){
			subCategoryItem.getSubCategories().remove(deletePosition);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onResponse2(String message, String tag)
	{
		// Only a non-empty message shows a dialog; activity is a field inherited from
		// BaseActivity.
		if(!TextUtils.isEmpty(message))
		{
			new SingleActionDialog(activity, message, true);
		}
	}
	
	@Override public void onError2(Throwable throwable, String tag) {}
	
	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
	}
	
	public final void setupRecyclerView() {
		LinearLayoutManager layoutManager;
		layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		rv_dislist.setLayoutManager(layoutManager);
	}
	
	public final void setClickListeners() {
		imageViewAdd.setOnClickListener(this);
		imageViewBack.setOnClickListener(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dishcategories_sub_cat_fragment);
		ButterKnife.bind(this);
		// Without these extras, catId stays null and the title is not set.
		if(getIntent() != null){
			catId = getIntent().getStringExtra("cat_id");
			textViewCatName.setText(getIntent().getStringExtra("cat_name"));
		}
		
		setupRecyclerView();
		setClickListeners();
	}
	
	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
			case R.id.imageViewAdd:
				// The add screen receives the category id; this list reloads in onResume when the
				// user returns.
				Intent intent = new Intent(activity, AddEditVenderDishCategoriesSubCategoryActivity.class);
				intent.putExtra("cat_id", catId);
				startActivity(intent);
				break;
			case R.id.imageViewBack :
				finish();
				break;
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		DaleelApplication application = (DaleelApplication) getApplication();
		Utils.trackScreen(application, this, "Vendor - Dish Category Sub-Category Page");
		// Any exception while building or sending the request is printed and swallowed, leaving
		// the current list unchanged.
		try
		{
			HashMap<String, String> params = new HashMap<>();
			params.put("user_id", ApiLocalStore.getInstance(this).getUserId());
			String language = ApiLocalStore.getInstance(this).getLanguage();
			String restId = ApiLocalStore.getInstance(this).getVenderId();
			params.put("rest_id", restId);
			params.put("cat_id", catId);
			params.put("language", language);
			sendRequestWithProgress("https://api.listings.example/webservice/rest_sub_category_list", params, "rest_sub_category_list");


		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The position is stored before the request goes out so the reply handler knows which row to
	 * remove; subCatsId and position must describe the same row.
	 */
	public void deleteSubCategory(String subCatsId,int position){
		deletePosition = position;
		HashMap<String, String> params = new HashMap<>();
		params.put("user_id", ApiLocalStore.getInstance(this).getUserId());
		params.put("rest_id", ApiLocalStore.getInstance(this).getVenderId());
		params.put("language", ApiLocalStore.getInstance(this).getLanguage());
		params.put("cat_id", catId);
		params.put("sub_cat_id", subCatsId);
		sendRequestWithProgress("https://api.listings.example/webservice/rest_sub_category_delete", params, "REST_SUB_CATEGORY_DELETE");
	}
}
