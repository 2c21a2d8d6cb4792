/*
 * Models a restaurant listing response that Gson maps from JSON: a list of banners, each with an
 * image, link and link type, and a list of blocks, each with a name, position and its own Item
 * list. The banner and block counts arrive as separate Strings next to the lists. Block is a
 * static nested class with a setter for every field, so code can also build or edit blocks by
 * hand. Banner and Item are read-only inner classes.
 */
package com.obvolin.infoline.models.restaurant.resto_block;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RestaurantBlockItem implements Serializable {
    public final static long serialVersionUID = 1877056056515228166L;
    @SerializedName("banner")
    @Expose
    public List<Banner> banners = null;
    @SerializedName("bannerCount")
    @Expose
    public String bannerCount;
    @SerializedName("blockCount")
    @Expose
    public String blockCount;
    /**
     * Both lists stay null when their key is missing, so check getBanners() and getBlocks() for
     * null before iterating.
     */
    @SerializedName("blocks")
    @Expose
    public List<Block> blocks = null;

    public List<Banner> getBanners() {
        return banners;
    }

    public String getBannerCount() {
        return bannerCount;
    }

    public String getBlockCount() {
        return blockCount;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    /**
     * Static, so it can be created with new Block() without an enclosing RestaurantBlockItem; its
     * Items are still inner instances tied to one.
     */
    public static class Block implements Serializable {
        public final static long serialVersionUID = 6613292661730385765L;
        @SerializedName("block_id")
        @Expose
        public int blockId;
        @SerializedName("itemCount")
        @Expose
        public String itemCount;
        @SerializedName("name")
        @Expose
        public String name;
        /**
         * position is a String, so sort or index by it only after parsing; otherwise the order is
         * lexical, e.g. "10" before "2".
         */
        @SerializedName("position")
        @Expose
        public String position;
        @SerializedName("items")
        @Expose
        public List<Item> items = null;

        public int getBlockId() {
            return blockId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Item> getItems() {
            return items;
        }

        public String getPosition() {
            return position;
        }

        public String getName() {
            return name;
        }

        public void setBlockId(int blockId) {
            this.blockId = blockId;
        }

        public String getItemCount() {
            return itemCount;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setItemCount(String itemCount) {
            this.itemCount = itemCount;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }
    }

    public class Banner implements Serializable {
        public final static long serialVersionUID = -4321970251553185598L;
        @SerializedName("banner_id")
        @Expose
        public String bannerId;
        @SerializedName("image_mob")
        @Expose
        public String imageMob;
        @SerializedName("link")
        @Expose
        public String link;
        @SerializedName("link_type")
        @Expose
        public String linkType;

        public String getBannerId() {
            return bannerId;
        }

        public String getImageMob() {
            return imageMob;
        }

        public String getLink() {
            return link;
        }

        public String getLinkType() {
            return linkType;
        }
    }

    public class Item implements Serializable {
        public final static long serialVersionUID = -6747313652691644017L;
        @SerializedName("image_mob")
        @Expose
        public String imageMob;
        /**
         * itemId, restaurantId and multiBranch are ints here, while BlockListAllItem.Item keeps
         * its item and restaurant ids as Strings. A missing key yields 0 and a non-numeric value
         * fails the parse.
         */
        @SerializedName("item_id")
        @Expose
        public int itemId;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("multi_branch")
        @Expose
        public int multiBranch;
        @SerializedName("offer")
        @Expose
        public String offer;
        /**
         * onBoard and openNow are Strings here, unlike the int fields of the same names in
         * BlockListAllItem.Item, so compare them as text.
         */
        @SerializedName("on_board")
        @Expose
        public String onBoard;
        @SerializedName("open_now")
        @Expose
        public String openNow;
        @SerializedName("restaurant_id")
        @Expose
        public int restaurantId;
        @SerializedName("subtitle")
        @Expose
        public String subtitle;
        @SerializedName("is_veg")
        @Expose
        public String isVeg;
        @SerializedName("crm_business_id")
        @Expose
        public String crmBusinessId;

        public String getCrmBusinessId() {
            return crmBusinessId;
        }

        public String getImageMob() {
            return imageMob;
        }

        public String getIsVeg() {
            return isVeg;
        }

        public int getItemId() {
            return itemId;
        }

        public int getMultiBranch() {
            return multiBranch;
        }

        public String getOffer() {
            return offer;
        }

        public String getOnBoard() {
            return onBoard;
        }

        public String getName() {
            return name;
        }

        public String getOpenNow() {
            return openNow;
        }

        public int getRestaurantId() {
            return restaurantId;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }
}
