/*
 * Declares one method that takes an ActivityStart to have its dependencies injected.
 */
package ro.calmero.android.cleancode.app;

public interface ActivityStart_GeneratedInjector {
  void injectActivityStart(ActivityStart mainActivity);
}
