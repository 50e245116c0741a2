// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): NativeAdView.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private MediaView mediaView;

    public NativeAdView(Context context) { super(context); }

    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public MediaView getMediaView() { return mediaView; }

    public void setMediaView(MediaView mediaView) { this.mediaView = mediaView; }

    /**
     * This stub ignores the ad; the SDK binds it to the view to record clicks and impressions.
     */
    public void setNativeAd(NativeAd nativeAd) {}
}
