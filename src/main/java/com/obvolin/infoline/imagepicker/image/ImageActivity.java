/*
 * Builds one chooser and routes its single answer back as files. onCreate reads the options, then
 * either opens the chooser or first asks for the camera permission, with
 * onRequestPermissionsResult opening it afterwards. onActivityResult gathers the picked URIs, runs
 * each through saveImage and finishes. cameraFile is shared by openChooser, onSaveInstanceState
 * and onActivityResult: it is created before the chooser opens, survives recreation and is deleted
 * once the result arrives.
 */
package com.obvolin.infoline.imagepicker.image;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.obvolin.infoline.imagepicker.ImageBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The screenless step behind ImagePicker.Builder.build(). It offers the system's gallery
 * (ACTION_GET_CONTENT) and camera (ACTION_IMAGE_CAPTURE) in one chooser, the camera only once its
 * permission is granted, then scales and compresses each picked picture into a file and returns
 * the files as ImageBean under ImagePicker.EXTRA_IMAGE_PATH.
 */
public class ImageActivity extends Activity {

    /**
     * Intent extra names written by ImagePicker.Builder.build and read back in onCreate. Both
     * sides must use these same constants.
     */
    static final String EXTRA_MODE = "imagepicker.mode";
    static final String EXTRA_COMPRESS_LEVEL = "imagepicker.compress_level";
    static final String EXTRA_DIRECTORY = "imagepicker.directory";
    static final String EXTRA_EXTENSION = "imagepicker.extension";
    static final String EXTRA_MAX_WIDTH = "imagepicker.max_width";
    static final String EXTRA_MAX_HEIGHT = "imagepicker.max_height";
    static final String EXTRA_ALLOW_MULTIPLE = "imagepicker.allow_multiple";
    static final String EXTRA_DEBUG = "imagepicker.debug";

