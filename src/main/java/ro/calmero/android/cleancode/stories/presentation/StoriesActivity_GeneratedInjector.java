/*
 * Entry point on the activity component whose single method injects StoriesActivity's members;
 * Hilt_StoriesActivity.inject casts the component to it.
 */
package ro.calmero.android.cleancode.stories.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface StoriesActivity_GeneratedInjector {
  void injectStoriesActivity(StoriesActivity storiesActivity);
}
