package com.obvolin.infoline.adapters.restaurants.vendor;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Days spinner of a restaurant timing row. Its first entry is the "select" hint, so it draws rows
 * the way HintSpinnerAdapter does.
 */
public class WeekdaysSpinnerAdapter extends HintSpinnerAdapter {

    public WeekdaysSpinnerAdapter(Activity activity, ArrayList<String> weekdays) {
        super(activity, weekdays);
    }
}