    private static final String TAG = "ImagePicker";
    private static final String STATE_CAMERA_FILE = "camera_file";
    /**
     * Separate codes let onRequestPermissionsResult and onActivityResult each ignore answers that
     * are not theirs.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    private static final int REQUEST_PICK = 2;

    private ImagePicker.Mode mode;
    private ImagePicker.ComperesLevel compressLevel;
    private ImagePicker.Directory directory;
    private ImagePicker.Extension extension;
    /**
     * 0 is the default when the extra is absent. saveImage scales only when both values are
     * positive.
     */
    private int maxWidth, maxHeight;
    private boolean allowMultiple, debug;
    /**
     * Where the camera writes its picture; kept across recreation while the camera is open.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The enums travel as Serializable extras, so each is read back with a cast to its own
        // type.
        mode = (ImagePicker.Mode) intent.getSerializableExtra(EXTRA_MODE);
        compressLevel = (ImagePicker.ComperesLevel) intent.getSerializableExtra(EXTRA_COMPRESS_LEVEL);
        directory = (ImagePicker.Directory) intent.getSerializableExtra(EXTRA_DIRECTORY);
        extension = (ImagePicker.Extension) intent.getSerializableExtra(EXTRA_EXTENSION);
        maxWidth = intent.getIntExtra(EXTRA_MAX_WIDTH, 0);
        maxHeight = intent.getIntExtra(EXTRA_MAX_HEIGHT, 0);
        allowMultiple = intent.getBooleanExtra(EXTRA_ALLOW_MULTIPLE, false);
        debug = intent.getBooleanExtra(EXTRA_DEBUG, false);

        // Without this return, a rotation while the chooser is open would launch a second chooser.
        if (savedInstanceState != null) {
            // The chooser or the camera is already open; its result comes to onActivityResult.
            cameraFile = (File) savedInstanceState.getSerializable(STATE_CAMERA_FILE);
            return;
        }
        switch (mode) {
            case CAMERA_AND_GALLERY:
                // If the permission is already granted the chooser opens at once. Otherwise it
                // opens from onRequestPermissionsResult, with or without the camera.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openChooser(true);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the temp file's path so onActivityResult can still find the camera picture after
        // recreation. It is null when no camera file was made.
        outState.putSerializable(STATE_CAMERA_FILE, cameraFile);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the permission request this activity made may open the chooser.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // Without the camera permission only the gallery is offered.
            openChooser(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    private void openChooser(boolean withCamera) {
        // The gallery request is the chooser's main intent. EXTRA_ALLOW_MULTIPLE lets it return
        // several pictures as ClipData.
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
        gallery.setType("image/*");
        gallery.addCategory(Intent.CATEGORY_OPENABLE);
        gallery.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        Intent chooser = Intent.createChooser(gallery, null);
        if (withCamera) {
            try {
                // The empty target file is made before the camera starts. onActivityResult later
                // tells a taken photo from this empty file by its length.
                cameraFile = File.createTempFile("camera_", ".jpg", getCacheDir());
                // getUriForFile needs a FileProvider with authority "<package>.provider" that
                // covers the cache folder; otherwise it throws IllegalArgumentException, caught
                // below.
                Uri output = FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile);
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, output);
                // The camera app gets write access to this content URI only through these grant
                // flags.
                camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The camera is offered only if some app handles ACTION_IMAGE_CAPTURE. Otherwise
                // the empty cameraFile stays and is skipped by the length check.
                if (camera.resolveActivity(getPackageManager()) != null) {
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
                }
            } catch (IOException | IllegalArgumentException e) {
                log("no camera file: " + e);
                // With no camera file, onActivityResult never looks for a camera picture. The
                // chooser still opens, gallery only.
                cameraFile = null;
            }
        }
        log("opening the chooser, camera " + withCamera);
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chooser's result is handled here.
        if (requestCode != REQUEST_PICK) {
            return;
        }
        // Stays empty on cancel or when every picture fails, which turns into RESULT_CANCELED
        // below.
        ArrayList<ImageBean> images = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            List<Uri> sources = new ArrayList<>();
            // The checks run in order: one gallery URI, then ClipData for a multiple pick (three
            // pictures give three sources), then the camera file. The camera writes to
            // EXTRA_OUTPUT and is only taken when no gallery data came back.
            if (data != null && data.getData() != null) {
                sources.add(data.getData());
            } else if (data != null && data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    sources.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (cameraFile != null && cameraFile.length() > 0) {
                sources.add(Uri.fromFile(cameraFile));
            }
            // The index goes into the file name, so pictures saved in the same millisecond still
            // get distinct files.
            for (int i = 0; i < sources.size(); i++) {
                String path = saveImage(sources.get(i), i);
                // A picture that can't be read is dropped while the rest are still returned.
                if (path != null) {
                    images.add(new ImageBean(path));
                }
            }
        }
        // The temp file is removed on success and on cancel alike; saveImage has already written
        // its own copy.
        if (cameraFile != null) {
            cameraFile.delete();
        }
        log("picked " + images.size() + " image(s)");
        // No images means RESULT_CANCELED with no data, not an empty list.
        if (images.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            // ArrayList is Serializable, so the list of ImageBean goes in as one Serializable
            // extra.
            result.putExtra(ImagePicker.EXTRA_IMAGE_PATH, images);
            setResult(RESULT_OK, result);
        }
        // The activity has no screen of its own, so it closes as soon as the result is set.
        finish();
    }

    /**
     * Decodes the picture at source, scales it down to fit maxWidth by maxHeight and writes it in
     * the chosen format; returns the new file's path, or null when the picture can't be read.
     */
    private String saveImage(Uri source, int index) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the size and allocates no pixels.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            // A stream that isn't a decodable picture leaves the size at -1 or 0.
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                log("not a picture: " + source);
                return null;
            }
            // Decodes at the largest power-of-two reduction that still covers the wanted size.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            if (maxWidth > 0 && maxHeight > 0) {
                // Halves while half the size still covers both limits. For 4000x3000 with
                // 1000x1000: 2000x1500 passes, giving 2; then 1000x750 fails on height, so the
                // sample stays at 2.
                while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth
                        && bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
                    options.inSampleSize *= 2;
                }
            }
            Bitmap bitmap;
            // The first stream was consumed by the bounds pass, so the source is opened again.
            try (InputStream in = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            if (maxWidth > 0 && maxHeight > 0 && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
                // The smaller ratio makes both sides fit. A 2000x1500 decode with 1000x1000 limits
                // gives 0.5, so 1000x750. Math.max keeps very thin pictures at least 1 pixel wide
                // or high.
                float ratio = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                        Math.max(1, Math.round(bitmap.getWidth() * ratio)), Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
                // createScaledBitmap can hand back the same bitmap; recycling it then would
                // destroy the result.
                if (scaled != bitmap) {
                    bitmap.recycle();
                    bitmap = scaled;
                }
            }
            // Names look like IMG_<millis>_<index><suffix>, for example ending "_0.png" for the
            // first picture with PNG.
            File file = new File(outputDirectory(), "IMG_" + System.currentTimeMillis() + "_" + index + extension.suffix);
            try (OutputStream out = new FileOutputStream(file)) {
                // The compressLevel quality is passed on, but PNG ignores it.
                bitmap.compress(extension.format, compressLevel.quality, out);
            }
            // Frees the pixel memory right away, since several pictures may be decoded in a row.
            bitmap.recycle();
            log("saved " + file.getAbsolutePath());
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            log("could not save " + source + ": " + e);
            return null;
        }
    }

    /**
     * DEFAULT uses the app's external Pictures folder. When getExternalFilesDir returns null, it
     * falls back to a Pictures folder under internal files. The folder is created on first use.
     */
    private File outputDirectory() {
        File dir = null;
        switch (directory) {
            case DEFAULT:
                dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (dir == null) {
                    dir = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
                }
                break;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Messages appear only when enableDebuggingMode(true) was set on the builder.
     */
    private void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
