/*
 * Shows the dishes of an order as rows: image, name, quantity, veg mark, whether the dish was
 * customised, optional barcode and product id, a nested list of customisation details, and prices.
 * onBindViewHolder reads every value from the Dish at that position. Each choice sets its view in
 * both branches, so a recycled row does not keep state from an earlier dish. The language code,
 * fetched once in the constructor, sets the order of quantity and price in the price lines. Images
 * load through the application object after a short delay.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.models.restaurant.vendor.orderDetail.CustomisationDetail;
import com.obvolin.infoline.models.restaurant.vendor.orderDetail.Dish;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.ImageValidator;
import com.obvolin.infoline.utils.Utils;

import java.util.List;

public class OrderDishDetailListAdapter extends RecyclerView.Adapter<OrderDishDetailListAdapter.ViewHolder> {
    public Context context;
    /**
     * Read once at construction, so a later language change reaches the price lines only when a
     * new adapter is built.
     */
    public final String languageCode;
    public LayoutInflater inflater;
    public List<Dish> dishes;

    public OrderDishDetailListAdapter(Context context, List<Dish> dishes) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.dishes = dishes;
        ApiLocalStore apiLocalStore = ApiLocalStore.getInstance(context);
        languageCode = apiLocalStore.getLanguage();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_row_menu_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final String image = dishes.get(position).getImage();
        ImageValidator imageValidator = new ImageValidator();
        if (imageValidator.isValid(image)) {
            // Loading is held back by 200 ms. The handler is not cancelled when the row is
            // recycled, so a late load is skipped if the holder now shows a different position.
            final int boundPosition = position;
            // new Handler() uses the calling thread's looper, which is the main thread during
            // binding, so the delayed load also runs on the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (holder.getAdapterPosition() == boundPosition) {
                        DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge, holder.dishImageView, image);
                    }
                }
            }, 200);
            // The image view is made visible at once, before the delayed load fills it.
            holder.dishImageView.setVisibility(View.VISIBLE);
        } else {
            holder.dishImageView.setVisibility(View.GONE);
        }
        holder.dishNameTextView.setText(dishes.get(position).getName());
        holder.textViewCount.setText(String.valueOf(dishes.get(position).getQty()));
        // Only a status of exactly 1 gets the veg icon. Any other value, including 0 or an unknown
        // code, gets the non-veg icon.
        if (dishes.get(position).getVegStatus() == 1) {
            holder.vegStatusImageView.setImageResource(R.drawable.veg);
        } else {
            holder.vegStatusImageView.setImageResource(R.drawable.nonveg);
        }
        int customize = dishes.get(position).getCustomisation();
        String yes = context.getString(R.string.yes);
        String No = context.getString(R.string.No);

        // Likewise, only customisation 1 reads as yes, and every other value reads as No.
        holder.customizedTextView.setText(customize == 1 ? yes: No);
        final List<CustomisationDetail> customisationDetails = dishes.get(position).getCustomisationDetails();
        // The table is shown when either the barcode or the product id is non-empty text, since
        // TextUtils.isEmpty treats null as empty. If only one of them is present, the other cell
        // receives its null or empty value.
        if((!TextUtils.isEmpty(dishes.get(position).getBarcodeId()) && dishes.get(position).getBarcodeId().length() > 0) || (!TextUtils.isEmpty(dishes.get(position).getProductId()) && dishes.get(position).getProductId().length() > 0)) {
            holder.txtViewSkuCode.setText(dishes.get(position).getBarcodeId());
            holder.txtViewProID.setText(dishes.get(position).getProductId());
            holder.sku_proID_Table.setVisibility(View.VISIBLE);
        }else{
            holder.sku_proID_Table.setVisibility(View.GONE);
        }
        // The nested list is only replaced when there are details. A recycled row for a dish with
        // none has its adapter cleared.
        if (customisationDetails!=null && customisationDetails.size() > 0) {

            // A new DishCustomizeListAdapter and layout manager are made on every bind, because
            // the holder may last have shown another dish's details.
            DishCustomizeListAdapter dishCustomizeListAdapter = new DishCustomizeListAdapter(context, customisationDetails);
            holder.recyclerViewCustomizeDetails.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerViewCustomizeDetails.setAdapter(dishCustomizeListAdapter);
        } else {
            holder.recyclerViewCustomizeDetails.setAdapter(null);
        }
        // With discount 1, the full price is struck through and the offer line shows the discount
        // price times the quantity. With qty 2 it reads "<formatted discount price> x 2" in
        // English and "2 x <formatted discount price>" in other languages.
        if (dishes.get(position).getDiscount() == 1) {
            holder.textViewPrice.setText(String.format(context.getString(R.string.omr_price), Utils.formatThreeDecimals((Object) dishes.get(position).getPrice())));
            // OR-ing keeps the existing paint flags and adds only strike-through.
            holder.textViewPrice.setPaintFlags(holder.textViewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            if (languageCode.equals("en")) {
                holder.textViewOffer.setText(String.format(context.getString(R.string.omr_price), Utils.formatThreeDecimals((Object) dishes.get(position).getDiscountPrice())) + " x " + dishes.get(position).getQty());
            } else {
                holder.textViewOffer.setText(dishes.get(position).getQty() + " x " + String.format(context.getString(R.string.omr_price), Utils.formatThreeDecimals((Object) dishes.get(position).getDiscountPrice())));
            }
            holder.textViewOffer.setVisibility(View.VISIBLE);
        } else {
            holder.textViewOffer.setVisibility(View.GONE);
            // The strike-through flag is cleared, which takes away the strike-through a recycled
            // discounted row may still have.
            holder.textViewPrice.setPaintFlags(holder.textViewPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            if (languageCode.equals("en")) {
                // Without a discount, the price line itself carries the quantity, in the same
                // language-dependent order as the offer line.
                holder.textViewPrice.setText(String.format(context.getString(R.string.omr_price), Utils.formatThreeDecimals((Object) dishes.get(position).getPrice())) + " x " + dishes.get(position).getQty());
            } else {
                holder.textViewPrice.setText(dishes.get(position).getQty() + "x" + String.format(context.getString(R.string.omr_price), Utils.formatThreeDecimals((Object) dishes.get(position).getPrice())));
            }
        }
        // The total price arrives as text and is parsed here. Double.parseDouble throws on null or
        // non-numeric text, so getTotalPrice must hold a number.
        holder.txtViewFinalPrice.setText(String.format(context.getString(R.string.omr_price), Utils.formatThreeDecimals(Double.valueOf(Double.parseDouble(dishes.get(position).getTotalPrice())))));
    }



    @Override
    public int getItemCount() {
        // The caller's list is used directly and must not be null.
        return dishes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dishImageView)
        public RoundedImageView dishImageView;
        @BindView(R.id.dishNameTextView)
        public TextView dishNameTextView;
        @BindView(R.id.textViewCount)
        public TextView textViewCount;
        @BindView(R.id.vegStatusImageView)
        public ImageView vegStatusImageView;
        @BindView(R.id.customizedTextView)
        public TextView customizedTextView;
        @BindView(R.id.viewBottom)
        public View viewBottom;
        @BindView(R.id.recyclerViewCustomizeDetails)
        public RecyclerView recyclerViewCustomizeDetails;
        @BindView(R.id.sku_proID_Table)
        public TableLayout sku_proID_Table;

        @BindView(R.id.txtViewSkuCode)
        public TextView txtViewSkuCode;
        @BindView(R.id.txtViewProID)
        public TextView txtViewProID;

        @BindView(R.id.textViewPrice)
        public TextView textViewPrice;
        @BindView(R.id.textViewOffer)
        public TextView textViewOffer;
        @BindView(R.id.txtViewFinalPrice)
        public TextView txtViewFinalPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching ViewBinding class, which fails if
            // the row layout lacks any of the ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
