/*
 * Dagger module for app-wide objects: a DataStoreHelper on the default file, the default
 * SharedPreferences and a coroutine scope named AppScope. Each is built from the application
 * context, so none of them holds an activity.
 */
package ro.calmero.android.core

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ro.calmero.android.core.datastore.DataStoreHelper

@Module
object CoreModule {
    /**
     * Singleton because DataStore allows only one active instance per file in a process; a second
     * one over the same file fails at runtime.
     */
    @Provides
    @Singleton
    fun provideDataStore(@ApplicationContext context: Context): DataStoreHelper = DataStoreHelper(context)

    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Lives as long as the process; a failing child does not cancel the others.
     */
    @Provides
    @Singleton
    @Named("AppScope")
    fun provideAppScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
