package ro.calmero.android.holders

import ro.calmero.android.singletons.AndroidContext

/**
 * Facts about the installed app that requests send along.
 */
class DeviceInformation private constructor() {

    /** The app's version name, as the package manager reports it. */
    val appVersionValue: String
        get() = AndroidContext.instance().get().let { ctx ->
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName.orEmpty()
        }

    companion object {
        private val instance = DeviceInformation()

        @JvmStatic
        fun instance(): DeviceInformation = instance
    }
}
