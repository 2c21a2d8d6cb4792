/*
 * Gson model for a restaurant's profile data, which ProfileModel reaches through its data key.
 * Names, tag lines, subtitles and full addresses come in paired _en and _ar keys. Coordinates are
 * kept as strings. Only getAllowRestaurantSetBusy changes state: it substitutes a default into its
 * field.
 */
package com.obvolin.infoline.models.restaurant.vendor.profile;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {

  @SerializedName("name_en")
  @Expose
  public String nameEn;
  @SerializedName("name_ar")
  @Expose
  public String nameAr;
  @SerializedName("logo_mobile")
  @Expose
  public String logoMobile;
  @SerializedName("back_image_mobile")
  @Expose
  public String backImageMobile;
  @SerializedName("tag_line_en")
  @Expose
  public String tagLineEn;
  @SerializedName("tag_line_ar")
  @Expose
  public String tagLineAr;
  @SerializedName("sub_title_en")
  @Expose
  public String subTitleEn;
  @SerializedName("sub_title_ar")
  @Expose
  public String subTitleAr;
  /**
   * ratings and approx are boxed Floats, so they are null when their keys are absent. Unboxing
   * them into float then throws NullPointerException.
   */
  @SerializedName("ratings")
  @Expose
  public Float ratings;
  @SerializedName("approx")
  @Expose
  public Float approx;
  @SerializedName("address_full")
  @Expose
  public String addressFull;
  @SerializedName("address_ar_full")
  @Expose
  public String addressArFull;
  /**
   * Note the field order here: address_long comes before address_lat. Both are kept as unparsed
   * strings.
   */
  @SerializedName("address_long")
  @Expose
  public String addressLong;
  @SerializedName("address_lat")
  @Expose
  public String addressLat;
  /**
   * An absent open_now key leaves this primitive at 0.
   */
  @SerializedName("open_now")
  @Expose
  public int openNow;
  /**
   * This is stored as a string. Read it through the getter below, which fills in a default.
   */
  @SerializedName("allow_restaurant_set_busy")
  @Expose
  public String allowRestaurantSetBusy;

  public static final long serialVersionUID = -6555453431309822173L;

  public String getAddressArFull() {
    return addressArFull;
  }

  public String getAddressFull() {
    return addressFull;
  }

  public String getAddressLat() {
    return addressLat;
  }

  public String getAddressLong() {
    return addressLong;
  }

  public Float getApprox() {
    return approx;
  }

  public String getBackImageMobile() {
    return backImageMobile;
  }

  /**
   * When the field is null or empty, "1" is stored into it and returned. After the first call the
   * field is never empty again. For example, null gives "1" and "0" stays "0".
   */
  public String getAllowRestaurantSetBusy() {
    if(TextUtils.isEmpty(allowRestaurantSetBusy))
      allowRestaurantSetBusy = "1";
    return allowRestaurantSetBusy;
  }

  public String getLogoMobile() {
    return logoMobile;
  }

  public String getNameAr() {
    return nameAr;
  }

  public String getNameEn() {
    return nameEn;
  }

  public int getOpenNow() {
    return openNow;
  }

  public Float getRatings() {
    return ratings;
  }

  public String getSubTitleAr() {
    return subTitleAr;
  }

  public String getSubTitleEn() {
    return subTitleEn;
  }

  public String getTagLineAr() {
    return tagLineAr;
  }

  public String getTagLineEn() {
    return tagLineEn;
  }
}
