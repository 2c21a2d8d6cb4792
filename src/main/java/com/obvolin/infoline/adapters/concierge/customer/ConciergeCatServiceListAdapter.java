/*
 * Shows a list of concierge services in a RecyclerView, one row per service with image, name,
 * subtitle, optional duration, HTML-formatted description and a price. onBindViewHolder sets every
 * optional part in both its shown and hidden cases, because rows are recycled and would otherwise
 * keep the previous service's values. The ViewHolder constructor binds the views through Butter
 * Knife and wires two click listeners, one on the button and one on the whole row, each opening
 * ConciergeDetailsActivity with the service id as a string and the service name.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.concierge.customer.ConciergeDetailsActivity;
import com.obvolin.infoline.models.concierge.customer.ConciergeServiceListBean;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ConciergeCatServiceListAdapter extends RecyclerView.Adapter<ConciergeCatServiceListAdapter.ViewHolder> {
    public Activity activity;
    /**
     * Read live by binding, counting and both click listeners, so replacing its contents needs a
     * notify call for the list to catch up.
     */
    public List<ConciergeServiceListBean.ServiceList> services;

    public ConciergeCatServiceListAdapter(Activity activity, List<ConciergeServiceListBean.ServiceList> services) {
        this.activity = activity;
        this.services = services;
    }

    @NonNull
    @Override
    public ConciergeCatServiceListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_concierge_category_list_items, parent, false);
        return new ConciergeCatServiceListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConciergeCatServiceListAdapter.ViewHolder holder, int position) {

        ImageLoader.getInstance().displayImage(services.get(position).getImageMobile(), holder.listImageView);
        holder.firstTextView.setText(services.get(position).getName());
        holder.secondTextView.setText(services.get(position).getSubtitle());

        // TextUtils.isEmpty is true for null as well as an empty string, so a missing duration
        // hides the view with GONE, removing its space from the row.
        if (TextUtils.isEmpty(services.get(position).getServiceDuration())) {
            holder.thirdTextView.setVisibility(View.GONE);
        } else {
            holder.thirdTextView.setVisibility(View.VISIBLE);
            holder.thirdTextView.setText(services.get(position).getServiceDuration());
        }

        // When the description is empty the text is cleared, so a recycled holder does not keep
        // the previous row's description.
        if (!TextUtils.isEmpty(services.get(position).getDescription())) {
            // Each newline is replaced before parsing because Html.fromHtml treats raw newlines as
            // ordinary whitespace; any exception while building the text leaves the view cleared
            // and logs the stack trace.
            try {
                holder.fourthTextView.setText(
                        Html.fromHtml(
                                services.get(position).getDescription().replace("\n", "</br>")
                        ));//html style text will added
            } catch (Exception e) {
                holder.fourthTextView.setText(null);
                e.printStackTrace();
            }
        } else {
            holder.fourthTextView.setText(null);
        }

        // With service type 2 the price block is made INVISIBLE, which keeps its space in the row;
        // the price text is not rewritten, but it cannot be seen.
        if (services.get(position).getServiceType() == 2) {
            //price will not be displayed if service type is 2
            holder.priceLayout.setVisibility(View.INVISIBLE);

        } else {
            // The value from getPriceOnwards is passed through Utils.formatThreeDecimals and the
            // result is placed into the omr_price string's format pattern.
            holder.priceTextView.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals((Object) services.get(position).getPriceOnwards())));
            holder.priceLayout.setVisibility(View.VISIBLE);
        }

        // Only the last row hides its separator: with 5 services, position 4 gets INVISIBLE and
        // positions 0 to 3 get VISIBLE.
        if (position == services.size() - 1) {
            holder.separateView.setVisibility(View.INVISIBLE);
        } else {
            holder.separateView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.separateView)
        public LinearLayout separateView;
        @BindView(R.id.listImageView)
        public RoundedImageView listImageView;
        @BindView(R.id.firstTextView)
        public TextView firstTextView;
        @BindView(R.id.secondTextView)
        public TextView secondTextView;
        @BindView(R.id.thirdTextView)
        public TextView thirdTextView;
        @BindView(R.id.fourthTextView)
        public TextView fourthTextView;
        @BindView(R.id.textViewOffer)
        public TextView priceTextView;
        @BindView(R.id.btnBookNow)
        public Button btnBookNow;
        @BindView(R.id.priceLayout)
        public LinearLayout priceLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Because the button is clickable it takes its own taps, so both listeners are needed
            // and both start the same screen with the same extras.
            btnBookNow.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(activity, ConciergeDetailsActivity.class);
                // Appending an empty string turns the service id into a String extra, whatever
                // type getServiceId returns.
                intent.putExtra("service_id", services.get(getAdapterPosition()).getServiceId() + "");
                intent.putExtra("service_name", services.get(getAdapterPosition()).getName());
                activity.startActivity(intent);
            });

            view.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(activity, ConciergeDetailsActivity.class);
                // getAdapterPosition() can be NO_POSITION (-1) during removal; such clicks are
                // ignored above.
                intent.putExtra("service_id", services.get(getAdapterPosition()).getServiceId() + "");
                intent.putExtra("service_name", services.get(getAdapterPosition()).getName());
                activity.startActivity(intent);
            });
        }
    }
}
