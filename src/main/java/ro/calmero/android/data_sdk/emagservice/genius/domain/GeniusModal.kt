/*
 * Two modals; each key names its stored state and its server path segment.
 */
package ro.calmero.android.data_sdk.emagservice.genius.domain

enum class GeniusModal(val key: String) {
    FAMILY("family"),
    OFFER("offer"),
}
