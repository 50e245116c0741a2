/*
 * Builds the VoucherDao for injection: get() takes an OrderGatewayDB from dbProvider and passes it
 * to VoucherModule.Companion. The static method then throws a NullPointerException through
 * Preconditions if the module returns null. The constructor is private, so create() is the only
 * way to build the factory.
 */
package ro.calmero.android.data_sdk.order.voucher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.data_sdk.order.OrderGatewayDB;
import ro.calmero.android.data_sdk.order.voucher.local.VoucherDao;

public final class VoucherModule_Companion_ProvideVoucherDao$data_sdk_releaseFactory implements Factory<VoucherDao> {
  private final Provider<OrderGatewayDB> dbProvider;

  private VoucherModule_Companion_ProvideVoucherDao$data_sdk_releaseFactory(Provider<OrderGatewayDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public VoucherDao get() {
    // The provider is asked again on every call, so this factory keeps no instance of its own.
    return provideVoucherDao$data_sdk_release(dbProvider.get());
  }

  public static VoucherModule_Companion_ProvideVoucherDao$data_sdk_releaseFactory create(Provider<OrderGatewayDB> dbProvider) {
    return new VoucherModule_Companion_ProvideVoucherDao$data_sdk_releaseFactory(dbProvider);
  }

  public static VoucherDao provideVoucherDao$data_sdk_release(OrderGatewayDB db) {
    return Preconditions.checkNotNullFromProvides(VoucherModule.Companion.provideVoucherDao$data_sdk_release(db));
  }
}
