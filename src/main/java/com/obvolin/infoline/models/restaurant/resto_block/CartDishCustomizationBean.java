/*
 * Carries one customisation choice for a cart dish: the option's label, id, name, price, note,
 * type, group, extra and image, plus the chosen value's id, name, price, multi-select marker,
 * count and limit. Every field is a String, so callers must parse numbers and flags such as
 * multiselect, custValueCount and limitValue themselves. restId, limitValue, internalValueId,
 * dishId, customisationImage, customisationGroup, customisationLabel and customisationExtra have
 * setters but no getters, so they are read through the public fields.
 */
package com.obvolin.infoline.models.restaurant.resto_block;

public class CartDishCustomizationBean {
    /**
     * customisationPrice and customisationId belong to the option, while valuePrice and valueId
     * belong to the picked value. They are separate fields, and this class does not keep them in
     * step.
     */
    public String customisationLabel, customisationId, customisationName, customisationPrice,
            customisationNote, customisationType, customisationGroup, customisationExtra, valueId,dishId,customisationImage;
    /**
     * The columns of the cart's customisation value row, as CartCustomizationValueTable reads
     * them back.
     */
    public String restId, valuePrice, valueName, multiselect, custValueCount, limitValue, internalValueId;

    public void setRestId(String restId) {
        this.restId = restId;
    }

    public String getValuePrice() {
        return valuePrice;
    }

    public void setValuePrice(String valuePrice) {
        this.valuePrice = valuePrice;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    /**
     * Returned exactly as stored, with no boolean form, so callers compare the string themselves.
     */
    public String getMultiselect() {
        return multiselect;
    }

    public void setMultiselect(String multiselect) {
        this.multiselect = multiselect;
    }

    public String getCustValueCount() {
        return custValueCount;
    }

    public void setCustValueCount(String custValueCount) {
        this.custValueCount = custValueCount;
    }

    /**
     * No check is made on the limit; it is stored as given, null and empty included.
     */
    public void setLimitValue(String limitValue) {
        this.limitValue = limitValue;
    }

    public void setInternalValueId(String internalValueId) {
        this.internalValueId = internalValueId;
    }

    public String getCustomisationId() {
        return customisationId;
    }

    public void setCustomisationImage(String customisationImage) {
        this.customisationImage = customisationImage;
    }

    public void setDishId(String dishId) {
        this.dishId = dishId;
    }

    public String getValueId() {
        return valueId;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    public String getCustomisationType() {
        return customisationType;
    }

    public void setCustomisationGroup(String customisationGroup) {
        this.customisationGroup = customisationGroup;
    }

    public void setCustomisationPrice(String customisationPrice) {
        this.customisationPrice = customisationPrice;
    }

    public void setCustomisationLabel(String customisationLabel) {
        this.customisationLabel = customisationLabel;
    }

    public void setCustomisationName(String customisationName) {
        this.customisationName = customisationName;
    }

    public String getCustomisationName() {
        return customisationName;
    }

    public void setCustomisationId(String customisationId) {
        this.customisationId = customisationId;
    }

    public void setCustomisationType(String customisationType) {
        this.customisationType = customisationType;
    }

    public String getCustomisationNote() {
        return customisationNote;
    }

    public String getCustomisationPrice() {
        return customisationPrice;
    }

    public void setCustomisationExtra(String customisationExtra) {
        this.customisationExtra = customisationExtra;
    }

    public void setCustomisationNote(String customisationNote) {
        this.customisationNote = customisationNote;
    }
}
