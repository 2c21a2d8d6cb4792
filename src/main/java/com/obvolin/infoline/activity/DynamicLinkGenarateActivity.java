/*
 * Builds Firebase Dynamic Links from a type, value and id entered on a form, and shows the
 * intermediate and final forms. A button click builds an app link with those values as query
 * parameters, percent-escapes the whole URL, and wraps it in a long dynamic link built locally. It
 * then starts an asynchronous short-link request whose result fills the short and preview fields
 * later. The query names match what DeepLinkActivity reads back: type, value and id. The network
 * callbacks inherited from BaseActivity are empty.
 */
package com.obvolin.infoline.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.obvolin.infoline.R;

import org.json.JSONObject;

public class DynamicLinkGenarateActivity extends BaseActivity {

    @Override
    public void onResponse2(String response, String requesrType) {

    }
    @Override
    public void onError2(Throwable throwable, String requesrType) {

    }

    @Override
    public void onJsonResponse(JSONObject mainJSON, String responseString, String requestType) {

    }
    /**
     * The argument is appended unescaped as the final link parameter, so callers pass the
     * already-escaped app link. Its '=' and '&' are then escaped and stay inside that single
     * value.
     */
    public final String buildLongLink(String link) {
        return "https://applinks.example/?apn=com.obvolin.infoline&afl=https%3A%2F%2Fplay.google.com%2Fstore%2Fapps%2Fdetails%3Fid%3Dcom.ndot.infoline"
            + "&isi=APP_STORE_ID&ibi=com.example.directory&efr=1&ifl=https%3A%2F%2Fapps.apple"
            + ".com%2Fom%2Fapp%2Fdirectory-app%2FidAPP_STORE_ID&ius=directoryapp&ofl=https://www.directory.example&link="
            + link;
    }

    /**
     * Form fields, all null until bindViews runs from onCreate. onButtonClick depends on that
     * order.
     */
    public EditText valueEditText;
    public EditText encodedLinkLabel;
    public EditText shortLinkLabel;
    public EditText previewLinkLabel;
    public EditText longLinkLabel;
    public EditText typeEditText;
    public EditText idEditText;

    public final void bindViews() {
        shortLinkLabel = findViewById(R.id.link_lbl);
        typeEditText = findViewById(R.id.type_et);
        valueEditText = findViewById(R.id.value_et);
        encodedLinkLabel = findViewById(R.id.encode_link_lbl);
        previewLinkLabel = findViewById(R.id.flow_link_lbl);
        longLinkLabel = findViewById(R.id.long_link_lbl);
        idEditText = findViewById(R.id.id_et);

        // The output fields start empty on every create.
        encodedLinkLabel.setText(null);
        shortLinkLabel.setText(null);
        previewLinkLabel.setText(null);
        longLinkLabel.setText(null);
        idEditText.setText(null);
    }

