package com.obvolin.infoline.models;

import java.util.ArrayList;

/**
 * Groups media URL lists for one item. Every list is null until set, so callers must null-check
 * before iterating.
 */
public class ImageVO
{
    public ArrayList<String>images;

    public ArrayList<String> thumbnails;

    public ArrayList<String> interiorImages;

    public ArrayList<String> exteriorImages;

    public ArrayList<String> videos;

    public ArrayList<String> floorPlans;

    public ArrayList<String> documents;

    public ArrayList<String> brochures;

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
     * Setters store the caller's list itself, so later changes to that list show through this
     * object.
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
}
