/*
 * Declares the member-injection entry point of the fragment component. The fragment's base class
 * casts the component to it and calls it to inject the fragment's fields.
 */
package ro.calmero.android.cleancode.accessibility;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentAccessibilitySettings_GeneratedInjector {
  void injectFragmentAccessibilitySettings(FragmentAccessibilitySettings fragmentAccessibilitySettings);
}