    /**
     * Earlier outputs are cleared first, so a failed short-link request leaves the short and
     * preview fields blank instead of showing an earlier result.
     */
    public void onButtonClick(final View v) {
        String id = idEditText.getText().toString();
        encodedLinkLabel.setText(null);
        shortLinkLabel.setText(null);
        previewLinkLabel.setText(null);
        longLinkLabel.setText(null);
        idEditText.setText(null);
        String type = typeEditText.getText().toString();
        String value = valueEditText.getText().toString();
        // The escaped link and the long link are shown at once. The short and preview links arrive
        // later in the callback.
        String encoded_link = buildAppLink(type, value, id);
        encodedLinkLabel.setText(encoded_link);
        String dynamicLink = createDynamicLinkUrl(encoded_link);
        longLinkLabel.setText(dynamicLink);
        // shortenLink receives the escaped app link, not the long dynamic link shown above, and
        // builds its own long form from it.
        shortenLink(encoded_link, new LinkListener() {
            @Override
            public void onShortLink(String link) {
                getShortLinkLabel(DynamicLinkGenarateActivity.this).setText(link);
            }

            @Override
            public void onPreviewLink(String link) {
                getPreviewLinkLabel(DynamicLinkGenarateActivity.this).setText(link);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.genareate_dynamic_link_layout);
        bindViews();
    }

    /**
     * Static accessors let the anonymous listener in onButtonClick reach the output fields.
     */
    public static EditText getShortLinkLabel(DynamicLinkGenarateActivity activity) {
        return activity.shortLinkLabel;
    }

    public static EditText getPreviewLinkLabel(DynamicLinkGenarateActivity activity) {
        return activity.previewLinkLabel;
    }

    /**
     * Uri.encode's second argument lists the characters left unescaped. Here those are letters,
     * digits and '-', which are all unreserved already, so ':', '/', '?', '=' and '&' are escaped.
     * Example: "type=shop&value=12&id=" becomes "type%3Dshop%26value%3D12%26id%3D".
     */
    public final String buildAppLink(String type, String objectId, String notificationId) {
        String rawLink = "https://www.directory.example/app/?" + "type=" + type + "&value=" + objectId + "&id=" + notificationId;
        return Uri.encode(rawLink, "utf-8");
    }

    /**
     * Util method to build dynamic link
     */
    public String createDynamicLinkUrl(String encoded_link) {
        // Forced redirect is turned on in the navigation parameters.
        DynamicLink.NavigationInfoParameters parameters =
            new DynamicLink.NavigationInfoParameters.Builder().setForcedRedirectEnabled(true).build();
        DynamicLink.Builder builder = FirebaseDynamicLinks.getInstance().createDynamicLink();
        builder.setNavigationInfoParameters(parameters);
        // The Uri from buildLongLink goes to setLongLink, and the escaped app link itself goes to
        // setLink.
        // Both are passed as given.
        builder.setLongLink(Uri.parse(buildLongLink(encoded_link)));

        /**
         * Set the deep link either to below function android and ios specifically or directly
         */
        builder.setLink(Uri.parse(encoded_link));

        // The Android and iOS parameters repeat the package, the store fallbacks and the
        // identifiers already embedded in buildLongLink's query.
        DynamicLink.AndroidParameters.Builder androidParams
            = new DynamicLink.AndroidParameters.Builder("com.obvolin.infoline")
            .setFallbackUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.obvolin.infoline"));
        builder.setAndroidParameters(androidParams.build());

        DynamicLink.IosParameters.Builder iosParams
            = new DynamicLink.IosParameters.Builder("com.example.directory");
        iosParams.setAppStoreId("APP_STORE_ID");
        iosParams.setCustomScheme("directoryapp");
        iosParams.setFallbackUrl(Uri.parse("https://apps.apple.com/om/app/directory-app/idAPP_STORE_ID"));
        builder.setIosParameters(iosParams.build());

        // buildDynamicLink returns immediately with no network call, unlike the Task from
        // buildShortDynamicLink in shortenLink.
        return builder.buildDynamicLink().getUri().toString();
    }

    /**
     * Util method to get short link.
     * The listener receives the short link and the preview link.
     */
    public void shortenLink(final String longLink, final LinkListener listener) {
        DynamicLink.Builder builder = FirebaseDynamicLinks.getInstance().createDynamicLink();
        builder.setLongLink(Uri.parse(buildLongLink(longLink)));
        Task<ShortDynamicLink> builderSt = builder.buildShortDynamicLink();
        // Registered with the activity, so no callback runs after the activity stops. Results are
        // read only when task.isSuccessful() is true; otherwise neither listener method runs and both fields
        // stay empty.
        builderSt.addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
            @Override
            public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                if (task.isSuccessful()) {
                    Uri shortLink = task.getResult().getShortLink();
                    listener.onShortLink(shortLink.toString());
                    Uri flowchartLink = task.getResult().getPreviewLink();
                    listener.onPreviewLink(flowchartLink.toString());
                }
            }
        });
    }

    /**
     * Defines interface for event expose
     */
    interface LinkListener {
        void onShortLink(String shortLink);

        void onPreviewLink(String preview);
    }
}
