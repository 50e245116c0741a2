package ro.calmero.android.cleancode.customerinbox.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentCustomerInbox_GeneratedInjector {
  void injectFragmentCustomerInbox(FragmentCustomerInbox fragmentCustomerInbox);
}
