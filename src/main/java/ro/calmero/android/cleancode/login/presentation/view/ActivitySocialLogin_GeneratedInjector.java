/*
 * Hook a Dagger component implements to inject the social login activity.
 */
package ro.calmero.android.cleancode.login.presentation.view;

public interface ActivitySocialLogin_GeneratedInjector {
  void injectActivitySocialLogin(ActivitySocialLogin activitySocialLogin);
}
