/*
 * Shows one concierge service's details and starts booking it. initViews reads the service id from
 * the launching intent and calls requestServiceDetails. That method binds any cached JSON at once
 * and, when online, also fetches fresh JSON; onJsonResponse caches the reply and binds it again,
 * so bindServiceDetails can run twice and rebuilds every section each time. bindServiceDetails
 * fills serviceDetail and maxQuantity, which the quantity spinner and the Book Now branch of
 * onClick read later. The nested adapter lists what the service includes or excludes.
 */
package com.obvolin.infoline.activity.concierge.customer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.activity.ChangeLocationActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.MobileNumberActivity;
import com.obvolin.infoline.adapters.concierge.customer.FaqExpandListAdapter;
import com.obvolin.infoline.adapters.concierge.customer.FaqHeader;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.concierge.customer.ConciergeServiceDetailBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ConciergeDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.txtViewArea)
    public TextView txtViewArea;
    @BindView(R.id.txtViewLocation)
    public TextView txtViewLocation;
    @BindView(R.id.locationLayout)
    public LinearLayout locationLayout;

    @BindView(R.id.imgViewTop)
    public ImageView imgViewTop;
    @BindView(R.id.imgViewConcierge)
    public ImageView imgViewConcierge;

    @BindView(R.id.txtCategoryName)
    public AppCompatTextView txtCategoryName;
    @BindView(R.id.txtCategorySubtitle)
    public AppCompatTextView txtCategorySubtitle;
    @BindView(R.id.quantityLayout)
    public LinearLayout quantityLayout;
    @BindView(R.id.spinnerQuantity)
    public AppCompatSpinner spinnerQuantity;

    @BindView(R.id.layoutDetails)
    public LinearLayout layoutDetails;
    @BindView(R.id.serviceDurationLayout)
    public LinearLayout serviceDurationLayout;
    @BindView(R.id.serviceDurationTextView)
    public AppCompatTextView serviceDurationTextView;
    @BindView(R.id.serviceTimeLayout)
    public LinearLayout serviceTimeLayout;
    @BindView(R.id.timeTextView)
    public AppCompatTextView timeTextView;
    @BindView(R.id.noOfStaffLayout)
    public LinearLayout noOfStaffLayout;
    @BindView(R.id.txtNoOfStaff)
    public AppCompatTextView txtNoOfStaff;
    @BindView(R.id.serviceGuaranteeLayout)
    public LinearLayout serviceGuaranteeLayout;
    @BindView(R.id.txtServiceGuarantee)
    public AppCompatTextView txtServiceGuarantee;

    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.layoutCategory)
    public LinearLayout layoutCategory;
    @BindView(R.id.txtCategoryType)
    public AppCompatTextView txtCategoryType;
    @BindView(R.id.layDes_of_service)
    public LinearLayout layDes_of_service;
    @BindView(R.id.txtDes_of_service)
    public AppCompatTextView txtDes_of_service;
    @BindView(R.id.layoutPrice)
    public LinearLayout layoutPrice;
    @BindView(R.id.txtViewPrice)
    public AppCompatTextView txtViewPrice;
    @BindView(R.id.layInclude_exclude)
    public LinearLayout layInclude_exclude;
    @BindView(R.id.recycler_view_include)
    public RecyclerView recycler_view_include;
    @BindView(R.id.frequentRecyclerView)
    public RecyclerView frequentRecyclerView;
    @BindView(R.id.btnBookNow)
    public Button btnBookNow;
    @BindView(R.id.layFaq)
    public LinearLayout layFaq;

    /**
     * Comes from the launching intent's "service_id" extra; it keys the cached response and is
     * sent in the request and in the booking extras.
     */
    public String serviceId = "";
    /**
     * Stays null until bindServiceDetails parses a response; while it is null, a Book Now tap does
     * nothing.
     */
    public ConciergeServiceDetailBean serviceDetail;
    /**
     * Largest quantity in the service details. At 2 or more, with service type 1, the user must
     * pick a quantity before booking.
     */
    public int maxQuantity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setCurrentModule(2);
        setContentView(R.layout.layout_concierge_service_details);
        // Binding must happen before initViews, because initViews uses the bound views at once.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume, so the location and area text follows changes made in
        // ChangeLocationActivity; "en" uses the plain names and any other language the Ar ones.
        txtViewLocation.setText(language.equals("en") ? ApiLocalStore.getInstance(this).getRestLocName() :
                ApiLocalStore.getInstance(this).getRestLocNameAr());
        txtViewArea.setText(language.equals("en") ? ApiLocalStore.getInstance(this).getAreaName() :
                ApiLocalStore.getInstance(this).getAreaNameAr());
    }

    /**
     * Wires the click listeners, then starts loading the details, whose result arrives in
     * bindServiceDetails.
     */
    public final void initViews() {
        activity = ConciergeDetailsActivity.this;
        if (getIntent() != null) {
            serviceId = getIntent().getStringExtra("service_id");
        }

        // Moves the back arrow to the top of its parent's drawing order, so overlapping siblings
        // cannot cover it.
        imgViewBack.bringToFront();

        imgViewBack.setOnClickListener(this);
        btnBookNow.setOnClickListener(this);

        locationLayout.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ChangeLocationActivity.class);
            startActivity(intent);
        });
        // Hidden here, so its click listener and the text set in onResume matter only if something
        // makes it visible again.
        locationLayout.setVisibility(View.GONE);

        requestServiceDetails();

        imgViewConcierge.setOnClickListener(v -> {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("type", "concierge");
            // CLEAR_TOP returns to an existing HomeActivity in the back stack and finishes the
            // screens above it; the intent carries type "concierge".
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

    }
    /**
     * Used when the details are empty or cannot be parsed; both buttons finish the activity, since
     * there is nothing to show.
     */
    public final void showLoadFailedDialog() {
        SingleActionDialog dialog = new SingleActionDialog(ConciergeDetailsActivity.this,
                getResources().getString(R.string.daleel_1010), getResources().getString(R.string.unable_to_get_service_details),
                true);
        dialog.setListener(new SingleActionDialog.onClickListener() {
            @Override
            public void onPositive() {
                finish();
            }

            @Override
            public void onNegative() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgViewBack) {
            finish();
        } else if (v.getId() == R.id.btnBookNow) {
            // Booking needs a logged-in user; anyone else gets showLoginDialog.
            if (ApiLocalStore.getInstance(this).isUserLoggedIn()) {
                // A user who skipped OTP (flag "1") goes to MobileNumberActivity with the stored
                // number and id first. The skip button stays and the back button is hidden.
                // isAlreadyLogin is always true here, because this branch needs a non-empty user
                // id.
                if (!ApiLocalStore.getInstance(activity).getUserId().isEmpty() &&
                        ApiLocalStore.getInstance(activity).getSkippedOtp().equals("1")) {
                    Intent intent = new Intent(activity, MobileNumberActivity.class);
                    intent.putExtra("number", ApiLocalStore.getInstance(activity).getMobileNumber());
                    intent.putExtra("user_id", ApiLocalStore.getInstance(activity).getUserId());
                    intent.putExtra("isShowSkipBtn", true);
                    intent.putExtra("isShowBackBtn", false);
                    intent.putExtra("isAlreadyLogin", !ApiLocalStore.getInstance(activity).getUserId().isEmpty());
                    startActivity(intent);
                } else {
                    Intent intent;
                    // If the details have not loaded yet, the tap is ignored.
                    if (serviceDetail != null) {

                        // This is the same test that shows the quantity row in bindServiceDetails.
                        // Spinner position 0 is the prompt, so with it selected the user is asked
                        // to choose a quantity.
                        if (maxQuantity >= 2 && serviceDetail.getServiceType() == 1) {
                            if (spinnerQuantity.getSelectedItemPosition() == 0) {
                                new SingleActionDialog(activity, getString(R.string.please_select_quantity), true);
                            } else {
                                // In this branch the service type is already 1, so the address
                                // screen is the one that opens.
                                if (serviceDetail.getServiceType() == 1) {//1 -- Choose Address
                                    intent = new Intent(ConciergeDetailsActivity.this, SelectServiceAddressActivity.class);
                                } else {
                                    intent = new Intent(ConciergeDetailsActivity.this, QuestionnaireActivity.class);
                                }

                                // The extras match the single-quantity path except quantity, which
                                // is the chosen spinner text, e.g. "3" at position 3.
                                Bundle bookingExtras = new Bundle();
                                bookingExtras.putString("service_id", serviceId);
                                bookingExtras.putString("service_name", serviceDetail.getName());
                                bookingExtras.putString("service_category", serviceDetail.getConciergeCategoryName());
                                bookingExtras.putString("price", serviceDetail.getPriceOnwards());
                                bookingExtras.putString("municipality_tax", serviceDetail.getMunicipalityTax());
                                bookingExtras.putString("quantity", (String) spinnerQuantity.getSelectedItem());
                                bookingExtras.putInt("serviceType", serviceDetail.getServiceType());
                                intent.putExtras(bookingExtras);

                                startActivity(intent);
                            }
                        } else {
                            // Type 1 opens address selection and any other type the questionnaire.
                            // Quantity is fixed at "1", because no choice is offered.
                            if (serviceDetail.getServiceType() == 1) {//1 -- Choose Address
                                intent = new Intent(ConciergeDetailsActivity.this, SelectServiceAddressActivity.class);
                            } else {
                                intent = new Intent(ConciergeDetailsActivity.this, QuestionnaireActivity.class);
                            }

                            Bundle bookingExtras = new Bundle();
                            bookingExtras.putString("service_id", serviceId);
                            bookingExtras.putString("service_name", serviceDetail.getName());
                            bookingExtras.putString("service_category", serviceDetail.getConciergeCategoryName());
                            bookingExtras.putString("price", serviceDetail.getPriceOnwards());
                            bookingExtras.putString("municipality_tax", serviceDetail.getMunicipalityTax());
                            bookingExtras.putString("quantity", "1");
                            bookingExtras.putInt("serviceType", serviceDetail.getServiceType());
                            intent.putExtras(bookingExtras);

                            startActivity(intent);
                        }
                    }
                }
            } else {
                showLoginDialog();
            }
        }
    }

    /**
     * Builds maxQuantity + 1 entries: the prompt at 0, then "1" up to maxQuantity, so each
     * position equals its quantity. For example, maxQuantity 3 gives [prompt, "1", "2", "3"], and
     * maxQuantity 0 leaves only the prompt.
     */
    public final void setupQuantitySpinner(int maxQuantity) {
        String[] quantityValues = new String[maxQuantity + 1];
        quantityValues[0] = getString(R.string.please_select);
        for (int i = 1; i < quantityValues.length; i++) {
            quantityValues[i] = String.valueOf(i);
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item,
                quantityValues) {
            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }

            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // Prompt rows are gray and quantity rows black. The color is set in both branches
                // because recycled views keep their last color.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view;
                // The closed spinner aligns its text to the start edge, which follows the layout
                // direction in right-to-left languages.
                tv.setGravity(Gravity.START);
                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerQuantity.setAdapter(dataAdapter);

        spinnerQuantity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Replaces the shown price with unit price × quantity when a real quantity is
                // picked; e.g. "2.5" with "3" gives 7.5 before formatting. Picking the prompt
                // leaves the price as it was. The price must parse as a double and the item as an
                // int, or the parse throws.
                if (serviceDetail != null && serviceDetail.getPriceOnwards() != null) {
                    if (position > 0) {
                        txtViewPrice.setText(String.format(getString(R.string.omr_price),
                                Utils.formatThreeDecimals(Double.parseDouble(serviceDetail.getPriceOnwards())
                                        * (double) Integer.parseInt(String.valueOf(spinnerQuantity.getSelectedItem())))));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * On a cache hit the cached details appear at once and the request refreshes them without a
     * progress indicator. On a miss, progress is shown until the reply. Offline with no cache,
     * nothing is bound and the views stay as inflated.
     */
    public final void requestServiceDetails() {
        if ( hasInternet()) {
            if (!Utils.getCachedResponse(activity, serviceId).isEmpty()) {
                bindServiceDetails(Utils.getCachedResponse(activity, serviceId));
            } else {
                showProgress();
            }
            HashMap<String, String> param = new HashMap<>();
            param.put("language", language);
            param.put("service_id", serviceId);

            // The reply arrives in onJsonResponse, which does not look at the tag.
            sendRequestDismissingOnError("https://www.directory.example/webservice/category-service-info",
                    param, "concierge_service_detail");
        } else {
            if (!Utils.getCachedResponse(activity, serviceId).isEmpty()) {
                bindServiceDetails(Utils.getCachedResponse(activity, serviceId));
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String tag) {
        dismissProgress();
        String serviceDetailString = response.toString();
        // The whole reply is cached under serviceId before binding, so the next visit can show it
        // at once or offline.
        Utils.saveCachedResponse(activity, serviceId, serviceDetailString);

        bindServiceDetails(serviceDetailString);
    }

    /**
     * Rebuilds every section from a JSON string, either a cached one or a fresh reply. Each
     * optional row is shown or hidden from its own field, and the grouping layouts follow their
     * rows.
     */
    public final void bindServiceDetails(String serviceDetailString) {
        if (TextUtils.isEmpty(serviceDetailString)) {
            showLoadFailedDialog();
        } else {
            serviceDetail = new Gson().fromJson(serviceDetailString, ConciergeServiceDetailBean.class);
            if (serviceDetail == null) {
                showLoadFailedDialog();
            } else {
                // Stores in ApiLocalStore whether debit card payment is offered; "1" in any case
                // means yes.
                ApiLocalStore.getInstance(this).setDebitCardPayment(serviceDetail.getShowDebitCard().equalsIgnoreCase("1"));

                // One placeholder drawable covers an empty URL, loading and failure. Images are
                // cached in memory and on disk, and EXIF orientation is applied.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.drawable.concierge_rectamge)
                        .showImageOnLoading(R.drawable.concierge_rectamge)
                        .showImageOnFail(R.drawable.concierge_rectamge)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .build();

                ImageLoader.getInstance().displayImage(serviceDetail.getBackgroundImageMobile(), imgViewTop, options);
                txtCategoryName.setText(serviceDetail.getName());
                txtCategorySubtitle.setText(serviceDetail.getSubTitle());

                maxQuantity = serviceDetail.getQuantity();
                // The spinner is rebuilt on every bind even while its row stays hidden, which also
                // resets any earlier selection.
                setupQuantitySpinner(maxQuantity);


                if (maxQuantity >= 2 && serviceDetail.getServiceType() == 1) {
                    quantityLayout.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the space the quantity row takes up, unlike the GONE used
                    // for the other rows.
                    quantityLayout.setVisibility(View.INVISIBLE);
                }

                // Shows the unit price first; the spinner listener replaces it with the total once
                // a quantity is picked.
                txtViewPrice.setText(String.format(getString(R.string.omr_price),
                        Utils.formatThreeDecimals(serviceDetail.getPriceOnwards())));

                // Type 2 services hide the price row.
                if (serviceDetail.getServiceType() == 2) {
                    layoutPrice.setVisibility(View.GONE);
                } else {
                    layoutPrice.setVisibility(View.VISIBLE);
                }


                String conciergeCategoryName = serviceDetail.getConciergeCategoryName();
                // Both an empty value and the literal text "null" (in any case) count as missing;
                // the same test guards each optional text field below.
                if (!TextUtils.isEmpty(conciergeCategoryName) && !conciergeCategoryName.equalsIgnoreCase("null")) {

                    layoutCategory.setVisibility(View.VISIBLE);
                    txtCategoryType.setText(conciergeCategoryName);
                } else {
                    layoutCategory.setVisibility(View.GONE);
                }


                String des = serviceDetail.getDescription();
                if (!TextUtils.isEmpty(des) && !des.equalsIgnoreCase("null")) {

                    layDes_of_service.setVisibility(View.VISIBLE);


                    // Newlines become </br> and <b>…</b> becomes a bold gray span, so
                    // "a\n<b>b</b>" turns into "a</br><span …>b</span>". For Arabic the body is
                    // wrapped in a right-to-left div.
                    String withBreaks = des.replace("\n", "</br>");
                    String withBoldSpans = withBreaks.replace("<b>", "<span style='font-weight:bold; font-size:14px; color:#747171'>");
                    String bodyHtml = withBoldSpans.replace("</b>", "</span>");

                    String finalHtml = "";
                    if (language.equalsIgnoreCase("ar")) {
                        finalHtml = "<div dir='rtl' style='font-size:14px; color:#838383'>" + bodyHtml + "</div>";
                    } else {
                        finalHtml = "<div style='font-size:14px; color:#838383'>" + bodyHtml + "</div>";
                    }

                    // From API 24, FROM_HTML_OPTION_USE_CSS_COLORS lets fromHtml apply the CSS
                    // color values in the style attributes; older versions use the one-argument
                    // form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        txtDes_of_service.setText(Html.fromHtml(finalHtml, Html.FROM_HTML_OPTION_USE_CSS_COLORS));
                    } else {
                        txtDes_of_service.setText(Html.fromHtml(finalHtml));
                    }

                    // The same HTML also goes into the WebView as UTF-8 text, with an XML
                    // declaration in front and no base URL.
                    webView.getSettings().setDefaultTextEncodingName("utf-8");
                    String text = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + finalHtml;
                    webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);


                } else {
                    layDes_of_service.setVisibility(View.GONE);
                }

                String serviceDuration = serviceDetail.getServiceDuration();
                if (!TextUtils.isEmpty(serviceDuration) && !serviceDuration.equalsIgnoreCase("null")) {

                    serviceDurationLayout.setVisibility(View.VISIBLE);
                    serviceDurationTextView.setText(serviceDuration);
                } else {
                    serviceDurationLayout.setVisibility(View.GONE);
                }

                String turnArroundTime = serviceDetail.getTurnAroundTime();
                if (!TextUtils.isEmpty(turnArroundTime) && !turnArroundTime.equalsIgnoreCase("null")) {
                    serviceTimeLayout.setVisibility(View.VISIBLE);
                    timeTextView.setText(turnArroundTime);
                } else {
                    serviceTimeLayout.setVisibility(View.GONE);
                }


                String noOfStaff = serviceDetail.getNoOfStaff();
                if (!TextUtils.isEmpty(noOfStaff) && !noOfStaff.equalsIgnoreCase("null")) {

                    noOfStaffLayout.setVisibility(View.VISIBLE);
                    txtNoOfStaff.setText(noOfStaff);
                } else {
                    noOfStaffLayout.setVisibility(View.GONE);
                }


                String serviceGuarantee = serviceDetail.getServiceGuarantee();
                if (!TextUtils.isEmpty(serviceGuarantee) && !serviceGuarantee.equalsIgnoreCase("null")) {

                    serviceGuaranteeLayout.setVisibility(View.VISIBLE);
                    txtServiceGuarantee.setText(serviceGuarantee);
                } else {
                    serviceGuaranteeLayout.setVisibility(View.GONE);
                }

                // The details section is hidden when every one of its rows is hidden.
                if (serviceDurationLayout.getVisibility() == View.GONE && serviceTimeLayout.getVisibility() == View.GONE &&
                        noOfStaffLayout.getVisibility() == View.GONE && serviceGuaranteeLayout.getVisibility() == View.GONE) {
                    layoutDetails.setVisibility(View.GONE);
                } else {
                    layoutDetails.setVisibility(View.VISIBLE);
                }

                List<ConciergeServiceDetailBean.WhatsIncluded> whatsIncludedList = serviceDetail.getWhatsIncluded();
                List<ConciergeServiceDetailBean.Faq> faqList = serviceDetail.getFaqs();

                // The section shows only when the list is non-empty and its first item has a
                // non-empty name; no item after index 0 is checked.
                if (whatsIncludedList != null && whatsIncludedList.size() > 0) {
                    layInclude_exclude.setVisibility(View.VISIBLE);
                    if (!whatsIncludedList.get(0).getName().isEmpty()) {
                        ConciergeIncludeDetailListAdapter mAdapter = new ConciergeIncludeDetailListAdapter(whatsIncludedList);
                        recycler_view_include.setLayoutManager(new LinearLayoutManager(ConciergeDetailsActivity.this));
                        // With nested scrolling off, the list does not take part in a scrolling
                        // parent's nested scroll.
                        recycler_view_include.setNestedScrollingEnabled(false);
                        recycler_view_include.setAdapter(mAdapter);

                    } else {
                        layInclude_exclude.setVisibility(View.GONE);
                    }
                } else {
                    layInclude_exclude.setVisibility(View.GONE);
                }


                if (faqList != null && faqList.size() > 0) {
                    layFaq.setVisibility(View.VISIBLE);
                    // Uses the same rule as the included list, applied to the first question. All
                    // FAQs go under one header titled with the frequently-asked-questions string.
                    if (!faqList.get(0).getQuestion().isEmpty()) {

                        List<FaqHeader> headerList = new ArrayList<>();
                        headerList.add(new FaqHeader(getString(R.string.frequent_asked_questions), faqList));

                        FaqExpandListAdapter myExpandListAdapter = new FaqExpandListAdapter(activity, headerList);
                        frequentRecyclerView.setLayoutManager(new LinearLayoutManager(ConciergeDetailsActivity.this));
                        frequentRecyclerView.setAdapter(myExpandListAdapter);

                    } else {
                        layFaq.setVisibility(View.GONE);
                    }
                } else {
                    layFaq.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void onResponse2(String bookingResponse, String tag) {
        dismissProgress();
        if (bookingResponse != null && !bookingResponse.isEmpty()) {
            SingleActionDialog dialog = new SingleActionDialog(ConciergeDetailsActivity.this, bookingResponse, true);
            dialog.setListener(new SingleActionDialog.onClickListener() {
                @Override
                public void onPositive() {

                }

                @Override
                public void onNegative() {
                    finish();
                }
            });

        }
    }

    @Override
    public void onError2(Throwable error, String tag) {
        dismissProgress();
        error.printStackTrace();
    }

    /**
     * Lists what the service includes. An excluded value of 0 shows a green check and any other
     * value shows a cross.
     */
    public class ConciergeIncludeDetailListAdapter extends RecyclerView.Adapter<ConciergeIncludeDetailListAdapter.ViewHolder> {

        /**
         * Holds the list passed in, without copying it; getItemCount is its size.
         */
        public List<ConciergeServiceDetailBean.WhatsIncluded> whatsIncludedList;

        private ConciergeIncludeDetailListAdapter(List<ConciergeServiceDetailBean.WhatsIncluded> whatsIncluded) {
            whatsIncludedList = whatsIncluded;
        }

        @NonNull
        @Override
        public ConciergeIncludeDetailListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches each row itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_concierge_detail_included, parent, false);
            return new ConciergeIncludeDetailListAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ConciergeIncludeDetailListAdapter.ViewHolder holder, int position) {

            // Each row shows the item's name, and the icon comes from its excluded value.
            holder.textViewData.setText(whatsIncludedList.get(position).getName());
            int isExcluded = whatsIncludedList.get(position).getExcluded();
            holder.rightCrossImageView.setImageResource(isExcluded == 0 ? R.drawable.checkgreen : R.drawable.croass_icon);

        }

        @Override
        public int getItemCount() {
            return whatsIncludedList.size();
        }

        /**
         * ButterKnife.bind fills these fields through the generated ViewHolder_ViewBinding, which
         * throws if either view is missing from the row layout.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.textViewData)
            public TextView textViewData;
            @BindView(R.id.rightCrossImageView)
            public ImageView rightCrossImageView;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
