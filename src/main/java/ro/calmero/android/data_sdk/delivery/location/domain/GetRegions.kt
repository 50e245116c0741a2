/*
 * Parameterless request for the region list, carrying the default infinite ttl.
 */
package ro.calmero.android.data_sdk.delivery.location.domain

data object GetRegions : LocationRequest()
