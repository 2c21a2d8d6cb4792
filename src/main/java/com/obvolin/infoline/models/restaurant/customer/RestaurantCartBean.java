/*
 * A mutable cart line for a restaurant order: item text, price, counts and flags are public fields
 * with plain getters and setters, most strings defaulting to "" or a numeric string. Identity
 * rests on itemId rather than on the other fields, so two beans for the same item count as one in
 * equality checks and hash-based collections. No method parses or validates the numeric strings;
 * callers convert them.
 */
package com.obvolin.infoline.models.restaurant.customer;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obvolin.infoline.utils.Utils;

public class RestaurantCartBean {


    /**
     * Fields with an initializer start as "", except unitCount ("1") and rating ("0"); dishName,
     * category, variant, itemId, sessionKey, remark, note and menuCode have none and start null,
     * so their getters can return null until set.
     */
    public String dishName, sku = "", imageUrl = "", category, unit = "", variant, options = "", description = "", instruction = "", serviceType = "", itemId, unitCount = "1", rating = "0", time = "", discount = "", tax = "", sessionKey, remark, note, menuCode, reference = "", subtitle = "", extraFee = "", extraLabel = "";
    /**
     * quantity is a separate int starting at 0 and is not tied to the unitCount string;
     * setQuantity is its only setter here.
     */
    public int quantity;
    /**
     * All three flags start false until their setters run.
     */
    public boolean selected, editable, available;
    public String comment = "", tag = "";
    /**
     * The price is kept as text ("0" by default) and never parsed in this class, so "12.50" and
     * "abc" are stored alike.
     */
    public String price = "0";

    public boolean getAvailable() {
        return available;
    }

    public boolean getEditable() {
        return editable;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getReference() {
        return reference;
    }

    public String getDescription() {
        return description;
    }

    public String getVariant() {
        return variant;
    }

    public String getComment() {
        return comment;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj != null && obj instanceof RestaurantCartBean) {
            RestaurantCartBean bean = (RestaurantCartBean) obj;
            // Two beans match when both carry a non-empty itemId and the ids are equal ignoring
            // case, so "AB12" matches "ab12". If either id is null or empty, the check falls
            // through to identity. hashCode folds case the same way, so matching beans share a
            // hash code.
            if (!TextUtils.isEmpty(bean.getItemId()) && !TextUtils.isEmpty(getItemId()) && bean.getItemId().equalsIgnoreCase(getItemId())) {
                return true;
            }
        }
        // When the itemId check does not apply, Object.equals is used, so the beans are equal only
        // if they are the same instance.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        String id = getItemId();
        // A null or empty itemId falls back to the identity hash, in step with the identity
        // fallback in equals.
        return TextUtils.isEmpty(id) ? super.hashCode() : Utils.ignoreCaseHashCode(id);
    }


    public String getOptions() {
        return options;
    }

    public String getCategory() {
        return category;
    }

    public String getUnit() {
        return unit;
    }

    public String getDishName() {
        return dishName;
    }

    public String getSku() {
        return sku;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getPrice() {
        return price;
    }

    public String getUnitCount() {
        return unitCount;
    }

    public String getRating() {
        return rating;
    }

    public String getDiscount() {
        return discount;
    }

    public String getTax() {
        return tax;
    }

    public String getTime() {
        return time;
    }

    public String getSessionKeyValue() {
        // A null sessionKey is replaced with "" in the field itself, so the getter never returns
        // null; a later setSessionKey(null) brings null back until the next call.
        if (TextUtils.isEmpty(sessionKey)) sessionKey = "";
        return sessionKey;
    }

    public String getRemark() {
        return remark;
    }

    public String getNote() {
        return note;
    }

    public String getItemId() {
        return itemId;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getExtraFee() {
        return extraFee;
    }

    public String getExtraLabel() {
        return extraLabel;
    }


    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUnitCount(String unitCount) {
        this.unitCount = unitCount;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setTime(String time) {
        this.time = time;
    }


    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setItemIdValue(String itemId) {
        // Changing itemId changes both equals and hashCode, so a bean already held in a HashSet or
        // used as a HashMap key must be removed before its id changes and added again after.
        this.itemId = itemId;
    }


    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setExtraFee(String extraFee) {
        this.extraFee = extraFee;
    }

    public void setExtraLabel(String extraLabel) {
        this.extraLabel = extraLabel;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSessionKey(String sessionKey) {
        // Any value can be stored, null included; getSessionKeyValue turns null or empty into ""
        // when it is read.
        this.sessionKey = sessionKey;
    }


}
