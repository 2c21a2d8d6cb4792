/*
 * Fills in the drawer's free-listing form and checks which submissions reach the server. A
 * submission without the business activity shows the mandatory-fields toast. A three-digit mobile
 * shows the invalid-mobile toast. Neither one stores a request. openForm opens the form from
 * drawer row 2, and text resolves string resources so that expected toasts follow the app's
 * locale.
 */
package com.obvolin.infoline.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.FreeListingActivity;
import com.obvolin.infoline.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Asking for a free listing, its required fields checked as the code checks them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class FreeListingTest extends ServerRun {

    @Test
    public void aFilledRequestReachesTheServerAndARequiredFieldLeftOutDoesNot() throws Exception {
        HomeActivity home = (HomeActivity) AppRun.launch();
        FreeListingActivity form = openForm(home);
        // New business is chosen first, and the request stored later carries type 1.
        AppRun.click(form.findViewById(R.id.radioNewBusiness));

        form.edtTxtBusinessName.setText("Sohar Bakery");
        form.edtTxtFullName.setText("Nasser Al Hinai");
        form.edtTxtLocation.setText("Sohar");
        form.edtTxtMobileNumber.setText("95551234");
        form.edtTxtEmailId.setText("nasser@bakery.example");
        AppRun.click(form.btnSubmit);
        // Every field except the business activity is filled, so this toast shows that the
        // activity is required.
        assertEquals(text(R.string.enter_mandatory_fields), ShadowToast.getTextOfLatestToast());

        form.edtTxtCnfBusinessActivity.setText("Bread and cakes");
        form.edtTxtMobileNumber.setText("955");
        AppRun.click(form.btnSubmit);
        assertEquals(text(R.string.biz_valid_mobile), ShadowToast.getTextOfLatestToast());
        // Neither rejected submit left a request in the server's listing_requests.
        assertEquals(0, server.list("listing_requests").size());

        // The padded number is accepted and stored as the bare digits, so the app trims the mobile
        // before checking and sending it.
        form.edtTxtMobileNumber.setText(" 95551234 ");
        AppRun.click(form.btnSubmit);
        assertEquals("Thank you. We will contact you to list Sohar Bakery.", ShadowToast.getTextOfLatestToast());
        // A successful submit closes the form.
        assertTrue(form.isFinishing());
        JsonObject kept = server.list("listing_requests").get(0).getAsJsonObject();
        assertEquals("95551234", kept.get("mobile").getAsString());
        assertEquals("Bread and cakes", kept.get("business_activity").getAsString());
        assertEquals("1", kept.get("type").getAsString());
        // The stored request has no apikey field.
        assertFalse(kept.has("apikey"));

        // an existing business is asked for as one
        form = openForm(home);
        AppRun.click(form.findViewById(R.id.radioExistingBusiness));
        form.edtTxtBusinessName.setText("Ruwi Tailors");
        form.edtTxtFullName.setText("Salim Al Harthy");
        form.edtTxtLocation.setText("Ruwi");
        form.edtTxtMobileNumber.setText("95554321");
        form.edtTxtEmailId.setText("salim@tailors.example");
        form.edtTxtCnfBusinessActivity.setText("Tailoring");
        AppRun.click(form.btnSubmit);
        // An existing business is sent with type 0.
        assertEquals("0", server.list("listing_requests").get(1).getAsJsonObject().get("type").getAsString());
    }

    /**
     * The drawer's Free listing.
     */
    private static FreeListingActivity openForm(HomeActivity home) throws Exception {
        AppRun.tap(home.getWindow().getDecorView(), home.getResources().getStringArray(R.array.ld_activityScreenTitles)[2]);
        return (FreeListingActivity) AppRun.follow(home);
    }

    static String text(int id) {
        // Resolves through the application, so the expected text follows the app's current
        // configuration; BusinessListTest uses it as well.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
