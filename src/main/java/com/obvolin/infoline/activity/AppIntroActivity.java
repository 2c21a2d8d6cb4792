/*
 * Shows an auto-scrolling intro pager with a page indicator and a skip button, mirrored for
 * Arabic. onCreate reads the language and the optional "from" extra before setupViewPager builds
 * the pager, because the rotation depends on the language. onDestroy stops the auto-scroll that
 * setupViewPager started.
 */
package com.obvolin.infoline.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.obvolin.infoline.R;
import com.obvolin.infoline.adapters.AppIntroViewPagerAdapter;
import com.obvolin.infoline.customview.AutoScrollViewPager;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.CirclePageIndicator;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

public class AppIntroActivity extends AppCompatActivity {


    public Button skipButton;
    public int[] images = {};

    public String[] titles;
    public String[] descriptions;
    public AutoScrollViewPager viewPager;
    public String language;
    public String fromSource =  "";

    @Override
    public void attachBaseContext(Context newBase) { super.attachBaseContext(Utils.applyLanguage(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_tour_activity);

        language = ApiLocalStore.getInstance(this).getLanguage() ;

        titles = new String[] {};

        descriptions = new String[] {};
        // fromSource changes only when the "from" extra equals "slide", ignoring case; a missing
        // or different value leaves it empty.
        if(getIntent() != null && getIntent().getStringExtra("from") !=null && (getIntent().getStringExtra("from")).equalsIgnoreCase("slide")){
            fromSource = getIntent().getStringExtra("from");
        }
        setupViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pager is null only if onCreate never reached setupViewPager, and this check keeps
        // onDestroy from failing in that case.
        if(viewPager != null){
            viewPager.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(), this, "App Intro Page");
    }

    /**
     * SETUP VIEWPAGER
     */
    public final void setupViewPager(){
       viewPager  = findViewById(R.id.pager_introduction);
        CirclePageIndicator circlePageIndicator = findViewById(R.id.circlepageIndicaor);
        skipButton = findViewById(R.id.skip_btn);
        // The adapter gets the arrays as they stand at this point, so titles and descriptions must
        // be set in onCreate before this call.
        viewPager.setAdapter(new AppIntroViewPagerAdapter(this, images, titles, descriptions));

        // Arabic turns both the pager and the indicator by 180 degrees so they stay aligned with
        // each other; other languages reset the rotation to 0.
        if(language.equalsIgnoreCase("ar")){
            viewPager.setRotation(180);
            circlePageIndicator.setRotation(180);
        } else {
            viewPager.setRotation(0);
            circlePageIndicator.setRotation(0);

        }
        viewPager.startAutoScroll();
        viewPager.setInterval(2000);
        viewPager.setCycle(true);
        viewPager.setStopScrollWhenTouch(false);
        circlePageIndicator.setViewPager(viewPager);
        skipButton.setVisibility(View.VISIBLE);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change sets the skip label back to the localized skip text, so it
                // reads the same on every page.
                skipButton.setText(getString(R.string.skip));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Skip closes the intro and returns to whichever screen started it.
        skipButton.setOnClickListener(view -> {
            if(fromSource.isEmpty()){
                finish();
            } else {
                finish();
            }
        });
    }
}
