/*
 * Shows landing-page modules as banner tiles with a localized title, and turns each tap into an
 * action chosen by the module's status. The action is one of: opening a module fragment in
 * HomeActivity, opening a link, starting RestaurantBlockActivity, showing a message dialog, or
 * confirming and then placing a phone call. ModulesBean fields carry different values per
 * language: in Arabic, getIcon gives the title and getColor the link, block id or message;
 * otherwise getTitle and getLabel are used. Several actions set the current module on the
 * DaleelApplication instance, and callPhone asks for the call permission through Dexter before
 * dialing.
 */
package com.obvolin.infoline.adapters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantBlockActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.fragments.HomeFragment;
import com.obvolin.infoline.fragments.concerige.customer.ConciergeHomeListFragment;
import com.obvolin.infoline.fragments.restaurantnew.customer.RestaurantsListFragmentNew;
import com.obvolin.infoline.models.ModulesBean;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.List;

public class LandingPageAdapter extends RecyclerView.Adapter<LandingPageAdapter.LandingPageyHolder> {

    public String language;
    public List<ModulesBean> modules;
    /**
     * Never set inside this adapter. While it is false, the restaurant module tap opens the
     * restaurant list. Once a caller sets it true, the tap only sets the current module.
     */
    public boolean restaurantListShown = false;
    /**
     * Used for inflating, dialogs and starting activities. For module taps it is cast to
     * HomeActivity.
     */
    public Activity activity;

    public class LandingPageyHolder extends RecyclerView.ViewHolder {

        public RoundedImageView bannerImage;
        public TextView categoryName;

        public LandingPageyHolder(@NonNull View itemView) {
            super(itemView);
            // Writes the holder's own fields, so bind always uses this holder's views.
            bannerImage = itemView.findViewById(R.id.banner_imageView);
            categoryName = itemView.findViewById(R.id.category_name_tv);
        }

