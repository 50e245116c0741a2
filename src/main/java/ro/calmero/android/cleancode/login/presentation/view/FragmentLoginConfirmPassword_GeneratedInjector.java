/*
 * Hook a Dagger component implements to inject the confirm-password login fragment.
 */
package ro.calmero.android.cleancode.login.presentation.view;

public interface FragmentLoginConfirmPassword_GeneratedInjector {
  void injectFragmentLoginConfirmPassword(FragmentLoginConfirmPassword fragmentLoginConfirmPassword);
}
