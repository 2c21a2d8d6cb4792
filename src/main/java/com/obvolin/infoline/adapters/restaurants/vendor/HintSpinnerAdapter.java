/*
 * Backs a spinner whose first string serves as a hint. In both the closed view and the open list,
 * position 0 is drawn light grey and every other position in the accent color. Each view inflates
 * its row layout once and caches the title TextView in a holder stored as the view's tag, so
 * recycled views skip findViewById.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obvolin.infoline.R;

import java.util.ArrayList;

public class HintSpinnerAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public ArrayList<String> items;
    public Context context;


    public HintSpinnerAdapter(Activity activity, ArrayList<String> items) {
        this.context = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so only the position, not the id, tells which entry was chosen.
        return 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view is expected to come from this same method, so its tag is a holder whose
        // title is already set.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_row_spinner, parent, false);
            holder = new ViewHolder();

            holder.title = convertView.findViewById(R.id.title);

            convertView.setTag(holder);
            holder.title.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The first entry is the hint and is shown greyed out
        if (position == 0) {
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.textColorLightGrey));
        } else {
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        }
        holder.title.setText(items.get(position));
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The closed spinner uses layout_drop_down_spinner while the open list uses
            // layout_row_spinner, and both layouts must contain a view with id title.
            convertView = inflater.inflate(R.layout.layout_drop_down_spinner, parent, false);
            holder = new ViewHolder();

            holder.title = convertView.findViewById(R.id.title);

            convertView.setTag(holder);
            holder.title.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The color is set in both branches on every call because a recycled view may still carry
        // the other color from its previous position.
        if (position == 0) {
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.textColorLightGrey));
        } else {
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        }
        holder.title.setText(items.get(position));
        return convertView;
    }

    public class ViewHolder {
        public TextView title;

    }
}
