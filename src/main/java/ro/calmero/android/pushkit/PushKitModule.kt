/*
 * Tells Dagger which class to supply for each of the four push interfaces, so code asking for
 * PushKit or an internal helper gets the matching Impl.
 */
package ro.calmero.android.pushkit

import dagger.Binds
import dagger.Module
import ro.calmero.android.pushkit.internal.PushKitInitializer
import ro.calmero.android.pushkit.internal.PushKitInitializerImpl
import ro.calmero.android.pushkit.internal.PushKitMigrater
import ro.calmero.android.pushkit.internal.PushKitMigraterImpl
import ro.calmero.android.pushkit.internal.RequestValuesHelper
import ro.calmero.android.pushkit.internal.RequestValuesHelperImpl

@Module
public abstract class PushKitModule {
    @Binds
    internal abstract fun bindPushKit(impl: PushKitImpl): PushKit

    @Binds
    internal abstract fun bindPushKitInitializer(impl: PushKitInitializerImpl): PushKitInitializer

    @Binds
    internal abstract fun bindPushKitMigrater(impl: PushKitMigraterImpl): PushKitMigrater

    @Binds
    internal abstract fun bindRequestValuesHelper(impl: RequestValuesHelperImpl): RequestValuesHelper
}
