/*
 * Writes values as JSON text through one shared Gson.
 */
package ro.calmero.android.cleancode._common.extensions

import com.google.gson.Gson

private val gson = Gson()

fun Any.toJson(): String = gson.toJson(this)

/**
 * Renamed because both functions would otherwise share one JVM signature.
 */
@JvmName("valueToJson")
fun toJson(value: Any?): String = gson.toJson(value)
