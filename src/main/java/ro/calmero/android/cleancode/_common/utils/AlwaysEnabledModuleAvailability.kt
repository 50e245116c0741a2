/*
 * ModuleAvailability that reports its module as enabled without consulting any configuration.
 */
package ro.calmero.android.cleancode._common.utils

object AlwaysEnabledModuleAvailability : ModuleAvailability {
    override fun isEnabled() = true
}
