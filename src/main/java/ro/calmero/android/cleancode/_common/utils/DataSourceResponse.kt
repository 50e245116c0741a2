package ro.calmero.android.cleancode._common.utils

/**
 * A class that describes the response for a data source. In other words, essentially, this is a
 * response descriptor.
 *
 * @property [data] the actual data that has to be returned
 * @property [dataSourceType] the provider of the data (REMOTE, LOCAL or IN_MEMORY)
 *
 */
data class DataSourceResponse<T>(
    val data: T,
    val dataSourceType: DataSourceType
) {
    /**
     * Tags where data came from, so consumers can branch on the source without inspecting data
     * itself.
     */
    enum class DataSourceType {
        // data comes from a remote data source, in other words, network calls
        REMOTE,
        // data comes from a local data source, like disk
        LOCAL,
        // data comes from an in-memory data source
        IN_MEMORY
    }
}
