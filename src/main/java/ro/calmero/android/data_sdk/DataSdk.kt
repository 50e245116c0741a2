package ro.calmero.android.data_sdk

/**
 * Settings the data modules read when they build their API services. The application sets
 * config once at start, before the first service is provided.
 */
object DataSdk {
    lateinit var config: Config

    data class Config(
        val baseUrls: BaseUrls,
    )

    /**
     * mapi and sapi are the two hosts of the shop's REST services; push is the host of the push
     * installation API, by default the one NetworkInjection.providePushUrl() names.
     */
    data class BaseUrls(
        val mapi: String,
        val sapi: String,
        val push: String = "https://push.shop.example/",
    )
}
