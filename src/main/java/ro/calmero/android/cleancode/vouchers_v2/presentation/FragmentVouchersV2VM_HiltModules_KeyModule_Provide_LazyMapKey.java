/*
 * Lazy map key for KeyModule.provide: the same view model class name as BindsModule's key.
 */
package ro.calmero.android.cleancode.vouchers_v2.presentation;

public final class FragmentVouchersV2VM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ro.calmero.android.cleancode.vouchers_v2.presentation.FragmentVouchersV2VM";

  static FragmentVouchersV2VM keepFieldType;
}
