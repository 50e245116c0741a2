// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): NativeAdOptions.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    private NativeAdOptions() {}

    public static class Builder {
        public Builder setReturnUrlsForImageAssets(boolean returnUrls) { return this; }

        public Builder setVideoOptions(VideoOptions videoOptions) { return this; }

        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
