/*
 * Fills the business details screen from the BussinessListVO that BusinessDetailsActivity holds.
 * onViewCreated fetches the business and wires the toolbar and action links, then showBusiness
 * runs one show method per section. Each section method reads its fields and hides its layout and
 * separator view when hasText or hasItems finds nothing usable. It also sets click handlers that
 * start intents for calls, maps, mail, links, video, branches and ordering. Texts are English when
 * the inherited language field equals "en" and Arabic otherwise. Calls go through a numbers dialog
 * and a Dexter permission check handled by CallPermissionListener.
 */
package com.obvolin.infoline.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BusinessDetailsActivity;
import com.obvolin.infoline.activity.ContactUsActivity;
import com.obvolin.infoline.activity.DetailListActivity;
import com.obvolin.infoline.activity.FreeListingActivity;
import com.obvolin.infoline.activity.YouTubeActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantDetailActivity;
import com.obvolin.infoline.adapters.DetailBannerPagerAdapter;
import com.obvolin.infoline.customview.AutoScrollViewPager;
import com.obvolin.infoline.models.AddressVO;
import com.obvolin.infoline.models.BussinessListVO;
import com.obvolin.infoline.models.CalenderVO;
import com.obvolin.infoline.models.CategoryVO;
import com.obvolin.infoline.models.ImageVO;
import com.obvolin.infoline.models.KeywordsVO;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * The Details tab of BusinessDetailsActivity: everything the business service sent about one
 * business (pictures and video, name, address, rating, contact numbers, opening hours, categories,
 * keywords, links and social pages), with the actions on it: call, map, mail, web site, WhatsApp,
 * ordering for restaurants that take orders through the app, its other branches, sharing it, and
 * asking for a change to the listing.
 */
public class DetailFragment extends BaseFragment {

    /**
     * Released in onDestroyView; the bound views must not be touched after that.
     */
    public Unbinder unbinder;
    /**
     * Set once in onViewCreated and read by every show method and click handler, all of which
     * assume it is non-null.
     */
    public BussinessListVO business;

