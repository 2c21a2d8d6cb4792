/*
 * Shows each CustomSubtitleBean.Data entry as a one-line row with its name, and turns a tap on a
 * row into navigation chosen by the entry's link type. The adapter keeps the list it is given, not
 * a copy, so changes to that list appear only after the usual RecyclerView notify calls. Each
 * ViewHolder installs one click listener that reads the current position when tapped, so a
 * recycled holder acts on the entry it now shows. A link type either does nothing, opens a web
 * address through openUrl, or starts the business list, restaurant detail or business detail
 * screen with extras built from the entry.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BusinessDetailsActivity;
import com.obvolin.infoline.activity.DetailListActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantDetailActivity;
import com.obvolin.infoline.models.restaurant.customer.CustomSubtitleBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.Utils;

import java.util.List;

public class CustomLandingSubCategoryAdapter extends RecyclerView.Adapter<CustomLandingSubCategoryAdapter.ViewHolder>{

    public Activity activity;
    public List<CustomSubtitleBean.Data> subtitles;

    // data is passed into the constructor
    public CustomLandingSubCategoryAdapter(Activity activity, List<CustomSubtitleBean.Data> subtitles) {
        this.activity = activity;
        this.subtitles = subtitles;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.custom_landing_subtitle_list_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the name is bound here; the link type and link value are read from the list when
        // the row is tapped.
        holder.txtViewName.setText(subtitles.get(position).getName());

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return subtitles.size();
    }

    // stores and recycles views as they are scrolled off screen
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtViewName)
        public AppCompatTextView txtViewName;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills txtViewName through the matching _ViewBinding class; without this call
            // onBindViewHolder would find the field null.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                // getAdapterPosition returns NO_POSITION (-1) while the item is being removed, so
                // a tap then is ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Link types are matched exactly and case-sensitively; "no_link" and any value not
                // listed here both leave the tap without effect.
                switch (subtitles.get(position).getLinkType()) {
                    case "no_link":
                        break;
                    case "third_party_url":
                        openUrl(subtitles.get(position).getLinkValue().trim());
                        break;
                    case "business_list_category_id":
                        Intent intent = new Intent(activity, DetailListActivity.class);
                        // The link value is sent as the search key for the list screen, with the
                        // entry name as its title and fixed flag strings for the other extras.
                        intent.putExtra("keyboardsearch", subtitles.get(position).getLinkValue());
                        intent.putExtra("isViewBranches", "N");
                        intent.putExtra("NotifType", "No");
                        intent.putExtra("isFromRiyada", "NO");
                        intent.putExtra("title", subtitles.get(position).getName());
                        activity.startActivity(intent);
                        break;
                    case "restaurant_id":
                        Intent intentRest = new Intent(activity, RestaurantDetailActivity.class);
                        intentRest.putExtra("restaurant_id", subtitles.get(position).getLinkValue());

                        activity.startActivity(intentRest);
                        break;
                    case "business_detail_id":

                        String lat = "", longi = "";
                        // Stored restaurant coordinates are used only when both latitude and
                        // longitude are non-empty; otherwise the user coordinates are taken one by
                        // one, with "0.0" turned into an empty string. For example, a stored
                        // latitude with an empty stored longitude falls back to the user values,
                        // and a user latitude of "0.0" then sends an empty latitude.
                        if (ApiLocalStore.getInstance(activity).getRestLocLat().equals("") ||
                                ApiLocalStore.getInstance(activity).getRestLocLng().equals("")) {
                            if (Utils.getUserLat(activity).equals("0.0")) {
                                lat = "";
                            } else {
                                lat = Utils.getUserLat(activity);
                            }
                            if (Utils.getUserLng(activity).equals("0.0")) {
                                longi = "";
                            } else {
                                longi = Utils.getUserLng(activity);
                            }
                        } else {
                            lat = ApiLocalStore.getInstance(activity).getRestLocLat();
                            longi = ApiLocalStore.getInstance(activity).getRestLocLng();
                        }
                        String locationName = Utils.getLocId(activity);

                        Intent businessDetails = new Intent(activity, BusinessDetailsActivity.class);
                        businessDetails.putExtra("bussinesName", "");
                        businessDetails.putExtra("bussinessCode", subtitles.get(position).getLinkValue());
                        // Both branches pass the location id as it is, empty or not.
                        businessDetails.putExtra("location", locationName.equals("") ? "" : locationName);
                        // Device coordinates are sent only when no location id is stored; with an
                        // id present, devLat and devLong are both empty, so the detail screen
                        // never gets both.
                        businessDetails.putExtra("devLat", locationName.equals("") && lat != null && longi != null ? lat : "");
                        businessDetails.putExtra("devLong", locationName.equals("") && lat != null && longi != null ? longi : "");
                        businessDetails.putExtra("NotifType", "NO");
                        activity.startActivity(businessDetails);
                        break;
                }
            });

        }
    }

    public final void openUrl(String url) {
        try {
            if (url != null && url.length() > 0) {
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                if (url.startsWith("www")) {
                    url = "https://" + url;
                }
                myIntent.setData(Uri.parse(url.trim()));
                // When no installed app can handle the intent, nothing happens and no message is
                // shown; the toast below appears only when an exception is thrown.
                if (myIntent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(myIntent);
                }
            }
        } catch (Exception e) {
            Toast.makeText(activity, "Not a valid URL.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

}
