package ro.calmero.android.cleancode.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Fetches remote config values and activates them. Once the local cache is marked dirty, the next
 * fetch ignores the fetch interval and asks the server again.
 */
object RemoteConfigRepository {

    @Volatile
    private var isLocalCacheDirty = false

    fun setLocalCacheDirty(dirty: Boolean) {
        isLocalCacheDirty = dirty
    }

    fun fetch(): Task<Boolean> = FirebaseRemoteConfig.getInstance().let { remoteConfig ->
        val dirty = isLocalCacheDirty
        (if (dirty) remoteConfig.fetch(0) else remoteConfig.fetch())
            .onSuccessTask {
                if (dirty) isLocalCacheDirty = false
                remoteConfig.activate()
            }
    }
}
