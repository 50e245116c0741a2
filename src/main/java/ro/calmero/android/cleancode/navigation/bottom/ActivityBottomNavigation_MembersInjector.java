/*
 * Fills ActivityBottomNavigation's two injected flow fields from the providers given to create().
 * injectMembers takes one value from each provider and hands it to a static setter, the tab flow
 * first and then the destination flow. The setters write the fields directly and can also be
 * called on their own. Java can reach those fields because lateinit properties expose their
 * backing fields.
 */
package ro.calmero.android.cleancode.navigation.bottom;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;



@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityBottomNavigation_MembersInjector implements MembersInjector<ActivityBottomNavigation> {
  private final Provider<BottomNavTabChangedFlow> bottomNavTabChangedFlowProvider;

  private final Provider<NavDestinationChangedFlow> navDestinationChangedFlowProvider;

  // Private, so instances come only from create().
  private ActivityBottomNavigation_MembersInjector(Provider<BottomNavTabChangedFlow> bottomNavTabChangedFlowProvider,
      Provider<NavDestinationChangedFlow> navDestinationChangedFlowProvider) {
    this.bottomNavTabChangedFlowProvider = bottomNavTabChangedFlowProvider;
    this.navDestinationChangedFlowProvider = navDestinationChangedFlowProvider;
  }

  public static MembersInjector<ActivityBottomNavigation> create(Provider<BottomNavTabChangedFlow> bottomNavTabChangedFlowProvider,
      Provider<NavDestinationChangedFlow> navDestinationChangedFlowProvider) {
    return new ActivityBottomNavigation_MembersInjector(bottomNavTabChangedFlowProvider, navDestinationChangedFlowProvider);
  }

  // Calls get() on each provider every time it runs; whether that yields a new object depends on
  // how the flows are bound.
  @Override
  public void injectMembers(ActivityBottomNavigation instance) {
    injectBottomNavTabChangedFlow(instance, bottomNavTabChangedFlowProvider.get());
    injectNavDestinationChangedFlow(instance, navDestinationChangedFlowProvider.get());
  }

  // The annotation names the field by its full class path and property name.
  @InjectedFieldSignature("ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation.bottomNavTabChangedFlow")
  public static void injectBottomNavTabChangedFlow(ActivityBottomNavigation instance, BottomNavTabChangedFlow bottomNavTabChangedFlow) {
    instance.bottomNavTabChangedFlow = bottomNavTabChangedFlow;
  }

  @InjectedFieldSignature("ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation.navDestinationChangedFlow")
  public static void injectNavDestinationChangedFlow(ActivityBottomNavigation instance, NavDestinationChangedFlow navDestinationChangedFlow) {
    instance.navDestinationChangedFlow = navDestinationChangedFlow;
  }
}
