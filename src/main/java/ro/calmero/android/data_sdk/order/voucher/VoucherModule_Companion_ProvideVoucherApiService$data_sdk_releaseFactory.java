/*
 * Supplies the VoucherApiService from the module companion. That method takes no inputs, so the
 * factory has no fields and create always returns the one shared instance held by the nested
 * class.
 */
package ro.calmero.android.data_sdk.order.voucher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ro.calmero.android.data_sdk.order.voucher.remote.VoucherApiService;

public final class VoucherModule_Companion_ProvideVoucherApiService$data_sdk_releaseFactory implements Factory<VoucherApiService> {
  @Override
  public VoucherApiService get() {
    // No service is cached; each get calls the companion again.
    return provideVoucherApiService$data_sdk_release();
  }

  public static VoucherModule_Companion_ProvideVoucherApiService$data_sdk_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VoucherApiService provideVoucherApiService$data_sdk_release() {
    // Throws if the companion returns null instead of passing null on.
    return Preconditions.checkNotNullFromProvides(VoucherModule.Companion.provideVoucherApiService$data_sdk_release());
  }

  private static final class InstanceHolder {
    static final VoucherModule_Companion_ProvideVoucherApiService$data_sdk_releaseFactory INSTANCE = new VoucherModule_Companion_ProvideVoucherApiService$data_sdk_releaseFactory();
  }
}
