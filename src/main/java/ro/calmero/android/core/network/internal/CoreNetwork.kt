package ro.calmero.android.core.network.internal

import java.io.File
import okhttp3.Cache
import ro.calmero.android.core.network.NetworkConfig
import ro.calmero.android.core.network.TimeoutsHolder

/**
 * Settings of the core network. config must be set before the first service is created.
 */
object CoreNetwork {
    lateinit var config: NetworkConfig

    val okhttpCache: Cache by lazy { Cache(File(config.cacheDir, "http"), CACHE_SIZE) }

    val defaultTimeout = TimeoutsHolder()

    private const val CACHE_SIZE = 50L * 1024 * 1024
}
