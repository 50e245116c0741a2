/* Stand-in for SimpleCropView's (com.isseiaoki:simplecropview, not served) image load callback. */
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
