/*
 * Drawer row showing an icon and title, coloured by selection state, with an optional arrow,
 * availability switch, vendor/customer switch button and notification count. bindViewHolder reads
 * login, vendor id, vendor-switch and notification values from ApiLocalStore on every bind, and it
 * changes HomeActivity's locationLayout click handler. The switch button flips the stored
 * vendor-switch flag and restarts HomeActivity, so the whole drawer rebinds in the new mode.
 * context must be a HomeActivity that also implements View.OnClickListener, because the code casts
 * it both ways.
 */
package com.obvolin.infoline.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.Utils;

public class SimpleItem extends DrawerItem<SimpleItem.ViewHolder> {

    public Drawable icon;
    public String title;
    public Activity context;
    public int selectedTextColor;
    public int textColor;
    public int iconColor;
    public int selectedIconColor;
    public boolean buttonSwitchEnabled;

    /**
     * Defaults buttonSwitchEnabled to true, so the switch button's usual rules apply.
     */
    public SimpleItem(Activity context, Drawable icon, String title) {
        this(context, icon, title, true);
    }

    public SimpleItem(Activity context, Drawable icon, String title, boolean buttonSwitchEnabled) {
        this.context = context;
        this.icon = icon;
        this.title = title;
        this.buttonSwitchEnabled = buttonSwitchEnabled;
    }

    public SimpleItem setIconColor(int iconColor) {
        this.iconColor = iconColor;
        return this;
    }

    public SimpleItem setSelectedIconColor(int selectedIconColor) {
        this.selectedIconColor = selectedIconColor;
        return this;
    }

    public SimpleItem setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        return this;
    }

    public SimpleItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    @Override
    public SimpleItem.ViewHolder createViewHolder(ViewGroup parent) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false);


        return new SimpleItem.ViewHolder(view);
    }

    @Override
    public void bindViewHolder(SimpleItem.ViewHolder holder) {

        holder.title.setText(title);
        holder.icon.setImageDrawable(icon);
        // The colours are whatever the setters gave; an unset colour stays 0.
        holder.title.setTextColor(selected ?
                selectedTextColor :
                textColor);
        holder.icon.setColorFilter(selected ?
                selectedIconColor :
                iconColor);

        // The font is looked up on every bind rather than cached.
        Typeface helveticaRegular = ResourcesCompat.getFont(context, R.font.helvetica_regular);
        holder.title.setTypeface(helveticaRegular);

        //Mark - Showing right_arrow for selected text
        holder.imgArrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
        // showAvailableSwitch and showCount have no setters here and are set directly on the
        // fields.
        holder.switchAvailable.setVisibility(showAvailableSwitch ? View.VISIBLE : View.GONE);
        //Mark - Showing right_arrow for selected text End

        //Mark - Showing and setting text for button switch
        if (ApiLocalStore.getInstance(context).isUserLoggedIn()) {
            // The switch button can appear only for a logged-in user with a non-empty vendor id,
            // and then only when showSwitch is set.
            if (!Utils.isEmptyOrNull((Context) context, ApiLocalStore.getInstance(context).getVenderId())) {

                holder.buttonSwitch.setVisibility(showSwitch ? View.VISIBLE : View.GONE);
                if (ApiLocalStore.getInstance(context).isVenderSwitch()) {
                    // In vendor mode the location layout gets no click handler; in customer mode
                    // or when logged out, HomeActivity handles it.
                    holder.buttonSwitch.setText(context.getResources().getString(R.string.switch_customer_view));
                    ((HomeActivity) context).locationLayout.setOnClickListener(null);
                } else {
                    holder.buttonSwitch.setText(context.getResources().getString(R.string.switch_vendor_view));
                    ((HomeActivity) context).locationLayout.setOnClickListener((View.OnClickListener) context);
                }
            } else {
                holder.buttonSwitch.setVisibility(View.GONE);
            }
        } else {
            holder.buttonSwitch.setVisibility(View.GONE);
            ((HomeActivity) context).locationLayout.setOnClickListener((View.OnClickListener) context);
        }
        // The flag is flipped before the new HomeActivity starts, so the new screen reads the
        // updated mode; finishing the current one keeps a single instance on the stack.
        holder.buttonSwitch.setOnClickListener(v -> {
            if (ApiLocalStore.getInstance(context).isVenderSwitch()) {
                ApiLocalStore.getInstance(context).setVenderSwitch(false);
            } else {
                ApiLocalStore.getInstance(context).setVenderSwitch(true);
            }

            Intent intent = new Intent(context, HomeActivity.class);
            context.startActivity(intent);
            context.finish();
        });

        //Mark - Hiding switch
        if (!buttonSwitchEnabled) {
            // Runs after the listener is set above, so it overrides the visibility and click
            // handling for items built with buttonSwitchEnabled false.
            holder.buttonSwitch.setOnClickListener(null);
            holder.buttonSwitch.setVisibility(View.GONE);
        }


        //Mark - Showing notifications count.
        int notificationsCount = -1;
        // A missing or non-numeric stored count leaves -1, which hides the badge. For example "3"
        // shows 3 when showCount is set, while "0" or "abc" hides it.
        try {
            notificationsCount = Integer.parseInt(ApiLocalStore.getInstance(context).getNotificationsCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (showCount && notificationsCount > 0) {
            holder.txtViewCount.setVisibility(View.VISIBLE);
            holder.txtViewCount.setText(String.valueOf(notificationsCount));

        } else {
            holder.txtViewCount.setVisibility(View.GONE);
        }
        //Mark - Showing notifications count End.
    }

    static class ViewHolder extends DrawerAdapter.ViewHolder {
        @BindView(R.id.icon)
        public ImageView icon;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.imgArrow)
        public ImageView imgArrow;
        @BindView(R.id.txtViewCount)
        public TextView txtViewCount;
        @BindView(R.id.buttonSwitch)
        public Button buttonSwitch;
        @BindView(R.id.switchAvailable)
        public SwitchCompat switchAvailable;
        @BindView(R.id.viewLine)
        public View viewLine;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through SimpleItem$ViewHolder_ViewBinding, so each id
            // must exist in item_option.
            ButterKnife.bind(this, itemView);
        }
    }
}
