/*
 * Holds a banner image and two subtitle lines; setTitle fills the first field, while setSubtitle
 * and getSubtitle both use subtitle2.
 */
package com.obvolin.infoline.models;

public class SubHomeBanner {

    public String subtitle;
    public String subtitle2;
    public String image;




    public String getSubtitle() {
        return subtitle2;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitle(String subtitle2) {
        this.subtitle2 = subtitle2;
    }
}
