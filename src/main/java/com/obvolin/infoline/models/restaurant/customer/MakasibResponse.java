/*
 * Gson-mapped reply with a minimum point count, a total point count, and a list of packages that
 * each pair a points string with a value string. All counts arrive as strings, so callers must
 * parse them before comparing.
 */
package com.obvolin.infoline.models.restaurant.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MakasibResponse {
    @Expose
    @SerializedName("minpoints")
    public String minpoints;
    /**
     * The field and JSON key both use the spelling "pacakges". A key spelled differently would
     * leave the list null.
     */
    @Expose
    @SerializedName("pacakges")
    public List<MakasibPacakge> pacakges = null;
    @Expose
    @SerializedName("totalpoints")
    public String totalpoints;


    public String getMinpoints() {
        return minpoints;
    }

    public List<MakasibPacakge> getPacakges() {
        return pacakges;
    }


    public String getTotalpoints() {
        return totalpoints;
    }


    public class MakasibPacakge {

        @Expose
        @SerializedName("points")
        public String points;
        @Expose
        @SerializedName("value")
        public String value;

        public String getPoints() {
            return points;
        }

        public String getValue() {
            return value;
        }
    }
}
