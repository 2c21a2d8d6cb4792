/*
 * Exercises the reviews tab of Speedy Car Rental: a signed-in review, a guest review with its
 * checks and name dialog, a reply without a review list, and editing one's own rating from
 * Settings. openReviews and openRatingDialog are the shared steps. The page comes from
 * BusinessDetailsTest, its rate-this link switches to the reviews, and the floating button opens
 * the rating dialog, read as the latest dialog. Results are checked on screen through
 * AppRun.describe and in the server's ratings list, which holds two entries before a test adds
 * one, so one new review makes three and sits at index 2.
 */
package com.obvolin.infoline.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.BusinessDetailsActivity;
import com.obvolin.infoline.activity.EditBusinessRatingActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.MyBusinessRatingActivity;
import com.obvolin.infoline.activity.SettingActivity;
import com.obvolin.infoline.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A business's reviews, rating and reviewing it, and one's own ratings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ReviewTest extends ServerRun {

    /**
     * Signed in, the review goes out with the account's details; unlike the guest case, no name
     * dialog comes between submit and the check.
     */
    @Test
    public void aSignedInUsersReviewJoinsTheBusinesssReviews() throws Exception {
        AppRun.signIn("sara@example.com", "sara1234");
        BusinessDetailsActivity details = openReviews();
        assertTrue(AppRun.describe(details).contains("Fair prices."));

        Dialog rate = openRatingDialog(details);
        ((RatingBar) rate.findViewById(R.id.ratingBarReview)).setRating(5);
        ((EditText) rate.findViewById(R.id.edtTextReview)).setText("Picked up in five minutes.");
        AppRun.click(rate.findViewById(R.id.btnSubmit));

        // The new text must show in the details already on screen, without reopening them, and the
        // server's ratings must grow from two to three.
        assertTrue(AppRun.describe(details).contains("Picked up in five minutes."));
        assertEquals(3, server.list("ratings").size());
    }

    @Test
    public void aReplyToAReviewWithoutTheReviewsLeavesTheReviewsShown() throws Exception {
        AppRun.signIn("sara@example.com", "sara1234");
        BusinessDetailsActivity details = openReviews();
        // For this test only, the rating endpoint answers with an empty JSON object and a thanks
        // message, so the reply carries no reviews to show.
        server.on("/webservice/rating", form -> StandInServer.ok(new JsonObject(), "Thank you for your review."));
        Dialog rate = openRatingDialog(details);
        ((RatingBar) rate.findViewById(R.id.ratingBarReview)).setRating(5);
        ((EditText) rate.findViewById(R.id.edtTextReview)).setText("Picked up in five minutes.");
        AppRun.click(rate.findViewById(R.id.btnSubmit));

        // A fresh layout of the reviews list is forced and settled; the earlier review Fair
        // prices. must still be among the texts after the empty reply.
        details.findViewById(R.id.reviewsList).requestLayout();
        AppRun.settle();
        assertTrue(AppRun.describe(details).contains("Fair prices."));
    }

    @Test
    public void aReviewNeedsTextAndAStarAndAGuestGivesAName() throws Exception {
        // No sign-in here, so the reviewer is a guest and a valid rating leads to a second dialog
        // asking for a name.
        BusinessDetailsActivity details = openReviews();
        Dialog rate = openRatingDialog(details);
        RatingBar stars = rate.findViewById(R.id.ratingBarReview);
        EditText review = rate.findViewById(R.id.edtTextReview);
        Button submit = rate.findViewById(R.id.btnSubmit);

        // Four stars without text must give the missing-review toast. Text with zero stars must
        // then give the empty-rating toast, so each field is checked even when the other is
        // filled.
        stars.setRating(4);
        AppRun.click(submit);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_enter_your_review), ShadowToast.getTextOfLatestToast());
        stars.setRating(0);
        review.setText("Good.");
        AppRun.click(submit);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.empty_rating), ShadowToast.getTextOfLatestToast());

        stars.setRating(4);
        AppRun.click(submit);
        // With both fields valid, the guest's submit opens the name dialog, now the latest one;
        // submitting it with no name gives the enter-name toast.
        Dialog name = ShadowDialog.getLatestDialog();
        AppRun.click(name.findViewById(R.id.btnSubmit));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.enter_name), ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.edtTextName)).setText("Hamad Al Amri");
        AppRun.click(name.findViewById(R.id.btnSubmit));

        assertTrue(AppRun.describe(details).contains("Good."));
        // The guest's rating is the third in the list. It is stored with user_id "0", and
        // first_name is only Hamad from the typed Hamad Al Amri.
        JsonObject kept = server.list("ratings").get(2).getAsJsonObject();
        assertEquals("0", kept.get("user_id").getAsString());
        assertEquals("Hamad", kept.get("first_name").getAsString());
    }

    @Test
    public void oneEditsOnesOwnRatingFromTheSettings() throws Exception {
        // The account already rated Speedy Car Rental with four stars and Clean cars and quick
        // service.; Settings leads to that list of one's own ratings.
        HomeActivity home = (HomeActivity) AppRun.signIn("sara@example.com", "sara1234");
        AppRun.tap(home.getWindow().getDecorView(), "Settings");
        SettingActivity settings = (SettingActivity) AppRun.follow(home);
        AppRun.click(settings.txtViewMyBusinessRating);
        MyBusinessRatingActivity mine = (MyBusinessRatingActivity) AppRun.follow(settings);
        assertTrue(AppRun.describe(mine).contains("Clean cars and quick service."));

        AppRun.tap(mine.getWindow().getDecorView(), "Speedy Car Rental");
        EditBusinessRatingActivity edit = (EditBusinessRatingActivity) AppRun.follow(mine);
        // The editor opens with the kept 4 stars. After the update toast, following the editor
        // must lead back to the very same list instance, which must already show the new comment.
        assertEquals(4f, edit.edit_businessratingbar_id.getRating(), 0);
        edit.edit_businessratingbar_id.setRating(2);
        edit.edit_user_comments.setText("The car was late this time.");
        AppRun.click(edit.edit_bussiness_rating_submit);
        assertEquals("Your review was updated.", ShadowToast.getTextOfLatestToast());

        assertTrue(AppRun.follow(edit) == mine);
        assertTrue(AppRun.describe(mine).contains("The car was late this time."));
    }

    /**
     * Speedy Car Rental's details, then its reviews tab.
     */
    static BusinessDetailsActivity openReviews() throws Exception {
        BusinessDetailsActivity details = BusinessDetailsTest.openBusiness();
        AppRun.click(BusinessDetailsTest.detailFragment(details).txtRateThis);
        return details;
    }

    /**
     * Clicks the details page's floating button and returns Robolectric's latest dialog, so it
     * must be called right after that click with no other dialog opened in between.
     */
    static Dialog openRatingDialog(BusinessDetailsActivity details) throws Exception {
        AppRun.click(details.findViewById(R.id.fab));
        return ShadowDialog.getLatestDialog();
    }
}
