// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): VideoController. No ad is
// ever served, so no controller plays anything.
package com.google.android.gms.ads;

public class VideoController {
    public static final int PLAYBACK_STATE_UNKNOWN = 0;

    public int getPlaybackState() { return PLAYBACK_STATE_UNKNOWN; }

    public boolean isMuted() { return true; }

    public void play() {}

    public void pause() {}

    public void mute(boolean mute) {}

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {}

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() {}

        public void onVideoPlay() {}

        public void onVideoPause() {}

        public void onVideoEnd() {}

        public void onVideoMute(boolean isMuted) {}
    }
}
