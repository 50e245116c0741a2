/*
 * The states a video banner can be in, from start to end.
 */
package ro.calmero.android.cleancode.dfp

enum class VideoBannerState {
    START,
    PLAYING,
    PAUSED,
    ENDED
}
