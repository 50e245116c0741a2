package ro.calmero.android.core.datastore

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.first

/**
 * Keeps one typed object in a DataStore whose serializer the owner supplies.
 */
class DataStoreProtoHelper<T>(private val dataStore: DataStore<T>) {

    suspend fun getDataSync(): T = dataStore.data.first()

    suspend fun saveData(value: T) {
        dataStore.updateData { value }
    }
}
