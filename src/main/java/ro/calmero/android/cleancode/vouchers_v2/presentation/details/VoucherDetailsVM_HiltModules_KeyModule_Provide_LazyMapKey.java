/*
 * Holds the class-name string used as the lazy map key for the KeyModule entry of
 * VoucherDetailsVM.
 */
package ro.calmero.android.cleancode.vouchers_v2.presentation.details;

public final class VoucherDetailsVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ro.calmero.android.cleancode.vouchers_v2.presentation.details.VoucherDetailsVM";

  static VoucherDetailsVM keepFieldType;
}
