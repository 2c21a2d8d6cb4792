/*
 * Shows home modules as a list of image-and-title items and turns a tap on the image into an
 * action chosen by the module's status string. The meaning of each ModulesBean field depends on
 * language and status. getTitle or getIcon gives the English or Arabic name, and getLabel or
 * getColor gives the English or Arabic payload: a block id, a URL, a message, or message#phone.
 * getLink names a target module. onClick dispatches on status to start an activity, open a URL,
 * show a dialog, place a call through callPhone after a permission check, or swap a fragment in
 * the hosting HomeActivity.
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
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantBlockActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.fragments.concerige.customer.ConciergeHomeListFragment;
import com.obvolin.infoline.fragments.restaurantnew.customer.RestaurantsListFragmentNew;
import com.obvolin.infoline.models.ModulesBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TopCategoryAdapter extends RecyclerView.Adapter<TopCategoryAdapter.ViewHolder> {

    /**
     * Positions index straight into this list, and onClick reads it again at tap time, so it must
     * still match what the adapter shows.
     */
    public List<ModulesBean> modules;
    public Activity activity;
    public String language;

    public TopCategoryAdapter(Activity activity, List<ModulesBean> modules) {
        this.activity = activity;
        this.modules = modules;
        // Read once here, so later language changes apply only to a new adapter.
        this.language = ApiLocalStore.getInstance(activity).getLanguage();
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Only "en" shows getTitle(); any other language shows getIcon() as the name.
        holder.subCategoryName.setText(language.equalsIgnoreCase("en") ? modules.get(position).getTitle() : modules.get(position).getIcon());

        // getDescription() is used as the image URL, loaded with the library's default display
        // options.
        ImageLoader.getInstance().displayImage(modules.get(position).getDescription(), holder.subCategoryImage);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_category_list_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.subCategoryImage)
        public ImageView subCategoryImage;
        @BindView(R.id.subCategoryName)
        public TextView subCategoryName;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // Only the image takes taps; the name text and the rest of the row do not.
            subCategoryImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Statuses not listed here do nothing.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // getStatus() must be non-null, since a switch on a null String throws
            // NullPointerException.
            switch (modules.get(getAdapterPosition()).getStatus()) {
                case "block":
                    // Module 1 is recorded on the application before the block screen opens,
                    // matching the restaurant branch of the module case.
                    DaleelApplication.getInstance().setCurrentModule(1);
                    Intent intent = new Intent(activity, RestaurantBlockActivity.class);
                    // Arabic takes the name and id from getIcon() and getColor(), and other
                    // languages take them from getTitle() and getLabel(). Both extras are sent as
                    // Strings.
                    if (language.equalsIgnoreCase("ar")) {
                        intent.putExtra("block_name", "" + modules.get(getAdapterPosition()).getIcon());
                        intent.putExtra("block_id", "" + modules.get(getAdapterPosition()).getColor());
                    } else {
                        intent.putExtra("block_name", "" + modules.get(getAdapterPosition()).getTitle());
                        intent.putExtra("block_id", "" + modules.get(getAdapterPosition()).getLabel());
                    }
                    intent.putExtra("is_logic", false);
                    // Started for a result with request code 200, so the hosting activity receives
                    // the outcome in onActivityResult.
                    activity.startActivityForResult(intent, 200);
                    break;
                case "link":
                    // The URL is getColor() in Arabic and getLabel() otherwise, and openUrl skips
                    // null or empty values.
                    if (language.equalsIgnoreCase("ar")) {
                        openUrl(modules.get(getAdapterPosition()).getColor());
                    } else {
                        openUrl(modules.get(getAdapterPosition()).getLabel());
                    }
                    break;

                case "message":
                    // The message text is getColor() in Arabic and getLabel() otherwise, and no
                    // listener is attached to this dialog.
                    if (language.equalsIgnoreCase("ar")) {
                        SingleActionDialog dialog = new SingleActionDialog(activity, modules.get(getAdapterPosition()).getColor(), true);
                    } else {
                        SingleActionDialog dialog = new SingleActionDialog(activity, modules.get(getAdapterPosition()).getLabel(), true);
                    }
                    break;

                case "confirm":

                    // The text holds the dialog message and the phone number, separated by '#'
                    String[] parts;

                    if (language.equalsIgnoreCase("ar")) {
                        // With no '#', split("#") gives one part and no dialog is shown. E.g.
                        // "Call us?#12345" gives a message of "Call us?" and a number of "12345".
                        parts = modules.get(getAdapterPosition()).getColor().split("#");
                    } else {
                        parts = modules.get(getAdapterPosition()).getLabel().split("#");
                    }
                    // Only the first two pieces are used, e.g. "Call?#123#x" still dials 123.
                    if (parts.length < 2) break;
                    final String[] phoneParts = parts;
                    // parts[0] and parts[1] go to the dialog together with the app name and the
                    // cancel text, and parts[1] is also the number dialled on confirm.
                    SingleActionDialog dialog = new SingleActionDialog(activity, activity.getResources().getString(R.string.app_name), parts[0], parts[1],
                            activity.getResources().getString(R.string.cancel), false);
                    dialog.setListener(new SingleActionDialog.onClickListener() {
                        @Override
                        public void onPositive() {
                            // Confirming dials through callPhone, which asks for CALL_PHONE first;
                            // onNegative leaves the dialog with no further action.
                            callPhone(phoneParts[1]);
                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                    break;

                case "module":
                    // getLink() must be non-null, and the activity must be a HomeActivity or the
                    // cast throws ClassCastException. Each branch records its module number (1 for
                    // restaurant, 2 for concierge) before it shows the fragment. Other link values
                    // do nothing.
                    if (modules.get(getAdapterPosition()).getLink().equalsIgnoreCase("restaurant_module")) {
                        DaleelApplication.getInstance().setCurrentModule(1);
                        RestaurantsListFragmentNew fragment = RestaurantsListFragmentNew.newInstance();
                        ((HomeActivity) activity).showFragment(fragment, true, null);
                    } else if (modules.get(getAdapterPosition()).getLink().equalsIgnoreCase("concierge_module1")) {
                        DaleelApplication.getInstance().setCurrentModule(2);
                        ConciergeHomeListFragment fragment = ConciergeHomeListFragment.newInstance();
                        ((HomeActivity) activity).showFragment(fragment, true, null);
                    }
                    break;
            }
        }

        /**
         * Requests CALL_PHONE through Dexter and dials only once the permission is granted.
         * check() starts the request, and the listener reacts later.
         */
        public final void callPhone(final String phoneNo) {

            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.CALL_PHONE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            // ACTION_CALL dials straight away without the dialer's confirm step,
                            // which is why it sits behind the permission grant.
                            @SuppressLint("MissingPermission") Intent i = new Intent(Intent.ACTION_CALL);
                            i.setData(Uri.parse("tel:" + phoneNo));
                            activity.startActivity(i);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            // A temporary denial does nothing, so a later tap asks again. A
                            // permanent denial offers to open the app settings, where the user can
                            // grant the permission by hand.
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
                            // The request goes ahead without showing a rationale first.
                            token.continuePermissionRequest();
                        }
                    }).check();
        }

        /**
         * Opens the URL, trimmed of surrounding whitespace, in whatever app handles ACTION_VIEW.
         * Null or empty input does nothing, and any exception is printed rather than thrown.
         */
        public final void openUrl(String url) {

            try {
                if (url != null && url.length() > 0) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url.trim()));

                    // Checking resolveActivity first means nothing starts when no installed app
                    // can handle the URI, avoiding ActivityNotFoundException.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
