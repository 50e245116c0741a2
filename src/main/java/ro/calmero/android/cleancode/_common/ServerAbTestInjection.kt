package ro.calmero.android.cleancode._common

import ro.calmero.android.cleancode._common.di.provideSharedPreferences
import ro.calmero.android.cleancode._common.network.ABTestStoreImpl
import ro.calmero.android.core.network.ABTestStore

/**
 * The store of the A/B tests that the server assigns, one for the whole app.
 */
object ServerAbTestInjection {

    private val abTestTokenStore: ABTestStore by lazy { ABTestStoreImpl(provideSharedPreferences()) }

    @JvmStatic
    fun provideAbTestTokenStore(): ABTestStore = abTestTokenStore
}
