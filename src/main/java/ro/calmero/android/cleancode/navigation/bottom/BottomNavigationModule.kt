/*
 * Dagger bindings for bottom navigation: three CacheGuardImpl instances for the coins popup, coins
 * pill and personalization popup, each built with its own key and qualified by that same string
 * through @Named, plus the two agent tutorial tasks, both built on the shared SharedPreferences.
 */
package ro.calmero.android.cleancode.navigation.bottom

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Named
import ro.calmero.android.cleancode.agent.domain.usecase.MarkAgentTutorialAsDisplayedTask
import ro.calmero.android.cleancode.agent.domain.usecase.ShouldShowAgentTutorialTask
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.core.CacheGuard
import ro.calmero.android.core.CacheGuardImpl
import ro.calmero.android.core.datastore.DataStoreHelper

@Module
internal object BottomNavigationModule {

    @Provides
    @Named(CACHE_GUARD_KEY_COINS_POPUP)
    fun provideCoinsPopupCacheGuard(
        dataStoreHelper: DataStoreHelper,
    ): CacheGuard =
        CacheGuardImpl(
            key = CACHE_GUARD_KEY_COINS_POPUP,
            dataStoreHelper = dataStoreHelper,
        )

    @Provides
    @Named(CACHE_GUARD_KEY_COINS_PILL)
    fun provideCoinsPillCacheGuard(
        dataStoreHelper: DataStoreHelper,
    ): CacheGuard = CacheGuardImpl(
        key = CACHE_GUARD_KEY_COINS_PILL,
        dataStoreHelper = dataStoreHelper
    )

    @Provides
    @Named(CACHE_GUARD_KEY_PERSONALIZATION_POPUP)
    fun providePersonalizationPopupCacheGuard(
        dataStoreHelper: DataStoreHelper,
    ): CacheGuard = CacheGuardImpl(
        key = CACHE_GUARD_KEY_PERSONALIZATION_POPUP,
        dataStoreHelper = dataStoreHelper
    )

    /**
     * Pairs with the task below, which is given the same SharedPreferences binding.
     */
    @Provides
    fun provideShouldShowAgentTutorialTask(
        sharedPreferences: SharedPreferences,
        remoteConfigAdapter: RemoteConfigAdapter,
    ): ShouldShowAgentTutorialTask = ShouldShowAgentTutorialTask(
        sharedPreferences = sharedPreferences,
        remoteConfigAdapter = remoteConfigAdapter
    )


    @Provides
    fun provideMarkAgentTutorialAsDisplayedTask(
        sharedPreferences: SharedPreferences,
    ): MarkAgentTutorialAsDisplayedTask = MarkAgentTutorialAsDisplayedTask(
        sharedPreferences = sharedPreferences
    )
}
