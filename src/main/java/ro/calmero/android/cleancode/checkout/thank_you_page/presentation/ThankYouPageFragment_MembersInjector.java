/*
 * Dagger members injector for ThankYouPageFragment. It keeps a provider, and on injectMembers it
 * takes one NotificationManagerCompat from it and assigns it to the fragment's @Inject field.
 */
package ro.calmero.android.cleancode.checkout.thank_you_page.presentation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import androidx.core.app.NotificationManagerCompat;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ThankYouPageFragment_MembersInjector implements MembersInjector<ThankYouPageFragment> {
  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  private ThankYouPageFragment_MembersInjector(Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
  }

  public static MembersInjector<ThankYouPageFragment> create(Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
    return new ThankYouPageFragment_MembersInjector(notificationManagerCompatProvider);
  }

  @Override
  public void injectMembers(ThankYouPageFragment instance) {
    // get is called on each injection; whether it returns a fresh or a shared instance depends on
    // how the binding is scoped.
    injectNotificationManagerCompat(instance, notificationManagerCompatProvider.get());
  }

  @InjectedFieldSignature("ro.calmero.android.cleancode.checkout.thank_you_page.presentation.ThankYouPageFragment.notificationManagerCompat")
  public static void injectNotificationManagerCompat(ThankYouPageFragment instance, NotificationManagerCompat notificationManagerCompat) {
    // Writes the lateinit field directly, which requires it to be non-private. Reading that field
    // before this line runs throws UninitializedPropertyAccessException.
    instance.notificationManagerCompat = notificationManagerCompat;
  }
}
