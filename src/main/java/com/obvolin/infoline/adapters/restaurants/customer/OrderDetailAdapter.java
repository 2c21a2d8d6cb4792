/*
 * Shows the dishes of one customer order as rows of a RecyclerView. onCreateViewHolder inflates
 * each row, and ViewHolder binds its views through ButterKnife. onBindViewHolder then fills those
 * views from the Dish at that position: product image, veg marker, customisation summary, unit
 * price with or without a discount, line total and a divider. The veg flag and the language are
 * read once in the constructor and apply to every row. The dish list is held by reference, so its
 * contents must match what the adapter was last notified of.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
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
import com.obvolin.infoline.models.restaurant.customer.MyOrderDetailBean;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.ImageValidator;
import com.obvolin.infoline.utils.Utils;

import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder>
{
    public Context context;
    public List<MyOrderDetailBean.Dish> dishes;
    public LayoutInflater inflater;
    /**
     * Only the text "1", in any letter case, turns the veg marker on. Null, empty or any other
     * value hides it on every row.
     */
    public String showVegIcon;
    /**
     * The language is captured once at construction. Rows for "en" put the quantity after the
     * price, and all other languages put it before.
     */
    public String language;

    public OrderDetailAdapter(Context context, List<MyOrderDetailBean.Dish> dishes, String showVegIcon) {
        this.context = context;
        this.dishes = dishes;
        inflater = LayoutInflater.from(context);
        this.showVegIcon = showVegIcon;
        language = ApiLocalStore.getInstance(context).getLanguage();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A recycled holder still shows the previous dish, so each view's visibility below is set
        // in both branches.
        MyOrderDetailBean.Dish bean = dishes.get(position);

        // A row whose image fails validation hides the image view entirely.
        if (new ImageValidator().isValid(bean.getImage())) {
            DaleelApplication.getInstance().loadImage( R.drawable.resturant_square, holder.imgViewProduct, bean.getImage());
            holder.imgViewProduct.setVisibility(View.VISIBLE);
        } else {
            holder.imgViewProduct.setVisibility(View.GONE);
        }

        holder.txtViewTitle.setText(bean.getName());

        // The isEmpty check covers null before equalsIgnoreCase is called. A vegStatus of 1 picks
        // the veg drawable, and any other value picks nonveg.
        if (!TextUtils.isEmpty(showVegIcon) && showVegIcon.equalsIgnoreCase("1")){
            if (bean.getVegStatus() == 1)
                holder.imgViewVeg.setImageResource(R.drawable.veg);
            else
                holder.imgViewVeg.setImageResource(R.drawable.nonveg);
            holder.imgViewVeg.setVisibility(View.VISIBLE);
        }else{
            holder.imgViewVeg.setVisibility(View.GONE);
        }
     holder.txtViewVeg.setText(bean.getSubTitle());

        List<MyOrderDetailBean.CustomisationDetail> customiseList = bean.getCustomisationDetails();

        if (customiseList != null && customiseList.size() > 0) {

            // Values of the same customisation are joined on one line, each new customisation starts a new line
            StringBuilder customiseText = new StringBuilder();
            // nameCheck holds the customisation name of the last appended value and decides
            // whether the next value continues the current line. Only consecutive values under the
            // same name are joined.
            String nameCheck = "";
            for (int i = 0; i < customiseList.size(); i++) {
                List<MyOrderDetailBean.Value> valueList = customiseList.get(i).getValue();
                if (valueList != null && valueList.size() > 0) {
                    for (int k = 0; k < valueList.size(); k++) {

                        // A missing or non-numeric count is caught and stays 0. The value name is
                        // then printed alone, the same as for a count of zero or less.
                        int count = 0;
                        try {
                            count = Integer.parseInt(valueList.get(k).getCustValCount());
                        } catch (Exception ex) {
                            // do nothing
                        }

                        // Worked example: Size with Large (count "2") and Extra (count "0"), then
                        // Sauce with Mint (count "x"). This gives "Size - Large x 2, Extra", then
                        // a newline, then "Sauce - Mint".
                        if (nameCheck.equals(customiseList.get(i).getCustomisationName())) {
                            if (count > 0) {
                                customiseText.append(", ");
                                customiseText.append(valueList.get(k).getCustValName()+" x "+count);
                            }else{
                                customiseText.append(", ");
                                customiseText.append(valueList.get(k).getCustValName());
                            }
                        } else {
                            // Before the first value is appended nameCheck is still unset, so the
                            // first group gets no leading newline.
                            if (!nameCheck.isEmpty())
                                customiseText.append("\n");
                            if (count > 0) {
                                customiseText.append(customiseList.get(i).getCustomisationName());
                                customiseText.append(" - ");
                                customiseText.append(valueList.get(k).getCustValName()+" x "+count);
                            }else{
                                customiseText.append(customiseList.get(i).getCustomisationName());
                                customiseText.append(" - ");
                                customiseText.append(valueList.get(k).getCustValName());
                            }

                        }

                        // nameCheck is updated only when a value is appended. A customisation with
                        // a null or empty value list is skipped without changing it.
                        nameCheck = customiseList.get(i).getCustomisationName();
                    }
                }
            }

            // Shown only when some customisation had values; otherwise hidden.
            if (customiseText.length() > 0) {
                holder.txtViewCustomiseName.setText(customiseText.toString());
                holder.txtViewCustomiseName.setVisibility(View.VISIBLE);
            } else {
                holder.txtViewCustomiseName.setVisibility(View.GONE);
            }

        } else {
            holder.txtViewCustomiseName.setVisibility(View.GONE);
        }

        // A discount of 1 strikes through the full price and shows the discounted unit price with
        // the quantity in textViewOffer. Any other value shows only the regular price with the
        // quantity and hides the offer.
        if (bean.getDiscount() == 1) {
            holder.textViewPrice.setText(String.format(context.getString(R.string.omr_price), Utils.formatThreeDecimals((Object) bean.getPrice())));
            // OR-ing the flag adds strike-through while keeping the view's other paint flags.
            holder.textViewPrice.setPaintFlags(holder.textViewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            if (language.equals("en")) {
                // For price 2.5, discount price 2 and qty 3, English gives the omr_price text for
                // 2 followed by " x 3". Other languages put "3 x " in front.
                holder.textViewOffer.setText(String.format(context.getString(R.string.omr_price), Utils.formatThreeDecimals((Object) bean.getDiscountPrice()))+" x "+bean.getQty());
            } else {
                holder.textViewOffer.setText(bean.getQty()+" x "+String.format(context.getString(R.string.omr_price), Utils.formatThreeDecimals((Object) bean.getDiscountPrice())));
            }
            holder.textViewOffer.setVisibility(View.VISIBLE);
        } else {
            holder.textViewOffer.setVisibility(View.GONE);
            // Clearing the strike-through flag removes any strike-through left from a recycled
            // discounted row.
            holder.textViewPrice.setPaintFlags(holder.textViewPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            if (language.equals("en")) {
                holder.textViewPrice.setText(String.format(context.getString(R.string.omr_price), Utils.formatThreeDecimals((Object) bean.getPrice()))+" x "+bean.getQty());
            } else {
                holder.textViewPrice.setText(bean.getQty()+"x"+String.format(context.getString(R.string.omr_price), Utils.formatThreeDecimals((Object) bean.getPrice())));
            }
        }

        // The line total is taken from getTotalPrice as text and parsed here, not computed from
        // price and quantity. The text must be numeric or parseDouble throws.
        holder.txtViewFinalPrice.setText(String.format(context.getString(R.string.omr_price), Utils.formatThreeDecimals(Double.valueOf(Double.parseDouble(bean.getTotalPrice())))));

        // The last row's divider is INVISIBLE rather than GONE, so the row keeps the same height
        // as the others. Every other row makes it visible again, which undoes a recycled last
        // row's state.
        if (position == dishes.size() - 1) {
            holder.viewLine.setVisibility(View.INVISIBLE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount()
    {
        return dishes.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // gives the row its layout params.
        View view=inflater.inflate(R.layout.your_order_adapter_layout,parent,false);
        return new ViewHolder(view);
    }


    /**
     * The holder is a non-static inner class, so each holder keeps a reference to its adapter
     * instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.imgViewProduct)
        public RoundedImageView imgViewProduct;

        @BindView(R.id.txtViewTitle)
        public TextView txtViewTitle;

        @BindView(R.id.imgViewVeg)
        public ImageView imgViewVeg;

        @BindView(R.id.txtViewVeg)
        public TextView txtViewVeg;

        @BindView(R.id.textViewPrice)
        public TextView textViewPrice;

        @BindView(R.id.textViewOffer)
        public TextView textViewOffer;

        @BindView(R.id.txtViewFinalPrice)
        public TextView txtViewFinalPrice;

        @BindView(R.id.viewLine)
        public View viewLine;

        @BindView(R.id.txtViewCustomiseName)
        public TextView txtViewCustomiseName;

        public ViewHolder(View view) {
            super(view);

            // ButterKnife.bind finds OrderDetailAdapter$ViewHolder_ViewBinding by class name and
            // fills the fields above before any onBindViewHolder call.
            ButterKnife.bind(this,view);
        }
    }}
