package com.obvolin.infoline.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.obvolin.infoline.R;
import com.obvolin.infoline.models.restaurant.customer.DefaultPromoCode;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the instance, the image loader set up in onCreate (by default a picture
 * that loads nothing shows the plain banner placeholder), the module the user is in (0 directory,
 * 1 restaurant, 2 concierge), the activity in front and the promo codes gathered at pre-checkout.
 */
public class DaleelApplication extends Application {

    private static DaleelApplication instance;

    private int currentModule;
    private Activity currentActivity;
    private List<DefaultPromoCode> promoCodes = new ArrayList<>();

    public static DaleelApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new AuthImageDownloader(this))
                .defaultDisplayImageOptions(options(R.drawable.banner_rectange))
                .build();
        ImageLoader.getInstance().init(config);
        // Library manifests are not merged, so Facebook's own init provider never runs: the SDK
        // that the login screens and the logout use is started here.
        FacebookSdk.sdkInitialize(this);
        // Likewise Firebase's init provider: the default app that messaging and instance ids use
        // is made here, from the project settings in res/values/google_services.xml.
        FirebaseApp.initializeApp(this);
    }

    public static ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    /**
     * Shows the placeholder while url loads into imageView, and on an empty url or a failure.
     */
    public void loadImage(int placeholder, ImageView imageView, String url) {
        getImageLoader().displayImage(url, imageView, options(placeholder));
    }

    /**
     * As loadImage, decoding the image to about width x height pixels.
     */
    public void loadImage(int placeholder, ImageView imageView, String url, int width, int height) {
        getImageLoader().displayImage(url, new ImageViewAware(imageView), options(placeholder),
                new ImageSize(width, height), null, null);
    }

    public void displayImage(int placeholder, ImageView imageView, String url) {
        loadImage(placeholder, imageView, url);
    }

    private DisplayImageOptions options(int placeholder) {
        return new DisplayImageOptions.Builder().showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder).showImageOnFail(placeholder)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    public int getCurrentModule() {
        return currentModule;
    }

    public void setCurrentModule(int currentModule) {
        this.currentModule = currentModule;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public List<DefaultPromoCode> getDefaultPromoCodes() {
        return promoCodes;
    }

    public void setPromoCodes(List<DefaultPromoCode> promoCodes) {
        this.promoCodes = promoCodes;
    }
}
