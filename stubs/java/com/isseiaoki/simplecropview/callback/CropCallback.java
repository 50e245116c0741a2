/* Stand-in for SimpleCropView's (com.isseiaoki:simplecropview, not served) crop callback: the cropped bitmap. */
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
