/*
 * Dagger's field injector for WebViewActivity. Built with a provider of
 * AreNotificationsEnabledTask, it asks that provider for a value on each injectMembers call and
 * writes the value into the activity's package-visible field.
 */
package ro.calmero.android.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import ro.calmero.android.cleancode.notificationsettings.domain.usecase.AreNotificationsEnabledTask;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<AreNotificationsEnabledTask> areNotificationsEnabledTaskProvider;

  private WebViewActivity_MembersInjector(Provider<AreNotificationsEnabledTask> areNotificationsEnabledTaskProvider) {
    this.areNotificationsEnabledTaskProvider = areNotificationsEnabledTaskProvider;
  }

  public static MembersInjector<WebViewActivity> create(Provider<AreNotificationsEnabledTask> areNotificationsEnabledTaskProvider) {
    return new WebViewActivity_MembersInjector(areNotificationsEnabledTaskProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // get() is called on every injection, so whether activities share one task depends on the
    // provider's scope, not on this class.
    injectAreNotificationsEnabledTask(instance, areNotificationsEnabledTaskProvider.get());
  }

  // The assignment is made from another class in the same package, so the field cannot be private.
  @InjectedFieldSignature("ro.calmero.android.activities.WebViewActivity.areNotificationsEnabledTask")
  public static void injectAreNotificationsEnabledTask(WebViewActivity instance, AreNotificationsEnabledTask areNotificationsEnabledTask) {
    instance.areNotificationsEnabledTask = areNotificationsEnabledTask;
  }
}
