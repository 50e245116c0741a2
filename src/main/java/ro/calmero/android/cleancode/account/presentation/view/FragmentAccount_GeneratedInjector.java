/*
 * Declares the entry point through which the fragment component fills the injected fields of a
 * FragmentAccount.
 */
package ro.calmero.android.cleancode.account.presentation.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentAccount_GeneratedInjector {
  void injectFragmentAccount(FragmentAccount fragmentAccount);
}
