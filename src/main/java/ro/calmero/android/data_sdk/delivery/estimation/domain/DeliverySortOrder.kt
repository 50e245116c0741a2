/*
 * Lists delivery kinds, each paired with its string value.
 */
package ro.calmero.android.data_sdk.delivery.estimation.domain

enum class DeliverySortOrder(val value: String) {
    Pickup("pickup"),
    SameDay("same_day"),
    Scheduled("scheduled_delivery"),
    Courier("default"),
    Courier6h("courier_6h");
}
