/*
 * Hook a Dagger component implements to inject the social registration fragment.
 */
package ro.calmero.android.cleancode.login.presentation.view;

public interface FragmentRegisterSocial_GeneratedInjector {
  void injectFragmentRegisterSocial(FragmentRegisterSocial fragmentRegisterSocial);
}
