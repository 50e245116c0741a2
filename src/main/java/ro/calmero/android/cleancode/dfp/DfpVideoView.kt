/*
 * Shows a native ad's video with its own play/pause and mute buttons. bind() first checks whether
 * the ad has video content. If it does, bind() stores the state callback, registers videoCallbacks
 * on the ad's video controller, attaches the media view, sets the starting icons from the
 * controller's current state, and wires the buttons to the controller. From then on the lifecycle
 * callbacks keep the icons in step with playback and forward each change as a VideoBannerState.
 * Without video content nothing is wired and the view is hidden.
 */
package ro.calmero.android.cleancode.dfp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.databinding.ItemDfpVideoViewBinding

class DfpVideoView : FrameLayout {

    /**
     * Receives the states sent by videoCallbacks. It stays null until bind() is called with an ad
     * that has video.
     */
    private var onVideoBannerStateChanged: ((VideoBannerState) -> Unit)? = null
    private val binding = ItemDfpVideoViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val videoCallbacks = object : VideoController.VideoLifecycleCallbacks() {
        override fun onVideoMute(isMuted: Boolean) {
            binding.ivSound.setImageResource(
                if (isMuted) R.drawable.ic_round_volume_off_24
                else R.drawable.ic_round_volume_up_24
            )
        }

        override fun onVideoEnd() {
            binding.ivPlay.setImageResource(R.drawable.ic_round_replay_24)
            onVideoBannerStateChanged?.invoke(VideoBannerState.ENDED)
        }

        override fun onVideoPause() {
            binding.ivPlay.setImageResource(R.drawable.ic_round_play_arrow_24)
            onVideoBannerStateChanged?.invoke(VideoBannerState.PAUSED)
        }

        override fun onVideoPlay() {
            binding.ivPlay.setImageResource(R.drawable.ic_round_pause_24)
            onVideoBannerStateChanged?.invoke(VideoBannerState.PLAYING)
        }

        override fun onVideoStart() {
            binding.ivPlay.setImageResource(R.drawable.ic_round_pause_24)
            onVideoBannerStateChanged?.invoke(VideoBannerState.START)
        }
    }

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs)

    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)

    fun bind(nativeAd: NativeAd?, onVideoBannerStateChanged: ((VideoBannerState) -> Unit)?) {
        // isAvailable is true only when nativeAd is non-null and normalize() of hasVideoContent()
        // gives true.
        val isAvailable = nativeAd.takeIf { nativeAd?.mediaContent?.hasVideoContent().normalize() } != null
        if (isAvailable && nativeAd != null) {
            this.onVideoBannerStateChanged = onVideoBannerStateChanged
            val videoController = nativeAd.getMediaContent()?.videoController
            videoController?.setVideoLifecycleCallbacks(videoCallbacks)
            // The media view is registered on the ad view here, before setNativeAd() is called as
            // the last step.
            binding.nativeAdView.mediaView = binding.mediaView
            nativeAd.mediaContent?.let { mediaContent ->
                binding.nativeAdView.mediaView?.setMediaContent(mediaContent)
            }

            // playback state 1 means the video is playing
            binding.ivPlay.setImageResource(
                if (videoController?.playbackState == 1) R.drawable.ic_round_pause_24
                else R.drawable.ic_round_play_arrow_24
            )
            binding.ivSound.setImageResource(
                if (videoController?.isMuted.normalize()) R.drawable.ic_round_volume_off_24
                else R.drawable.ic_round_volume_up_24
            )
            // playbackState is read at click time. A playing video is paused, and any other state
            // calls play(). The icon is not changed here; it changes when the controller reports
            // the new state through videoCallbacks.
            binding.ivPlay.setOnClickListener {
                if (videoController != null && videoController.playbackState == 1) videoController.pause()
                else videoController?.play()
            }
            // Flips mute from the controller's current state. The icon follows through
            // onVideoMute.
            binding.ivSound.setOnClickListener {
                val isMuted = videoController?.isMuted.normalize()
                videoController?.mute(!isMuted)
            }
            binding.nativeAdView.setNativeAd(nativeAd)
        }
        // Runs on every bind, so the view is hidden whenever the ad has no video.
        isVisible = isAvailable
    }
}
