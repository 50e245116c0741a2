/*
 * Models a start and end string pair, and both default to null, which gives Gson a no-arg
 * constructor.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DailyIntervalRemoteEntity(
    @SerializedName("start")
    val start: String? = null,
    @SerializedName("end")
    val end: String? = null,
) : Serializable
