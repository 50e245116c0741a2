package ro.calmero.android.cleancode.vendor.presentation.model

/**
 * The link that a wallet widget's button opened, handed to the screen that tracks it.
 */
data class TrackWalletLink(val link: String)
