/*
 * Callback for an activity result's code and optional Intent; a lambda can implement it.
 */
package ro.calmero.android.x_base

import android.content.Intent

fun interface OnResultListener {
    fun onResult(resultCode: Int, data: Intent?)
}
