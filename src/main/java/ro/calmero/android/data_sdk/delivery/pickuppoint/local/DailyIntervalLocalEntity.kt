/*
 * Holds one daily time interval as nullable start and end strings.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.local

data class DailyIntervalLocalEntity(val start: String?, val end: String?)
