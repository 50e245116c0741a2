// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): VideoOptions.
package com.google.android.gms.ads;

public class VideoOptions {
    private VideoOptions() {}

    public static class Builder {
        public Builder setCustomControlsRequested(boolean requested) { return this; }

        public VideoOptions build() { return new VideoOptions(); }
    }
}
