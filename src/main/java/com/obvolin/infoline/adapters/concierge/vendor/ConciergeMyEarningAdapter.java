/*
 * Shows concierge earnings in a RecyclerView, one row per list entry, each inflated from
 * concierge_my_earning_row. onCreateViewHolder inflates a row, and the ViewHolder binds its views
 * through ButterKnife. onBindViewHolder then fills those views from the entry at that position:
 * order id, formatted amount, customer name and schedule time. The list is held by reference, and
 * getItemCount reads its current size.
 */
package com.obvolin.infoline.adapters.concierge.vendor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.models.concierge.vendor.ConciergeEarningBean;
import com.obvolin.infoline.utils.Utils;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ConciergeMyEarningAdapter extends RecyclerView.Adapter<ConciergeMyEarningAdapter.ViewHolder> {

    public Context context;
    public LayoutInflater layoutInflater;
    public List<ConciergeEarningBean.MyEarning> earnings;

    public ConciergeMyEarningAdapter(Context context, List<ConciergeEarningBean.MyEarning> earnings) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.earnings = earnings;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The order id gets a '#' prefix, so 1024 shows as #1024.
        holder.orderIdTextView.setText("#" + earnings.get(position).getOrderId());
        // The amount is run through Utils.formatThreeDecimals and then inserted into the omr_price string
        // resource as its format argument.
        holder.textViewAmount.setText(String.format(context.getString(R.string.omr_price), Utils.formatThreeDecimals((Object) earnings.get(position).getEarning())));

        // The name is built only from the parts that are non-empty. A first name alone keeps a
        // trailing space, a last name alone has none, and when both are empty the row shows an
        // empty string.
        StringBuilder userName = new StringBuilder();
        if (!TextUtils.isEmpty(earnings.get(position).getFirstName())) {
            userName.append(earnings.get(position).getFirstName()).append(" ");
        }
        if (!TextUtils.isEmpty(earnings.get(position).getLastName())) {
            userName.append(earnings.get(position).getLastName());
        }

        holder.txtViewName.setText(userName.toString());
        holder.txtDateTime.setText(formatDateTime(earnings.get(position).getScheduleDateTime()));
    }

    @Override
    public int getItemCount() {
        return earnings.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // passed only so the row's layout params are resolved.
        View view = layoutInflater.inflate(R.layout.concierge_my_earning_row, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.orderIdTextView)
        public TextView orderIdTextView;
        @BindView(R.id.textViewAmount)
        public TextView textViewAmount;
        @BindView(R.id.txtViewName)
        public TextView txtViewName;
        @BindView(R.id.txtDateTime)
        public TextView txtDateTime;
        @BindView(R.id.separateView)
        public LinearLayout separateView;

        public ViewHolder(View view){
            super(view);
            // The @BindView fields stay null until this bind runs, so it must come before
            // onBindViewHolder touches them.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Tries the 24-hour dashed pattern first and falls back to the dotted 12-hour pattern. The
     * result is printed in a slash-separated 12-hour form, so an input time of 14:05:00 prints as
     * 02:05 PM.
     */
    public final String formatDateTime(String dateTime) {
        DateTime parsedDateTime;
        try {
            DateTimeFormatter dateTimeFormat = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            parsedDateTime = dateTimeFormat.parseDateTime(dateTime);
        } catch (IllegalArgumentException e) {
            // Fall back to the alternate input format
            DateTimeFormatter dateTimeFormat = DateTimeFormat.forPattern("dd-MM-yyyy hh.mm a");
            // If this second pattern also rejects the text, its IllegalArgumentException is not
            // caught and propagates out of onBindViewHolder.
            parsedDateTime = dateTimeFormat.parseDateTime(dateTime);
        }

        // hh with a gives a 12-hour clock with an AM/PM marker. Hours 0 and 12 both print as 12.
        return DateTimeFormat.forPattern("dd/MM/yyyy hh:mm a").print(parsedDateTime);
    }
}
