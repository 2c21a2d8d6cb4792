/*
 * Wraps one suggestion row in eight nullable slots, one for each suggestion type: outlet,
 * business, category keyword, catalogue item, cuisine, dish, concierge category and concierge
 * service. Each setter stores the reference as given and does not clear the other slots, so
 * keeping a single slot filled is up to whoever builds the object.
 */
package com.obvolin.infoline.models;

/**
 * One row of the search box's suggestions; exactly one of its parts is set.
 */
public class AutoMasterSearchVO {

    /**
     * No field has an initializer, so every slot starts as null. A reader finds the row's kind by
     * checking which slot is non-null.
     */
    public AutoCompleteOutlets restaurant;
    public AutoCompleteVO business;
    /**
     * Despite its field name, this slot holds a category keyword suggestion
     * (AutoCompleteCategoryVO), and businessItem below holds a catalogue suggestion.
     */
    public AutoCompleteCategoryVO menuItem;
    public AutoCompleteCatalogVO businessItem;
    public AutoCompleteCuisine cuisine;
    public AutoCompleteDish dish;
    /**
     * The two concierge slots hold types whose own type field already names their kind, so a
     * concierge row can also be identified from the object alone.
     */
    public AutoConciergeCategories conciergeCategory;
    public AutoConciergeServices conciergeService;

    public AutoCompleteOutlets getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(AutoCompleteOutlets restaurant) {
        this.restaurant = restaurant;
    }

    public AutoCompleteVO getBusiness() {
        return business;
    }

    public void setBusiness(AutoCompleteVO business) {
        this.business = business;
    }

    public AutoCompleteCategoryVO getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(AutoCompleteCategoryVO menuItem) {
        this.menuItem = menuItem;
    }

    public AutoCompleteCatalogVO getBusinessItem() {
        return businessItem;
    }

    public void setBusinessItem(AutoCompleteCatalogVO businessItem) {
        this.businessItem = businessItem;
    }

    public AutoCompleteCuisine getCuisine() {
        return cuisine;
    }

    public void setCuisine(AutoCompleteCuisine cuisine) {
        this.cuisine = cuisine;
    }

    public AutoCompleteDish getDish() {
        return dish;
    }

    public void setDish(AutoCompleteDish dish) {
        this.dish = dish;
    }

    public AutoConciergeCategories getConciergeCategory() {
        return conciergeCategory;
    }

    public void setConciergeCategory(AutoConciergeCategories conciergeCategory) {
        this.conciergeCategory = conciergeCategory;
    }

    public AutoConciergeServices getConciergeService() {
        return conciergeService;
    }

    public void setConciergeService(AutoConciergeServices conciergeService) {
        this.conciergeService = conciergeService;
    }
}
