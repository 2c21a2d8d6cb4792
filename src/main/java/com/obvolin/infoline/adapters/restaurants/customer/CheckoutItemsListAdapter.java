/*
 * Renders one checkout card per RestaurantCartBean and works out that card's money figures. Each
 * bind reads the subtotal from the cart table, takes the discount from the bean's promo fields,
 * then works out a delivery fee, a percentage municipality fee and a total. The derived strings
 * are written back into the same bean (extraFee, extraLabel, imageUrl, options, unitCount), so
 * callers read results through getCartBeans. Each position keeps a cached
 * CheckoutSubItemListAdapter for its dishes. ViewHolder listeners change bean fields for the
 * payment choice, instructions and promo removal. The host Activity must be a CheckoutActivity,
 * because several paths cast to it.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.restaurant.customer.CheckoutActivity;
import com.obvolin.infoline.activity.restaurant.customer.PromocodeActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantDetailActivity;
import com.obvolin.infoline.database.DatabaseHandler;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.customer.DefaultPromoCode;
import com.obvolin.infoline.models.restaurant.customer.RestaurantCartBean;
import com.obvolin.infoline.models.restaurant.resto_block.CartDishBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CheckoutItemsListAdapter extends RecyclerView.Adapter<CheckoutItemsListAdapter.ViewHolder> {

    /**
     * Stays null until setItemClickListener is called; while it is null, the apply-code link does
     * nothing for a non-empty code.
     */
    private onItemClickListener itemClickListener;
    private List<RestaurantCartBean> cartBeans;
    private Activity activity;
    private boolean showSummary = false;
    private DatabaseHandler database;
    /**
     * Holds one slot per cart position, filled with null at construction, so that get/set by
     * position never goes out of range for the original cart size.
     */
    private List<CheckoutSubItemListAdapter> subAdapters;
    private LayoutInflater inflater;
    /**
     * Per-position totals passed to CheckoutActivity.updateTotalAmount; onBindViewHolder writes to
     * it only when its length equals the number of cart beans.
     */
    public double itemTotals[];

    /**
     * The Activity is used as a plain Context and also cast to CheckoutActivity during binding and
     * clicks.
     */
    public CheckoutItemsListAdapter(Activity activity, List<RestaurantCartBean> cartBeans) {
        this.activity = activity;
        this.cartBeans = cartBeans;
        database = DatabaseHandler.getInstance(activity);
        subAdapters = new ArrayList<>();
        inflater = LayoutInflater.from(activity);
        // Pre-sizes subAdapters with nulls so onBindViewHolder can test subAdapters.get(position)
        // == null to decide whether to create a sub-adapter.
        for (int count = 0; count < cartBeans.size(); count += 1) {
            subAdapters.add(null);
        }
    }

    @Override
    public int getItemCount() {
        return cartBeans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        RestaurantCartBean cartBean = cartBeans.get(position);
        viewHolder.txtViewRestaurantName.setText(cartBean.getMenuCode());
        viewHolder.edtTextInstruction.setText(cartBean.getSubtitle());

        // The stored subtotal string goes through Utils.formatThreeDecimals and is parsed back, so
        // every later sum uses the same figure that is shown on screen.
        double subTotal = Double.valueOf(Utils.formatThreeDecimals(Double.valueOf(database.cartDishTable.getTotalPrice(cartBean.getItemId()))));

        viewHolder.txtViewSubTotal.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(subTotal)));
        // The formatted subtotal is kept in extraFee so the caller can read it from the bean.
        cartBeans.get(position).setExtraFee(Utils.formatThreeDecimals(subTotal));
        viewHolder.promocode_enter_linear.setVisibility(View.GONE);
        viewHolder.promocode_lbl.setVisibility(View.VISIBLE);
        // The per-bean payment radios apply only when the store reports gateway "1" with version
        // "2". getPrice then picks the buttons: "0" shows only payment, "1" shows only card, "2"
        // shows both with payment preselected. Any other value leaves the recycled buttons as the
        // previous bind left them.
        if (activity != null && ApiLocalStore.getInstance(activity).getShowPaymentGateway().equalsIgnoreCase("1") && ApiLocalStore.getInstance(activity).getPaymentGatewayVersion().equalsIgnoreCase("2")) {
            if (cartBean.getPrice().equalsIgnoreCase("0")) {
                viewHolder.radioButtonPayment.setVisibility(View.VISIBLE);
                viewHolder.radioButtonCard.setVisibility(View.GONE);
                viewHolder.radioButtonPayment.setChecked(true);
                viewHolder.radioButtonCard.setChecked(false);
            } else if (cartBean.getPrice().equalsIgnoreCase("1")) {
                viewHolder.radioButtonPayment.setVisibility(View.GONE);
                viewHolder.radioButtonCard.setVisibility(View.VISIBLE);
                viewHolder.radioButtonPayment.setChecked(false);
                viewHolder.radioButtonCard.setChecked(true);
            } else if (cartBean.getPrice().equalsIgnoreCase("2")) {
                viewHolder.radioButtonPayment.setVisibility(View.VISIBLE);
                viewHolder.radioButtonCard.setVisibility(View.VISIBLE);
                viewHolder.radioButtonPayment.setChecked(true);
                viewHolder.radioButtonCard.setChecked(false);
            }

            // A reference of "1" shows the card-on-delivery option, always unchecked at bind time.
            // Any other value hides it.
            if(cartBean.getReference().equalsIgnoreCase("1")) {
                viewHolder.radioButtonCardDelivery.setVisibility(View.VISIBLE);
                viewHolder.card_on_delivery_linear.setVisibility(View.VISIBLE);
                viewHolder.radioButtonCardDelivery.setChecked(false);
            }else {
                viewHolder.radioButtonCardDelivery.setVisibility(View.GONE);
                viewHolder.card_on_delivery_linear.setVisibility(View.GONE);
                viewHolder.radioButtonCardDelivery.setChecked(false);
            }
        } else {
            // Without the gateway, only the payment option is shown and checked, and
            // card-on-delivery is hidden.
            viewHolder.radioButtonPayment.setVisibility(View.VISIBLE);
            viewHolder.radioButtonCard.setVisibility(View.GONE);
            viewHolder.card_on_delivery_linear.setVisibility(View.GONE);
            viewHolder.radioButtonPayment.setChecked(true);
            viewHolder.radioButtonCard.setChecked(false);
        }
        // Records "1" when payment is checked and "2" otherwise, matching what the radio click
        // listeners write. The call at the end of this method can overwrite it.
        cartBeans.get(position).setUnitCount(viewHolder.radioButtonPayment.isChecked() ? "1" : "2");

        // Editable beans look up the minimum by delivery distance. For other beans the minimum is
        // already held in dishName.
        String minimumAmountText;
        if (cartBeans.get(position).getEditable()) {
            minimumAmountText = getMinimumOrderAmount(cartBeans.get(position));
        } else {
            minimumAmountText = cartBeans.get(position).getDishName();
        }
        // Example: subtotal 4.5 and minimum "5" shows the label; subtotal 6 hides it. A missing or
        // non-numeric minimum lands in the catch and hides the label.
        try {
            if (subTotal >= Double.parseDouble(minimumAmountText)) {
                viewHolder.textViewMinOrderAmount.setVisibility(View.GONE);
            } else {
                viewHolder.textViewMinOrderAmount.setVisibility(View.VISIBLE);
                viewHolder.textViewMinOrderAmount.setText(String.format(activity.getString(R.string.minimum_order_amount), Utils.formatThreeDecimals((Object) minimumAmountText)));
            }
        } catch (Exception e) {
            viewHolder.textViewMinOrderAmount.setVisibility(View.GONE);
        }

        // A non-empty discount code means a promo is applied. When getSelected is true, tax is a
        // percentage of the subtotal, capped at unit: tax "10", subtotal 50 and unit "3" gives 5,
        // capped to 3. When it is false, tax is the flat discount amount.
        double discountPrice;
        if (!TextUtils.isEmpty(cartBean.getDiscount())) {
            viewHolder.txtPromoApplied.setVisibility(View.VISIBLE);
            viewHolder.imgViewCross.setVisibility(View.VISIBLE);
            viewHolder.edtTextPromocode.setText(cartBean.getDiscount());
            viewHolder.edtTextPromocode.setEnabled(false);
            viewHolder.edtTextPromocode.setClickable(false);
            if (cartBean.getSelected()) {
                discountPrice = (Double.parseDouble(cartBean.getTax()) * subTotal) / 100;
                if (discountPrice > Double.parseDouble(cartBean.getUnit())) {
                    discountPrice = Double.parseDouble(cartBean.getUnit());
                }
            } else {
                discountPrice = Double.parseDouble(cartBean.getTax());
            }
            viewHolder.promocode_enter_linear.setVisibility(View.GONE);
            viewHolder.promocode_success_linear.setVisibility(View.VISIBLE);
        } else {
            discountPrice = 0;
            viewHolder.txtPromoApplied.setVisibility(View.GONE);
            viewHolder.imgViewCross.setVisibility(View.GONE);
            viewHolder.edtTextPromocode.setEnabled(true);
            viewHolder.edtTextPromocode.setClickable(true);
            viewHolder.promocode_enter_linear.setVisibility(View.VISIBLE);
            viewHolder.promocode_success_linear.setVisibility(View.GONE);
            // With no code applied, looks for a default promo for this restaurant. indexOf relies
            // on DefaultPromoCode.equals matching a probe that carries only the restaurant id. A
            // match whose status is not "1" hides both the entry row and its label. Any exception
            // is printed and ignored, so binding carries on.
            try {
                DefaultPromoCode defaultPromoCode;
                List<DefaultPromoCode> defaultPromoCodeList = DaleelApplication.getInstance().getDefaultPromoCodes();
                defaultPromoCode = new DefaultPromoCode();
                defaultPromoCode.setRestaurantId(cartBean.getItemId());
                int index = defaultPromoCodeList.indexOf(defaultPromoCode);
                if (index != -1 && !defaultPromoCodeList.get(index).getPromocodeStatus().equalsIgnoreCase("1")) {
                    viewHolder.promocode_enter_linear.setVisibility(View.GONE);
                    viewHolder.promocode_lbl.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Description holds the delivery fee, and category holds the free-delivery threshold used
        // when getAvailable is true. Example: fee "1.5", threshold "10" and subtotal 12 gives 0.
        // An empty description means no fee.
        double deliveryFee;
        if(!TextUtils.isEmpty(cartBean.getDescription())) {
            deliveryFee = Double.parseDouble(cartBean.getDescription());
            if (cartBean.getAvailable()) {
                if (subTotal >= Double.parseDouble(cartBean.getCategory())) {
                    deliveryFee = 0;
                }
            }
        }else {
            deliveryFee = 0;
        }

        // Sku is a percentage of the subtotal: sku "5" with subtotal 20 gives 1.0. A negative
        // result is clamped to 0.
        double municipalityFee = (Double.parseDouble(cartBean.getSku()) * subTotal) / 100;
        if (municipalityFee <= 0) {
            municipalityFee = 0;
        }
        // The municipality fee is kept in extraLabel for the caller.
        cartBeans.get(position).setExtraLabel(Utils.formatThreeDecimals(Double.valueOf(municipalityFee)));
        viewHolder.txtViewDiscount.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(discountPrice)));
        viewHolder.txtViewDeliveryFee.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(deliveryFee)));
        viewHolder.txtViewMunicipalityTax.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(municipalityFee)));
        // Example: 20 + 1.5 + 1 - 3 = 19.5. A discount larger than the other parts clamps the
        // total to 0, never a negative amount.
        double totalAmount = subTotal + deliveryFee + municipalityFee - discountPrice;
        if (totalAmount <= 0) {
            totalAmount = 0;
        }
        // The total is stored in imageUrl and the discount in options, so the caller can read both
        // from the bean list.
        cartBeans.get(position).setImageUrl(Utils.formatThreeDecimals(Double.valueOf(totalAmount)));
        cartBeans.get(position).setOptions(Utils.formatThreeDecimals(Double.valueOf(discountPrice)));
        viewHolder.textViewTotalAmount.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(totalAmount)));
        // When itemTotals matches the cart size, every bind pushes the whole array to the
        // activity, so the summary total follows each row that is rebound.
        if (itemTotals != null && itemTotals.length == cartBeans.size()) {
            itemTotals[position] = totalAmount;
            ((CheckoutActivity) activity).updateTotalAmount(itemTotals, showSummary);
        }
        /** Sub Items Implementation */
        viewHolder.recyclerViewSubItems.setLayoutManager(new LinearLayoutManager(activity));
        // The first bind at a position creates and caches the sub-adapter. Every bind attaches the
        // position's adapter to this holder's list, and later binds hand it the refreshed dishes.
        List<CartDishBean> items = database.cartDishTable.getDishesWithType(cartBean.getItemId(), position);
        if (subAdapters.get(position) == null) {
            subAdapters.set(position, new CheckoutSubItemListAdapter(activity, items, cartBean.getQuantity(), cartBean.getMenuCode(),cartBean.getServiceType()));
        } else {
            subAdapters.get(position).setItems(items);
        }
        viewHolder.recyclerViewSubItems.setAdapter(subAdapters.get(position));

        // A restaurant with no dishes left makes the activity switch to its empty-cart state.
        if(items.size() == 0) {
            ((CheckoutActivity) activity).showEmptyCartState(true);
        }

        // The card option's label comes from the store, falling back to R.string.card when that
        // title is empty.
        String title = ApiLocalStore.getInstance(activity).getPaymentGatewayTitle();
        if(TextUtils.isEmpty(title)) {
            title = activity.getResources().getString(R.string.card);
        }

        viewHolder.radioButtonCard.setText(title);

        // Runs a radio click handler after everything above. When payment types are shown, the
        // payment handler runs; otherwise the card handler runs. A restaurant that hides that
        // option gets the other one's handler. Either handler overwrites the unitCount set
        // earlier and resets rating to "0".
        if(ApiLocalStore.getInstance(activity).getShowPaymentTypes().equalsIgnoreCase("1")) {
            viewHolder.payment_options_linear.setVisibility(View.VISIBLE);
            (viewHolder.radioButtonPayment.getVisibility() == View.VISIBLE ? viewHolder.radioButtonPayment : viewHolder.radioButtonCard).callOnClick();
        } else {
            viewHolder.payment_options_linear.setVisibility(View.GONE);
            (viewHolder.radioButtonCard.getVisibility() == View.VISIBLE ? viewHolder.radioButtonCard : viewHolder.radioButtonPayment).callOnClick();
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.layout_row_checkout_items, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Returns the same list that binding writes derived totals, payment choice and instructions
     * into.
     */
    public List<RestaurantCartBean> getCartBeans() {
        return cartBeans;
    }

    /**
     * The origin is the delivery address when its latitude is set, else the restaurant location,
     * else a Location left at its default coordinates. The destination comes from the bean's
     * remark and note. distanceTo gives metres, so 2500 m becomes 2.5 before the delivery table
     * lookup. A non-numeric remark or note makes Double.valueOf throw.
     */
    private String getMinimumOrderAmount(RestaurantCartBean cartBean) {
        Location from = new Location("");
        if (!TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getDeliveryAddressLat())) {
            from.setLatitude(Double.valueOf(ApiLocalStore.getInstance(activity).getDeliveryAddressLat()));
            from.setLongitude(Double.valueOf(ApiLocalStore.getInstance(activity).getDeliveryAddressLng()));
        } else if (!TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocLat())) {
            from.setLatitude(Double.valueOf(ApiLocalStore.getInstance(activity).getRestLocLat()));
            from.setLongitude(Double.valueOf(ApiLocalStore.getInstance(activity).getRestLocLng()));
        }
        Location to = new Location("");
        to.setLatitude(Double.valueOf(cartBean.getRemark()));
        to.setLongitude(Double.valueOf(cartBean.getNote()));
        double distance = from.distanceTo(to) / 1000.0;
        return database.restaurantMinOrderAmountTable.getMinOrderAmount(cartBean.getItemId(), distance);
    }

    public void setShowSummary(boolean showSummary) {
        this.showSummary = showSummary;
    }

    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the list and rebinds every row. The cached sub-adapters in subAdapters keep their
     * slots.
     */
    public void setCartBeans(List<RestaurantCartBean> cartBeans) {
        this.cartBeans = cartBeans;
        notifyDataSetChanged();
    }

    /**
     * Listeners are attached once per holder and call getAdapterPosition at event time, so they
     * always act on the bean currently bound to this row.
     */
    public class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        @BindView(R.id.txtViewRestaurantName)
        TextView txtViewRestaurantName;
        @BindView(R.id.recyclerViewSubItems)
        RecyclerView recyclerViewSubItems;
        @BindView(R.id.edtTextInstruction)
        EditText edtTextInstruction;
        @BindView(R.id.radioButtonPayment)
        RadioButton radioButtonPayment;
        @BindView(R.id.radioButtonCard)
        RadioButton radioButtonCard;
        @BindView(R.id.radioButtonCardDelivery)
        RadioButton radioButtonCardDelivery;
        @BindView(R.id.card_on_delivery_linear)
        LinearLayout card_on_delivery_linear;
        @BindView(R.id.edtTextPromocode)
        EditText edtTextPromocode;
        @BindView(R.id.txtViewApplyCode)
        TextView txtViewApplyCode;
        @BindView(R.id.txtViewSubTotal)
        TextView txtViewSubTotal;
        @BindView(R.id.txtViewDiscount)
        TextView txtViewDiscount;
        @BindView(R.id.txtViewDeliveryFee)
        TextView txtViewDeliveryFee;
        @BindView(R.id.txtViewMunicipalityTax)
        TextView txtViewMunicipalityTax;
        @BindView(R.id.textViewTotalAmount)
        TextView textViewTotalAmount;
        @BindView(R.id.textViewMinOrderAmount)
        TextView textViewMinOrderAmount;
        @BindView(R.id.btnAddMoreItems)
        Button btnAddMoreItems;
        @BindView(R.id.imgViewCross)
        ImageView imgViewCross;
        @BindView(R.id.txtPromoApplied)
        TextView txtPromoApplied;
        @BindView(R.id.card_delivery_info_iv)
        ImageView card_delivery_info_iv;
        @BindView(R.id.promocode_enter_linear)
        LinearLayout promocode_enter_linear;
        @BindView(R.id.promocode_success_linear)
        LinearLayout promocode_success_linear;
        @BindView(R.id.payment_options_linear)
        LinearLayout payment_options_linear;
        @BindView(R.id.promocode_lbl)
        TextView promocode_lbl;
        @BindView(R.id.tax_info_iv)
        ImageView tax_info_iv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            promocode_enter_linear.setVisibility(View.VISIBLE);
            promocode_success_linear.setVisibility(View.GONE);
            tax_info_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AppUtils.getInstance().showMessageDialog(activity, activity.getResources().getString(R.string.municipality_taxes_info));
                }
            });
            // Opens PromocodeActivity with the restaurant id and row position. The result returns
            // to the host activity under request code 369.
            promocode_enter_linear.setOnClickListener(view -> {
                int adapterPosition = getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                String restaurantId = cartBeans.get(adapterPosition).getItemId();
                Intent intent = new Intent(activity, PromocodeActivity.class);
                intent.putExtra("restaurant_id_key", restaurantId);
                intent.putExtra("promoselectedposition_key", adapterPosition);
                activity.startActivityForResult(intent, 369);
            });
            // Clears the promo fields (id, discount, tax, unit, selected) and rebinds every
            // row. The next bind then takes the no-promo branch, with the discount at 0 and the
            // entry row shown.
            imgViewCross.setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                promocode_enter_linear.setVisibility(View.VISIBLE);
                promocode_success_linear.setVisibility(View.GONE);
                edtTextPromocode.setText("");
                cartBeans.get(getAdapterPosition()).setTime("");
                cartBeans.get(getAdapterPosition()).setDiscount("");
                cartBeans.get(getAdapterPosition()).setTax("");
                cartBeans.get(getAdapterPosition()).setUnit("");
                cartBeans.get(getAdapterPosition()).setSelected(false);
                notifyDataSetChanged();
            });
            card_delivery_info_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new SingleActionDialog(activity,activity.getString(R.string.app_name),ApiLocalStore.getInstance(activity).getPayByCardMessage(),true);
                }
            });
            // Every keystroke copies the instruction text into the bean's subtitle, so the bean
            // always holds the current text.
            edtTextInstruction.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    cartBeans.get(getAdapterPosition()).setSubtitle(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Opens this restaurant's detail screen and finishes checkout, so the user lands on
            // the menu rather than returning to this list.
            btnAddMoreItems.setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(activity, RestaurantDetailActivity.class);
                intent.putExtra("restaurant_id", String.valueOf(cartBeans.get(getAdapterPosition()).getItemId()));
                activity.startActivity(intent);
                activity.finish();
            });
            // Unblocks list focus in CheckoutActivity first, then gives this field focus and
            // forces the soft keyboard open on the UI thread.
            edtTextPromocode.setOnClickListener(view -> {
                ((CheckoutActivity) activity).setListFocusBlocked(false);
                activity.runOnUiThread(() -> {
                    if (activity == null) {
                        return;
                    }
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        edtTextPromocode.requestFocus();
                        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                });
            });
            // Same focus and keyboard steps as the promo field, applied to the instruction field.
            edtTextInstruction.setOnClickListener(view -> {
                ((CheckoutActivity) activity).setListFocusBlocked(false);
                activity.runOnUiThread(() -> {
                    if (activity == null) {
                        return;
                    }
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        edtTextInstruction.requestFocus();
                        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                });
            });
            // An empty trimmed code shows a validation dialog. Otherwise the listener gets the
            // position, the restaurant id and the trimmed code.
            txtViewApplyCode.setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                String code = edtTextPromocode.getText().toString().trim();
                if (code.isEmpty()) {
                    new SingleActionDialog(activity,
                            activity.getString(R.string.app_name),
                            activity.getString(R.string.promo_code_validation_msg),
                            true);
                } else if (itemClickListener != null) {
                    itemClickListener.onApplyPromo(getAdapterPosition(), cartBeans.get(getAdapterPosition()).getItemId(), edtTextPromocode.getText().toString().trim());
                }
            });
            // Card-on-delivery is unchecked with its listener detached. Otherwise the listener
            // would call radioButtonCard.callOnClick and re-enter this handler. Card is recorded
            // as unitCount "2" with rating "0".
            radioButtonCard.setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                radioButtonCard.setChecked(true);
                radioButtonPayment.setChecked(false);
                radioButtonCardDelivery.setOnCheckedChangeListener(null);
                radioButtonCardDelivery.setChecked(false);
                radioButtonCardDelivery.setOnCheckedChangeListener(cardDeliveryListener);
                cartBeans.get(getAdapterPosition()).setUnitCount("2");
                cartBeans.get(getAdapterPosition()).setRating("0");
            });
            // Mirrors the card handler, but selects payment and records unitCount "1".
            radioButtonPayment.setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                radioButtonCard.setChecked(false);
                radioButtonPayment.setChecked(true);
                radioButtonCardDelivery.setOnCheckedChangeListener(null);
                radioButtonCardDelivery.setChecked(false);
                radioButtonCardDelivery.setOnCheckedChangeListener(cardDeliveryListener);
                cartBeans.get(getAdapterPosition()).setUnitCount("1");
                cartBeans.get(getAdapterPosition()).setRating("0");
            });

            // Starts unchecked before the listener is attached, so this setup triggers no
            // callback.
            radioButtonCardDelivery.setChecked(false);
            radioButtonCardDelivery.setOnCheckedChangeListener(cardDeliveryListener);

        }

        /**
         * When checked, it clears both other radios and sets rating "1". When unchecked, it sets
         * rating "0" and runs the card handler, so card becomes the selection. With no cart list,
         * it reverts the toggle with the listener detached to avoid recursion.
         */
        CompoundButton.OnCheckedChangeListener cardDeliveryListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (cartBeans == null) {
                    radioButtonCardDelivery.setOnCheckedChangeListener(null);
                    radioButtonCardDelivery.setChecked(!isChecked);
                    radioButtonCardDelivery.setOnCheckedChangeListener(this);
                } else {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (isChecked) {
                        radioButtonCard.setChecked(false);
                        radioButtonPayment.setChecked(false);
                        cartBeans.get(getAdapterPosition()).setRating("1");
                    } else {
                        cartBeans.get(getAdapterPosition()).setRating("0");
                        radioButtonCard.callOnClick();
                    }
                }
            }
        };
    }

    /**
     * Implemented by the host to validate and apply a typed promo code for the restaurant at the
     * given position.
     */
    public interface onItemClickListener {
        void onApplyPromo(int position, String resId, String promoCode);
    }

}
