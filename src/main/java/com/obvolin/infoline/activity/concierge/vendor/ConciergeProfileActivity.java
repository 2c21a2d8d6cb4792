/*
 * Shows a concierge vendor's profile fetched from the server. onCreate inflates the layout, binds
 * views, then requests the profile using the user and vendor ids from the launching intent. The
 * base class later calls onJsonResponse, which turns the JSON into a ConciergeProfileBean, fills
 * the text fields and photo, and builds one row per offered service. onResponse2 shows non-empty
 * text returned by the server in a dialog.
 */
package com.obvolin.infoline.activity.concierge.vendor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.concierge.vendor.ConciergeProfileBean;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ConciergeProfileActivity extends BaseActivity {

    /*initialization of the UI*/

    @BindView(R.id.txtRating)
    public TextView txtRating;

    @BindView(R.id.separateView)
    public LinearLayout separateView;

    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;

    @BindView(R.id.txtVendorName)
    public TextView txtVendorName;

    @BindView(R.id.txtAddress)
    public TextView txtAddress;

    @BindView(R.id.txtNumber)
    public TextView txtNumber;

    @BindView(R.id.txtViewAbout)
    public TextView txtViewAbout;

    @BindView(R.id.txtEmail)
    public TextView txtEmail;

    @BindView(R.id.service_type)
    public LinearLayout serviceType;

    @BindView(R.id.txtViewService)
    public TextView txtViewService;

    /**
     * Round image view that receives the vendor photo loaded by ImageLoader in onJsonResponse.
     */
    @BindView(R.id.imgViewVendor)
    public CircleImageView imgViewVendor;

    /*initialization of the UI*/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.concierge_profile_activity);

        // Binding must come before loadVendorProfile, because the response callback writes
        // straight into these fields.
        ButterKnife.bind(this);

        loadVendorProfile();

        imgViewBack.setOnClickListener(view -> {
            finish();
        });
    }

    public final void loadVendorProfile() {
        // When offline nothing is sent, so the views keep whatever the layout shows.
        if (hasInternet()) {  /* for checking internet connection*/
            HashMap<String, String> params = new HashMap<>();

            // The language parameter carries language as written; the server reads it under the
            // "language" key.
            params.put("language",language);
            // Both ids come from intent extras; an extra that was not supplied is stored in the
            // map as null.
            params.put("user_id",getIntent().getStringExtra("user_id"));
            params.put("vendor_id",getIntent().getStringExtra("vendor_id"));
            // type is always sent as the fixed text "2" by this screen.
            params.put("type","2");

            // The tag "profile" travels with the request; onJsonResponse fills the views without
            // checking the tag.
            sendRequestWithProgress("https://www.directory.example/webservice/vendor_profile", params, "profile");
        }

    }

    @Override
    public void onJsonResponse(JSONObject jsonObject, @Nullable String message, String tag) {

       // Gson maps the whole response object onto the bean by field name; missing keys leave bean
       // fields at their defaults.
       ConciergeProfileBean bean=new Gson().fromJson(jsonObject.toString(),ConciergeProfileBean.class);


        /*initialization of view with the json data*/

        txtVendorName.setText(bean.getName());
        txtAddress.setText(bean.getAddress());
        txtEmail.setText(bean.getEmail());
        txtNumber.setText(bean.getPhone());
        txtViewAbout.setText(bean.getAbout());
        // The rating arrives as text and is parsed with Double.valueOf before formatting; text
        // that is not a number throws NumberFormatException here.
        txtRating.setText(Utils.formatOneDecimal(Double.valueOf(bean.getRating())));

        // The default user drawable is shown while loading, for an empty URI and on failure; the
        // image is cached in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_user)
                .showImageForEmptyUri(R.drawable.default_user)
                .showImageOnFail(R.drawable.default_user)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        ImageLoader.getInstance().displayImage(bean.getImage(),imgViewVendor, options);

        /*initialization of view with the json data*/


        /*define for the added service in which vendor given to the customer*/

        List<ConciergeProfileBean.Service> serviceList=bean.getServices();

        // A null or empty list hides both the heading and the container, so no empty services
        // section appears.
        if (serviceList!=null && serviceList.size()>0){
            txtViewService.setVisibility(View.VISIBLE);
            serviceType.setVisibility(View.VISIBLE);

            for(int j=0;j<serviceList.size();j++){
                // Inflated with no parent, so the row's root layout params from XML are not
                // applied; addView gives it the container's defaults.
                View view = LayoutInflater.from(this).inflate(R.layout.row_concierge_detail_included, null);
                TextView textView = view.findViewById(R.id.textViewData);
                textView.setText(serviceList.get(j).getServiceName());

                textView.setTextColor(getResources().getColor(R.color.blue_txt_color));

                serviceType.addView(view);
            }


        }else {
            txtViewService.setVisibility(View.GONE);
            serviceType.setVisibility(View.GONE);
        }

        /*define for the added service in which vendor given to the customer*/


    }

    @Override
    public void onError2(Throwable throwable, String tag) {

    }

    @Override
    public void onResponse2(String web_data, String tag) {

        // Only non-empty text opens the dialog; empty or null data is ignored.
        if (!TextUtils.isEmpty(web_data))
            new SingleActionDialog(activity, web_data, true);
    }
}
