/*
 * Gson model for one dish line in an order detail. It holds display data, quantity, price strings
 * and flags, plus an optional list of CustomisationDetail groups that in turn hold Value entries.
 * The getters return the deserialized fields as they are, with no derivation or validation.
 */
package com.obvolin.infoline.models.restaurant.vendor.orderDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Dish implements Serializable {

  @SerializedName("image")
  @Expose
  public String image;
  @SerializedName("name")
  @Expose
  public String name;
  @SerializedName("qty")
  @Expose
  public int qty;
  /**
   * price, discountPrice and totalPrice are strings while discount is an int. No total is computed
   * here, so any arithmetic has to parse these first.
   */
  @SerializedName("price")
  @Expose
  public String price;
  @SerializedName("discount")
  @Expose
  public int discount;
  @SerializedName("discount_price")
  @Expose
  public String discountPrice;
  @SerializedName("total_price")
  @Expose
  public String totalPrice;
  @SerializedName("veg_status")
  @Expose
  public int vegStatus;
  /**
   * customisation is an int flag kept separately from the details list below. Nothing here checks
   * that the two agree.
   */
  @SerializedName("customisation")
  @Expose
  public int customisation;
  /**
   * This stays null when the JSON has no customisation_details key.
   */
  @SerializedName("customisation_details")
  @Expose
  public List<CustomisationDetail> customisationDetails = null;
  @SerializedName("barcode_id")
  @Expose
  public String barcodeId;
  @SerializedName("product_id")
  @Expose
  public String productId;

  /**
   * If this value changes, instances serialized under the old value fail to deserialize with
   * InvalidClassException.
   */
  public static final long serialVersionUID = 1071830187078340850L;

  public String getBarcodeId() {
    return barcodeId;
  }

  public int getCustomisation() {
    return customisation;
  }

  public List<CustomisationDetail> getCustomisationDetails() {
    return customisationDetails;
  }

  public int getDiscount() {
    return discount;
  }

  public String getDiscountPrice() {
    return discountPrice;
  }

  public String getImage() {
    return image;
  }

  public String getPrice() {
    return price;
  }

  public String getName() {
    return name;
  }

  public String getProductId() {
    return productId;
  }

  public int getQty() {
    return qty;
  }

  public String getTotalPrice() {
    return totalPrice;
  }

  public int getVegStatus() {
    return vegStatus;
  }
}
