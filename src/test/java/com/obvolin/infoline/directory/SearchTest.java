/*
 * Checks the directory's search screen: suggestions appear as text is typed, the keyboard's search
 * key opens a list of businesses found, and empty or one-letter queries do nothing. openSearch and
 * search are shared steps that LocationTest also uses. The first taps the search field of the home
 * fragment and follows to SearchResultActivity. The second types a query, fires IME_ACTION_SEARCH,
 * settles and follows to the DetailListActivity of results.
 */
package com.obvolin.infoline.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.BusinessDetailsActivity;
import com.obvolin.infoline.activity.DetailListActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.SearchResultActivity;
import com.obvolin.infoline.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Search with suggestions as one types, and its results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class SearchTest extends ServerRun {

    @Test
    public void typingSuggestsAndSearchingListsTheBusinessesFound() throws Exception {
        // The query is typed in lower case and suggestions are read only after AppRun.settle;
        // "speedy" must still bring up Speedy Car Rental.
        SearchResultActivity search = openSearch(CategoryTest.openDirectory());
        search.edtTxtSearch.setText("speedy");
        AppRun.settle();
        assertTrue(AppRun.describe(search).contains("Speedy Car Rental"));

        // Searching Hotel must list Al Khuwair Hotel and leave out the car rental that was
        // suggested for the earlier query.
        DetailListActivity results = search(search, "Hotel");
        String texts = AppRun.describe(results);
        assertTrue(texts, texts.contains("Al Khuwair Hotel"));
        assertFalse(texts, texts.contains("Speedy Car Rental"));
    }

    @Test
    public void tappingABusinessSuggestionOpensThatBusiness() throws Exception {
        SearchResultActivity search = openSearch(CategoryTest.openDirectory());
        search.edtTxtSearch.setText("speedy");
        AppRun.settle();
        AppRun.tap(search.listViewSearch, "Speedy Car Rental");
        Activity details = AppRun.follow(search);
        assertTrue(details instanceof BusinessDetailsActivity);
        // The details screen receives the business code 1001 in the bussinessCode extra, and its
        // page must show 24500001 from that business.
        assertEquals("1001", details.getIntent().getStringExtra("bussinessCode"));
        assertTrue(AppRun.describe(details).contains("24500001"));
    }

    @Test
    public void anEmptyOrOneLetterQuerySuggestsAndSearchesNothing() throws Exception {
        SearchResultActivity search = openSearch(CategoryTest.openDirectory());
        // For the empty, blank and one-letter queries alike, the suggestion list must stay hidden,
        // and the search key must start nothing, so follow returns the same search screen.
        for (String query : new String[]{"", " ", "s"}) {
            search.edtTxtSearch.setText(query);
            AppRun.settle();
            assertTrue(search.listViewSearch.getVisibility() != View.VISIBLE);
            search.edtTxtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertSame(search, AppRun.follow(search));
        }
    }

    /**
     * The search field at the top of the directory's landing.
     */
    static SearchResultActivity openSearch(HomeActivity home) throws Exception {
        AppRun.click(((HomeFragment) home.getCurrentFragment()).edtTextSearch);
        return (SearchResultActivity) AppRun.follow(home);
    }

    /**
     * Types the query and presses the keyboard's search key.
     */
    static DetailListActivity search(SearchResultActivity search, String query) throws Exception {
        search.edtTxtSearch.setText(query);
        search.edtTxtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Settling before follow lets the search's result screen be started, since follow is cast
        // straight to DetailListActivity.
        AppRun.settle();
        return (DetailListActivity) AppRun.follow(search);
    }
}
