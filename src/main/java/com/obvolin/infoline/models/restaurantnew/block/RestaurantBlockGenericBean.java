package com.obvolin.infoline.models.restaurantnew.block;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model for one block of the restaurant home layout. block_type names the block's view
 * (Banner_1, Banner_2, Banner_3, Icon, Block_Horizontal, Block_Vertical); its items are
 * LinkItemBean for banners and icons, RestaurantItemBean for the horizontal and vertical blocks.
 * The show flags are 1 to show the title, the header "view all" link and the bottom one.
 */
public class RestaurantBlockGenericBean<T> implements Serializable {
    @SerializedName("block_id")
    @Expose
    public String blockId;
    @SerializedName("block_type")
    @Expose
    public String blockType;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("show_title")
    @Expose
    public int showTitle;
    @SerializedName("show_view_all")
    @Expose
    public int showViewAll;
    @SerializedName("show_view_all_bottom")
    @Expose
    public int showViewAllBottom;
    @SerializedName("items")
    @Expose
    public List<T> items = null;

    public String getBlockId() {
        return blockId;
    }

    public String getBlockType() {
        return blockType;
    }

    public String getTitle() {
        return title;
    }

    public int getShowTitle() {
        return showTitle;
    }

    public int getShowViewAll() {
        return showViewAll;
    }

    public int getShowViewAllBottom() {
        return showViewAllBottom;
    }

    public List<T> getItems() {
        return items;
    }
}
