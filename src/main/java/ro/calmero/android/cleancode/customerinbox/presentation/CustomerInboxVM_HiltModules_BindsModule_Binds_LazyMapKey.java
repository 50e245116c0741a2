package ro.calmero.android.cleancode.customerinbox.presentation;

public final class CustomerInboxVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ro.calmero.android.cleancode.customerinbox.presentation.CustomerInboxVM";

  static CustomerInboxVM keepFieldType;
}