    @BindView(R.id.imgBackPress) public ImageView imgBackPress;
    @BindView(R.id.imgUpload) public ImageView imgUpload;
    @BindView(R.id.toolbar) public RelativeLayout toolbar;
    @BindView(R.id.img2) public ImageView img2;
    @BindView(R.id.textViewGalleryImageCount) public AppCompatTextView textViewGalleryImageCount;
    @BindView(R.id.gallery) public RelativeLayout gallery;
    @BindView(R.id.img1) public ImageView img1;
    @BindView(R.id.textViewGalleryVideoCount) public AppCompatTextView textViewGalleryVideoCount;
    @BindView(R.id.videoLayout) public RelativeLayout videoLayout;
    @BindView(R.id.imageViewCatProfile) public RoundedImageView imageViewCatProfile;
    @BindView(R.id.imgVerified) public ImageView imgVerified;
    @BindView(R.id.txtCategoryName) public AppCompatTextView txtCategoryName;
    @BindView(R.id.txtAddressStreetFull) public AppCompatTextView txtAddressStreetFull;
    @BindView(R.id.imgRating) public ImageView imgRating;
    @BindView(R.id.txtRating) public AppCompatTextView txtRating;
    @BindView(R.id.textViewSmallCatName) public AppCompatTextView textViewSmallCatName;
    @BindView(R.id.textViewCatAbout) public AppCompatTextView textViewCatAbout;
    @BindView(R.id.imgViewMap) public ImageView imgViewMap;
    @BindView(R.id.imgViewCall) public ImageView imgViewCall;
    @BindView(R.id.textViewCDNumbers) public AppCompatTextView textViewCDNumbers;
    @BindView(R.id.callLayout) public LinearLayout callLayout;
    @BindView(R.id.textViewCDFax) public AppCompatTextView textViewCDFax;
    @BindView(R.id.faxLayout) public LinearLayout faxLayout;
    @BindView(R.id.textViewCDEmail) public AppCompatTextView textViewCDEmail;
    @BindView(R.id.emailLayout) public LinearLayout emailLayout;
    @BindView(R.id.textViewCDLink) public AppCompatTextView textViewCDLink;
    @BindView(R.id.linkLayout) public LinearLayout linkLayout;
    @BindView(R.id.contactDetailLayout) public LinearLayout contactDetailLayout;
    @BindView(R.id.operationLayout) public LinearLayout operationLayout;
    @BindView(R.id.txtViewCategories) public AppCompatTextView txtViewCategories;
    @BindView(R.id.categoryLayout) public LinearLayout categoryLayout;
    @BindView(R.id.txtViewKeyword) public AppCompatTextView txtViewKeyword;
    @BindView(R.id.keywordLayout) public LinearLayout keywordLayout;
    @BindView(R.id.txtViewMoreAbout) public AppCompatTextView txtViewMoreAbout;
    @BindView(R.id.moreAboutLayout) public LinearLayout moreAboutLayout;
    @BindView(R.id.usefulLinkLayout) public LinearLayout usefulLinkLayout;
    @BindView(R.id.followUsLayout) public LinearLayout followUsLayout;
    @BindView(R.id.catImageLayout) public RelativeLayout catImageLayout;
    @BindView(R.id.textViewMoreBranches) public AppCompatTextView textViewMoreBranches;
    @BindView(R.id.youtube_id) public ImageView youtube;
    @BindView(R.id.menu_id) public ImageView menu;
    @BindView(R.id.broucher) public ImageView broucher;
    @BindView(R.id.bussinesQR_id) public ImageView businessQR;
    @BindView(R.id.facebook_id) public ImageView facebook;
    @BindView(R.id.twitter_id) public ImageView twitter;
    @BindView(R.id.instagram_id) public ImageView instagram;
    @BindView(R.id.youtube_page_id) public ImageView youtube_page_id;
    @BindView(R.id.contactDetailView) public View contactDetailView;
    @BindView(R.id.operationView) public View operationView;
    @BindView(R.id.categoryView) public View categoryView;
    @BindView(R.id.keywordView) public View keywordView;
    @BindView(R.id.moreAboutView) public View moreAboutView;
    @BindView(R.id.txtRateThis) public TextView txtRateThis;
    @BindView(R.id.txtSmsEmail) public TextView txtSmsEmail;
    @BindView(R.id.txtEditBusiness) public TextView txtEditBusiness;
    @BindView(R.id.txtReport) public TextView txtReport;
    @BindView(R.id.txtEnquiryBusiness) public TextView txtEnquiryBusiness;
    @BindView(R.id.txtAlsoListIn) public TextView txtAlsoListIn;
    @BindView(R.id.usefulLinkView) public View usefulLinkView;
    @BindView(R.id.followUsView) public View followUsView;
    @BindView(R.id.viewPagerBanner) public AutoScrollViewPager viewPagerBanner;
    @BindView(R.id.imageCountLayout) public LinearLayout imageCountLayout;
    @BindView(R.id.btnOrderNow) public Button btnOrderNow;
    @BindView(R.id.textViewWhatsAppNumber) public AppCompatTextView textViewWhatsAppNumber;
    @BindView(R.id.whatsAppCallLayout) public LinearLayout whatsAppCallLayout;
    @BindView(R.id.ratingLayout) public LinearLayout ratingLayout;
    @BindView(R.id.imgViewService) public ImageView imgViewService;
    @BindView(R.id.areaView) public View areaView;
    @BindView(R.id.areas_layout_info) public LinearLayout areasLayout;
    @BindView(R.id.biz_riyada_icon) public ImageView bizRiyadaIcon;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_business_detail, container, false);
        // Fills the @BindView fields from the inflated layout; they stay null until this runs.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the banner's pending scroll task before the views are unbound, so it does not keep
        // posting against a dead view.
        viewPagerBanner.stopAutoScroll();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tabs are only set up once the business has been parsed, so it is there by now.
        business = ((BusinessDetailsActivity) activity).getBusiness();

        imgBackPress.setOnClickListener(v -> activity.finish());
        imgUpload.setOnClickListener(v -> shareBusiness());
        txtSmsEmail.setOnClickListener(v -> shareBusiness());
        // Rating happens on the Reviews tab, which holds the rating dialog.
        txtRateThis.setOnClickListener(v -> ((BusinessDetailsActivity) activity).getViewPager().setCurrentItem(1));
        ratingLayout.setOnClickListener(v -> ((BusinessDetailsActivity) activity).getViewPager().setCurrentItem(1));
        // The edit and report links open general screens without passing this business to them.
        txtEditBusiness.setOnClickListener(v -> startActivity(new Intent(activity, FreeListingActivity.class)));
        txtReport.setOnClickListener(v -> startActivity(new Intent(activity, ContactUsActivity.class)));

        showBusiness();
    }

    /**
     * Any other language, including null, selects the Arabic texts.
     */
    public final boolean isEnglish() {
        return "en".equals(language);
    }

    /**
     * Treats null, blank and the literal text "null" in any case as missing; for example, "", "
     * " and "Null" all give false.
     */
    public static boolean hasText(String value) {
        return value != null && !value.trim().isEmpty() && !value.equalsIgnoreCase("null");
    }

    /**
     * Only the first element is checked, so a list whose first entry is missing counts as empty
     * even if later entries have text.
     */
    public static boolean hasItems(List<String> list) {
        return list != null && !list.isEmpty() && hasText(list.get(0));
    }

    public final String name() {
        // Uses the Arabic name only when not in English and the Arabic name has text; otherwise it
        // uses the English name, which may itself be empty.
        return isEnglish() || !hasText(business.getBusinessNameAr()) ? business.getBusinessName() : business.getBusinessNameAr();
    }

    public final void showBusiness() {
        // Header fields are set here; each section method after that sets its own visibility and
        // does not depend on the others.
        txtCategoryName.setText(name());
        if (business.getCrmBizTypLuVO() != null) {
            textViewSmallCatName.setText(isEnglish() ? business.getCrmBizTypLuVO().bizTypVal : business.getCrmBizTypLuVO().bizTypValAr);
        }
        txtAddressStreetFull.setText(fullAddress(business.getAddressVO()));
        // Only the exact value "Y" shows the verified badge; any other value, or null, hides it.
        imgVerified.setVisibility("Y".equals(business.getVerificationStatus()) ? View.VISIBLE : View.GONE);
        // Only the exact value "RIYADA" shows the membership icon.
        bizRiyadaIcon.setVisibility("RIYADA".equals(business.getIsPaidMember()) ? View.VISIBLE : View.GONE);

        // A missing rating shows as "0.0", and the count is appended in brackets as received, e.g.
        // "0.0 (0)".
        String rating = hasText(business.getOverallRatings()) ? Utils.formatOneDecimal(business.getOverallRatings()) : "0.0";
        txtRating.setText(rating + " (" + business.getNumberOfRatings() + ")");

        String about = isEnglish() ? business.getBusinessDesc() : business.getBusinessDescAr();
        textViewCatAbout.setText(hasText(about) ? about : "");
        // An empty description hides the paragraph instead of leaving a blank gap.
        textViewCatAbout.setVisibility(hasText(about) ? View.VISIBLE : View.GONE);

        showMedia(business.getImageVO());
        showContacts();
        showMap();
        showArea();
        showOpeningHours();
        showCategories();
        showKeywords();
        showMoreAbout();
        showBranches();
        showOrdering();
    }

    /**
     * Building, street, area, region and city, the non-empty ones joined with ", ".
     */
    public final String fullAddress(AddressVO address) {
        // A missing address gives "", which the hasText checks of the callers then skip.
        if (address == null) {
            return "";
        }
        // Parts keep a fixed order from building to city. Missing parts are skipped without
        // leaving double commas; for example, {"Tower 5", null, "North", "", "City"} gives "Tower
        // 5, North, City".
        String[] parts = isEnglish()
                ? new String[]{address.getBuildingEn(), address.getStreetEn(), address.getAreaEn(), address.getRegionEn(), address.getCityEn()}
                : new String[]{address.getBuildingAr(), address.getStreetAr(), address.getAreaAr(), address.getRegionAr(), address.getCityAr()};
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (hasText(part)) {
                // The separator goes before every kept part except the first.
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(part.trim());
            }
        }
        return builder.toString();
    }

    public final void showMedia(ImageVO image) {
        List<String> pictures = new ArrayList<>();
        String watchUrl = null;
        // A null image leaves pictures empty and watchUrl null, so every media row and link icon
        // below ends up hidden.
        if (image != null) {
            if (hasItems(image.getBusinessLogo())) {
                // Only the first logo is displayed.
                ImageLoader.getInstance().displayImage(image.getBusinessLogo().get(0), imageViewCatProfile);
            }
            if (image.getImages() != null) {
                pictures.addAll(image.getImages());
            }
            watchUrl = image.getYoutubeWatchUrl();
        }

        // The pictures, then the video as the last page, which plays in YouTubeActivity.
        List<String> pages = new ArrayList<>(pictures);
        // Only links containing "watch" count as a video, because youtubeVideoId reads the id from
        // the value after the first "=".
        boolean hasVideo = hasText(watchUrl) && watchUrl.contains("watch");
        if (hasVideo) {
            pages.add(watchUrl);
        }
        if (pages.isEmpty()) {
            // With no pictures and no video, the banner area is hidden and auto-scroll never
            // starts.
            catImageLayout.setVisibility(View.GONE);
        } else {
            catImageLayout.setVisibility(View.VISIBLE);
            viewPagerBanner.setAdapter(new DetailBannerPagerAdapter(activity, pages, hasVideo));
            // Turns pages every 3000 ms, wraps from the last page to the first and pauses while
            // the banner is touched.
            viewPagerBanner.setInterval(3000);
            viewPagerBanner.setCycle(true);
            viewPagerBanner.setStopScrollWhenTouch(true);
            viewPagerBanner.startAutoScroll();
        }

        // This counter counts pictures only; the video has its own counter below.
        textViewGalleryImageCount.setText(String.valueOf(pictures.size()));
        gallery.setVisibility(pictures.isEmpty() ? View.GONE : View.VISIBLE);
        if (!pictures.isEmpty()) {
            ImageLoader.getInstance().displayImage(pictures.get(0), img1);
        }
        // Page 0 is the first picture whenever there are pictures, since they are added before the
        // video.
        gallery.setOnClickListener(v -> viewPagerBanner.setCurrentItem(0));

        // A business has at most one video here, so the count is either 1 or 0.
        textViewGalleryVideoCount.setText(hasVideo ? "1" : "0");
        videoLayout.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        if (hasVideo) {
            // The thumbnail and the player both use the id taken from the watch URL.
            String videoId = youtubeVideoId(watchUrl);
            ImageLoader.getInstance().displayImage("https://img.youtube.com/vi/" + videoId + "/0.jpg", img2);
            videoLayout.setOnClickListener(v -> playVideo(videoId));
        }
        // The counter strip stays visible if there are pictures, a video or both.
        imageCountLayout.setVisibility(pictures.isEmpty() && !hasVideo ? View.GONE : View.VISIBLE);

        // Useful links: the video, the menu card, the brochure and the QR code.
        boolean anyLink = false;
        // The video icon plays the video in the app instead of opening its URL. It reads the
        // ImageVO again at tap time, which is non-null here because hasVideo needs a non-null
        // image.
        anyLink |= showLink(youtube, hasVideo ? watchUrl : null, v -> playVideo(youtubeVideoId(business.getImageVO().getYoutubeWatchUrl())));
        // The other icons open their link in a browser via withScheme. Using |= rather than ||
        // still calls showLink for every icon, so each icon's visibility is set while anyLink
        // stays true once any icon shows.
        anyLink |= showLink(menu, image != null && hasItems(image.getMenuCard()) ? image.getMenuCard().get(0) : null, null);
        anyLink |= showLink(broucher, image != null && hasItems(image.getBrochures()) ? image.getBrochures().get(0) : null, null);
        anyLink |= showLink(businessQR, image != null && hasItems(image.getBusinessQRCode()) ? image.getBusinessQRCode().get(0) : null, null);
        usefulLinkLayout.setVisibility(anyLink ? View.VISIBLE : View.GONE);
        usefulLinkView.setVisibility(anyLink ? View.VISIBLE : View.GONE);

        // Follow us: the business's social pages and its YouTube channel.
        boolean anyPage = false;
        anyPage |= showLink(facebook, image != null && hasItems(image.getFacebook()) ? image.getFacebook().get(0) : null, null);
        anyPage |= showLink(twitter, image != null && hasItems(image.getTwitter()) ? image.getTwitter().get(0) : null, null);
        anyPage |= showLink(instagram, image != null && hasItems(image.getInstagram()) ? image.getInstagram().get(0) : null, null);
        // The channel is a single URL, not a list, so it needs no hasItems check.
        anyPage |= showLink(youtube_page_id, image != null ? image.getYoutubeShortUrl() : null, null);
        followUsLayout.setVisibility(anyPage ? View.VISIBLE : View.GONE);
        followUsView.setVisibility(anyPage ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the icon when there is a link and opens it on a tap (or runs the given action).
     */
    public final boolean showLink(ImageView icon, String url, View.OnClickListener action) {
        // A hidden icon keeps whatever listener it had, which is harmless because it cannot be
        // tapped.
        if (!hasText(url)) {
            icon.setVisibility(View.GONE);
            return false;
        }
        icon.setVisibility(View.VISIBLE);
        icon.setOnClickListener(action != null ? action : v -> openUrl(withScheme(url)));
        return true;
    }

    public static String withScheme(String url) {
        String trimmed = url.trim();
        return trimmed.startsWith("http://") || trimmed.startsWith("https://") ? trimmed : "http://" + trimmed;
    }

    /**
     * The v= value of a watch link, e.g. "https://www.youtube.com/watch?v=abc&t=5" gives "abc".
     */
    public static String youtubeVideoId(String watchUrl) {
        // Without an "=" there is no id, so the result is "".
        if (watchUrl == null || !watchUrl.contains("=")) {
            return "";
        }
        // Reads from just after the first "=" anywhere in the URL up to the next "&" or the end of
        // the string.
        int start = watchUrl.indexOf("=") + 1;
        int end = watchUrl.indexOf("&", start);
        // indexOf returns -1 when no "&" follows, which selects the rest of the string.
        return end > 0 ? watchUrl.substring(start, end) : watchUrl.substring(start);
    }

    public final void playVideo(String videoId) {
        Intent intent = new Intent(activity, YouTubeActivity.class);
        // The id travels in the "Youtube" extra, so the receiving screen must read the same key.
        intent.putExtra("Youtube", videoId);
        startActivity(intent);
    }

    /**
     * Telephone, mobile and toll-free numbers, each of which may hold several numbers separated by
     * commas, as one list like "111 | 222 | 333".
     */
    public final String phoneNumbers() {
        // For example, telephone "111,222", mobile null and toll-free " 800 " give "111 | 222 |
        // 800".
        StringBuilder numbers = new StringBuilder();
        for (String value : new String[]{business.getContactTelephoneNumber(), business.getContactMobileNumber(), business.getContactTollFreeNumber()}) {
            if (hasText(value)) {
                if (numbers.length() > 0) {
                    numbers.append(" | ");
                }
                // Commas become the same " | " separator, so showContacts can split every number
                // on "|" alike.
                numbers.append(value.trim().replaceAll(",", " | "));
            }
        }
        return numbers.toString();
    }

    public final void showContacts() {
        String numbers = phoneNumbers();
        callLayout.setVisibility(hasText(numbers) ? View.VISIBLE : View.GONE);
        imgViewCall.setVisibility(hasText(numbers) ? View.VISIBLE : View.GONE);
        textViewCDNumbers.setText(numbers);
        // A bare "|" is regex alternation that matches the empty string, so it must be quoted. The
        // spaces left around each piece are trimmed in showNumbersDialog.
        View.OnClickListener call = v -> showNumbersDialog(numbers.split(Pattern.quote("|")));
        callLayout.setOnClickListener(call);
        imgViewCall.setOnClickListener(call);

        String whatsapp = business.getWhatsapp();
        whatsAppCallLayout.setVisibility(hasText(whatsapp) ? View.VISIBLE : View.GONE);
        textViewWhatsAppNumber.setText(hasText(whatsapp) ? whatsapp.trim() : "");
        // wa.me takes digits only, so "+12 34-56" becomes "123456". The layout is hidden without a
        // number, so this listener only runs when there is text.
        whatsAppCallLayout.setOnClickListener(v -> openUrl("https://wa.me/" + whatsapp.replaceAll("[^0-9]", "")));

        String fax = business.getContactFaxNumber();
        faxLayout.setVisibility(hasText(fax) ? View.VISIBLE : View.GONE);
        textViewCDFax.setText(hasText(fax) ? fax.trim() : "");

        String email = business.getContactEmail();
        emailLayout.setVisibility(hasText(email) ? View.VISIBLE : View.GONE);
        textViewCDEmail.setText(hasText(email) ? email.trim() : "");
        // Both the address row and the enquiry link open a mail app with the business name as the
        // subject.
        emailLayout.setOnClickListener(v -> sendMail(email.trim()));
        // An enquiry is a mail to the business, so it is offered only when it has an address.
        txtEnquiryBusiness.setVisibility(hasText(email) ? View.VISIBLE : View.GONE);
        txtEnquiryBusiness.setOnClickListener(v -> sendMail(email.trim()));

        String website = business.getContactWebsite();
        linkLayout.setVisibility(hasText(website) ? View.VISIBLE : View.GONE);
        textViewCDLink.setText(hasText(website) ? website.trim() : "");
        linkLayout.setOnClickListener(v -> openUrl(withScheme(website)));

        // The whole contact block and its divider hide only when all five items are missing.
        boolean any = hasText(numbers) || hasText(whatsapp) || hasText(fax) || hasText(email) || hasText(website);
        contactDetailLayout.setVisibility(any ? View.VISIBLE : View.GONE);
        contactDetailView.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    public final void sendMail(String address) {
        // ACTION_SENDTO with a mailto: URI targets mail apps only. When none is installed,
        // resolveActivity returns null and the tap does nothing.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, name());
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Lists the numbers in a dialog; tapping one asks for the call permission and dials it
     * (CallPermissionListener).
     */
    public final void showNumbersDialog(String[] numbers) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_list_keys_cat);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Sizes the dialog to 90% of the display width and 70% of its height; for example,
        // 1080×1920 px gives 972×1344.
        dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.9), (int) (metrics.heightPixels * 0.7));
        dialog.show();

        TextView txtViewTitle = dialog.findViewById(R.id.txtViewTitle);
        ListView listView = dialog.findViewById(R.id.listKeys);
        FrameLayout imgViewCross = dialog.findViewById(R.id.imgViewCross);
        txtViewTitle.setText(activity.getResources().getString(R.string.select_any_number));
        // Trimming happens in place on the caller's array, so the list shows "222" rather than "
        // 222 ".
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = numbers[i].trim();
        }
        // Arrays.asList gives a fixed-size list on which ArrayAdapter's add or remove would throw,
        // so the adapter gets a resizable copy.
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>(Arrays.asList(numbers))));
        // Each tap builds a new listener that holds the tapped position; the call itself happens
        // only in onPermissionGranted.
        listView.setOnItemClickListener((parent, view, position, id) -> Dexter.withActivity(activity)
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(new CallPermissionListener(this, dialog, listView, position))
                .check());
        imgViewCross.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    public final void showMap() {
        String latitude = business.getLatitudeLongitudeVO() != null ? business.getLatitudeLongitudeVO().getLatitude() : null;
        String longitude = business.getLatitudeLongitudeVO() != null ? business.getLatitudeLongitudeVO().getLongitude() : null;
        // The exact pair "0.0","0.0" counts as no location, like missing coordinates.
        boolean located = hasText(latitude) && hasText(longitude) && !(latitude.equals("0.0") && longitude.equals("0.0"));
        imgViewMap.setVisibility(located ? View.VISIBLE : View.GONE);
        imgViewMap.setOnClickListener(v -> {
            // Builds a geo: URI centred on the point and labelled with the business name, e.g.
            // geo:1.5,2.5?q=1.5,2.5(Name). The name is URI-encoded so spaces and brackets do not
            // break the query.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "(" + Uri.encode(name()) + ")"));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                startActivity(intent);
            }
        });
    }

    public final void showArea() {
        AddressVO address = business.getAddressVO();
        String area = address == null ? null : (isEnglish() ? address.getAreaEn() : address.getAreaAr());
        // Cleared first, so calling this again does not add a duplicate row.
        areasLayout.removeAllViews();
        if (hasText(area)) {
            areasLayout.addView(textRow(area.trim()));
        }
        areasLayout.setVisibility(hasText(area) ? View.VISIBLE : View.GONE);
        areaView.setVisibility(hasText(area) ? View.VISIBLE : View.GONE);
    }

    public final TextView textRow(String text) {
        TextView row = new TextView(activity);
        row.setText(text);
        return row;
    }

    /**
     * One row per opening-hours entry, e.g. "Sunday: 8:00 AM - 5:00 PM".
     */
    public final void showOpeningHours() {
        // Cleared first, so the child count below reflects only the rows this call adds.
        operationLayout.removeAllViews();
        ArrayList<CalenderVO> calender = business.getCalenderList();
        if (calender != null) {
            for (CalenderVO day : calender) {
                String dayName = isEnglish() ? day.getDay() : day.getDayAr();
                // Every entry adds a row, whatever its fields hold, and the section's visibility
                // depends only on how many rows there are.
                operationLayout.addView(textRow(dayName + ": " + day.getStartHour() + " " + day.getStartMeridiem()
                        + " - " + day.getEndHour() + " " + day.getEndMeridiem()));
            }
        }
        boolean any = operationLayout.getChildCount() > 0;
        operationLayout.setVisibility(any ? View.VISIBLE : View.GONE);
        operationView.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    public final void showCategories() {
        List<String> names = new ArrayList<>();
        if (business.getCategories() != null) {
            for (CategoryVO category : business.getCategories()) {
                // Names missing in the current language are skipped; for example, three categories
                // with one lacking an Arabic name give two names joined by ", ".
                String categoryName = isEnglish() ? category.getNameEn() : category.getNameAr();
                if (hasText(categoryName)) {
                    names.add(categoryName.trim());
                }
            }
        }
        txtViewCategories.setText(TextUtils.join(", ", names));
        categoryLayout.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        categoryView.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public final void showKeywords() {
        List<String> names = new ArrayList<>();
        if (business.getKeywords() != null) {
            for (KeywordsVO keyword : business.getKeywords()) {
                // Applies the same rules as showCategories, to keywords.
                String keywordName = isEnglish() ? keyword.getNameEn() : keyword.getNameAr();
                if (hasText(keywordName)) {
                    names.add(keywordName.trim());
                }
            }
        }
        txtViewKeyword.setText(TextUtils.join(", ", names));
        keywordLayout.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        keywordView.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * More about the business: the payment modes it accepts.
     */
    public final void showMoreAbout() {
        String payment = business.getModesOfPayment();
        // The payment text is shown as received, with no split or per-language choice.
        txtViewMoreAbout.setText(hasText(payment) ? payment.trim() : "");
        moreAboutLayout.setVisibility(hasText(payment) ? View.VISIBLE : View.GONE);
        moreAboutView.setVisibility(hasText(payment) ? View.VISIBLE : View.GONE);
    }

    /**
     * The other branches of the business group open as a listing searched by the group's name.
     */
    public final void showBranches() {
        // Shows the size of getAllBizCustMstls and hides at zero; a tap searches
        // DetailListActivity by group name rather than passing that list.
        int count = business.getAllBizCustMstls() == null ? 0 : business.getAllBizCustMstls().size();
        textViewMoreBranches.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        textViewMoreBranches.setText(isEnglish() ? "More branches (" + count + ")" : "فروع أخرى (" + count + ")");
        textViewMoreBranches.setOnClickListener(v -> {
            Intent intent = new Intent(activity, DetailListActivity.class);
            intent.putExtra("str_Bussiness", business.getBizGrpNm());
            intent.putExtra("str_BussinessAr", business.getBizGrpNmAr());
            // These keys and string values must match what DetailListActivity reads.
            intent.putExtra("save", false);
            intent.putExtra("isFromNearMe", "N");
            intent.putExtra("isViewBranches", "Y");
            intent.putExtra("NotifType", "No");
            intent.putExtra("isFromRiyada", "NO");
            startActivity(intent);
        });
    }

    /**
     * A tie-up of type 1 takes orders through the restaurant module; other tie-ups are marked as
     * served through the app.
     */
    public final void showOrdering() {
        // Shows the order button for tie-up type 1 and the service icon for other tie-ups; the two
        // are never visible together, and neither is visible for businesses without a tie-up.
        boolean orders = business.isTieUp() && business.getTieUpTypeId() == 1;
        btnOrderNow.setVisibility(orders ? View.VISIBLE : View.GONE);
        imgViewService.setVisibility(business.isTieUp() && !orders ? View.VISIBLE : View.GONE);
        btnOrderNow.setOnClickListener(v -> {
            Intent intent = new Intent(activity, RestaurantDetailActivity.class);
            // The restaurant screen finds the business by its code under "crm_business_id".
            intent.putExtra("crm_business_id", business.getBusinessCode());
            startActivity(intent);
        });
    }

    public final void shareBusiness() {
        // Shares name, address and numbers as plain text on separate lines, e.g. "Name\nTower 5,
        // City\n111 | 222"; empty parts are left out.
        StringBuilder text = new StringBuilder(name());
        String address = fullAddress(business.getAddressVO());
        if (hasText(address)) {
            text.append("\n").append(address);
        }
        String numbers = phoneNumbers();
        if (hasText(numbers)) {
            text.append("\n").append(numbers);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, name());
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        startActivity(Intent.createChooser(intent, name()));
    }

    /**
     * Network callbacks from BaseFragment; nothing in this tab sends a request, so they do
     * nothing.
     */
    @Override
    public void onResponse2(String response, String apiCall) {
    }

    @Override
    public void onError2(Throwable error, String apiCall) {
    }

    @Override
    public void onJsonResponse(JSONObject responseObj, String Jresponse, String apiCall) {
    }

    /**
     * A static class that holds the fragment explicitly, because it needs the fragment's activity
     * and resources to dial or to explain a refusal.
     */
    public static class CallPermissionListener implements PermissionListener {
        public final Dialog dialog;
        public final ListView listView;
        public final DetailFragment fragment;
        public final int position;

        public CallPermissionListener(final DetailFragment fragment, final Dialog dialog, final ListView listView, int position) {
            this.fragment = fragment;
            this.dialog = dialog;
            this.listView = listView;
            this.position = position;
        }

        @Override
        public void onPermissionDenied(final PermissionDeniedResponse permissionDeniedResponse) {
            // A plain denial does nothing. Only a permanent denial, where the system will not ask
            // again, explains why and offers the app settings.
            if (permissionDeniedResponse.isPermanentlyDenied()) {
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.fragment.activity);
                alertDialog.setTitle(this.fragment.getResources().getString(R.string.need_permission));
                alertDialog.setMessage(this.fragment.getResources().getString(R.string.call_permission));
                alertDialog.setPositiveButton(this.fragment.getResources().getString(R.string.ok_btn), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int which) {
                        dialogInterface.cancel();
                        // Opens the app's settings screen, where the permission can be granted by
                        // hand.
                        Utils.openAppSettings(CallPermissionListener.this.fragment.activity);
                    }
                });
                alertDialog.setNegativeButton(this.fragment.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int which) {
                        dialogInterface.cancel();
                    }
                });
                alertDialog.show();
            }
        }

        @Override
        @SuppressLint({"MissingPermission"})
        public void onPermissionGranted(final PermissionGrantedResponse permissionGrantedResponse) {
            // Closes the numbers dialog before dialing, if it is still open.
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            // Reads the number back from the list by position; showNumbersDialog has already
            // trimmed it.
            final String phoneNumber = (String) this.listView.getItemAtPosition(this.position);
            // ACTION_CALL dials at once, which is why CALL_PHONE must be granted first.
            final Intent intent = new Intent("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + phoneNumber));
            this.fragment.activity.startActivity(intent);
        }

        @Override
        public void onPermissionRationaleShouldBeShown(final PermissionRequest permissionRequest, final PermissionToken permissionToken) {
            // Continues the request without a rationale of its own, so the system prompt is shown.
            permissionToken.continuePermissionRequest();
        }
    }
}
