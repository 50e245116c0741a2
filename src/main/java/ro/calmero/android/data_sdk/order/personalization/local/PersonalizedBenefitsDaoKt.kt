/*
 * Table name that the DAO's query strings share.
 */
package ro.calmero.android.data_sdk.order.personalization.local

const val PERSONALIZATION_TABLE_NAME = "personalization_table"
