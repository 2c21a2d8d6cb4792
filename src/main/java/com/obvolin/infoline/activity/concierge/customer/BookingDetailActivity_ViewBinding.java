/*
 * Attaches the views of a BookingDetailActivity layout to that activity's public fields and later
 * detaches them. The constructor looks up each view by resource id inside the given root view,
 * checks its type, and stores it in the matching field. unbind then sets every one of those fields
 * back to null and drops the reference to the activity. The constructor must run before the
 * activity reads any of these fields, and unbind may run only once per binding object.
 */
package com.obvolin.infoline.activity.concierge.customer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.roundviewimage.RoundedImageView;

/**
 * Keeps the activity it filled so that unbind clears the same object. Implementing Unbinder lets a
 * caller release the views through that interface without knowing the activity's type.
 */
public class BookingDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared at the start of unbind; a null value marks this binding
     * as already released, and the check in unbind relies on that.
     */
    public BookingDetailActivity target;

    /**
     * Must run on the main thread, as the annotation states, because it reads the view tree under
     * source. Each lookup throws IllegalStateException naming the field when the id is absent from
     * source or the view has another type. A layout missing any of these ids therefore fails here,
     * not later with a NullPointerException.
     */
    @UiThread
    public BookingDetailActivity_ViewBinding(BookingDetailActivity target, View source) {
        this.target = target;

        // The quoted third argument is used only in the error text. For example, a layout without
        // imageViewBack makes this line throw with a message naming field 'imageViewBack'.
        target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
        target.txtViewBookingNum = Utils.findRequiredViewAsType(source, R.id.txtViewBookingNum, "field 'txtViewBookingNum'", TextView.class);
        // The androidx Toolbar class is checked, not the platform android.widget.Toolbar, so the
        // layout must use the androidx widget under this id.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.btnRepeatOrder = Utils.findRequiredViewAsType(source, R.id.btnRepeatOrder, "field 'btnRepeatOrder'", Button.class);
        // RoundedImageView is the required type, so a plain ImageView under this id would fail the
        // type check and make binding throw.
        target.imgViewRestaurant = Utils.findRequiredViewAsType(source, R.id.imgViewRestaurant, "field 'imgViewRestaurant'", RoundedImageView.class);
        target.txtViewBookingName = Utils.findRequiredViewAsType(source, R.id.txtViewBookingName, "field 'txtViewBookingName'", TextView.class);
        target.txtViewBookingType = Utils.findRequiredViewAsType(source, R.id.txtViewBookingType, "field 'txtViewBookingType'", TextView.class);
        target.txtViewRefNo = Utils.findRequiredViewAsType(source, R.id.txtViewNoOfItems, "field 'txtViewRefNo'", TextView.class);
        target.txtViewBookedOn = Utils.findRequiredViewAsType(source, R.id.txtViewBookedOn, "field 'txtViewBookedOn'", TextView.class);
        target.txtViewScheduledOn = Utils.findRequiredViewAsType(source, R.id.txtViewScheduledOn, "field 'txtViewScheduledOn'", TextView.class);
        target.txtViewBookingStatus = Utils.findRequiredViewAsType(source, R.id.txtViewBookingStatus, "field 'txtViewBookingStatus'", TextView.class);
        target.txtViewCancelBooking = Utils.findRequiredViewAsType(source, R.id.txtViewCancelBooking, "field 'txtViewCancelBooking'", TextView.class);
        target.txtViewAddress = Utils.findRequiredViewAsType(source, R.id.txtViewAddress, "field 'txtViewAddress'", TextView.class);
        target.orderLocationImageView = Utils.findRequiredViewAsType(source, R.id.orderLocationImageView, "field 'orderLocationImageView'", ImageView.class);
        target.txtViewProviderName = Utils.findRequiredViewAsType(source, R.id.txtViewProviderName, "field 'txtViewProviderName'", TextView.class);
        target.txtRating = Utils.findRequiredViewAsType(source, R.id.txtRating, "field 'txtRating'", TextView.class);
        target.txtViewReviews = Utils.findRequiredViewAsType(source, R.id.txtViewReviews, "field 'txtViewReviews'", TextView.class);
        target.imgViewCall = Utils.findRequiredViewAsType(source, R.id.imgViewCall, "field 'imgViewCall'", ImageView.class);
        // The LinearLayout check means that changing this section to another layout class in the
        // XML would make binding throw.
        target.layoutServiceProvider = Utils.findRequiredViewAsType(source, R.id.layoutServiceProvider, "field 'layoutServiceProvider'", LinearLayout.class);
        target.txtViewServiceName = Utils.findRequiredViewAsType(source, R.id.txtViewServiceName, "field 'txtViewServiceName'", TextView.class);
        target.txtViewServiceType = Utils.findRequiredViewAsType(source, R.id.txtViewServiceType, "field 'txtViewServiceType'", TextView.class);
        target.txtViewQuantityPrice = Utils.findRequiredViewAsType(source, R.id.txtViewQuantityPrice, "field 'txtViewQuantityPrice'", TextView.class);
        target.txtViewPrice = Utils.findRequiredViewAsType(source, R.id.txtViewPrice, "field 'txtViewPrice'", TextView.class);
        target.txtViewDateTime = Utils.findRequiredViewAsType(source, R.id.txtViewDateTime, "field 'txtViewDateTime'", TextView.class);
        target.tvYourOrder = Utils.findRequiredViewAsType(source, R.id.tv_your_order, "field 'tvYourOrder'", TextView.class);
        // findRequiredView only checks that the id exists and returns a plain View with no type
        // check. Any view class under instructionsViewMe is accepted, and the same holds for
        // viewPromoCode below.
        target.instructionsViewMe = Utils.findRequiredView(source, R.id.instructionsViewMe, "field 'instructionsViewMe'");
        target.txtViewInstruction = Utils.findRequiredViewAsType(source, R.id.txtViewInstruction, "field 'txtViewInstruction'", TextView.class);
        target.layoutInstruction = Utils.findRequiredViewAsType(source, R.id.layoutInstruction, "field 'layoutInstruction'", LinearLayout.class);
        target.txtViewPaymentMode = Utils.findRequiredViewAsType(source, R.id.txtViewPaymentMode, "field 'txtViewPaymentMode'", TextView.class);
        target.txtViewPromoCode = Utils.findRequiredViewAsType(source, R.id.txtViewPromoCode, "field 'txtViewPromoCode'", TextView.class);
        target.viewPromoCode = Utils.findRequiredView(source, R.id.viewPromoCode, "field 'viewPromoCode'");
        target.txtViewSubTotal = Utils.findRequiredViewAsType(source, R.id.txtViewSubTotal, "field 'txtViewSubTotal'", TextView.class);
        target.txtViewDiscount = Utils.findRequiredViewAsType(source, R.id.txtViewDiscount, "field 'txtViewDiscount'", TextView.class);
        target.discountLayout = Utils.findRequiredViewAsType(source, R.id.discountLayout, "field 'discountLayout'", LinearLayout.class);
        target.txtViewDeliveryFee = Utils.findRequiredViewAsType(source, R.id.txtViewDeliveryFee, "field 'txtViewDeliveryFee'", TextView.class);
        target.txtViewMunicipalityTax = Utils.findRequiredViewAsType(source, R.id.txtViewMunicipalityTax, "field 'txtViewMunicipalityTax'", TextView.class);
        target.textViewTotalAmount = Utils.findRequiredViewAsType(source, R.id.textViewTotalAmount, "field 'textViewTotalAmount'", TextView.class);
        target.linearBottomLayout = Utils.findRequiredViewAsType(source, R.id.linearBottomLayout, "field 'linearBottomLayout'", LinearLayout.class);
        target.bookingSimpleRow = Utils.findRequiredViewAsType(source, R.id.bookingSimpleRow, "field 'bookingSimpleRow'", LinearLayout.class);
        target.bookingQuestionnaireRow = Utils.findRequiredViewAsType(source, R.id.bookingQuestionnaireRow, "field 'bookingQuestionnaireRow'", LinearLayout.class);
        target.txtViewAddOnComment = Utils.findRequiredViewAsType(source, R.id.txtViewAddOnComment, "field 'txtViewAddOnComment'", TextView.class);
        target.layoutAddOnDetail = Utils.findRequiredViewAsType(source, R.id.layoutAddOnDetail, "field 'layoutAddOnDetail'", LinearLayout.class);
        // Only TextView is required here, so a Button, which is a TextView subclass, under this id
        // also passes the check.
        target.btnWriteReview = Utils.findRequiredViewAsType(source, R.id.btnWriteReview, "field 'btnWriteReview'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets this.target be nulled before the fields are cleared. A second
        // call then sees null and throws instead of touching the activity again.
        BookingDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the views, so the activity no longer holds the old view
        // tree. After this the fields read as null until a new binding fills them.
        target.imageViewBack = null;
        target.txtViewBookingNum = null;
        target.toolbar = null;
        target.btnRepeatOrder = null;
        target.imgViewRestaurant = null;
        target.txtViewBookingName = null;
        target.txtViewBookingType = null;
        target.txtViewRefNo = null;
        target.txtViewBookedOn = null;
        target.txtViewScheduledOn = null;
        target.txtViewBookingStatus = null;
        target.txtViewCancelBooking = null;
        target.txtViewAddress = null;
        target.orderLocationImageView = null;
        target.txtViewProviderName = null;
        target.txtRating = null;
        target.txtViewReviews = null;
        target.imgViewCall = null;
        target.layoutServiceProvider = null;
        target.txtViewServiceName = null;
        target.txtViewServiceType = null;
        target.txtViewQuantityPrice = null;
        target.txtViewPrice = null;
        target.txtViewDateTime = null;
        target.tvYourOrder = null;
        target.instructionsViewMe = null;
        target.txtViewInstruction = null;
        target.layoutInstruction = null;
        target.txtViewPaymentMode = null;
        target.txtViewPromoCode = null;
        target.viewPromoCode = null;
        target.txtViewSubTotal = null;
        target.txtViewDiscount = null;
        target.discountLayout = null;
        target.txtViewDeliveryFee = null;
        target.txtViewMunicipalityTax = null;
        target.textViewTotalAmount = null;
        target.linearBottomLayout = null;
        target.bookingSimpleRow = null;
        target.bookingQuestionnaireRow = null;
        target.txtViewAddOnComment = null;
        target.layoutAddOnDetail = null;
        target.btnWriteReview = null;
    }
}
