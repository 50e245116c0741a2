/*
 * Hilt bindings for consent tracking: the interface resolves to the single
 * UserConsentRecurrenceManagerImpl, and its preferences file is supplied under a name qualifier.
 */
package ro.calmero.android.cleancode.user._consent

import android.content.Context
import android.content.SharedPreferences

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import ro.calmero.android.cleancode.user._consent.UserConsentRecurrenceManagerImpl.Companion.PREF_USER_CONSENT_FILE_NAME

@Module
@InstallIn(SingletonComponent::class)
object UserConsentModule {

    @Provides
    @Singleton
    fun provideUserConsentRecurrenceManager(
        impl: UserConsentRecurrenceManagerImpl,
    ): UserConsentRecurrenceManager = impl

    @Provides
    @Named(PREF_USER_CONSENT_FILE_NAME)
    @Singleton
    fun provideUserConsentSharedPreferences(
        @ApplicationContext context: Context,
    ): SharedPreferences =
        context.getSharedPreferences(PREF_USER_CONSENT_FILE_NAME, Context.MODE_PRIVATE)
}
