/*
 * Declares the entry point that the fragment component implements to inject FragmentHome's
 * dependencies.
 */
package ro.calmero.android.cleancode.home.presentation.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentHome_GeneratedInjector {
  void injectFragmentHome(FragmentHome fragmentHome);
}
