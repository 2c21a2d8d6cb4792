/*
 * Fills a RecyclerView grid of home icons from HomeIconsItemVO items, each row showing a name and
 * an image. The row's language is chosen once, when the adapter is built. Tapping an icon's image
 * reads the item's type and value and picks an action. Actions include starting one of several
 * activities with extras, swapping in a fragment on HomeActivity, opening a URL, showing a dialog,
 * or placing a phone call after a CALL_PHONE permission check. The ViewHolder gets its views
 * through the ButterKnife binding class and reads items and activity from the outer adapter.
 */
package com.obvolin.infoline.adapters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BusinessDetailsActivity;
import com.obvolin.infoline.activity.DetailListActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.restaurant.customer.MultiBranchListActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantBlockActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantDetailActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.fragments.concerige.customer.ConciergeHomeListFragment;
import com.obvolin.infoline.fragments.restaurantnew.customer.RestaurantsListFragmentNew;
import com.obvolin.infoline.models.HomeIconsItemVO;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeIconsAdapter extends RecyclerView.Adapter<HomeIconsAdapter.ViewHolder> {
    private List<HomeIconsItemVO> items;
    private Activity activity;
    /**
     * Read once from ApiLocalStore in the constructor, so a language change after creation is not
     * seen by this adapter instance.
     */
    private String language;

    public HomeIconsAdapter(Activity activity, List<HomeIconsItemVO> items) {
        this.activity = activity;
        this.items = items;
        this.language = ApiLocalStore.getInstance(activity).getLanguage();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only "en" (any case) shows the English name and image; every other language value falls
        // to the Arabic fields.
        holder.subCategoryName.setText(language.equalsIgnoreCase("en") ? items.get(position).getNameEn() : items.get(position).getNameAr());

        ImageLoader.getInstance().displayImage(language.equalsIgnoreCase("en") ? items.get(position).getImageEn() : items.get(position).getImageAr(), holder.subCategoryImage);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The row is inflated without being attached, so the RecyclerView can add it itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_icons_layout, viewGroup, false);
        return new ViewHolder(v);
    }

    /**
     * Inner, not static, because click handling needs the adapter's items, activity and language.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.subCategoryImage)
        ImageView subCategoryImage;
        @BindView(R.id.subCategoryName)
        TextView subCategoryName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Runs the generated HomeIconsAdapter$ViewHolder_ViewBinding, which fills the two
            // @BindView fields.
            ButterKnife.bind(this, itemView);
            // Only the image is clickable; taps on the name text start no action.
            subCategoryImage.setOnClickListener(this);
        }

        /**
         * Opens a URL with any app that handles ACTION_VIEW.
         */
        private void openUrl(String url) {
            try {
                // Null or empty URLs are ignored; the URL is trimmed before parsing.
                if (url != null && url.length() > 0) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url.trim()));
                    // If no installed app can handle the URI, the tap silently does nothing
                    // instead of throwing ActivityNotFoundException.
                    if (i.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(i);
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or launching is only printed, so a bad URL never
                // crashes the tap.
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            // The type string picks the action and unknown types do nothing; taps while
            // getAdapterPosition is NO_POSITION during a layout change are ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (items.get(getAdapterPosition()).getType()) {
                case "category":
                    // The value is sent trimmed as the search key but untrimmed as the title; the
                    // other extras are fixed flags.
                    Intent intent = new Intent(activity, DetailListActivity.class);
                    intent.putExtra("keyboardsearch", items.get(getAdapterPosition()).getValue().trim());
                    intent.putExtra("isViewBranches", "N");
                    intent.putExtra("NotifType", "No");
                    intent.putExtra("isFromRiyada", "NO");
                    intent.putExtra("title", items.get(getAdapterPosition()).getValue());
                    activity.startActivity(intent);
                    break;
                case "module_detail":
                    // Matching is case-insensitive; values other than the two module names do
                    // nothing. The cast needs the adapter to be hosted by HomeActivity.
                    if (items.get(getAdapterPosition()).getValue().equalsIgnoreCase("restaurant_module")) {
                        RestaurantsListFragmentNew restaurantsListFragmentNew = RestaurantsListFragmentNew.newInstance();
                        ((HomeActivity) activity).showFragment(restaurantsListFragmentNew, true, null);
                    } else if (items.get(getAdapterPosition()).getValue().equalsIgnoreCase("concierge_module1")) {
                        ConciergeHomeListFragment conciergeHomeListFragment = ConciergeHomeListFragment.newInstance();
                        ((HomeActivity) activity).showFragment(conciergeHomeListFragment, true, null);
                    }
                    break;
                case "branch_detail":
                    Intent branchIntent = new Intent(activity, MultiBranchListActivity.class);
                    // Concatenating with "" turns the value into a String extra, and a null value
                    // becomes the text "null".
                    branchIntent.putExtra("restaurant_id", "" + items.get(getAdapterPosition()).getValue());
                    activity.startActivity(branchIntent);
                    break;
                case "block_detail":
                    Intent i = new Intent(activity, RestaurantBlockActivity.class);
                    // Only "ar" selects the Arabic block name here, unlike onBindViewHolder, which
                    // uses Arabic for anything but "en".
                    if (language.equalsIgnoreCase("ar")) {
                        i.putExtra("block_name", "" + items.get(getAdapterPosition()).getNameAr());
                    } else {
                        i.putExtra("block_name", "" + items.get(getAdapterPosition()).getNameEn());
                    }
                    i.putExtra("block_id", "" + items.get(getAdapterPosition()).getValue());
                    i.putExtra("is_logic", false);
                    // Started for a result with request code 200, so the reply goes to the host
                    // activity's onActivityResult.
                    activity.startActivityForResult(i, 200);
                    break;
                case "logic_detail":
                    Intent logicIntent = new Intent(activity, RestaurantBlockActivity.class);
                    if (language.equalsIgnoreCase("ar")) {
                        logicIntent.putExtra("block_name", "" + items.get(getAdapterPosition()).getNameAr());
                    } else {
                        logicIntent.putExtra("block_name", "" + items.get(getAdapterPosition()).getNameEn());
                    }
                    // Same screen as block_detail but flagged as logic, and started without
                    // waiting for a result.
                    logicIntent.putExtra("is_logic", true);
                    logicIntent.putExtra("block_id", "" + items.get(getAdapterPosition()).getValue());
                    activity.startActivity(logicIntent);
                    break;
                case "restaurant_detail":
                    Intent restaurantIntent = new Intent(activity, RestaurantDetailActivity.class);
                    restaurantIntent.putExtra("restaurant_id", items.get(getAdapterPosition()).getValue());
                    activity.startActivity(restaurantIntent);
                    break;
                case "business_detail":
                    String lati, longi;

                    // The saved restaurant location wins only when both latitude and longitude are
                    // non-empty; otherwise the user's coordinates are used.
                    if (!Utils.getRestLocLat(activity).equals("") && !Utils.getRestLocLng(activity).equals("")) {
                        lati = Utils.getRestLocLat(activity);
                        longi = Utils.getRestLocLng(activity);
                    } else {
                        // A stored user coordinate of "0.0" is sent as empty. For example, an
                        // empty restaurant latitude and a user latitude of "0.0" give lati = "".
                        lati = Utils.getUserLat(activity).equals("0.0") ? "" : Utils.getUserLat(activity);
                        longi = Utils.getUserLng(activity).equals("0.0") ? "" : Utils.getUserLng(activity);
                    }
                    String bd_loc = Utils.getLocId(activity);
                    Intent businessIntent = new Intent(activity, BusinessDetailsActivity.class);
                    if (language.equalsIgnoreCase("ar")) {
                        businessIntent.putExtra("bussinesName", "" + items.get(getAdapterPosition()).getNameAr());
                    } else {
                        businessIntent.putExtra("bussinesName", "" + items.get(getAdapterPosition()).getNameEn());
                    }
                    businessIntent.putExtra("bussinessCode", items.get(getAdapterPosition()).getValue());
                    // A location id and coordinates are mutually exclusive. With a non-empty id,
                    // devLat and devLong are sent empty; with an empty id, location is empty and
                    // the coordinates are sent.
                    businessIntent.putExtra("location", bd_loc.equals("") ? "" : bd_loc);
                    businessIntent.putExtra("devLat", bd_loc.equals("") ? (lati != null && longi != null ? lati : "") : "");
                    businessIntent.putExtra("devLong", bd_loc.equals("") ? (lati != null && longi != null ? longi : "") : "");

                    businessIntent.putExtra("NotifType", "No");
                    activity.startActivity(businessIntent);
                    break;
                case "url":
                    // Trimmed here, then openUrl trims again.
                    openUrl(items.get(getAdapterPosition()).getValue().trim());
                    break;
                case "link":
                    if (language.equalsIgnoreCase("ar")) {
                        openUrl(items.get(getAdapterPosition()).getValue());
                    } else {
                        openUrl(items.get(getAdapterPosition()).getValue());
                    }
                    break;
                case "no_link":
                    // Items of this type are shown but deliberately inert on tap.
                    break;
                case "message":
                    if (language.equalsIgnoreCase("ar")) {
                        // The dialog object is not kept; the dialog class itself takes over from
                        // construction.
                        new SingleActionDialog(activity, items.get(getAdapterPosition()).getValue(), true);
                    } else {
                        new SingleActionDialog(activity, items.get(getAdapterPosition()).getValue(), true);
                    }
                    break;
                case "confirm":
                    // Final so the anonymous listener below can read the phone number.
                    final String[] values;
                    if (language.equalsIgnoreCase("ar")) {
                        // values[0] is the message and values[1] the phone number, so a value
                        // without '#' shows no dialog.
                        values = items.get(getAdapterPosition()).getValue().split("#");
                    } else {
                        values = items.get(getAdapterPosition()).getValue().split("#");
                    }
                    // Fewer than two '#'-separated parts means no dialog. Parts after the second
                    // are ignored, so "Call us#12345#x" shows "Call us" and dials "12345".
                    if (values.length < 2) break;
                    new SingleActionDialog(activity, activity.getResources().getString(R.string.app_name),
                            values[0], values[1], activity.getResources().getString(R.string.cancel),
                            false)
                            .setListener(new SingleActionDialog.onClickListener() {
                                @Override
                                public void onPositive() {
                                    // The call is attempted only when the positive button is
                                    // pressed; the negative button does nothing.
                                    callPhone(values[1]);
                                }

                                @Override
                                public void onNegative() {

                                }
                            });
                    break;
                case "module":
                    // Same handling as module_detail, including the requirement that the host be
                    // HomeActivity.
                    if (items.get(getAdapterPosition()).getValue().equalsIgnoreCase("restaurant_module")) {
                        RestaurantsListFragmentNew restaurantsListFragmentNew = RestaurantsListFragmentNew.newInstance();
                        ((HomeActivity) activity).showFragment(restaurantsListFragmentNew, true, null);
                    } else if (items.get(getAdapterPosition()).getValue().equalsIgnoreCase("concierge_module1")) {
                        ConciergeHomeListFragment conciergeHomeListFragment = ConciergeHomeListFragment.newInstance();
                        ((HomeActivity) activity).showFragment(conciergeHomeListFragment, true, null);
                    }
                    break;
                case "block":
                    Intent blockIntent = new Intent(activity, RestaurantBlockActivity.class);
                    if (language.equalsIgnoreCase("ar")) {
                        blockIntent.putExtra("block_name", "" + items.get(getAdapterPosition()).getNameAr());
                    } else {
                        blockIntent.putExtra("block_name", "" + items.get(getAdapterPosition()).getNameEn());
                    }
                    blockIntent.putExtra("block_id", "" + items.get(getAdapterPosition()).getValue());
                    blockIntent.putExtra("is_logic", false);
                    // Same launch as block_detail, including request code 200.
                    activity.startActivityForResult(blockIntent, 200);
                    break;
            }
        }

        private void callPhone(String value) {
            // Dexter checks CALL_PHONE and asks the user if needed, then calls back to exactly one
            // of the listener methods below.
            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.CALL_PHONE)
                    .withListener(new PermissionListener() {
                        @Override
                        @SuppressLint("MissingPermission")
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            // ACTION_CALL dials straight away rather than only filling in the
                            // dialer, which is why the permission is needed.
                            Intent dial_intent = new Intent(Intent.ACTION_CALL);
                            dial_intent.setData(Uri.parse("tel:" + value));
                            activity.startActivity(dial_intent);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            // A plain denial does nothing. Only a permanent denial shows a dialog
                            // whose OK button opens the app's settings page, where the permission
                            // can still be granted.
                            if (response.isPermanentlyDenied()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle(activity.getResources().getString(R.string.need_permission));
                                builder.setMessage(activity.getResources().getString(R.string.call_permission));
                                builder.setPositiveButton(activity.getResources().getString(R.string.ok_btn), (dialog, which) -> {
                                    dialog.cancel();
                                    Utils.openAppSettings(activity);
                                });
                                builder.setNegativeButton(activity.getResources().getString(R.string.cancel), (dialog, which) -> dialog.cancel());
                                builder.show();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                       PermissionToken token) {
                            // No explanation is shown; the system permission prompt simply
                            // continues.
                            token.continuePermissionRequest();
                        }
                    }).check();
        }
    }
}
