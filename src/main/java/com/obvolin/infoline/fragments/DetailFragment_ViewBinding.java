/*
 * Connects DetailFragment's view fields to the widgets of an inflated layout and later releases
 * them. The constructor takes the fragment and the root view. It looks up each widget by its R.id,
 * checks its class and writes it into the matching fragment field. unbind() then nulls the same
 * fields and this binding's own target reference. The binding must be created after the layout
 * exists and before the fragment reads any of these fields, and unbind() succeeds only once per
 * binding.
 */
package com.obvolin.infoline.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.customview.AutoScrollViewPager;
import com.obvolin.infoline.roundviewimage.RoundedImageView;

/**
 * Holds the single link between one DetailFragment instance and its inflated layout; through the
 * Unbinder interface a holder can release every bound view with one call without knowing the field
 * list.
 */
public class DetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind(); a null value is the only marker that the
   * bindings have already been released.
   */
  public DetailFragment target;

  /**
   * Annotated for the UI thread because it reads the view hierarchy under source. Every id below
   * must exist under source, or construction stops with an exception and the fields after the
   * failing lookup stay unset.
   */
  @UiThread
  public DetailFragment_ViewBinding(DetailFragment target, View source) {
    // Stored before any lookup so unbind() can later reach the fragment; if a lookup below throws,
    // the constructor does not complete and no binding object reaches the caller.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A missing
    // view, or a view of another class, raises an IllegalStateException whose message uses the
    // quoted field description, so the string should name the field it fills.
    target.imgBackPress = Utils.findRequiredViewAsType(source, R.id.imgBackPress, "field 'imgBackPress'", ImageView.class);
    target.imgUpload = Utils.findRequiredViewAsType(source, R.id.imgUpload, "field 'imgUpload'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    // Count labels are typed as AppCompatTextView, so the view inflated at this id must be an
    // AppCompatTextView or a subclass of it.
    target.textViewGalleryImageCount = Utils.findRequiredViewAsType(source, R.id.textViewGalleryImageCount, "field 'textViewGalleryImageCount'", AppCompatTextView.class);
    target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", RelativeLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.textViewGalleryVideoCount = Utils.findRequiredViewAsType(source, R.id.textViewGalleryVideoCount, "field 'textViewGalleryVideoCount'", AppCompatTextView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", RelativeLayout.class);
    // The profile image must be the app's RoundedImageView; any other view class at this id fails
    // the class check.
    target.imageViewCatProfile = Utils.findRequiredViewAsType(source, R.id.imageViewCatProfile, "field 'imageViewCatProfile'", RoundedImageView.class);
    target.imgVerified = Utils.findRequiredViewAsType(source, R.id.imgVerified, "field 'imgVerified'", ImageView.class);
    target.txtCategoryName = Utils.findRequiredViewAsType(source, R.id.txtCategoryName, "field 'txtCategoryName'", AppCompatTextView.class);
    target.txtAddressStreetFull = Utils.findRequiredViewAsType(source, R.id.txtAddressStreetFull, "field 'txtAddressStreetFull'", AppCompatTextView.class);
    target.imgRating = Utils.findRequiredViewAsType(source, R.id.imgRating, "field 'imgRating'", ImageView.class);
    target.txtRating = Utils.findRequiredViewAsType(source, R.id.txtRating, "field 'txtRating'", AppCompatTextView.class);
    target.textViewSmallCatName = Utils.findRequiredViewAsType(source, R.id.textViewSmallCatName, "field 'textViewSmallCatName'", AppCompatTextView.class);
    target.textViewCatAbout = Utils.findRequiredViewAsType(source, R.id.textViewCatAbout, "field 'textViewCatAbout'", AppCompatTextView.class);
    target.imgViewMap = Utils.findRequiredViewAsType(source, R.id.imgViewMap, "field 'imgViewMap'", ImageView.class);
    target.imgViewCall = Utils.findRequiredViewAsType(source, R.id.imgViewCall, "field 'imgViewCall'", ImageView.class);
    // Contact details are bound as pairs, a text view and a LinearLayout, each at its own id; both
    // ids must exist in the layout, because every lookup here is required.
    target.textViewCDNumbers = Utils.findRequiredViewAsType(source, R.id.textViewCDNumbers, "field 'textViewCDNumbers'", AppCompatTextView.class);
    target.callLayout = Utils.findRequiredViewAsType(source, R.id.callLayout, "field 'callLayout'", LinearLayout.class);
    target.textViewCDFax = Utils.findRequiredViewAsType(source, R.id.textViewCDFax, "field 'textViewCDFax'", AppCompatTextView.class);
    target.faxLayout = Utils.findRequiredViewAsType(source, R.id.faxLayout, "field 'faxLayout'", LinearLayout.class);
    target.textViewCDEmail = Utils.findRequiredViewAsType(source, R.id.textViewCDEmail, "field 'textViewCDEmail'", AppCompatTextView.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.emailLayout, "field 'emailLayout'", LinearLayout.class);
    target.textViewCDLink = Utils.findRequiredViewAsType(source, R.id.textViewCDLink, "field 'textViewCDLink'", AppCompatTextView.class);
    target.linkLayout = Utils.findRequiredViewAsType(source, R.id.linkLayout, "field 'linkLayout'", LinearLayout.class);
    target.contactDetailLayout = Utils.findRequiredViewAsType(source, R.id.contactDetailLayout, "field 'contactDetailLayout'", LinearLayout.class);
    target.operationLayout = Utils.findRequiredViewAsType(source, R.id.operationLayout, "field 'operationLayout'", LinearLayout.class);
    target.txtViewCategories = Utils.findRequiredViewAsType(source, R.id.txtViewCategories, "field 'txtViewCategories'", AppCompatTextView.class);
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.categoryLayout, "field 'categoryLayout'", LinearLayout.class);
    target.txtViewKeyword = Utils.findRequiredViewAsType(source, R.id.txtViewKeyword, "field 'txtViewKeyword'", AppCompatTextView.class);
    target.keywordLayout = Utils.findRequiredViewAsType(source, R.id.keywordLayout, "field 'keywordLayout'", LinearLayout.class);
    target.txtViewMoreAbout = Utils.findRequiredViewAsType(source, R.id.txtViewMoreAbout, "field 'txtViewMoreAbout'", AppCompatTextView.class);
    target.moreAboutLayout = Utils.findRequiredViewAsType(source, R.id.moreAboutLayout, "field 'moreAboutLayout'", LinearLayout.class);
    target.usefulLinkLayout = Utils.findRequiredViewAsType(source, R.id.usefulLinkLayout, "field 'usefulLinkLayout'", LinearLayout.class);
    target.followUsLayout = Utils.findRequiredViewAsType(source, R.id.followUsLayout, "field 'followUsLayout'", LinearLayout.class);
    target.catImageLayout = Utils.findRequiredViewAsType(source, R.id.catImageLayout, "field 'catImageLayout'", RelativeLayout.class);
    target.textViewMoreBranches = Utils.findRequiredViewAsType(source, R.id.textViewMoreBranches, "field 'textViewMoreBranches'", AppCompatTextView.class);
    // Here the field name and the id differ (field youtube, id youtube_id), so renaming the id in
    // the layout means changing this line, while the quoted description follows the field name.
    target.youtube = Utils.findRequiredViewAsType(source, R.id.youtube_id, "field 'youtube'", ImageView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu_id, "field 'menu'", ImageView.class);
    target.broucher = Utils.findRequiredViewAsType(source, R.id.broucher, "field 'broucher'", ImageView.class);
    // As with youtube, the id is taken as spelled in the layout resources and is independent of
    // the field name businessQR.
    target.businessQR = Utils.findRequiredViewAsType(source, R.id.bussinesQR_id, "field 'businessQR'", ImageView.class);
    target.facebook = Utils.findRequiredViewAsType(source, R.id.facebook_id, "field 'facebook'", ImageView.class);
    target.twitter = Utils.findRequiredViewAsType(source, R.id.twitter_id, "field 'twitter'", ImageView.class);
    target.instagram = Utils.findRequiredViewAsType(source, R.id.instagram_id, "field 'instagram'", ImageView.class);
    target.youtube_page_id = Utils.findRequiredViewAsType(source, R.id.youtube_page_id, "field 'youtube_page_id'", ImageView.class);
    // findRequiredView returns a plain View without a class check, so these fields accept any
    // widget type at their ids; only a missing id makes it fail.
    target.contactDetailView = Utils.findRequiredView(source, R.id.contactDetailView, "field 'contactDetailView'");
    target.operationView = Utils.findRequiredView(source, R.id.operationView, "field 'operationView'");
    target.categoryView = Utils.findRequiredView(source, R.id.categoryView, "field 'categoryView'");
    target.keywordView = Utils.findRequiredView(source, R.id.keywordView, "field 'keywordView'");
    target.moreAboutView = Utils.findRequiredView(source, R.id.moreAboutView, "field 'moreAboutView'");
    // These labels are typed as TextView, so any TextView subclass, including AppCompatTextView,
    // passes the check.
    target.txtRateThis = Utils.findRequiredViewAsType(source, R.id.txtRateThis, "field 'txtRateThis'", TextView.class);
    target.txtSmsEmail = Utils.findRequiredViewAsType(source, R.id.txtSmsEmail, "field 'txtSmsEmail'", TextView.class);
    target.txtEditBusiness = Utils.findRequiredViewAsType(source, R.id.txtEditBusiness, "field 'txtEditBusiness'", TextView.class);
    target.txtReport = Utils.findRequiredViewAsType(source, R.id.txtReport, "field 'txtReport'", TextView.class);
    target.txtEnquiryBusiness = Utils.findRequiredViewAsType(source, R.id.txtEnquiryBusiness, "field 'txtEnquiryBusiness'", TextView.class);
    target.txtAlsoListIn = Utils.findRequiredViewAsType(source, R.id.txtAlsoListIn, "field 'txtAlsoListIn'", TextView.class);
    target.usefulLinkView = Utils.findRequiredView(source, R.id.usefulLinkView, "field 'usefulLinkView'");
    target.followUsView = Utils.findRequiredView(source, R.id.followUsView, "field 'followUsView'");
    // The banner must be the app's AutoScrollViewPager; a view of any other class at this id fails
    // the class check.
    target.viewPagerBanner = Utils.findRequiredViewAsType(source, R.id.viewPagerBanner, "field 'viewPagerBanner'", AutoScrollViewPager.class);
    target.imageCountLayout = Utils.findRequiredViewAsType(source, R.id.imageCountLayout, "field 'imageCountLayout'", LinearLayout.class);
    target.btnOrderNow = Utils.findRequiredViewAsType(source, R.id.btnOrderNow, "field 'btnOrderNow'", Button.class);
    target.textViewWhatsAppNumber = Utils.findRequiredViewAsType(source, R.id.textViewWhatsAppNumber, "field 'textViewWhatsAppNumber'", AppCompatTextView.class);
    target.whatsAppCallLayout = Utils.findRequiredViewAsType(source, R.id.whatsAppCallLayout, "field 'whatsAppCallLayout'", LinearLayout.class);
    target.ratingLayout = Utils.findRequiredViewAsType(source, R.id.ratingLayout, "field 'ratingLayout'", LinearLayout.class);
    target.imgViewService = Utils.findRequiredViewAsType(source, R.id.imgViewService, "field 'imgViewService'", ImageView.class);
    target.areaView = Utils.findRequiredView(source, R.id.areaView, "field 'areaView'");
    // areasLayout is filled from id areas_layout_info, another case where the id does not follow
    // the field name.
    target.areasLayout = Utils.findRequiredViewAsType(source, R.id.areas_layout_info, "field 'areasLayout'", LinearLayout.class);
    // Last lookup; a new bound field needs a line here and a matching null assignment in unbind(),
    // or it keeps its view after release.
    target.bizRiyadaIcon = Utils.findRequiredViewAsType(source, R.id.biz_riyada_icon, "field 'bizRiyadaIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is cleared before the fragment's fields are nulled.
    DetailFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once; a teardown path that runs twice reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the null check above catches later calls, even though the fragment object
    // itself lives on.
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree; after this,
    // fragment code that reads these fields sees null until a new binding is built.
    target.imgBackPress = null;
    target.imgUpload = null;
    target.toolbar = null;
    target.img2 = null;
    target.textViewGalleryImageCount = null;
    target.gallery = null;
    target.img1 = null;
    target.textViewGalleryVideoCount = null;
    target.videoLayout = null;
    target.imageViewCatProfile = null;
    target.imgVerified = null;
    target.txtCategoryName = null;
    target.txtAddressStreetFull = null;
    target.imgRating = null;
    target.txtRating = null;
    target.textViewSmallCatName = null;
    target.textViewCatAbout = null;
    target.imgViewMap = null;
    target.imgViewCall = null;
    target.textViewCDNumbers = null;
    target.callLayout = null;
    target.textViewCDFax = null;
    target.faxLayout = null;
    target.textViewCDEmail = null;
    target.emailLayout = null;
    target.textViewCDLink = null;
    target.linkLayout = null;
    target.contactDetailLayout = null;
    target.operationLayout = null;
    target.txtViewCategories = null;
    target.categoryLayout = null;
    target.txtViewKeyword = null;
    target.keywordLayout = null;
    target.txtViewMoreAbout = null;
    target.moreAboutLayout = null;
    target.usefulLinkLayout = null;
    target.followUsLayout = null;
    target.catImageLayout = null;
    target.textViewMoreBranches = null;
    target.youtube = null;
    target.menu = null;
    target.broucher = null;
    target.businessQR = null;
    target.facebook = null;
    target.twitter = null;
    target.instagram = null;
    target.youtube_page_id = null;
    target.contactDetailView = null;
    target.operationView = null;
    target.categoryView = null;
    target.keywordView = null;
    target.moreAboutView = null;
    target.txtRateThis = null;
    target.txtSmsEmail = null;
    target.txtEditBusiness = null;
    target.txtReport = null;
    target.txtEnquiryBusiness = null;
    target.txtAlsoListIn = null;
    target.usefulLinkView = null;
    target.followUsView = null;
    target.viewPagerBanner = null;
    target.imageCountLayout = null;
    target.btnOrderNow = null;
    target.textViewWhatsAppNumber = null;
    target.whatsAppCallLayout = null;
    target.ratingLayout = null;
    target.imgViewService = null;
    target.areaView = null;
    target.areasLayout = null;
    // This list mirrors the constructor field for field; a field set there but missing here keeps
    // its old view after unbind().
    target.bizRiyadaIcon = null;
  }
}
