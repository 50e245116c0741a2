/*
 * Gives ReserveInShowroomVM's class name as the lazy class map key; keepFieldType keeps a
 * reference to the class type.
 */
package ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view;

public final class ReserveInShowroomVM_HiltModules_BindsModule_Bind_LazyMapKey {
  public static String lazyClassKeyName = "ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ReserveInShowroomVM";

  static ReserveInShowroomVM keepFieldType;
}
