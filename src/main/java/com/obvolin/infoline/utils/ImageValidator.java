package com.obvolin.infoline.utils;

import java.util.regex.Pattern;

/**
 * Accepts an image address: no whitespace, ending in an image file extension.
 */
public class ImageValidator {

    private static final Pattern IMAGE_PATTERN = Pattern.compile("([^\\s]+(\\.(?i)(jpg|jpeg|png|gif|bmp|webp))$)");

    public boolean isValid(String image) {
        return image != null && IMAGE_PATTERN.matcher(image).matches();
    }

    public boolean isValidImage(String image) {
        return isValid(image);
    }
}
