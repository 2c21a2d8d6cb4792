package com.obvolin.infoline.imagepicker.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Takes a picture from the camera or picks one from the gallery. build() opens ImageActivity for
 * a result; the calling activity then gets IMAGE_PICKER_REQUEST_CODE with RESULT_OK and, under
 * EXTRA_IMAGE_PATH, a list of ImageBean naming the scaled and compressed files.
 */
public class ImagePicker {

    public static final int IMAGE_PICKER_REQUEST_CODE = 42141;
    public static final String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";

    /**
     * Where the picture may come from: the user chooses between the camera and the gallery.
     */
    public enum Mode {
        CAMERA_AND_GALLERY
    }

    /**
     * Compression quality given to Bitmap.compress (PNG ignores it, being lossless).
     */
    public enum ComperesLevel {
        MEDIUM(50);

        public final int quality;

        ComperesLevel(int quality) {
            this.quality = quality;
        }
    }

    /**
     * DEFAULT is the app's own pictures folder on external storage, or its files folder when
     * there is no external storage.
     */
    public enum Directory {
        DEFAULT
    }

    public enum Extension {
        PNG(".png", Bitmap.CompressFormat.PNG);

        public final String suffix;
        public final Bitmap.CompressFormat format;

        Extension(String suffix, Bitmap.CompressFormat format) {
            this.suffix = suffix;
            this.format = format;
        }
    }

    public static class Builder {

        private final Activity activity;
        private Mode mode = Mode.CAMERA_AND_GALLERY;
        private ComperesLevel compressLevel = ComperesLevel.MEDIUM;
        private Directory directory = Directory.DEFAULT;
        private Extension extension = Extension.PNG;
        /**
         * 0 keeps the picture's own size.
         */
        private int maxWidth, maxHeight;
        private boolean allowMultipleImages;
        private boolean debug;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder mode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder compressLevel(ComperesLevel compressLevel) {
            this.compressLevel = compressLevel;
            return this;
        }

        public Builder directory(Directory directory) {
            this.directory = directory;
            return this;
        }

        public Builder extension(Extension extension) {
            this.extension = extension;
            return this;
        }

        /**
         * Pictures larger than width by height are scaled down to fit, keeping their shape.
         */
        public Builder scale(int width, int height) {
            this.maxWidth = width;
            this.maxHeight = height;
            return this;
        }

        /**
         * Lets the gallery return several pictures; the camera always gives one.
         */
        public Builder allowMultipleImages(boolean allowMultipleImages) {
            this.allowMultipleImages = allowMultipleImages;
            return this;
        }

        /**
         * Logs each step of the pick under the tag "ImagePicker".
         */
        public Builder enableDebuggingMode(boolean debug) {
            this.debug = debug;
            return this;
        }

        public void build() {
            Intent intent = new Intent(activity, ImageActivity.class);
            intent.putExtra(ImageActivity.EXTRA_MODE, mode);
            intent.putExtra(ImageActivity.EXTRA_COMPRESS_LEVEL, compressLevel);
            intent.putExtra(ImageActivity.EXTRA_DIRECTORY, directory);
            intent.putExtra(ImageActivity.EXTRA_EXTENSION, extension);
            intent.putExtra(ImageActivity.EXTRA_MAX_WIDTH, maxWidth);
            intent.putExtra(ImageActivity.EXTRA_MAX_HEIGHT, maxHeight);
            intent.putExtra(ImageActivity.EXTRA_ALLOW_MULTIPLE, allowMultipleImages);
            intent.putExtra(ImageActivity.EXTRA_DEBUG, debug);
            activity.startActivityForResult(intent, IMAGE_PICKER_REQUEST_CODE);
        }
    }
}
