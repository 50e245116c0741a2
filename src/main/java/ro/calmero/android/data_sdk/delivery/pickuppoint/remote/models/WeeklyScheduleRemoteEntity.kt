/*
 * Holds a pickup point's weekly opening schedule parsed from JSON by Gson, with one nullable daily
 * interval per weekday, each bound to the key in its annotation.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A day absent from the JSON stays null. Java serialization of a non-null day also needs
 * DailyIntervalRemoteEntity to be Serializable, or writing it fails at runtime.
 */
data class WeeklyScheduleRemoteEntity(
    @SerializedName("monday")
    val monday: DailyIntervalRemoteEntity? = null,
    @SerializedName("tuesday")
    val tuesday: DailyIntervalRemoteEntity? = null,
    @SerializedName("wednesday")
    val wednesday: DailyIntervalRemoteEntity? = null,
    @SerializedName("thursday")
    val thursday: DailyIntervalRemoteEntity? = null,
    @SerializedName("friday")
    val friday: DailyIntervalRemoteEntity? = null,
    @SerializedName("saturday")
    val saturday: DailyIntervalRemoteEntity? = null,
    @SerializedName("sunday")
    val sunday: DailyIntervalRemoteEntity? = null
) : Serializable
