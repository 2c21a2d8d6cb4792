/*
 * Holds one restaurant block as Gson maps it from JSON: the block's title, message, image and item
 * count, plus the list of entries shown under it. Each entry is an Item with one restaurant's
 * delivery terms, rating, offer and status flags. Both classes implement Serializable, so a block
 * can be written out with its items using Java serialization. The getters only return stored
 * fields and compute nothing.
 */
package com.obvolin.infoline.models.restaurant.resto_block;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BlockListAllItem implements Serializable {
    /**
     * Fixing the version id keeps serialized blocks readable after rebuilds, as long as the fields
     * stay compatible.
     */
    public final static long serialVersionUID = -1110765699977287467L;
    @SerializedName("block_image")
    @Expose
    public String blockImage;
    @SerializedName("block_message")
    @Expose
    public String blockMessage;
    @SerializedName("block_title")
    @Expose
    public String blockTitle;
    /**
     * The count arrives as a String and is stored apart from items, so nothing here makes it equal
     * items.size(). Parse it before doing arithmetic.
     */
    @SerializedName("item_count")
    @Expose
    public String itemCount;
    /**
     * Stays null when the JSON has no "items" key, so callers of getItems() must handle null as
     * well as an empty list.
     */
    @SerializedName("items")
    @Expose
    public List<Item> items = null;

    public String getBlockImage() {
        return blockImage;
    }

    public String getBlockMessage() {
        return blockMessage;
    }

    public String getBlockTitle() {
        return blockTitle;
    }

    public String getItemCount() {
        return itemCount;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * Non-static inner class: each Item holds a reference to an enclosing BlockListAllItem, and
     * Java serialization writes that enclosing block too when the reference is set.
     */
    public class Item implements Serializable {
        @SerializedName("crm_business_id")
        @Expose
        public String crmBusinessId;
        @SerializedName("delivery_time")
        @Expose
        public String deliveryTime;
        @SerializedName("delivery_fee")
        @Expose
        public String deliveryFee;
        @SerializedName("delivery_radius")
        @Expose
        public String deliveryRadius;
        @SerializedName("distance")
        @Expose
        public String distance;
        @SerializedName("image_mob")
        @Expose
        public String imageMob;
        @SerializedName("item_id")
        @Expose
        public String itemId;
        @SerializedName("min_order")
        @Expose
        public String minOrder;
        /**
         * The int fields here (multiBranch, onBoard, openNow, optedDelivery) default to 0 when
         * their key is absent. A value Gson cannot read as a number makes the parse fail.
         */
        @SerializedName("multi_branch")
        @Expose
        public int multiBranch;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("offer")
        @Expose
        public String offer;
        @SerializedName("on_board")
        @Expose
        public int onBoard;
        @SerializedName("open_now")
        @Expose
        public int openNow;
        @SerializedName("opted_delivery")
        @Expose
        public int optedDelivery;
        @SerializedName("rating")
        @Expose
        public String rating;
        @SerializedName("rest_subtitle")
        @Expose
        public String restaurantSubtitle;
        @SerializedName("rest_tagline")
        @Expose
        public String restaurantTagline;
        @SerializedName("restaurant_id")
        @Expose
        public String restaurantId;
        @SerializedName("subtitle")
        @Expose
        public String subtitle;

        public String getCrmBusinessId() {
            return crmBusinessId;
        }

        /**
         * Returns the String field typed as Object, so callers must cast or call toString() to get
         * text. getItemId, getMinOrder and getRestaurantId work the same way.
         */
        public Object getDeliveryTime() {
            return deliveryTime;
        }

        public String getDeliveryFee() {
            return deliveryFee;
        }

        public String getDeliveryRadius() {
            return deliveryRadius;
        }

        public String getDistance() {
            return distance;
        }

        public String getImageMob() {
            return imageMob;
        }

        public Object getItemId() {
            return itemId;
        }

        public String getName() {
            return name;
        }

        public Object getMinOrder() {
            return minOrder;
        }

        public int getMultiBranch() {
            return multiBranch;
        }

        public String getOffer() {
            return offer;
        }

        public int getOnBoard() {
            return onBoard;
        }

        public int getOpenNow() {
            return openNow;
        }

        public int getOptedDelivery() {
            return optedDelivery;
        }

        public String getRating() {
            return rating;
        }

        public String getRestaurantSubtitle() {
            return restaurantSubtitle;
        }

        public String getRestaurantTagline() {
            return restaurantTagline;
        }

        public Object getRestaurantId() {
            return restaurantId;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }
}
