/*
 * Entry point installed in the activity component, through which Hilt_WebViewActivity.inject hands
 * the activity to Dagger for field injection.
 */
package ro.calmero.android.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}
