/*
 * Lists saved addresses below a leading add-address row and passes every row action back to the
 * host SelectServiceAddressActivity. Adapter position 0 is the add-address row, and position p
 * maps to addresses index p - 1; every bind and click handler repeats that offset. Binding the
 * address whose isDefault is "1" also records its location and area ids in the adapter and writes
 * its id, coordinates, texts and titles to the local store. So the selection is known only after
 * that row has been bound. The activity passed in must be a SelectServiceAddressActivity, or the
 * click handlers' casts fail.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.concierge.customer.SelectServiceAddressActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.resto_block.ChooseAddressItem;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.Utils;

import java.util.List;

public class ChooseServiceAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public LayoutInflater inflater;
    public List<ChooseAddressItem.Datum> addresses;
    /**
     * Set by onBindViewHolder when a default address is bound and empty until then; a default
     * bound later overwrites it.
     */
    public String selectedAddressCode = "";
    public String selectedAddressExtra = "";

    public ChooseServiceAddressAdapter(Activity activity, List<ChooseAddressItem.Datum> addresses) {
        this.activity = activity;
        this.addresses = addresses;
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getItemCount() {
        // Adds one row for the add-address entry at position 0, so an empty list still shows that
        // single row.
        return addresses.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only type 0 (an address row) needs binding; the add-address row gets its click listener
        // when its holder is created.
        if (holder.getItemViewType() == 0) {
            ViewHolder holderItem = (ViewHolder) holder;

            // INVISIBLE, rather than GONE, keeps the label's space in the layout when there is no
            // location name.
            if (!Utils.isEmptyOrNull(activity, addresses.get(position - 1).getLocationName())) {
                holderItem.txtAddressType.setText(addresses.get(position - 1).getLocationName());
                holderItem.txtAddressType.setVisibility(View.VISIBLE);
            } else {
                holderItem.txtAddressType.setVisibility(View.INVISIBLE);
            }


            // Concatenating with "" shows a null address as the text "null".
            holderItem.txtAddress.setText("" + addresses.get(position - 1).getFullAddress());

            if (!Utils.isEmptyOrNull(activity, addresses.get(position - 1).getIsDefault())) {
                // For example, position 3 binds addresses.get(2); if its isDefault equals "1" in
                // any case, that address becomes the stored delivery address.
                if (addresses.get(position - 1).getIsDefault().equalsIgnoreCase("1")) {
                    // The check mark is hidden first and shown again at the end of this branch,
                    // after all the store writes.
                    holderItem.imageViewAddressSelect.setVisibility(View.GONE);

                    String titleLine = addresses.get(position - 1).getLocationName() + ": " + addresses.get(position - 1).getFullAddress();

                    // The Arabic title keeps the same location name; only the address part
                    // switches to the Arabic full address.
                    String titleLineAr = addresses.get(position - 1).getLocationName()
                            + ": " + addresses.get(position - 1).getFullAddressAr();

                    // Example: locationId 12 and areaId 5 give selectedAddressCode "12" and
                    // selectedAddressExtra "5"; a null id gives the string "null".
                    selectedAddressCode = "" + addresses.get(position - 1).getLocationId();
                    selectedAddressExtra = "" + addresses.get(position - 1).getAreaId();

                    ApiLocalStore.getInstance(activity).setDeliveryAddressId("" + addresses.get(position - 1).getAddressId());
                    ApiLocalStore.getInstance(activity).setDeliveryAddressLat(addresses.get(position - 1).getAddressLat());
                    ApiLocalStore.getInstance(activity).setDeliveryAddressLng(addresses.get(position - 1).getAddressLong());
                    ApiLocalStore.getInstance(activity).setDeliveryAddress(addresses.get(position - 1).getFullAddress());
                    // The Arabic address is written only when present, so a null Arabic address
                    // does not overwrite the stored value.
                    if (addresses.get(position - 1).getFullAddressAr() != null) {
                        ApiLocalStore.getInstance(activity).setDeliveryAddressAr(addresses.get(position - 1).getFullAddressAr());
                    }
                    ApiLocalStore.getInstance(activity).setAddressTitle(titleLine);
                    ApiLocalStore.getInstance(activity).setAddressTitleAr(titleLineAr);
                    holderItem.imageViewAddressSelect.setVisibility(View.VISIBLE);
                } else {
                    holderItem.imageViewAddressSelect.setVisibility(View.GONE);
                }
            } else {
                holderItem.imageViewAddressSelect.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates an address row; every other type, which is 1 from getItemViewType,
        // inflates the add-address layout.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.layout_choose_address_items, parent, false);
            return new ViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.add_address_footer, parent, false);
            return new ViewHolderFooter(view);
        }

    }

    /**
     * Returns the area id of the most recently bound default address, or the empty string if none
     * has been bound.
     */
    public String getSelectedAddressExtra() {
        if (selectedAddressExtra != null) {
            return selectedAddressExtra;
        }
        return null;
    }

    /**
     * Returns the location id of the most recently bound default address, or the empty string if
     * none has been bound.
     */
    public String getSelectedAddressCode() {
        if (selectedAddressCode != null) {
            return selectedAddressCode;
        }
        return null;
    }

    // The add-address row sits at position 0; addresses follow it
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else return 0;
    }

    /**
     * Holder for the add-address row. A tap calls openAddMapAddress with true and no address,
     * whereas the edit icon on an address row passes false and that row's address.
     */
    class ViewHolderFooter extends RecyclerView.ViewHolder {

        @BindView(R.id.txtAddAddress)
        public TextView txtAddAddress;

        public ViewHolderFooter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            txtAddAddress.setOnClickListener(view -> {
                ((SelectServiceAddressActivity) activity).openAddMapAddress(true, null);
            });
        }
    }

    /**
     * Holder for one address row; each of its three listeners turns getAdapterPosition() back into
     * a list index by subtracting one for the leading add-address row.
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            txtAddressSelectEdit.setOnClickListener(view -> {
                ((SelectServiceAddressActivity) activity).openAddMapAddress(false, addresses.get(getAdapterPosition() - 1));
            });
            // A tap on the row body sends the address id as a string, plus its list index, to
            // setDefaultAddress. For example, adapter position 2 sends addresses.get(1) and index
            // 1.
            itemView.setOnClickListener(view -> {
                ((SelectServiceAddressActivity) activity).setDefaultAddress(addresses.get(getAdapterPosition() - 1).getAddressId().toString(), getAdapterPosition() - 1);
            });
            // Deletion asks for confirmation first. Only the positive choice calls deleteAddress,
            // reading the position when that button is pressed; the negative handler does nothing.
            txtAddressSelectCross.setOnClickListener(view -> {
                new SingleActionDialog(activity, activity.getResources().getString(R.string.do_you_want), false)
                        .setListener(new SingleActionDialog.onClickListener() {
                            @Override
                            public void onPositive() {
                                ((SelectServiceAddressActivity) activity).deleteAddress(addresses.get(getAdapterPosition() - 1).getAddressId().toString(), getAdapterPosition() - 1);
                            }

                            @Override
                            public void onNegative() {

                            }
                        });
            });
        }
    }
}
