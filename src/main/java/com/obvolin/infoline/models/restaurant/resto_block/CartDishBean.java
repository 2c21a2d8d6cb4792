/*
 * Describes one dish line in a cart: name, id, description, image, customisation id, notes,
 * variant, quantity and price as Strings, with count, position and three boolean flags alongside.
 * Two instances count as the same dish when their names match ignoring case. List.contains,
 * indexOf and hash-based collections all rely on that test, and no other field takes part in it.
 */
package com.obvolin.infoline.models.restaurant.resto_block;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obvolin.infoline.utils.Utils;

public class CartDishBean {
    public String name, dishId, description, imageUrl, customisationId, note, category, remarks,
            extras;
    public String variant;
    public String quantity;
    public String price;
    public int count, position;
    public boolean enabled, checked, selected;

    public boolean isSelected() {
        return selected;
    }

    public String getCustomisationId() {
        return customisationId;
    }

    public void setDishId(String dishId) {
        this.dishId = dishId;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPrice() {
        return price;
    }

    public void setCustomisationId(String customisationId) {
        this.customisationId = customisationId;
    }

    public String getRemarks() {
        return remarks;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getNote() {
        return note;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getDescription() {
        return description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getCount() {
        return count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQuantity() {
        // A null or empty quantity is replaced with "1" and written back to the field. The first
        // read therefore changes the bean, and later reads and the public field both show "1".
        if (TextUtils.isEmpty(quantity)) quantity = "1";
        return quantity;
    }

    public String getDishId() {
        return dishId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getVariant() {
        return variant;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Example: names "Paneer Tikka" and "paneer tikka" compare equal even when dishId, variant
        // or price differ. If either name is null or empty, the check falls through to an identity
        // comparison.
        if (obj != null && obj instanceof CartDishBean) {
            CartDishBean cart = (CartDishBean) obj;
            if (!TextUtils.isEmpty(cart.getName()) && !TextUtils.isEmpty(getName())) {
                if (cart.getName().equalsIgnoreCase(getName())) {
                    return true;
                }
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        String name = getName();
        // Mirrors equals: a null or empty name uses the identity hash, matching its identity
        // fallback. Any other name goes to Utils.ignoreCaseHashCode, so changing how equals
        // compares names means revisiting that helper too.
        return TextUtils.isEmpty(name) ? super.hashCode() : Utils.ignoreCaseHashCode(name);
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setPrice(String price) {
        this.price = price;

    }

    public void setName(String name) {
        // Changing the name after the bean is in a HashSet or used as a HashMap key changes its
        // hash, so that entry can no longer be found.
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
