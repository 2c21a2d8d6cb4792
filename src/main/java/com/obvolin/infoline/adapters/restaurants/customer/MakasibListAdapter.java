/*
 * Shows a list of MakasibPacakge entries in a RecyclerView, one row per entry, each showing its
 * points and value. onCreateViewHolder inflates a row, and MakasibHolder binds that row's text
 * views. onBindViewHolder hands the entry at the row's position to its holder.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.models.restaurant.customer.MakasibResponse;

import java.util.List;

public class MakasibListAdapter extends RecyclerView.Adapter<MakasibListAdapter.MakasibHolder> {

    public List<MakasibResponse.MakasibPacakge> packages;
    public LayoutInflater inflater;

    public MakasibListAdapter(Context context, List<MakasibResponse.MakasibPacakge> packages) {
        // The list is kept by reference, so changes made to it elsewhere appear once the adapter
        // is notified.
        this.packages = packages;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull MakasibHolder makasibHolder, int position) {
        makasibHolder.bindPackage(packages.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return packages == null ? 0 : packages.size();
    }

    @NonNull
    @Override
    public MakasibHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false attaches nothing yet; the RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.makasib_item_layout, parent, false);
        return new MakasibHolder(view);
    }

    public class MakasibHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.points_tv)
        public TextView points_tv;
        @BindView(R.id.amount_tv)
        public TextView amount_tv;

        public MakasibHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindPackage(MakasibResponse.MakasibPacakge pacakge) {
            // A null entry leaves both text views as they were, so a recycled row keeps its
            // earlier text.
            if (pacakge != null) {
                points_tv.setText(pacakge.getPoints());
                amount_tv.setText(pacakge.getValue());
            }
        }
    }
}
