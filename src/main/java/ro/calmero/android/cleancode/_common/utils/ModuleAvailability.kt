package ro.calmero.android.cleancode._common.utils

/**
 * Tells whether a module may run; use cases consult it on every call.
 */
interface ModuleAvailability {
    fun isEnabled(): Boolean
}
