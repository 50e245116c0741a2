// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): MediaContent.
package com.google.android.gms.ads;

public interface MediaContent {
    boolean hasVideoContent();

    VideoController getVideoController();
}
