/*
 * Shows a list of DrawerItem objects in a RecyclerView, with each item creating and binding its
 * own holder. The constructor gives each distinct item class one view type, and onCreateViewHolder
 * asks the first item of that class to build the holder, then links the holder back to this
 * adapter. A tap on a holder calls selectItem, which clears the first selected item, marks the
 * tapped one, refreshes both rows and notifies the OnItemSelectedListener.
 */
package com.obvolin.infoline.menu;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {
    public List<DrawerItem> items;
    /**
     * Maps each item class to its view type number; filled only by buildItemTypes.
     */
    public Map<Class<? extends DrawerItem>, Integer> itemTypes;
    /**
     * Keeps, for each view type, the first item of that class as the factory for new holders.
     */
    public SparseArray<DrawerItem> itemsByType;
    public OnItemSelectedListener itemSelectedListener;

    public DrawerAdapter(List<DrawerItem> items) {
        this.items = items;
        itemTypes = new HashMap<>();
        itemsByType = new SparseArray<>();
        buildItemTypes();
    }

    @Override
    public void onBindViewHolder(@NonNull DrawerAdapter.ViewHolder holder, int position) {
        DrawerItem item = this.items.get(position);
        //noinspection unchecked
        item.bindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class itemClass = items.get(position).getClass();
        // The item's class must have been registered by buildItemTypes; otherwise get returns null
        // and the unboxing to int throws.
        return itemTypes.get(itemClass);
    }

    /**
     * Numbers classes in order of first appearance, starting after any types already present, so a
     * second call keeps the old numbers. For example, a list of SimpleItem, another subclass, then
     * SimpleItem gives SimpleItem type 0 and the other type 1.
     */
    public final void buildItemTypes() {
        int type = itemTypes.size();
        for (DrawerItem item : items) {
            Class itemClass = item.getClass();
            if (!itemTypes.containsKey(itemClass)) {
                itemTypes.put(itemClass, type);
                itemsByType.put(type, item);
                type++;
            }
        }
    }

    @NonNull
    @Override
    public DrawerAdapter.ViewHolder onCreateViewHolder(@NonNull
                                                               ViewGroup parent, int viewType) {
        //noinspection unchecked
        ViewHolder holder = itemsByType.get(viewType).createViewHolder(parent);
        // The back-reference lets the holder's click handler reach selectItem.
        holder.adapter = this;
        return holder;
    }

    public void selectItem(int position) {
        DrawerItem item = items.get(position);

        // Non-selectable items change nothing and do not notify the listener.
        if (!item.isSelectable()) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            DrawerItem drawerItem = items.get(i);

            if (drawerItem.isSelected()) {
                drawerItem.setSelected(false);
                notifyItemChanged(i);
                // Only the first selected item is cleared, which is enough while at most one item
                // is selected at a time.
                break;
            }
        }

        // Selecting the already selected row clears it and sets it again, and the listener still
        // fires.
        item.setSelected(true);
        notifyItemChanged(position);

        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(position);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    // region Inner classes

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    static abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public DrawerAdapter adapter;

        public ViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be NO_POSITION (-1) during layout changes; such a tap is
            // ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The position is checked against NO_POSITION just above, so a stale tap cannot index
            // the list.
            adapter.selectItem(position);
        }
    }

    // endregion
}
