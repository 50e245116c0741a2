package ro.calmero.android.cleancode.customerinbox.presentation;

import dagger.internal.Factory;

public final class CustomerInboxVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CustomerInboxVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomerInboxVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CustomerInboxVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomerInboxVM_HiltModules_KeyModule_ProvideFactory();
  }
}
