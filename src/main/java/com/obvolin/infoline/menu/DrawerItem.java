/*
 * Base for drawer rows, holding the selection and display flags that subclasses read while
 * binding, and tying each item to the holder type it creates. The setters return this, so calls
 * can be chained when building items.
 */
package com.obvolin.infoline.menu;

import android.view.ViewGroup;

public abstract class DrawerItem<T extends DrawerAdapter.ViewHolder> {
    public boolean selected;
    public boolean showArrow;
    public boolean showSwitch;
    public boolean showAvailableSwitch;
    public boolean showCount;

    public DrawerItem setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public DrawerItem setShowSwitch(boolean showSwitch) {

        this.showSwitch = showSwitch;
        return this;
    }

    public DrawerItem setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
        return this;
    }
    public boolean isSelected() {
        return selected;
    }

    public abstract T createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(T holder);

    /**
     * Returning false from an override makes DrawerAdapter.selectItem ignore taps on that item.
     */
    public boolean isSelectable() {
        return true;
    }
}
