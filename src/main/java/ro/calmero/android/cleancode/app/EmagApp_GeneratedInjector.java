/*
 * Dagger entry point, installed in the singleton component, that injects the fields of an EmagApp
 * instance.
 */
package ro.calmero.android.cleancode.app;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface EmagApp_GeneratedInjector {
  void injectEmagApp(EmagApp emagApp);
}
