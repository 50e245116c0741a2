/* Stand-in for SimpleCropView's (com.isseiaoki:simplecropview, not served) save callback: where the crop was saved. */
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback {
    void onSuccess(Uri uri);

    void onError(Throwable e);
}
