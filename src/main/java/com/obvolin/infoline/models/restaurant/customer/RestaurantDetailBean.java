/*
 * Gson-mapped model of a restaurant detail response: restaurant-level settings, a menu tree (Menu,
 * Subcat, Dish, CustomisationDetail, Value) and tier lists for delivery fee, delivery time and
 * minimum order. @SerializedName binds each field to its JSON key, and @Expose includes it when
 * Gson is built to skip fields without that annotation. Several getters replace an empty value
 * with a default and write the default back to the field, so a getter can change the bean's state.
 * getMenu reorders the menu list in place each time it is called. Every clone() is Object's
 * shallow copy, so a clone shares its lists and nested objects with the original.
 */
package com.obvolin.infoline.models.restaurant.customer;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RestaurantDetailBean implements Cloneable, Serializable {

    @SerializedName("restaurant_id")
    @Expose
    public String restaurantId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("address_short")
    @Expose
    public String address;

    @SerializedName("back_image_mobile")
    @Expose
    public String backImage;
    @SerializedName("logo_mobile")
    @Expose
    public String logo;
    @SerializedName("open_now")
    @Expose
    public int openNow;
    @SerializedName("multi_moa")
    @Expose
    public int multiMoa;
    @SerializedName("municipality_tax")
    @Expose
    public int municipalityTax;


    @SerializedName("open_time")
    @Expose
    public String openTime;
    @SerializedName("ratings")
    @Expose
    public String ratings;
    @SerializedName("delivery_time")
    @Expose
    public String deliveryTime;
    @SerializedName("delivery_radius")
    @Expose
    public String deliveryRadius;
    @SerializedName("sub_title")
    @Expose
    public String subTitle;
    @SerializedName("tag_line")
    @Expose
    public String tagLine;
    @SerializedName("userdistance")
    @Expose
    public String userDistance;
    @SerializedName("menu")
    @Expose
    public List<Menu> menu = null;
    @SerializedName("lat")
    @Expose
    public String latitude;
    @SerializedName("long")
    @Expose
    public String longitude;
    @SerializedName("min_order")
    @Expose
    public String minOrder;
    @SerializedName("min_order_dist")
    @Expose
    public String minOrderDist;
    @SerializedName("init_show_all")
    @Expose
    public String initShowAll;

    @SerializedName("business_type_id")
    @Expose
    public String businessTypeId;
    @SerializedName("restaurant_type")
    @Expose
    public int restaurantType;
    @SerializedName("payment_gateway_ver")
    @Expose
    public String paymentGatewayVersion;
    @SerializedName("show_payment_gateway")
    @Expose
    public String showPaymentGateway;

    @SerializedName("opted_delivery")
    @Expose
    public int optedDelivery;
    @SerializedName("road_distance_calculation")
    @Expose
    public String roadDistanceCalculation;
    @SerializedName("card_on_delivery")
    @Expose
    public String cardOnDelivery;
    @SerializedName("pay_by_card")
    @Expose
    public String payByCard;

    @SerializedName("payment_mode")
    @Expose
    public String paymentMode;
    /**
     * "1" for the food section, the only one with the home button and the veg switch.
     */
    @SerializedName("section")
    @Expose
    public String section;
    /**
     * 0 hides the veg switch, 1 and 2 show it.
     */
    @SerializedName("veg_type")
    @Expose
    public int vegType;
    @SerializedName("live_tracking")
    @Expose
    public int liveTracking;
    @SerializedName("currency_code")
    @Expose
    public String currencyCode;
    @SerializedName("payment_options")
    @Expose
    public String paymentOptions;
    @SerializedName("packaging_charge")
    @Expose
    public String packagingCharge;
    @SerializedName("service_charge")
    @Expose
    public String serviceCharge;

    public String getSection() {
        // A null or empty section becomes "" in the field, so the getter never returns null.
        if (TextUtils.isEmpty(section)) section = "";
        return section;
    }

    public int getVegType() {
        return vegType;
    }

    public int getLiveTracking() {
        return liveTracking;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getPaymentOptions() {
        return paymentOptions;
    }

    public String getPackagingCharge() {
        return packagingCharge;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    /**
     * Value is a non-static inner class, so each instance keeps a reference to an enclosing
     * RestaurantDetailBean; CustomisationDetail and Dish are static nested classes with no such
     * reference.
     */
    public class Value implements Serializable, Cloneable {

        @SerializedName("cust_val_name")
        @Expose
        public String valueName;
        @SerializedName("cust_val_id")
        @Expose
        public Integer valueId;
        @SerializedName("add_on_price")
        @Expose
        public Double addOnPrice;
        @SerializedName("cust_val_count")
        @Expose
        public String count;

        /**
         * selected has no Gson annotation; it is set through setSelected rather than read from a
         * named JSON key.
         */
        public boolean selected;

        public String getValueName() {
            return valueName;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public Integer getValueId() {
            return valueId;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public int getCount() {
            // A null or empty count is stored back as "0". Text that does not parse, such as "2x",
            // returns 0 but stays in the field; "-3" parses and returns -3.
            if (TextUtils.isEmpty(count)) count = "0";
            int parsedCount = 0;
            try {
                parsedCount = Integer.parseInt(count);
            } catch (Exception e) {
            }
            return parsedCount;
        }

        // Joins the value id and its count into a single id when a count is set.
        public Integer getFinalId() {
            // A count of 0 or below returns valueId unchanged. Otherwise the digits are joined as
            // text: valueId 12 with count 3 gives "123", which parses to 123. A null valueId gives
            // "null3", and a joined value over Integer.MAX_VALUE (valueId 999999999, count 5)
            // gives ten digits; Integer.parseInt throws NumberFormatException on both.
            if (getCount() > 0) {
                return Integer.parseInt("" + valueId + getCount());
            }
            return valueId;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj != null && obj instanceof Value) {
                Value v = (Value) obj;
                // Values match when their valueIds are equal by Integer.equals, which compares the
                // numbers rather than references; two null ids also match. In every other case
                // equality falls back to identity.
                if (v.getValueId() == null ? getValueId() == null : v.getValueId().equals(getValueId())) return true;
            }
            return super.equals(obj);
        }

        public boolean getSelected() {
            return selected;
        }

        public Double getAddOnPrice() {
            return addOnPrice;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Parent<Value> comes from the expandable RecyclerView library: each customisation is a group
     * row, and getChildList supplies its Value rows. Parcelable lets the group be passed through a
     * Parcel; Serializable and Cloneable are also implemented.
     */
    public static class CustomisationDetail implements Parcelable, Cloneable, Parent<Value>, Serializable {

        @SerializedName("customisation_name")
        @Expose
        public String customisationName;
        @SerializedName("customisation_subtitle")
        @Expose
        public String customisationSubtitle;
        @SerializedName("customisation_id")
        @Expose
        public Integer customisationId;
        @SerializedName("limit")
        @Expose
        public int limit;
        @SerializedName("multiselect")
        @Expose
        public Integer multiselect;
        @SerializedName("value")
        @Expose
        public List<Value> values = null;
        /**
         * defaultValue and key have no Gson annotations; defaultValue is filled lazily by
         * getDefaultValue or set directly, and key only through setKey.
         */
        public Value defaultValue;
        public String key;

        public CustomisationDetail() {
        }

        public void setKey(String key) {
            this.key = key;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public boolean isInitiallyExpanded() {
            // Returning false makes every customisation group start collapsed in the expandable
            // adapter.
            return false;
        }

        @Override
        public List<Value> getChildList() {
            // Returns the live list itself, null when the JSON had no "value" array, so adapter
            // changes act on this object's values.
            return values;
        }

        public Integer getCustomisationId() {
            return customisationId;
        }

        public String getCustomisationName() {
            return customisationName;
        }

        public String getKey() {
            return key;
        }

        public int getLimit() {
            return limit;
        }

        /**
         * Parcel unmarshalling looks up this static CREATOR field by name to rebuild a
         * CustomisationDetail through the Parcel constructor.
         */
        public static final Creator<CustomisationDetail> CREATOR = new Creator<CustomisationDetail>() {
            @Override
            public CustomisationDetail createFromParcel(Parcel in) {
                return new CustomisationDetail(in);
            }

            @Override
            public CustomisationDetail[] newArray(int size) {
                return new CustomisationDetail[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must be written in the same order as the Parcel constructor reads.
            dest.writeString(customisationName);
            dest.writeString(customisationSubtitle);
            dest.writeValue(customisationId);
            dest.writeValue(multiselect);
            // writeList sends each Value through writeValue. Value is Serializable but not
            // Parcelable, so it goes through Java serialization, and because it is an inner class
            // its enclosing RestaurantDetailBean is serialized with it.
            dest.writeList(values);
            // writeValue accepts null, so a missing default value round-trips as null.
            dest.writeValue(defaultValue);
            dest.writeInt(limit);
            dest.writeString(key);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Integer getMultiselect() {
            return multiselect;
        }

        public Value getDefaultValue() {
            // The first value is picked on first call and stored. After that the stored choice
            // stays even if values is later replaced or reordered, until setDefaultValue changes
            // it. With values [A, B], the result is A; with null or empty values it stays null.
            if (defaultValue == null && values != null && values.size() > 0) {
                defaultValue = values.get(0);
            }
            return defaultValue;
        }

        public List<Value> getValues() {
            return values;
        }

        public void setValues(List<Value> values) {
            this.values = values;
        }

        public CustomisationDetail(Parcel in) {
            customisationName = in.readString();
            customisationSubtitle = in.readString();
            // readValue returns the boxed Integer or null as written, so a null id or multiselect
            // survives the round trip.
            customisationId = (Integer) in.readValue(Integer.class.getClassLoader());
            multiselect = (Integer) in.readValue(Integer.class.getClassLoader());
            // values is always a new list after unparcelling, never null, whatever was written.
            values = new ArrayList<>();
            in.readList(values, Value.class.getClassLoader());
            defaultValue = (Value) in.readValue(Value.class.getClassLoader());
            // limit was written with writeInt and is read with readInt in the same position; the
            // reads must keep the write order exactly.
            limit = in.readInt();
            key = in.readString();
        }

        public void setDefaultValue(Value defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    public static class Dish implements Serializable, Cloneable {

        public String extraDetail, extraInfo;
        public int sortIndex;
        @SerializedName("dish_status")
        public String dishStatus;
        @SerializedName("subtitle")
        @Expose
        public String subtitle;
        @SerializedName("item_id")
        @Expose
        public Integer itemId;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("veg_status")
        @Expose
        public Integer vegStatus;
        @SerializedName("base_price")
        @Expose
        public Double basePrice;
        @SerializedName("customisation_details")
        @Expose
        public List<CustomisationDetail> customisationDetails;
        @SerializedName("min_price")
        @Expose
        public Double minPrice;
        @SerializedName("min_price_discount")
        @Expose
        public Double minPriceDiscount;
        @SerializedName("qty")
        @Expose
        public int qty;
        @SerializedName("discount_status")
        @Expose
        public Integer discountStatus;
        @SerializedName("discount_percent")
        @Expose
        public String discountPercent;
        @SerializedName("discounted_price")
        @Expose
        public Double discountedPrice;
        @SerializedName("customise_status")
        @Expose
        public Integer customiseStatus;

        public void setItemId(Integer itemId) {
            this.itemId = itemId;
        }

        public List<CustomisationDetail> getCustomisationDetails() {
            return customisationDetails;
        }

        public void setDishStatus(String dishStatus) {
            this.dishStatus = dishStatus;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public String getExtraInfo() {
            return extraInfo;
        }

        public String getExtraDetail() {
            return extraDetail;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj != null && obj instanceof Dish) {
                Dish dish = (Dish) obj;
                // Item ids are compared as decimal strings ignoring case, which for Integers is
                // the same as numeric equality. A null id on either side falls back to identity.
                if (dish.getItemId() != null && getItemId() != null && dish.getItemId().toString().equalsIgnoreCase("" + getItemId()))
                    return true;
            }
            return super.equals(obj);
        }

        public String getDiscountPercent() {
            return discountPercent;
        }

        public Integer getDiscountStatus() {
            return discountStatus;
        }

        public String getName() {
            return name;
        }

        public Double getDiscountedPrice() {
            return discountedPrice;
        }

        public String getDishStatus() {
            // A null or empty status is stored back as "1", so a dish with no dish_status reads as
            // "1".
            if (TextUtils.isEmpty(dishStatus)) dishStatus = "1";
            return dishStatus;
        }

        public String getImage() {
            return image;
        }

        public int getSortIndex() {
            return sortIndex;
        }

        public Integer getItemId() {
            return itemId;
        }

        public Double getMinPrice() {
            return minPrice;
        }

        public Double getMinPriceDiscount() {
            return minPriceDiscount;
        }

        public int getQty() {
            return qty;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public Integer getVegStatus() {
            return vegStatus;
        }

        public Double getBasePrice() {
            return basePrice;
        }

        public void setExtraDetail(String extraDetail) {
            this.extraDetail = extraDetail;
        }

        public Integer getCustomiseStatus() {
            return customiseStatus;
        }

        /**
         * "1" when the dish goes into the cart by its chosen customisation values (none for a plain
         * dish); apart from the server's customise_status, which tells whether it has options.
         */
        public String customizable;

        public int getCustomizable() {
            // Parses the stored text each call; a null or non-numeric value throws
            // NumberFormatException, so setCustomizable must run before this getter.
            return Integer.parseInt(customizable);
        }

        public void setCustomizable(String customizable) {
            this.customizable = customizable;
        }

        public void setCustomisationDetails(List<CustomisationDetail> customisationDetails) {
            this.customisationDetails = customisationDetails;
        }

        public void setSortIndex(int sortIndex) {
            this.sortIndex = sortIndex;
        }

        public void setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
        }
    }

    /**
     * A named group of dishes inside a Menu; like Value, an inner class bound to an enclosing
     * bean.
     */
    public class Subcat implements Cloneable, Serializable {

        @SerializedName("subcat_name")
        @Expose
        public String subcatName;
        @SerializedName("dishes")
        @Expose
        public List<Dish> dishes;

        public String getSubcatName() {
            return subcatName;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public List<Dish> getDishes() {
            return dishes;
        }

        public void setDishes(List<Dish> dishes) {
            this.dishes = dishes;
        }
    }

    /**
     * One menu category. It can hold dishes directly and also a list of subcategories, each with
     * its own dishes; MenuComparator orders menus by catId.
     */
    public class Menu implements Cloneable, Serializable {

        @SerializedName("cat_id")
        @Expose
        public Integer catId;
        @SerializedName("cat_name")
        @Expose
        public String catName;
        @SerializedName("subcat")
        @Expose
        public List<Subcat> subcats;
        @SerializedName("subcat_count")
        @Expose
        public Integer subcatCount;
        @SerializedName("dishes")
        @Expose
        public List<Dish> dishes;

        public Integer getCatId() {
            return catId;
        }

        public String getCatName() {
            return catName;
        }

        public List<Dish> getDishes() {
            return dishes;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public List<Subcat> getSubcats() {
            return subcats;
        }

        public Integer getSubcatCount() {
            return subcatCount;
        }

        public void setDishes(List<Dish> dishes) {
            this.dishes = dishes;
        }
    }

    /**
     * One entry of the restaurant_delivery_time list: min and max as ints with the time kept as
     * text.
     */
    public class RestaurantDeliveryTime implements Serializable {

        @SerializedName("min")
        @Expose
        public int min;
        @SerializedName("max")
        @Expose
        public int max;
        @SerializedName("delivery_time")
        @Expose
        public String deliveryTime;

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }
    }

    /**
     * One entry of min_order_arr: min and max as ints with the amount (moa) kept as text.
     */
    public class RestaurantMinOrderAmount implements Serializable {

        @SerializedName("min")
        @Expose
        public int min;
        @SerializedName("max")
        @Expose
        public int max;
        @SerializedName("moa")
        @Expose
        public String moa;

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public String getMoa() {
            return moa;
        }
    }

    /**
     * One entry of restaurant_delivery_fee: min and max as ints; the subtotal, fee and exclusion
     * flag stay as strings.
     */
    public class RestaurantDeliveryFee implements Serializable {

        @SerializedName("min")
        @Expose
        public int min;
        @SerializedName("max")
        @Expose
        public int max;
        @SerializedName("order_subtotal")
        @Expose
        public String orderSubtotal;
        @SerializedName("delivery_fee")
        @Expose
        public String deliveryFee;
        @SerializedName("exclude_delivery_fee")
        @Expose
        public String excludeDeliveryFee;

        public String getDeliveryFee() {
            return deliveryFee;
        }

        public String getExcludeDeliveryFee() {
            return excludeDeliveryFee;
        }

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public String getOrderSubtotal() {
            return orderSubtotal;
        }
    }

    @SerializedName("restaurant_delivery_fee")
    @Expose
    public List<RestaurantDeliveryFee> restaurantDeliveryFee = null;

    @SerializedName("restaurant_delivery_time")
    @Expose
    public List<RestaurantDeliveryTime> restaurantDeliveryTime = null;

    @SerializedName("min_order_arr")
    @Expose
    public List<RestaurantMinOrderAmount> minOrderArr = null;

    public List<RestaurantMinOrderAmount> getMinOrderArr() {
        return minOrderArr;
    }

    public int getRestaurantType() {
        return restaurantType;
    }

    public String getRoadDistanceCalculation() {
        // A null or empty value is stored back as "0" before it is returned.
        if (TextUtils.isEmpty(roadDistanceCalculation)) roadDistanceCalculation = "0";
        return roadDistanceCalculation;
    }

    public String getShowPaymentGateway() {
        // Same default rule: empty or null becomes "0" in the field.
        if(TextUtils.isEmpty(showPaymentGateway)) showPaymentGateway= "0";
        return showPaymentGateway;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTagLine() {
        return tagLine;
    }

    /**
     * Not bound by any Gson annotation; read through getServiceArea, which turns null into "".
     */
    public String serviceArea;

    public String getUserDistance() {
        return userDistance;
    }

    public String getAddress() {
        return address;
    }

    public String getBackImage() {
        return backImage;
    }

    public String getBusinessTypeId() {
        // A null or empty id becomes "" in the field.
        if (TextUtils.isEmpty(businessTypeId)) businessTypeId = "";
        return businessTypeId;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy: menu, the tier lists and every nested object are shared, so getMenu on a
        // clone also reorders the original's menu list.
        return super.clone();
    }

    public String getCardOnDelivery() {
        // An empty or null value becomes "0".
        if (TextUtils.isEmpty(cardOnDelivery)) cardOnDelivery = "0";
        return cardOnDelivery;
    }

    public String getDeliveryRadius() {
        return deliveryRadius;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getInitShowAll() {
        // Only "1" is kept as it is; null, "", "2" or "yes" are overwritten with "0", so the
        // result is always "1" or "0".
        if (!TextUtils.isEmpty(initShowAll) && initShowAll.equalsIgnoreCase("1")) {
        } else {
            initShowAll = "0";
        }
        return initShowAll;
    }

    public String getName() {
        return name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLogo() {
        return logo;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<Menu> getMenu() {
        // Sorts the stored list in place on every call rather than a copy. Collections.sort is
        // stable, so menus with catId 1 move to the front and the rest keep their received order.
        // A null menu list throws NullPointerException here.
        Collections.sort(menu, new MenuComparator());
        return menu;
    }

    public String getMinOrder() {
        return minOrder;
    }

    public String getMinOrderDist() {
        return minOrderDist;
    }

    public int getMultiMoa() {
        return multiMoa;
    }

    public int getMunicipalityTax() {
        return municipalityTax;
    }

    public int getOpenNow() {
        return openNow;
    }

    public String getOpenTime() {
        return openTime;
    }

    public int getOptedDelivery() {
        return optedDelivery;
    }

    public String getPayByCard() {
        return payByCard;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPaymentGatewayVersion() {
        // An empty or null version becomes "0" in the field.
        if (TextUtils.isEmpty(paymentGatewayVersion)) paymentGatewayVersion = "0";
        return paymentGatewayVersion;
    }

    public String getRatings() {
        return ratings;
    }

    public String getServiceArea() {
        // An empty or null value becomes "" so callers never see null.
        if (TextUtils.isEmpty(serviceArea)) serviceArea = "";
        return serviceArea;
    }

    public List<RestaurantDeliveryFee> getRestaurantDeliveryFee() {
        return restaurantDeliveryFee;
    }

    public List<RestaurantDeliveryTime> getRestaurantDeliveryTime() {
        return restaurantDeliveryTime;
    }

    public String getRestaurantId() {
        return restaurantId;
    }


    // Moves a menu whose category id is 1 ahead of the others.
    class MenuComparator implements Comparator<RestaurantDetailBean.Menu> {
        @Override
        public int compare(RestaurantDetailBean.Menu o1, RestaurantDetailBean.Menu o2) {
            // A menu with catId 1 sorts before any other; all other pairs compare equal.
            boolean first1 = o1 != null && Integer.valueOf(1).equals(o1.getCatId());
            boolean first2 = o2 != null && Integer.valueOf(1).equals(o2.getCatId());
            if (first1 == first2) {
                return 0;
            }
            // With catIds [3, 1, 5, 1], the stable sort gives [1, 1, 3, 5], both 1s in their
            // original order and 3 still before 5.
            return first1 ? -1 : 1;
        }
    }

}