        public void bind(ModulesBean modulesBean) {
            // The banner image address is taken from getDescription.
            DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge, bannerImage, modulesBean.getDescription());
            // With an empty title nothing is set, so a recycled tile keeps its old text. The check
            // looks at the English title even when the Arabic text is shown.
            if (!TextUtils.isEmpty(modulesBean.getTitle())) {
                if (language.equalsIgnoreCase("ar")) {
                    categoryName.setText(modulesBean.getIcon());
                } else {
                    categoryName.setText(modulesBean.getTitle());
                }
            }
            // Each bind replaces the previous listener with one that captures this bind's
            // modulesBean.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null status throws in the switch. A status not listed does nothing.
                    switch (modulesBean.getStatus()) {
                        case "module":
                            // Links are compared ignoring case. A "module" status with any other
                            // link does nothing.
                            if (modulesBean.getLink().equalsIgnoreCase("restaurant_module")) {
                                DaleelApplication.getInstance().setCurrentModule(1);
                                if (!restaurantListShown) {
                                    // The cast throws ClassCastException unless the adapter was
                                    // built with a HomeActivity.
                                    RestaurantsListFragmentNew restaurantsListFragmentNew = RestaurantsListFragmentNew.newInstance();
                                    ((HomeActivity) activity).showFragment(restaurantsListFragmentNew, true, null);
                                }
                                DaleelApplication.getInstance().setCurrentModule(1);
                            } else if (modulesBean.getLink().equalsIgnoreCase("concierge_module1")) {
                                DaleelApplication.getInstance().setCurrentModule(2);
                                ConciergeHomeListFragment conciergeHomeListFragment = ConciergeHomeListFragment.newInstance();
                                ((HomeActivity) activity).showFragment(conciergeHomeListFragment, true, null);
                            } else if (modulesBean.getLink().equalsIgnoreCase("business_directory")) {
                                DaleelApplication.getInstance().setCurrentModule(0);
                                HomeFragment homeFragment = HomeFragment.newInstance();
                                ((HomeActivity) activity).showFragment(homeFragment, true, null);
                            }
                            break;
                        case "link":
                            // Arabic reads the link from getColor and other languages from
                            // getLabel. openLink ignores a null or empty value.
                            if (language.equalsIgnoreCase("ar"))
                                openLink(modulesBean.getColor());
                            else
                                openLink(modulesBean.getLabel());
                            break;
                        case "block":
                            DaleelApplication.getInstance().setCurrentModule(1);
                            // Starts the block screen with request code 200, so the result goes to
                            // the activity's onActivityResult.
                            Intent i = new Intent(activity, RestaurantBlockActivity.class);
                            if (language.equalsIgnoreCase("ar")) {
                                // "" + value turns a null into the text "null" rather than a null
                                // extra.
                                i.putExtra("block_name", "" + modulesBean.getIcon());
                                i.putExtra("block_id", "" + modulesBean.getColor());
                            } else {
                                i.putExtra("block_name", "" + modulesBean.getTitle());
                                i.putExtra("block_id", "" + modulesBean.getLabel());
                            }
                            i.putExtra("is_logic", false);
                            activity.startActivityForResult(i, 200);
                            DaleelApplication.getInstance().setCurrentModule(1);
                            break;
                        case "message":
                            if (language.equalsIgnoreCase("ar")) {
                                // Only the message text and the true flag are passed. Unlike the
                                // confirm case, no listener is attached.
                                SingleActionDialog dialog = new SingleActionDialog(activity,
                                        modulesBean.getColor(), true);
                            } else {
                                SingleActionDialog dialog = new SingleActionDialog(activity,
                                        modulesBean.getLabel(), true);
                            }
                            break;
                        case "confirm":
                            // value is "message#phoneNumber"
                            final String[] telephone;
                            // A value without "#" leaves no telephone[1], so no dialog is shown.
                            if (language.equalsIgnoreCase("ar"))
                                telephone = modulesBean.getColor().split("#");
                            else
                                telephone = modulesBean.getLabel().split("#");
                            if (telephone.length < 2)
                                break;

                            // For "Call us#12345", "Call us" is the message and "12345" the
                            // number. With "a#b#c" the part after the second "#" is ignored, and
                            // "msg#" splits to one part, so no dialog is shown.
                            SingleActionDialog dialog = new SingleActionDialog(activity, activity.getResources().getString(R.string.daleel_1010), telephone[0], telephone[1],
                                    activity.getResources().getString(R.string.cancel), false);
                            dialog.setListener(new SingleActionDialog.onClickListener() {
                                @Override
                                public void onPositive() {
                                    // telephone is final so the anonymous listener can capture it.
                                    // Dialing still goes through the permission check in
                                    // callPhone.
                                    callPhone(telephone[1]);
                                }

                                @Override
                                public void onNegative() {

                                }
                            });
                            break;
                    }
                }
            });
        }

        /**
         * Trims the link and opens it only if some app handles ACTION_VIEW. Any exception is
         * printed and swallowed.
         */
        public final void openLink(String link) {
            try {
                if (link != null && link.length() > 0) {
                    Intent openLink = new Intent(Intent.ACTION_VIEW);
                    openLink.setData(Uri.parse(link.trim()));
                    // A null result means no app matches, and startActivity would then throw
                    // ActivityNotFoundException.
                    if (openLink.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(openLink);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public LandingPageAdapter(Activity activity, List<ModulesBean> moduleList) {
        this.modules = moduleList;
        this.activity = activity;
        language = ApiLocalStore.getInstance(activity).getLanguage();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with a null list.
        return modules == null ? 0 : modules.size();
    }

    @NonNull
    @Override
    public LandingPageAdapter.LandingPageyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the tile itself.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.home_category_item, parent, false);
        return new LandingPageAdapter.LandingPageyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull LandingPageAdapter.LandingPageyHolder holder, int position) {
        holder.bind(modules.get(position));
    }

    public final void callPhone(String telephone) {
        // Dexter checks CALL_PHONE and prompts if needed. Only on a grant is ACTION_CALL started,
        // so "12345" dials tel:12345.
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(new PermissionListener() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + telephone));
                        activity.startActivity(callIntent);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {

                        // A plain denial does nothing. A permanent denial shows a dialog offering
                        // the app settings, because the system prompt no longer appears.
                        if (response.isPermanentlyDenied()) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle(activity.getResources().getString(R.string.need_permission));
                            builder.setMessage(activity.getResources().getString(R.string.call_permission));
                            builder.setPositiveButton(activity.getResources().getString(R.string.ok_btn), (dialog, which) -> {
                                dialog.cancel();
                                Utils.openAppSettings(activity);
                            });
                            builder.setNegativeButton(activity.getResources().getString(R.string.cancel), (dialog, which) -> {
                                dialog.cancel();
                            });
                            builder.show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Goes straight to the system prompt without showing a rationale first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }
}
