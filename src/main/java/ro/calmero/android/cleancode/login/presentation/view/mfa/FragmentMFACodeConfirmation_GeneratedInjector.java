/*
 * Declares the hook Dagger uses to inject dependencies into FragmentMFACodeConfirmation instances.
 */
package ro.calmero.android.cleancode.login.presentation.view.mfa;

public interface FragmentMFACodeConfirmation_GeneratedInjector {
  void injectFragmentMFACodeConfirmation(FragmentMFACodeConfirmation fragmentMFACodeConfirmation);
}
