/*
 * Dagger module that binds two navigation-flow interfaces to their implementations and provides a
 * remote-config adapter and a notification manager. Whenever an interface is injected, the
 * abstract @Binds methods hand out its implementation. The companion's @Provides methods build the
 * two dependencies that are not constructor-injected.
 */
package ro.calmero.android.di

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import ro.calmero.android.cleancode.navigation.bottom.BottomNavTabChangedFlow
import ro.calmero.android.cleancode.navigation.bottom.BottomNavTabChangedFlowImpl
import ro.calmero.android.cleancode.navigation.bottom.NavDestinationChangedFlow
import ro.calmero.android.cleancode.navigation.bottom.NavDestinationChangedFlowImpl
import ro.calmero.android.cleancode.remoteconfig.EmagRemoteConfigAdapter
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter

@Module
abstract class CoreAppModule {

    @Binds
    abstract fun bindNavDestinationChangedFlow(
        impl: NavDestinationChangedFlowImpl
    ): NavDestinationChangedFlow

    @Binds
    abstract fun bindBottomNavTabChangedFlow(
        impl: BottomNavTabChangedFlowImpl
    ): BottomNavTabChangedFlow

    companion object {

        @Provides
        @Singleton
        fun provideRemoteConfigAdapter(): RemoteConfigAdapter {
            // EmagRemoteConfigAdapter is referenced without a constructor call, so each request
            // returns that one object.
            return EmagRemoteConfigAdapter
        }

        @Provides
        fun provideNotificationManagerCompat(
            @ApplicationContext context: Context
        ): NotificationManagerCompat {
            // This is not scoped, so each injection calls from() again, always with the
            // application context rather than an Activity.
            return NotificationManagerCompat.from(context)
        }
    }
}
