package ro.calmero.android.utils.objects.tracking.interfaces

import android.content.Context

/**
 * Both methods have empty default bodies, so implementers override only the events they report.
 */
interface LoginRegisterTracker : Tracker {
    fun trackRegister(ctx: Context, method: String, success: Boolean, userId: String?) {
    }

    fun trackLogin(ctx: Context, method: String, success: Boolean, userId: String?) {
    }
}
