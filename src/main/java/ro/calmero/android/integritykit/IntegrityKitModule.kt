/*
 * Dagger module that binds each integrity interface to its singleton implementation, so consumers
 * inject IntegrityKit instead of the concrete classes.
 */
package ro.calmero.android.integritykit

import dagger.Binds
import dagger.Module
import ro.calmero.android.integritykit.internal.IntegrityTokenProvider
import ro.calmero.android.integritykit.internal.IntegrityTokenProviderImpl

@Module
public abstract class IntegrityKitModule {
    @Binds
    internal abstract fun bindIntegrityKit(impl: IntegrityKitImpl): IntegrityKit

    @Binds
    internal abstract fun bindIntegrityTokenProvider(impl: IntegrityTokenProviderImpl): IntegrityTokenProvider
}
