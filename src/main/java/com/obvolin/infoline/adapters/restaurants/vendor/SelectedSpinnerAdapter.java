/*
 * Supplies a spinner with rows of plain strings, using one layout for the closed spinner and
 * another for the rows of its open list. getView and getDropDownView follow the same steps. When
 * no view is offered for reuse, they inflate a view and tag a new holder on it; otherwise they
 * take the holder back from the view's tag. Either way they then set the accent color and the item
 * text.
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

public class SelectedSpinnerAdapter extends BaseAdapter {

    ArrayList<String> items;
    Context context;
    LayoutInflater inflter;
    /**
     * Scratch slot that is overwritten at the start of each getView and getDropDownView call. The
     * returned view is the one set during that same call.
     */
    View convertView;

    public SelectedSpinnerAdapter(Activity context, ArrayList<String> items) {

        this.context = context;
        this.items = items;
        this.inflter = (LayoutInflater.from(context));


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
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {


        this.convertView = convertView;
        ViewHolder holder = null;
        if (this.convertView == null) {


            this.convertView = inflter.inflate(R.layout.layout_row_spinner, parent, false);
            holder = new ViewHolder();
            holder.textView = this.convertView.findViewById(R.id.title);

            // The holder tag lets a reused view skip findViewById. Any view passed back for reuse
            // must carry that tag.
            this.convertView.setTag(holder);
            holder.textView.setTag(holder);

        } else {

            holder = (ViewHolder) this.convertView.getTag();
        }


        holder.textView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        holder.textView.setText(items.get(position));

        return this.convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        this.convertView = convertView;
        ViewHolder holder = null;
        if (this.convertView == null) {

            // The closed spinner uses layout_drop_down_spinner, while getDropDownView uses
            // layout_row_spinner. Both layouts need a TextView with id title.
            this.convertView = inflter.inflate(R.layout.layout_drop_down_spinner, parent, false);
            holder = new ViewHolder();
            holder.textView = this.convertView.findViewById(R.id.title);
            this.convertView.setTag(holder);
            holder.textView.setTag(holder);

        } else {

            holder = (ViewHolder) this.convertView.getTag();
        }

        holder.textView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        holder.textView.setText(items.get(position));

        return this.convertView;
    }

    private class ViewHolder {

        private TextView textView;
    }
}
