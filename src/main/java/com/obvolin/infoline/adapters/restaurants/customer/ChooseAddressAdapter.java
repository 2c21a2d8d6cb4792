/*
 * Shows a customer's saved addresses in a RecyclerView, with an add-address row fixed at adapter
 * position 0 and address i at position i+1. Each address row shows or hides its edit, cross and
 * delete icons from the readOnly and deletable flags. Taps are passed back to the hosting activity
 * by checking its concrete type, so one adapter serves both address screens. When delivery is
 * chosen on the restaurant screen, the row tap checks the device's current location. If the saved
 * address is more than 100 metres away, it shows a dialog that offers a new address or continuing
 * anyway. Deleting is refused for the address whose id matches the stored delivery address id.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.concierge.customer.SelectServiceAddressActivity;
import com.obvolin.infoline.activity.restaurant.customer.ChooseAddressActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.location.LocationLatLong;
import com.obvolin.infoline.models.restaurant.resto_block.ChooseAddressItem;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.Utils;

import java.util.List;

/**
 * Every address lookup in this class subtracts one from the adapter position to skip the top
 * add-address row; keep that offset if the row layout changes.
 */
public class ChooseAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public LayoutInflater inflater;
    /**
     * When true, the edit and cross icons are hidden in every address row.
     */
    public boolean readOnly;
    /**
     * Gates both the delete icon's visibility and whether tapping a row selects it; a
     * non-deletable list ignores row taps entirely.
     */
    public boolean deletable;
    /**
     * Rebuilt on every qualifying row tap, so it holds only the most recent location helper.
     */
    public LocationLatLong location;
    public List<ChooseAddressItem.Datum> addresses;

    @Override
    public int getItemCount() {
        // One more than the address count, to make room for the add-address row; with an empty
        // list the count is 1 and only that row shows.
        return addresses.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only address rows need binding; the add-address row is static and sets its listener in
        // its own holder.
        if (holder.getItemViewType() == 0) {
            ViewHolder addressHolder = (ViewHolder) holder;
            // Position 1 maps to addresses[0], and so on; an empty location name makes the label
            // INVISIBLE rather than GONE, so row height stays the same.
            if(!Utils.isEmptyOrNull(activity,addresses.get(position-1).getLocationName())) {
                addressHolder.txtAddressType.setText(addresses.get(position - 1).getLocationName());
                addressHolder.txtAddressType.setVisibility(View.VISIBLE);
            }
            else
                addressHolder.txtAddressType.setVisibility(View.INVISIBLE);

            // String concatenation turns a null full address into the text "null" instead of
            // throwing.
            String address = ""+addresses.get(position - 1).getFullAddress();
            // Adds a space before each "Loc", e.g. "12 MainLoc 5" becomes "12 Main Loc 5"; text
            // that is already spaced gets a second space.
            if(!TextUtils.isEmpty(address) && address.contains("Loc")) {
                address = address.replace("Loc", " Loc");
            }
            addressHolder.txtAddress.setText(address);
            if (deletable) {
                addressHolder.delete_address_iv.setVisibility(View.VISIBLE);
            } else {
                addressHolder.delete_address_iv.setVisibility(View.GONE);
            }
            // Visibility rules run in order, so an editable (not read-only) row hides the delete
            // icon even when deletable is true; only readOnly together with deletable shows it.
            if (readOnly) {
                addressHolder.txtAddressSelectCross.setVisibility(View.GONE);
                addressHolder.txtAddressSelectEdit.setVisibility(View.GONE);
            } else {
                addressHolder.txtAddressSelectCross.setVisibility(View.VISIBLE);
                addressHolder.txtAddressSelectEdit.setVisibility(View.VISIBLE);
                addressHolder.delete_address_iv.setVisibility(View.GONE);
            }
            // The selection tick is hidden on every bind, so no row appears selected in this list.
            addressHolder.imageViewAddressSelect.setVisibility(View.GONE);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is an address row and any other value is the add-address row, matching
        // getItemViewType below.
        if (viewType == 0) {
            return new ViewHolder(inflater.inflate(R.layout.layout_choose_address_items, parent, false));
        }
        else {
            return new ViewHolderFooter(inflater.inflate(R.layout.add_address_footer, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always type 1, the add-address row, which places it above all addresses.
        if(position==0){
            return 1;
        }
        else {
            return 0;
        }
    }

    /**
     * Inner (non-static) so its listeners can read the adapter's activity, addresses and flags at
     * tap time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtAddressType)
        public TextView txtAddressType;
        @BindView(R.id.txtAddress)
        public TextView txtAddress;
        @BindView(R.id.txtAddressSelectEdit)
        public ImageView txtAddressSelectEdit;
        @BindView(R.id.txtAddressSelectCross)
        public ImageView txtAddressSelectCross;
        @BindView(R.id.imageViewAddressSelect)
        public ImageView imageViewAddressSelect;
        @BindView(R.id.delete_address_iv)
        public ImageView delete_address_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Reads the position on each click rather than at bind time, so the edited address is
            // the one shown after any reordering.
            txtAddressSelectEdit.setOnClickListener(v -> {
                if (activity instanceof ChooseAddressActivity) {
                    ((ChooseAddressActivity) activity).openAddressEditor(false, addresses.get(getAdapterPosition()-1));
                } else if (activity instanceof SelectServiceAddressActivity) {
                    ((SelectServiceAddressActivity) activity).openAddMapAddress(false, addresses.get(getAdapterPosition()-1));
                }
            });


            itemView.setOnClickListener(v -> {
                // Row taps select an address only when the list was built as deletable.
                if (!deletable) return;
                if (activity instanceof ChooseAddressActivity) {
                    // Location is compared only on the restaurant address screen; the service
                    // screen sets its default address without any distance check.
                    location = new LocationLatLong(activity);
                    Location currentLocation = location.getLocation();
                    if(currentLocation!=null){
                        Location savedLocation = new Location("");
                        savedLocation.setLatitude((Double.valueOf(addresses.get(getAdapterPosition()-1).getAddressLat())));
                        savedLocation.setLongitude((Double.valueOf(addresses.get(getAdapterPosition()-1).getAddressLong())));

                        Location currentLocationTemp = new Location("");
                        currentLocationTemp.setLatitude(currentLocation.getLatitude());
                        currentLocationTemp.setLongitude(currentLocation.getLongitude());

                        // Both points are copied into fresh Location objects so distanceTo
                        // compares only latitude and longitude, in metres.
                        double calculatedDistance = savedLocation.distanceTo(currentLocationTemp);
                        // Example: a saved address 150 m from the device shows the out-of-range
                        // dialog, while one 80 m away is selected straight away.
                        if(calculatedDistance>100.00D) {
                            showOutOfRangeDialog(getAdapterPosition()-1);
                        }
                        else {
                            String addressId = addresses.get(getAdapterPosition()-1).getAddressId().toString();
                            ((ChooseAddressActivity) activity).selectDeliveryAddress(addressId, getAdapterPosition()-1);
                        }
                    }
                    else {
                        // With no location fix, the address is selected without the distance
                        // check.
                        String addressId = addresses.get(getAdapterPosition()-1).getAddressId().toString();
                        ((ChooseAddressActivity) activity).selectDeliveryAddress(addressId, getAdapterPosition()-1);
                    }

                } else if (activity instanceof SelectServiceAddressActivity) {
                    // This screen receives the raw adapter position, one higher than the list
                    // index passed on the restaurant screen.
                    String addressId = addresses.get(getAdapterPosition()-1).getAddressId().toString();
                    ((SelectServiceAddressActivity) activity).setDefaultAddress(addressId,getAdapterPosition());
                }
            });

            // The cross icon and the delete icon both lead to the same confirmation flow.
            txtAddressSelectCross.setOnClickListener(view -> {
                showDeleteConfirmation();
            });
            delete_address_iv.setOnClickListener(view -> {
                showDeleteConfirmation();
            });
        }

        /**
         * The stored delivery address id is compared case-insensitively with the row's id, and a
         * match shows only an information message, so the selected delivery address cannot be
         * deleted from here.
         */
        public final void showDeleteConfirmation() {
            String deliveryAddrId = ApiLocalStore.getInstance(activity).getDeliveryAddressId();
            if(!TextUtils.isEmpty(deliveryAddrId) && deliveryAddrId.equalsIgnoreCase(addresses.get(getAdapterPosition()-1).getAddressId().toString())){
                new SingleActionDialog(activity, activity.getResources().getString(R.string.unable_to_delete_selected_addess), true);
            }
            else {
                // The confirmation reads the position again inside onPositive, so the index
                // reflects the row's place when the user confirms.
                SingleActionDialog dialog =
                        new SingleActionDialog(activity, activity.getResources().getString(R.string.do_you_want), false);
                dialog.setListener(new SingleActionDialog.onClickListener() {
                    @Override
                    public void onPositive() {
                        // As with selection, the restaurant screen gets the list index and the
                        // service screen gets the adapter position.
                        if (activity instanceof ChooseAddressActivity) {
                            ((ChooseAddressActivity) activity).deleteAddress(addresses.get(getAdapterPosition() - 1).getAddressId().toString(), getAdapterPosition() - 1);
                        } else if (activity instanceof SelectServiceAddressActivity) {
                            ((SelectServiceAddressActivity) activity).deleteAddress(addresses.get(getAdapterPosition() - 1).getAddressId().toString(), getAdapterPosition());
                        }
                    }

                    @Override
                    public void onNegative() {

                    }
                });
            }
        }
    }

    /**
     * Defaults deletable to false, so lists built this way ignore row taps and never show the
     * delete icon.
     */
    public ChooseAddressAdapter(Activity activity, List<ChooseAddressItem.Datum> addresses, boolean isReadOnly) {
        this(activity, addresses, isReadOnly, false);
    }


    public ChooseAddressAdapter(Activity activity, List<ChooseAddressItem.Datum> addresses, boolean readOnly, boolean deletable) {
        this.activity = activity;
        this.addresses = addresses;
        // The inflater comes from the activity, so rows use its theme.
        this.inflater = LayoutInflater.from(this.activity);
        this.readOnly = readOnly;
        this.deletable = deletable;
    }

    /**
     * Takes a list index, not an adapter position; both buttons cast the activity to
     * ChooseAddressActivity, so call this only from that screen.
     */
    public void showOutOfRangeDialog(int position){
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.out_of_range_alert_item);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The dialog fills 90% of screen width and 70% of height; a 1080x2400 screen gives
        // 972x1680 pixels.
        int dialogWidth = (int) (displayMetrics.widthPixels * 0.9);
        int dialogHeight = (int) (displayMetrics.heightPixels * 0.7);
        dialog.getWindow().setLayout(dialogWidth, dialogHeight);


        dialog.show();

        TextView title = dialog.findViewById(R.id.range_title);
        title.setText(activity.getResources().getString(R.string.location_title));

        TextView information = dialog.findViewById(R.id.range_msg);
        information.setText(activity.getResources().getString(R.string.add_new_or_continue));

        Button newButton = dialog.findViewById(R.id.range_close);
        newButton.setText(activity.getResources().getString(R.string.tab_new));
        // The "new" button closes the dialog and opens an empty address editor instead of
        // selecting the far-away address.
        newButton.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            ((ChooseAddressActivity) activity).openAddressEditor(true, null);
        });
        Button yes = dialog.findViewById(R.id.range_Ok);
        yes.setVisibility(View.VISIBLE);
        yes.setText(activity.getResources().getString(R.string.continue_txt));
        // The continue button selects the address even though it is more than 100 m away.
        yes.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            ((ChooseAddressActivity) activity).selectDeliveryAddress(addresses.get(position).getAddressId().toString(), position);

        });

    }


    /**
     * Holder for the add-address row; its only job is opening an empty address form on whichever
     * screen hosts the list.
     */
    class ViewHolderFooter extends RecyclerView.ViewHolder {
        @BindView(R.id.txtAddAddress)
        public TextView txtAddAddress;

        public ViewHolderFooter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Passing true with null asks the host screen to create an address, not edit one.
            txtAddAddress.setOnClickListener(v -> {
                if (activity instanceof ChooseAddressActivity) {
                    ((ChooseAddressActivity) activity).openAddressEditor(true, null);
                } else if (activity instanceof SelectServiceAddressActivity) {
                    ((SelectServiceAddressActivity) activity).openAddMapAddress(true, null);
                }
            });
        }
    }
}
