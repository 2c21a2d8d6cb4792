/*
 * Gson-mapped layout holding a mobile image, a list of top blocks and a list of lower blocks,
 * where each entry points somewhere through a link type and link value. Both lists stay null when
 * the JSON lacks their keys, so check them before iterating. The two entry classes are inner
 * rather than static, so code that creates one needs an enclosing instance, for example bean.new
 * TopBlock().
 */
package com.obvolin.infoline.models.restaurant.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomLandingBean {

    @Expose
    @SerializedName("lower_block")
    public List<LowerBlock> lowerBlock = null;
    @Expose
    @SerializedName("top_block")
    public List<TopBlock> topBlock = null;
    @Expose
    @SerializedName("image_mobile")
    public String imageMobile;

    public String getImageMobile() {
        return imageMobile;
    }

    public List<LowerBlock> getLowerBlock() {
        return lowerBlock;
    }

    public List<TopBlock> getTopBlock() {
        return topBlock;
    }

    /**
     * Adds an id and a subtitle name with a count to the name, image and link fields that TopBlock
     * also has.
     */
    public class LowerBlock {

        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("subtitle_name")
        public String subtitleName;
        /**
         * A plain int, so a missing or null key leaves it at 0 rather than null.
         */
        @Expose
        @SerializedName("subtitle_count")
        public int subtitleCount;
        @Expose
        @SerializedName("link_type")
        public String linkType;
        @Expose
        @SerializedName("link_value")
        public String linkValue;
        @Expose
        @SerializedName("image")
        public String image;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getLinkValue() {
            return linkValue;
        }

        public String getName() {
            return name;
        }

        public int getSubtitleCount() {
            return subtitleCount;
        }

        public String getSubtitleName() {
            return subtitleName;
        }
    }

    public class TopBlock {

        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("link_type")
        public String linkType;
        @Expose
        @SerializedName("link_value")
        public String linkValue;
        @Expose
        @SerializedName("image")
        public String image;

        public String getImage() {
            return image;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getLinkValue() {
            return linkValue;
        }

        public String getName() {
            return name;
        }

    }

}
