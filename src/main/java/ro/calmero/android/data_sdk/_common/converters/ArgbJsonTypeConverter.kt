/*
 * Room type converters that store an ARGB as a Gson JSON string; null maps to null both ways.
 */
package ro.calmero.android.data_sdk._common.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import ro.calmero.android.holders.ARGB

class ArgbJsonTypeConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromArgb(value: ARGB?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toArgb(json: String?): ARGB? = json?.let {
        // JSON that fails to parse yields null instead of throwing.
        runCatching { gson.fromJson(it, ARGB::class.java) }.getOrNull()
    }
}
