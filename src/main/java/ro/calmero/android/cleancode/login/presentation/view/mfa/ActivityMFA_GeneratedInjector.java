/*
 * Declares the hook through which Dagger injects dependencies into ActivityMFA.
 */
package ro.calmero.android.cleancode.login.presentation.view.mfa;

public interface ActivityMFA_GeneratedInjector {
  void injectActivityMFA(ActivityMFA activityMFA);
}
