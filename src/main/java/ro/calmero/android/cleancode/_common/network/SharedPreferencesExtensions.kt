package ro.calmero.android.cleancode._common.network

import android.content.SharedPreferences

fun SharedPreferences.editApply(block: SharedPreferences.Editor.() -> Unit) {
    edit().apply(block).apply()
}
