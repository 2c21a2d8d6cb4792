/*
 * Shows banner images in a RecyclerView and turns a tap on a banner into an action chosen by that
 * item's link type. The adapter reads the language once when it is built, and the holder shares
 * the activity, the item list and that language with it. The language picks the Arabic or English
 * image and name. A tap reads the item at the holder's current adapter position and then does one
 * of these: opens a URL, swaps a fragment into HomeActivity, starts an activity with extras, or
 * shows a dialog. The confirm dialog can go on to request the call permission and dial a number.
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
import com.obvolin.infoline.models.HomeMiddleBannerItem;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeMiddleBannerAdapter extends RecyclerView.Adapter<HomeMiddleBannerAdapter.ViewHolder> {

    public Activity activity;
    public List<HomeMiddleBannerItem> items;
    public String language;

    /**
     * The adapter keeps the caller's list reference itself, so the caller's later edits show up
     * once the adapter is notified.
     */
    public HomeMiddleBannerAdapter(Activity activity, List<HomeMiddleBannerItem> items) {
        this.activity = activity;
        this.items = items;
        // The language is read only here, so a language change after construction does not affect
        // images or names until a new adapter is built.
        language = ApiLocalStore.getInstance(activity).getLanguage();
    }

    @Override
    public int getItemCount() {
        // items must be non-null; an empty list shows no banners.
        return items.size();
    }

    @Override
    @NonNull
    public HomeMiddleBannerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_middlebanner_home_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The comparison ignores case, so "AR" also selects the Arabic image; any other value,
        // including an empty one, falls back to the English image.
        if (language.equalsIgnoreCase("ar")){
            ImageLoader.getInstance().displayImage(items.get(position).getImageAr(), holder.subCategoryImage);
        }else{
            ImageLoader.getInstance().displayImage(items.get(position).getImageEn(), holder.subCategoryImage);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.subCategoryImage)
        public ImageView subCategoryImage;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the image is clickable, and the holder itself handles the click, so onClick can
            // read its own adapter position.
            subCategoryImage.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // A holder whose item was removed or is not yet laid out reports NO_POSITION (-1), and
            // using that as a list index would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The link type must be non-null, because a switch on a null String throws. A type
            // that matches no case does nothing.
            switch (items.get(getAdapterPosition()).getLinkType()){
                case "url":
                    // Both "url" and "link" open the raw link value; in "link", both language
                    // branches pass the same value.
                    openUrl(items.get(getAdapterPosition()).getLinkValue());
                    break;
                case "link":
                    if (language.equalsIgnoreCase("ar")){
                        openUrl(items.get(getAdapterPosition()).getLinkValue());
                    }else{
                        openUrl(items.get(getAdapterPosition()).getLinkValue());
                    }
                    break;
                case "module":
                    // Only these two values are recognised, ignoring case; any other module value
                    // does nothing. This branch casts the activity, so module links need the
                    // adapter to be hosted by a HomeActivity.
                    if (items.get(getAdapterPosition()).getLinkValue().equalsIgnoreCase("restaurant_module")){
                        RestaurantsListFragmentNew fragment = RestaurantsListFragmentNew.newInstance();
                        ((HomeActivity) activity).showFragment(fragment, true, null);
                    }else if (items.get(getAdapterPosition()).getLinkValue().equalsIgnoreCase("concierge_module1")){
                        ConciergeHomeListFragment fragment = ConciergeHomeListFragment.newInstance();
                        ((HomeActivity) activity).showFragment(fragment, true, null);
                    }
                    break;

                case "block":
                    // The activity starts with request code 200, so its result is delivered to the
                    // hosting activity's result callback.
                    Intent intent = new Intent(activity, RestaurantBlockActivity.class);
                    if (language.equalsIgnoreCase("ar")){
                        // Prefixing "" turns a null name into the text "null" instead of putting a
                        // null extra.
                        intent.putExtra("block_name", "" + items.get(getAdapterPosition()).getNameAr());
                    }else{
                        intent.putExtra("block_name", "" + items.get(getAdapterPosition()).getNameEn());
                    }
                    intent.putExtra("block_id", "" + items.get(getAdapterPosition()).getLinkValue());
                    intent.putExtra("is_logic", false);
                    activity.startActivityForResult(intent, 200);
                    break;

                case "confirm":
                    // The value holds the message and the phone number separated by '#'
                    String[] msg;
                    if (language.equalsIgnoreCase("ar")){
                        msg = items.get(getAdapterPosition()).getLinkValue().split("#");
                    }else{
                        msg = items.get(getAdapterPosition()).getLinkValue().split("#");
                    }
                    // split drops trailing empty strings, so "Call us now#" also yields one
                    // element. With more than one '#', only the first two pieces are used: "a#b#c"
                    // shows "a" and dials "b".
                    if (msg.length < 2) break;


                    // With no '#' in the link value, msg has one element and no dialog is shown.
                    // For "Call us now#12345", the message is "Call us now" and 12345 is both the
                    // button label and the number dialled.
                    new SingleActionDialog(activity,
                            activity.getResources().getString(R.string.app_name),
                            msg[0],
                            msg[1],
                            activity.getResources().getString(R.string.cancel),
                            false).setListener(new SingleActionDialog.onClickListener() {
                        @Override
                        public void onPositive() {
                            // Dialling goes through callPhone, which first checks the CALL_PHONE
                            // permission.
                            callPhone(msg[1]);
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
                    break;

                case "message":
                    if (language.equalsIgnoreCase("ar")){
                        // Both language branches show the raw link value as the dialog text.
                        new SingleActionDialog(activity,
                                items.get(getAdapterPosition()).getLinkValue(), true);
                    }else{
                        new SingleActionDialog(activity,
                                items.get(getAdapterPosition()).getLinkValue(), true);
                    }
                    break;

                case "category":
                    intent = new Intent(activity, DetailListActivity.class);
                    // The search keyword is trimmed, but the title gets the untrimmed value, so "
                    // Cafes " searches "Cafes" and is titled "  Cafes ".
                    intent.putExtra("keyboardsearch", items.get(getAdapterPosition()).getLinkValue().trim());
                    intent.putExtra("isViewBranches", "N");
                    intent.putExtra("NotifType", "No");
                    intent.putExtra("isFromRiyada", "NO");
                    intent.putExtra("title", items.get(getAdapterPosition()).getLinkValue());
                    activity.startActivity(intent);
                    break;

                case "restaurant_detail":
                    intent = new Intent(activity, RestaurantDetailActivity.class);
                    // The id is passed as whatever type getLinkValue returns, unlike branch_detail
                    // below, which converts it to a String with "".
                    intent.putExtra("restaurant_id", items.get(getAdapterPosition()).getLinkValue());
                    activity.startActivity(intent);
                    break;

                case "branch_detail":
                    intent = new Intent(activity, MultiBranchListActivity.class);
                    intent.putExtra("restaurant_id", "" + items.get(getAdapterPosition()).getLinkValue());
                    activity.startActivity(intent);
                    break;

                case "block_detail":
                    // The same extras and request code 200 as the "block" case.
                    intent = new Intent(activity, RestaurantBlockActivity.class);
                    if (language.equalsIgnoreCase("ar")){
                        intent.putExtra("block_name", "" + items.get(getAdapterPosition()).getNameAr());
                    }else{
                        intent.putExtra("block_name", "" + items.get(getAdapterPosition()).getNameEn());
                    }
                    intent.putExtra("block_id", "" + items.get(getAdapterPosition()).getLinkValue());
                    intent.putExtra("is_logic", false);
                    activity.startActivityForResult(intent, 200);
                    break;

                case "logic_detail":
                    // Unlike "block_detail", this case marks the screen as a logic list and starts
                    // it without requesting a result.
                    intent = new Intent(activity, RestaurantBlockActivity.class);
                    if (language.equalsIgnoreCase("ar")){
                        intent.putExtra("block_name", "" + items.get(getAdapterPosition()).getNameAr());
                    }else{
                        intent.putExtra("block_name", "" + items.get(getAdapterPosition()).getNameEn());
                    }
                    intent.putExtra("is_logic", true);
                    intent.putExtra("block_id", "" + items.get(getAdapterPosition()).getLinkValue());
                    activity.startActivity(intent);
                    break;

                case "business_detail":
                    String devLat = "";
                    String devLong = "";
                    // The restaurant location is used only when both its latitude and longitude
                    // are non-empty. Otherwise the user's coordinates are used, and a stored "0.0"
                    // becomes an empty string. Example: user latitude "0.0" and longitude "46.7"
                    // give devLat "" and devLong "46.7".
                    if (!Utils.getRestLocLat(activity).equals("") && !Utils.getRestLocLng(activity).equals("")){
                        devLat = Utils.getRestLocLat(activity);
                        devLong = Utils.getRestLocLng(activity);
                    }else{
                        if (Utils.getUserLat(activity).equals("0.0")){
                            devLat = "";
                        }else{
                            devLat = Utils.getUserLat(activity);
                        }

                        if (Utils.getUserLng(activity).equals("0.0")){
                            devLong = "";
                        }else{
                            devLong = Utils.getUserLng(activity);
                        }
                    }

                    String selectedAddress = Utils.getLocId(activity);

                    intent = new Intent(activity, BusinessDetailsActivity.class);
                    if (language.equalsIgnoreCase("ar")){
                        intent.putExtra("bussinesName", "" + items.get(getAdapterPosition()).getNameAr());
                    }else{
                        intent.putExtra("bussinesName", "" + items.get(getAdapterPosition()).getNameEn());
                    }
                    intent.putExtra("bussinessCode", items.get(getAdapterPosition()).getLinkValue());
                    // Coordinates are only sent when no address is selected
                    intent.putExtra("location", !selectedAddress.equals("") ? selectedAddress : "");
                    // Example: with location id "12", the location extra is "12" and both
                    // coordinate extras are ""; with location id "", the location extra is "" and
                    // the coordinates chosen above are sent.
                    intent.putExtra("devLat", selectedAddress.equals("") ? (devLat != null && devLong != null ? devLat : "") : "");
                    intent.putExtra("devLong", selectedAddress.equals("") ? (devLat != null && devLong != null ? devLong : "") : "");
                    intent.putExtra("NotifType", "No");
                    activity.startActivity(intent);
                    break;
            }

        }



        /**
         * Asks for CALL_PHONE through Dexter before dialling. When granted, the number is dialled
         * directly with ACTION_CALL. When permanently denied, a dialog offers to open the app
         * settings. An ordinary denial shows nothing.
         */
        public final void callPhone(final String phone) {

            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.CALL_PHONE)
                    .withListener(new PermissionListener() {
                        @Override
                        @SuppressLint("MissingPermission")
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            // The number is appended to "tel:" unchanged, so any spaces or symbols
                            // left in the link value stay in the URI.
                            callIntent.setData(Uri.parse("tel:" + phone));
                            activity.startActivity(callIntent);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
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
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // No rationale is shown; the request goes straight on to the system
                            // prompt.
                            token.continuePermissionRequest();
                        }
                    })
                    .check();

        }

        /**
         * Opens a URL in whatever app handles ACTION_VIEW. A null or empty string does nothing,
         * and a string of only spaces still passes this check and parses as an empty URI after
         * trimming. Any exception is printed and swallowed.
         */
        public final void openUrl(String url){
            try {
                if ( url != null && url.length() > 0 ) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url.trim()));
                    // When no installed app can handle the URI, the tap does nothing rather than
                    // crashing with ActivityNotFoundException.
                    if (i.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
