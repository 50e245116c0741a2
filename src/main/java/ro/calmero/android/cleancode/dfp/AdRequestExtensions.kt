package ro.calmero.android.cleancode.dfp

import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Sends the batch's correlator with the request, so every banner of one batch carries the same value.
 */
fun AdManagerAdRequest.Builder.addCorrelator(correlator: Correlator?): AdManagerAdRequest.Builder = apply {
    correlator?.toBundle()?.let { bundle ->
        bundle.keySet().forEach { key -> bundle.getString(key)?.let { addCustomTargeting(key, it) } }
    }
}
