/*
 * Groups a listing's media as lists of string references (images, thumbnails, interior and
 * exterior shots, videos, floor plans, documents, brochures) with a caption and alt text, and adds
 * a second group of business media lists and two YouTube link forms. Every getter and setter hands
 * over the list reference itself, so a caller that changes a list returned by a getter changes the
 * list held here, and a list passed to a setter stays shared with the caller. No field is
 * initialised, so each list getter returns null until its setter runs or the field is assigned.
 */
package com.obvolin.infoline.models;

import java.util.ArrayList;

public class ImageVO
{
    /**
     * The general image list is separate from the thumbnails; nothing here keeps the two the same
     * length or in matching order.
     */
    public ArrayList<String>images;

    public ArrayList<String> thumbnails;

    public ArrayList<String> interiorImages;

    public ArrayList<String> exteriorImages;

    public ArrayList<String> videos;

    public ArrayList<String> floorPlans;

    public ArrayList<String> documents;

    public ArrayList<String> brochures;

    /**
     * Caption and alt text are single strings for the whole object, not one per entry in the lists
     * above.
     */
    public String caption;

    public String altText;

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<String> getThumbnails() {
        return thumbnails;
    }

    public ArrayList<String> getInteriorImages() {
        return interiorImages;
    }

    public ArrayList<String> getExteriorImages() {
        return exteriorImages;
    }

    public ArrayList<String> getVideos() {
        return videos;
    }

    public ArrayList<String> getFloorPlans() {
        return floorPlans;
    }

    public ArrayList<String> getDocuments() {
        return documents;
    }

    public ArrayList<String> getBrochures() {
        return brochures;
    }

    public String getCaption() {
        return caption;
    }

    public String getAltText() {
        return altText;
    }

    /**
     * Stores the given list without copying; null is accepted and makes getImages return null
     * afterwards.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setThumbnails(ArrayList<String> thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setInteriorImages(ArrayList<String> interiorImages) {
        this.interiorImages = interiorImages;
    }

    public void setExteriorImages(ArrayList<String> exteriorImages) {
        this.exteriorImages = exteriorImages;
    }

    public void setVideos(ArrayList<String> videos) {
        this.videos = videos;
    }

    public void setFloorPlans(ArrayList<String> floorPlans) {
        this.floorPlans = floorPlans;
    }

    public void setDocuments(ArrayList<String> documents) {
        this.documents = documents;
    }

    public void setBrochures(ArrayList<String> brochures) {
        this.brochures = brochures;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setAltText(String altText) {
        this.altText = altText;
    }

    /**
     * A business's media lists as the business services send them, and its YouTube links: the
     * watch form (with "=") and the short or embed form.
     */
    public ArrayList<String> businessLogo, businessQRCode, facebook, instagram, menuCard, twitter;
    public String youtubeWatchUrl, youtubeShortUrl;

    public void setBusinessLogo(ArrayList<String> businessLogo) {
        this.businessLogo = businessLogo;
    }

    public void setBusinessQRCode(ArrayList<String> businessQRCode) {
        this.businessQRCode = businessQRCode;
    }

    public void setFacebook(ArrayList<String> facebook) {
        this.facebook = facebook;
    }

    public void setInstagram(ArrayList<String> instagram) {
        this.instagram = instagram;
    }

    public void setMenuCard(ArrayList<String> menuCard) {
        this.menuCard = menuCard;
    }

    public void setTwitter(ArrayList<String> twitter) {
        this.twitter = twitter;
    }

    /**
     * Stores the watch-form link as given; nothing converts between it and the short form, so both
     * setters must be called to hold both forms.
     */
    public void setYoutubeWatchUrl(String youtubeWatchUrl) {
        this.youtubeWatchUrl = youtubeWatchUrl;
    }

    public void setYoutubeShortUrl(String youtubeShortUrl) {
        this.youtubeShortUrl = youtubeShortUrl;
    }

    public ArrayList<String> getBusinessLogo() {
        return businessLogo;
    }

    public ArrayList<String> getBusinessQRCode() {
        return businessQRCode;
    }

    public ArrayList<String> getFacebook() {
        return facebook;
    }

    public ArrayList<String> getInstagram() {
        return instagram;
    }

    public ArrayList<String> getMenuCard() {
        return menuCard;
    }

    public ArrayList<String> getTwitter() {
        return twitter;
    }

    public String getYoutubeWatchUrl() {
        return youtubeWatchUrl;
    }

    public String getYoutubeShortUrl() {
        return youtubeShortUrl;
    }
}
