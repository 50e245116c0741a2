/*
 * Declares the hook Dagger uses to inject dependencies into FragmentMFAPushValidation.
 */
package ro.calmero.android.cleancode.login.presentation.view.mfa;

public interface FragmentMFAPushValidation_GeneratedInjector {
  void injectFragmentMFAPushValidation(FragmentMFAPushValidation fragmentMFAPushValidation);
}
