package ro.calmero.android.cleancode._common.environment

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ro.calmero.android.core.environment.EnvironmentProvider

@Module
object EnvironmentProviderModule {
    /**
     * This build reaches only test services (the stand-in shop server, the Google Pay test
     * environment), never the production side.
     */
    @Provides
    @Singleton
    fun provideEnvironment(): EnvironmentProvider = object : EnvironmentProvider {
        override fun isProduction(): Boolean = false
    }
}
