/*
 * Stand-in for SimpleCropView's CropImageView (com.isseiaoki:simplecropview, not served): shows the image that
 * startLoad reads from a Uri, and startCrop cuts the crop frame out of it and saves it as a JPEG to the given Uri.
 * The frame is the image's centred square; there is no handle to drag it.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends AppCompatImageView {

    private Bitmap image;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Opens and decodes the whole image on the calling thread and calls back before returning,
     * while the library loads in the background.
     */
    public void startLoad(Uri source, LoadCallback callback) {
        try (InputStream in = open(source)) {
            Bitmap loaded = BitmapFactory.decodeStream(in);
            if (loaded == null) throw new IllegalArgumentException("Not an image: " + source);
            image = loaded;
            setImageBitmap(loaded);
            callback.onSuccess();
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    private InputStream open(Uri source) throws IOException {
        return "file".equals(source.getScheme())
                ? new FileInputStream(source.getPath()) : getContext().getContentResolver().openInputStream(source);
    }

    /**
     * Cropping, compressing and writing also run on the calling thread, and both callbacks fire
     * before the method returns, unlike the library's background crop.
     */
    public void startCrop(Uri saveUri, CropCallback cropCallback, SaveCallback saveCallback) {
        try {
            if (image == null) throw new IllegalStateException("No image loaded");
            int side = Math.min(image.getWidth(), image.getHeight());
            Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2,
                    side, side);
            if (cropCallback != null) cropCallback.onSuccess(cropped);
            try (OutputStream out = "file".equals(saveUri.getScheme())
                    ? new FileOutputStream(saveUri.getPath()) : getContext().getContentResolver().openOutputStream(saveUri)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            saveCallback.onSuccess(saveUri);
        } catch (Exception e) {
            if (cropCallback != null) cropCallback.onError(e);
            saveCallback.onError(e);
        }
    }
}
