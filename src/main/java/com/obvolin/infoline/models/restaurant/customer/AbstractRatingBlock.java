/*
 * Base for the blocks held in Rating's rating_list. JSON fills in the block type, title and
 * message, and code sets the chosen rating value and restaurant id afterwards. Each instance gets
 * a random id when it is constructed, and equals and hashCode both use that id. This lets a block
 * be found again in a set or map, as long as a copy keeps the same id.
 */
package com.obvolin.infoline.models.restaurant.customer;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obvolin.infoline.utils.Utils;

import java.io.Serializable;
import java.util.UUID;

public abstract class AbstractRatingBlock implements Serializable {
    @Expose
    @SerializedName("rating_block")
    public int ratingBlockType;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("message")
    public String message;

    /**
     * Not mapped from JSON. It stays 0 until setRatingValue stores the user's choice.
     */
    public int ratingValue;
    public String restaurant_id;
    /**
     * A random UUID string, unique per instance in practice.
     */
    public final String id = UUID.randomUUID().toString();

    public void setRatingValue(int ratingValue) {
        this.ratingValue = ratingValue;
    }

    public String getMessage() {
        return message;
    }

    public int getRatingBlockType() {
        return ratingBlockType;
    }

    public int getRatingValue() {
        return ratingValue;

    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public String getRestaurant_id() {
        // Null, empty, or the text "null" in any letter case all map to "-1", so a stored "NULL"
        // gives "-1". toString still prints the raw field.
        if (TextUtils.isEmpty(restaurant_id)||restaurant_id.equalsIgnoreCase("null")){
            return "-1";
        }
        return restaurant_id;

    }

    public String getTitle() {
        return title;
    }

    public final String getId(){return id;}

    @Override
    public String toString() {
        return "AbstractRatingBlock{" +
                "ratingBlockType=" + ratingBlockType +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", ratingValue=" + ratingValue +
                ", restaurant_id='" + restaurant_id + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    /**
     * Two blocks are equal when their non-empty ids match ignoring case, otherwise identity
     * decides; hashCode is overridden to match.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if ((obj !=null &&obj instanceof AbstractRatingBlock)){
            AbstractRatingBlock ratingBlock=(AbstractRatingBlock)obj;
            // Separately constructed blocks draw different UUIDs, so this match only succeeds for
            // a copy that carries the same id, such as one restored by Java serialization.
            if (!TextUtils.isEmpty(getId())&&!TextUtils.isEmpty(ratingBlock.getId())&&ratingBlock.getId().equalsIgnoreCase(getId())) {
                return true;
            }

        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return TextUtils.isEmpty(getId()) ? super.hashCode() : Utils.ignoreCaseHashCode(getId());
    }
}
