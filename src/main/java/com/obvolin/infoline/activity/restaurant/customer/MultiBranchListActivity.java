/*
 * Shows one restaurant's header (logo, name, tagline, an approximate-text line) above a list of
 * its branches fetched from a branch-list web service, with the cart summary bar from the cart
 * base activity at the bottom. onPostCreate reads a restaurant id or a CRM business id from the
 * launching intent and calls loadBranchList. The onJsonResponse override parses the reply with
 * Gson into a MultiBranchBean, fills the header and installs a MultiBranchListAdapter whose item
 * clicks open RestaurantDetailActivity. A refresh flag kept in ApiLocalStore is cleared on first
 * display, and on onRestart a value of "YES" triggers a reload. onResume refreshes login state,
 * the location labels and the cart summary.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.CartBaseActivity;
import com.obvolin.infoline.activity.ChangeLocationActivity;
import com.obvolin.infoline.adapters.restaurants.customer.MultiBranchBean;
import com.obvolin.infoline.adapters.restaurants.customer.MultiBranchListAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.ImageValidator;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;

import org.json.JSONObject;

public class MultiBranchListActivity extends CartBaseActivity
{
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.txtViewLocation)
    public TextView txtViewLocation;
    @BindView(R.id.txtViewArea)
    public TextView txtViewArea;
    @BindView(R.id.locationLayout)
    public LinearLayout locationLayout;
    @BindView(R.id.imageViewRestaurant)
    public RoundedImageView imageViewRestaurant;
    @BindView(R.id.txtViewName)
    public TextView txtViewName;
    @BindView(R.id.txtViewSubtitle)
    public TextView txtViewSubtitle;
    @BindView(R.id.recyclerViewRestaurant)
    public RecyclerView recyclerViewRestaurant;
    @BindView(R.id.txtViewApproxText)
    public TextView txtViewApproxText;

    /**
     * Only one of these is taken from the intent; loadBranchList sends an empty string for
     * whichever one is null.
     */
    public String restaurantId, crmBusinessId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createContentView also binds the same annotated fields against the inflated content
        // view.
        ButterKnife.bind(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        applyStatusBarColor(false);

        // The list is loaded fresh just below, so a refresh request left over from another screen
        // is dropped here; otherwise the next onRestart would reload it a second time.
        if (ApiLocalStore.getInstance(this).getRefreshFlag().equals("YES")) {
            ApiLocalStore.getInstance(this).setRefreshFlag("NO");
        }

        setupClickListeners();
        setupRecyclerView();

        // restaurant_id wins when both extras are present, and crmBusinessId then stays null;
        // without it, crm_business_id is read, and it may be null too.
        if (getIntent().getStringExtra("restaurant_id") != null) {
            restaurantId = getIntent().getStringExtra("restaurant_id");
        }
        else {
            crmBusinessId = getIntent().getStringExtra("crm_business_id");
        }

        // Has to run after the ids are read, because loadBranchList puts both fields into the
        // request.
        loadBranchList();

        // loggedIn is re-read in every onResume, so a login finished on another screen takes
        // effect on this handler; request code 120 tags the result coming back from
        // PreCheckoutActivity.
        viewHolder.cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loggedIn) {
                    startActivityForResult(new Intent(activity, PreCheckoutActivity.class), 120);
                } else {
                    showLoginDialog();
                }
            }
        });
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads only when another screen has set the flag to "YES"; the flag is reset to "NO"
        // either way, so one request causes at most one reload.
        if (ApiLocalStore.getInstance(this).getRefreshFlag().equals("YES")) {
            loadBranchList();
        }
        ApiLocalStore.getInstance(this).setRefreshFlag("NO");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Multi Branch Restaurant Page");

        loggedIn = ApiLocalStore.getInstance(activity).isUserLoggedIn();

        // The language value "en" selects the English names, and any other value selects the
        // Arabic variants; the same rule applies to the area label below.
        txtViewLocation.setText((language.equals("en") ?
                ApiLocalStore.getInstance(this).getRestLocName() : ApiLocalStore.getInstance(this).getRestLocNameAr()));
        txtViewArea.setText((language.equals("en") ?
                ApiLocalStore.getInstance(this).getRestAreaName() : ApiLocalStore.getInstance(this).getRestAreaNameAr()));

        updateCartSummary();
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        // Inflated without a parent, so layout parameters on the layout's root element are not
        // applied.
        View contentView = inflater.inflate(R.layout.fragment_restorent_select_distance, null);
        ButterKnife.bind(this, contentView);
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        DaleelApplication.getInstance().setCurrentModule(1);
        return contentView;
    }

    /**
     * Does nothing when the network is unavailable: no request is sent and no message is shown.
     * The request carries the language, both ids and the stored user coordinates, and block
     * identifiers only when the intent has them.
     */
    public final void loadBranchList()
    {
        if (isNetworkAvailable())
        {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("language",language);
            params.put("restaurant_id", restaurantId != null ? restaurantId : "");
            params.put("crm_business_id", crmBusinessId != null ? crmBusinessId : "");
            params.put("devLoctnLatd", ApiLocalStore.getInstance(activity).getUserLat());
            params.put("devLoctnLongtd", ApiLocalStore.getInstance(activity).getUserLng());
            // block_id is sent only together with block_item_id; if block_item_id is present and
            // block_id is absent, a null value goes into the map.
            if (getIntent().getStringExtra("block_item_id")!=null)
            {
                params.put("block_item_id", getIntent().getStringExtra("block_item_id"));
                params.put("block_id", getIntent().getStringExtra("block_id"));
            }

            sendRequest("https://www.listings.example/webservice/branch_list", params, "");
        }
    }

    public final void setupRecyclerView()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewRestaurant.setLayoutManager(linearLayoutManager);
    }

    /**
     * A non-empty plain-text reply is shown in a SingleActionDialog; TextUtils.isEmpty treats null
     * and "" alike, so neither opens a dialog.
     */
    @Override
    public void onResponse2(String response, String url) {
        if (!TextUtils.isEmpty(response)) {
            new SingleActionDialog(activity, response, true);
        }
    }

    /**
     * Request errors are ignored, so a failed load leaves the previous header and list in place.
     */
    @Override
    public void onError2(Throwable error, String url) { }

    @Override
    public void onJsonResponse(JSONObject response, String url, String msg)
    {
        // The bean covers the header and branch fields; the two filter flags below are read from
        // the raw JSON object instead.
        MultiBranchBean bean = new Gson().fromJson(response.toString(), MultiBranchBean.class);
        new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(8))
                .showImageOnLoading(R.drawable.resturant_square)
                .showImageForEmptyUri(R.drawable.resturant_square)
                .showImageOnFail(R.drawable.resturant_square)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        // The logo is shown only when it is non-null and passes ImageValidator; in every other
        // case the image view is hidden. Tapping a shown logo opens it in an image dialog.
        if (bean.getLogo() != null)
        {
            if (new ImageValidator().isValid(bean.getLogo()))
            {
                DaleelApplication.getInstance().displayImage(R.drawable.resturant_rectamge, imageViewRestaurant, bean.getLogo());
                if (imageViewRestaurant != null) {
                    imageViewRestaurant.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new AppUtils().showImageDialog(MultiBranchListActivity.this,
                                    bean.getLogo());
                        }
                    });
                }
                imageViewRestaurant.setVisibility(View.VISIBLE);
            }
            else {
                imageViewRestaurant.setVisibility(View.GONE);
            }
        }
        else {
            imageViewRestaurant.setVisibility(View.GONE);
        }

        // optString returns an empty string when a key is absent, so a reply without these keys
        // overwrites the stored values with empty strings.
        ApiLocalStore.getInstance(activity).setShowFilter(response.optString("showFilter"));
        ApiLocalStore.getInstance(activity).setShowRecommended(response.optString("showRecommended"));

        txtViewName.setText(bean.getRestaurantName());
        txtViewSubtitle.setText(bean.getTagline());
        txtViewApproxText.setText(bean.getApproxNew());

        // The text is set first, then shown only when the business type id equals 1; for every
        // other id it is hidden.
        if(bean.getBusinessTypeId() == 1) {
            txtViewApproxText.setVisibility(View.VISIBLE);
        }
        else {
            txtViewApproxText.setVisibility(View.GONE);
        }

        // When the reply has no branches, no adapter is set: the list stays empty on the first
        // load and keeps the previous adapter on a reload.
        if (bean.getBranches() != null)
        {
            MultiBranchListAdapter adapter = new MultiBranchListAdapter(activity, bean.getBranches());
            adapter.setListener(new MultiBranchListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, String restaurantId)
                {
                    Intent detailIntent = new Intent(activity, RestaurantDetailActivity.class);
                    detailIntent.putExtra("restaurant_id", restaurantId);
                    startActivity(detailIntent);
                }
            });
            recyclerViewRestaurant.setAdapter(adapter);
        }
    }

    /**
     * Hides the cart bar when the cart table is empty. Otherwise getCartSummary supplies the item
     * count at index 0 and the total at index 1. A count above 2 uses multi_item_count, so "3"
     * takes the plural text while "1" and "2" both use item_count. A non-numeric count makes
     * parseInt throw NumberFormatException.
     */
    public final void updateCartSummary()
    {
        if (databaseHandler.cartDishTable.countAll() > 0)
        {
            viewHolder.cartLayout.setVisibility(View.VISIBLE);

            String[] overview = databaseHandler.cartDishTable.getCartSummary();

            if (Integer.parseInt(overview[0]) > 2) {
                viewHolder.txtViewItem.setText(String.format(getString(R.string.multi_item_count),
                        overview[0]));
            }
            else {
                viewHolder.txtViewItem.setText(String.format(getString(R.string.item_count),
                        overview[0]));
            }
            viewHolder.txtViewPrice.setText(String.format(getString(R.string.omr_price),
                    Utils.formatThreeDecimals((Object) overview[1])));
        }
        else {
            viewHolder.cartLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Location changes made in ChangeLocationActivity appear on return, because onResume re-reads
     * the stored location and area names.
     */
    public final void setupClickListeners() {
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ChangeLocationActivity.class);
                startActivity(intent);
            }
        });

        imgViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
