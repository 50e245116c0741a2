/*
 * Builds the VoucherLocalDS for injection from a VoucherDao and a DataStoreHelper, each taken from
 * its provider when get() runs. The static provide method passes both to VoucherModule.Companion
 * and rejects a null result through Preconditions, so a missing store fails at injection time.
 */
package ro.calmero.android.data_sdk.order.voucher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.core.datastore.DataStoreHelper;
import ro.calmero.android.data_sdk.order.voucher.local.VoucherDao;
import ro.calmero.android.data_sdk.order.voucher.local.VoucherLocalDS;

public final class VoucherModule_Companion_ProvideVoucherLocalDS$data_sdk_releaseFactory implements Factory<VoucherLocalDS> {
  private final Provider<VoucherDao> voucherDaoProvider;
  private final Provider<DataStoreHelper> dataStoreHelperProvider;

  private VoucherModule_Companion_ProvideVoucherLocalDS$data_sdk_releaseFactory(Provider<VoucherDao> voucherDaoProvider, Provider<DataStoreHelper> dataStoreHelperProvider) {
    this.voucherDaoProvider = voucherDaoProvider;
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  @Override
  public VoucherLocalDS get() {
    // No instance is kept here: each get() resolves both providers again and asks the module
    // again.
    return provideVoucherLocalDS$data_sdk_release(voucherDaoProvider.get(), dataStoreHelperProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static VoucherModule_Companion_ProvideVoucherLocalDS$data_sdk_releaseFactory create(Provider<VoucherDao> voucherDaoProvider, Provider<DataStoreHelper> dataStoreHelperProvider) {
    return new VoucherModule_Companion_ProvideVoucherLocalDS$data_sdk_releaseFactory(voucherDaoProvider, dataStoreHelperProvider);
  }

  public static VoucherLocalDS provideVoucherLocalDS$data_sdk_release(VoucherDao voucherDao, DataStoreHelper dataStoreHelper) {
    return Preconditions.checkNotNullFromProvides(VoucherModule.Companion.provideVoucherLocalDS$data_sdk_release(voucherDao, dataStoreHelper));
  }
}
