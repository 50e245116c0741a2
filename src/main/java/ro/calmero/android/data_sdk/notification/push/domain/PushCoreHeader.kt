package ro.calmero.android.data_sdk.notification.push.domain

/**
 * A header sent with every write to the push installation API, under the names of the Parse REST
 * API.
 */
sealed class PushCoreHeader(val key: String) {
    abstract val value: String

    data class ApplicationId(val appId: String) : PushCoreHeader("X-Parse-Application-Id") {
        override val value get() = appId
    }

    data class ClientKey(val clientKey: String) : PushCoreHeader("X-Parse-Client-Key") {
        override val value get() = clientKey
    }

    data class AppBuildVersion(val appBuildVersion: String) : PushCoreHeader("X-Parse-App-Build-Version") {
        override val value get() = appBuildVersion
    }

    data class AppDisplayVersion(val appDisplayVersion: String) : PushCoreHeader("X-Parse-App-Display-Version") {
        override val value get() = appDisplayVersion
    }

    data class InstallationId(val installationId: String) : PushCoreHeader("X-Parse-Installation-Id") {
        override val value get() = installationId
    }
}
