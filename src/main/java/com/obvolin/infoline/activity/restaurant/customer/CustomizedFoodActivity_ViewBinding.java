/*
 * ButterKnife view binding for CustomizedFoodActivity. When ButterKnife.bind runs, the constructor
 * fetches twelve required views from the content view by id and assigns them directly to the
 * activity's public fields. unbind sets all of them back to null, so the activity no longer holds
 * the views.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.roundviewimage.RoundedImageView;

public class CustomizedFoodActivity_ViewBinding implements Unbinder {
  public CustomizedFoodActivity target;

  @UiThread
  public CustomizedFoodActivity_ViewBinding(CustomizedFoodActivity target, View source) {
    this.target = target;

    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    // The field name matches the id here: view imgViewProduct goes into imgViewProduct, and the
    // error text names the field.
    target.imgViewProduct = Utils.findRequiredViewAsType(source, R.id.imgViewProduct, "field 'imgViewProduct'", RoundedImageView.class);
    target.customizationValue = Utils.findRequiredViewAsType(source, R.id.customizationValue, "field 'customizationValue'", RecyclerView.class);
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txtProductName, "field 'txtProductName'", TextView.class);
    target.txtViewAdd = Utils.findRequiredViewAsType(source, R.id.txtViewAdd, "field 'txtViewAdd'", TextView.class);
    target.txtViewBasePrice = Utils.findRequiredViewAsType(source, R.id.txtViewBasePrice, "field 'txtViewBasePrice'", TextView.class);
    target.txtViewOfferPrice = Utils.findRequiredViewAsType(source, R.id.txtViewOfferPrice, "field 'txtViewOfferPrice'", TextView.class);
    target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.layoutAdd, "field 'layoutAdd'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rest_main_linear = Utils.findRequiredViewAsType(source, R.id.rest_main_linear, "field 'rest_main_linear'", LinearLayout.class);
    target.nestedLinearLayout = Utils.findRequiredViewAsType(source, R.id.nestedLinearLayout, "field 'nestedLinearLayout'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizedFoodActivity target = this.target;
    // unbind can run only once; a second call throws IllegalStateException because target was
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // After this point, any code reading these fields gets null.
    target.imgViewBack = null;
    target.imgViewProduct = null;
    target.customizationValue = null;
    target.txtProductName = null;
    target.txtViewAdd = null;
    target.txtViewBasePrice = null;
    target.txtViewOfferPrice = null;
    target.layoutAdd = null;
    target.toolbar = null;
    target.rest_main_linear = null;
    target.nestedLinearLayout = null;
    target.nestedScrollView = null;
  }
}
