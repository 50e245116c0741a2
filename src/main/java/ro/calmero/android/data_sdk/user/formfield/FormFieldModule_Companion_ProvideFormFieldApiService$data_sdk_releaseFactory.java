/*
 * Dagger factory that hands out the form-field Retrofit service by delegating to the module's
 * companion provider and rejecting a null result.
 */
package ro.calmero.android.data_sdk.user.formfield;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ro.calmero.android.data_sdk.user.formfield.remote.FormFieldApiService;

/**
 * Factory with no dependencies, so one instance is shared by every caller.
 */
public final class FormFieldModule_Companion_ProvideFormFieldApiService$data_sdk_releaseFactory implements Factory<FormFieldApiService> {
  @Override
  public FormFieldApiService get() {
    return provideFormFieldApiService$data_sdk_release();
  }

  /**
   * Returns the holder's single instance and never builds a new factory.
   */
  public static FormFieldModule_Companion_ProvideFormFieldApiService$data_sdk_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FormFieldApiService provideFormFieldApiService$data_sdk_release() {
    // checkNotNullFromProvides throws if the provider returns null, because the binding is
    // declared non-null.
    return Preconditions.checkNotNullFromProvides(FormFieldModule.Companion.provideFormFieldApiService$data_sdk_release());
  }

  /**
   * The nested holder class is loaded only on first use, so the instance is built lazily and JVM
   * class initialization makes that thread safe.
   */
  private static final class InstanceHolder {
    static final FormFieldModule_Companion_ProvideFormFieldApiService$data_sdk_releaseFactory INSTANCE = new FormFieldModule_Companion_ProvideFormFieldApiService$data_sdk_releaseFactory();
  }
}
