package ro.calmero.android.utils.objects.tracking.utils

import android.net.Uri

/**
 * The value of key in the query of url; null when url or the parameter is missing.
 */
fun getQueryParameterFromUrl(key: String, url: String?): String? =
    url?.let { Uri.parse(it).getQueryParameter(key) }

/**
 * The url with key=value appended to its query; unchanged when there is no value.
 */
fun String.addQueryParameterToUrl(key: String, value: String?): String =
    if (value == null) this else Uri.parse(this).buildUpon().appendQueryParameter(key, value).build().toString()

/**
 * The url with key set to value: every earlier value of key is dropped, the other parameters stay.
 */
fun String.replaceOrAddQueryParamToUrl(key: String, value: String?): String {
    val uri = Uri.parse(this)
    val builder = uri.buildUpon().clearQuery()
    uri.queryParameterNames.filter { it != key }.forEach { name ->
        uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
    }
    return builder.build().toString().addQueryParameterToUrl(key, value)
}

/**
 * Each query parameter with its first value.
 */
fun Uri.getQueryParameters(): Map<String, String> =
    if (isHierarchical) queryParameterNames.associateWith { getQueryParameter(it).orEmpty() } else emptyMap()

fun getNonNullScreenListSource(listSource: String?): String = listSource.orEmpty()

/**
 * The referer of a link opened from a list: the referer with the link's position and its nav_id, when it has one.
 */
fun getRefererWithPositionAndNavId(referer: String, deeplink: String, position: Int): String =
    referer.addQueryParameterToUrl("position", position.toString())
        .addQueryParameterToUrl("nav_id", getQueryParameterFromUrl("nav_id", deeplink))

/**
 * The ref query of a product opened from a zone: the zone (alias or position) and the product's part number
 * key, joined by "_"; missing values are left out.
 */
fun getQueryRefWithValues(
    partNumberKey: String? = null,
    alias: String? = null,
    prevPartNumberKey: String? = null,
    position: String? = null
): String = listOf(alias, position, prevPartNumberKey, partNumberKey)
    .filterNot { it.isNullOrBlank() }
    .joinToString("_")

/**
 * A shared link with the app's UTM parameters, so the shop can tell visits from shares.
 */
fun getUrlWithUTMParams(url: String): String =
    url.replaceOrAddQueryParamToUrl("utm_source", "android_app")
        .replaceOrAddQueryParamToUrl("utm_medium", "share")
