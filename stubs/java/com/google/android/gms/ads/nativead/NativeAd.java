// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): NativeAd.
package com.google.android.gms.ads.nativead;

import android.net.Uri;
import com.google.android.gms.ads.MediaContent;

public abstract class NativeAd {
    public abstract MediaContent getMediaContent();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Uri getUri();
    }
}
