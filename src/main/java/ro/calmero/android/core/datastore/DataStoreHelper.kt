/*
 * Reads and writes single values by name, choosing the typed Preferences key from the runtime
 * class of the value or the default. A name must therefore always be used with the same type.
 * getDataSync suspends for one snapshot of the file, and saveData writes through DataStore's edit.
 */
package ro.calmero.android.core.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.first

/**
 * Key-value store over one Preferences DataStore file. The key type follows the value's type.
 */
class DataStoreHelper(private val dataStore: DataStore<Preferences>) {

    /**
     * Builds the DataStore over the file named name. Two helpers over the same name in one process
     * conflict, as DataStore allows one instance per file.
     */
    constructor(context: Context, name: String = DEFAULT_NAME) : this(
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile(name) }
    )

    /**
     * The key type comes from defaultValue: a default of 0L reads a Long key and a default of 0
     * reads an Int key, both under the same name. A missing entry returns the default.
     */
    suspend fun <T : Any> getDataSync(key: String, defaultValue: T): T =
        dataStore.data.first()[keyFor(key, defaultValue)] ?: defaultValue

    suspend fun <T : Any> saveData(key: String, value: T) {
        dataStore.edit { it[keyFor(key, value)] = value }
    }

    /**
     * The cast matches the runtime type that was just checked. Any type outside these six, such as
     * a Set, throws IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> keyFor(name: String, value: T): Preferences.Key<T> = when (value) {
        is Boolean -> booleanPreferencesKey(name)
        is Int -> intPreferencesKey(name)
        is Long -> longPreferencesKey(name)
        is Float -> floatPreferencesKey(name)
        is Double -> doublePreferencesKey(name)
        is String -> stringPreferencesKey(name)
        else -> throw IllegalArgumentException("Unsupported type ${value::class.java}")
    } as Preferences.Key<T>

    companion object {
        const val DEFAULT_NAME = "data_sdk_preferences"
    }
}
