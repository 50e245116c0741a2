package ro.calmero.android.utils

/**
 * Remote config defaults that differ per flavour. This build has one flavour, whose defaults are
 * all in the common map.
 */
fun getFlavourSpecificRemoteConfigDefaultValues(): Map<String, Any> = emptyMap()
