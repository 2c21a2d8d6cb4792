/*
 * Opens Speedy Car Rental's details by searching from the directory. It then checks the shown
 * texts, the visit log kept on the server, the gallery counts, the video, the call and the share.
 * openBusiness and detailFragment are package-level helpers that BusinessContactTest also relies
 * on. openBusiness walks from app launch through the location choice, the directory and the search
 * results, so it depends on CategoryTest and SearchTest.
 */
package com.obvolin.infoline.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.BusinessDetailsActivity;
import com.obvolin.infoline.activity.YouTubeActivity;
import com.obvolin.infoline.fragments.DetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A business's details: gallery, call, share, website and its video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class BusinessDetailsTest extends ServerRun {

    @Test
    public void theDetailsShowTheBusinessAndItsVideoPlays() throws Exception {
        BusinessDetailsActivity details = openBusiness();
        // describe gathers the screen's texts into one string, which each check searches and also
        // shows as its failure message.
        String texts = AppRun.describe(details);
        assertTrue(texts, texts.contains("Speedy Car Rental"));
        assertTrue(texts, texts.contains("24500001"));
        assertTrue(texts, texts.contains("https://www.speedy.example"));
        // opened from the results, the visit is logged under the business's English and Arabic names
        JsonObject visit = server.find("notification_log", "path", "log_notifcation_business");
        assertEquals("Speedy Car Rental", visit.get("business_name_en").getAsString());
        // The Arabic name is compared with the seeded record instead of a literal, so the check
        // follows whatever the record holds.
        assertEquals(server.find("businesses", "businessCode", "1001").get("businessNameAr").getAsString(), visit.get("business_name_ar").getAsString());
        DetailFragment detail = detailFragment(details);
        // The counts are read as shown text, which matches the seeded business's two images and
        // one video.
        assertEquals("2", detail.textViewGalleryImageCount.getText().toString());
        assertEquals("1", detail.textViewGalleryVideoCount.getText().toString());

        AppRun.click(detail.videoLayout);
        Activity video = AppRun.follow(details);
        assertTrue(video instanceof YouTubeActivity);
        // The video id reaches the player under the extra key Youtube.
        assertEquals("M7lc1UVf-VE", video.getIntent().getStringExtra("Youtube"));
        // The player has not finished itself. Any dialog's text is the failure message, to show
        // what stopped it.
        assertTrue(AppRun.dialog(), !video.isFinishing());
    }

    @Test
    public void aNumberIsCalledOnceThePhonePermissionIsGranted() throws Exception {
        BusinessDetailsActivity details = openBusiness();
        // CALL_PHONE is granted before the tap so that the call is placed without a permission
        // request. The tap opens a dialog that lists the numbers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppRun.click(detailFragment(details).callLayout);
        // The number is picked by its text in the most recent dialog's window.
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "99500001");
        AppRun.follow(details);

        // The newest intent in AppRun.outside is the call the dialog made.
        Intent call = AppRun.outside.get(AppRun.outside.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:99500001", call.getDataString());
    }

    @Test
    public void theBusinessIsSharedAsText() throws Exception {
        BusinessDetailsActivity details = openBusiness();
        AppRun.click(detailFragment(details).imgUpload);
        AppRun.follow(details);

        Intent chooser = AppRun.outside.get(AppRun.outside.size() - 1);
        // The share arrives wrapped in a chooser, so the ACTION_SEND is read from its
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("Speedy Car Rental"));
    }

    /**
     * Searches for "Speedy" and taps Speedy Car Rental in the results.
     */
    static BusinessDetailsActivity openBusiness() throws Exception {
        // openDirectory() without arguments uses the location Al Khuwair.
        Activity list = SearchTest.search(SearchTest.openSearch(CategoryTest.openDirectory()), "Speedy");
        AppRun.tap(list.getWindow().getDecorView(), "Speedy Car Rental");
        // follow returns the activity the tap started, which is cast on the expectation that the
        // result opens the details.
        return (BusinessDetailsActivity) AppRun.follow(list);
    }

    static DetailFragment detailFragment(BusinessDetailsActivity details) {
        // Returns the first DetailFragment the activity holds.
        for (androidx.fragment.app.Fragment fragment : details.getSupportFragmentManager().getFragments())
            if (fragment instanceof DetailFragment)
                return (DetailFragment) fragment;
        // If there is none, the AssertionError carries the screen's description, so the test fails
        // with what was shown.
        throw new AssertionError(AppRun.describe(details));
    }
}
