package com.obvolin.infoline.imagepicker;

import java.io.Serializable;

/**
 * One picked image: the file the picker wrote it to. The picker returns a list of these under
 * ImagePicker.EXTRA_IMAGE_PATH.
 */
public class ImageBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String imagePath;

    public ImageBean(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Absolute path of a file that BitmapFactory.decodeFile can read.
     */
    public String getImagePath() {
        return imagePath;
    }
}
