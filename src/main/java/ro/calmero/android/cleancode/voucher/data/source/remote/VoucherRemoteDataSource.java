/*
 * Adapts voucher data requests to ApiService calls for the remote side of the voucher data source.
 * The three callback-based methods each wrap the caller's LoadDataCallback in a
 * DataSourceRestApiCallback and pass it to the matching ApiService call, so results and failures
 * reach the caller through that wrapper. The Single-based getVouchers instead maps the Rx API
 * stream into DataSourceResponse values tagged as REMOTE. Each instance holds only its ApiService,
 * shared by every request it makes.
 */
package ro.calmero.android.cleancode.voucher.data.source.remote;

import io.reactivex.Single;

import ro.calmero.android.cleancode._common.extensions.ResponseExtensionsKt;
import ro.calmero.android.cleancode._common.utils.DataSourceResponse;
import ro.calmero.android.cleancode._common.utils.LoadDataCallback;
import ro.calmero.android.cleancode.network.ApiService;
import ro.calmero.android.cleancode.network.callback.DataSourceRestApiCallback;
import ro.calmero.android.cleancode.voucher.data.source.VoucherDataSource;
import ro.calmero.android.responses.AddVoucherResponse;
import ro.calmero.android.responses.GetVoucherDetailsResponse;
import ro.calmero.android.responses.VouchersListResponse;
import ro.calmero.android.utils.Preconditions;

public class VoucherRemoteDataSource implements VoucherDataSource {
    /**
     * Shared instance created on the first getInstance call; later calls return that same instance
     * and ignore their ApiService argument.
     */
    private static VoucherRemoteDataSource INSTANCE;

    private ApiService mApiService;

    public VoucherRemoteDataSource(ApiService apiService) {
        // The ApiService passed in goes through Preconditions.checkNotNull before it is stored,
        // since every request here depends on it.
        mApiService = Preconditions.checkNotNull(apiService);
    }

    public static VoucherRemoteDataSource getInstance(ApiService apiService) {
        if (INSTANCE == null) {
            INSTANCE = new VoucherRemoteDataSource(apiService);
        }
        return INSTANCE;
    }

    @Override
    public void getVouchers(LoadDataCallback<DataSourceResponse<VouchersListResponse>> callback) {
        DataSourceRestApiCallback callbackWrapper = new DataSourceRestApiCallback<>(callback);
        mApiService.getUserVouchers(callbackWrapper, false);
    }

    @Override
    public void getVoucherWithId(String voucherId, LoadDataCallback<DataSourceResponse<GetVoucherDetailsResponse>> callback) {
        DataSourceRestApiCallback callbackWrapper = new DataSourceRestApiCallback<>(callback);
        mApiService.getUserVoucherDetails(voucherId, callbackWrapper, false);
    }

    @Override
    public void addVoucher(String voucherSeries, LoadDataCallback<DataSourceResponse<AddVoucherResponse>> callback) {
        DataSourceRestApiCallback callbackWrapper = new DataSourceRestApiCallback<>(callback);
        mApiService.addUserVoucherBySeries(voucherSeries, callbackWrapper, false);
    }

    @Override
    public Single<DataSourceResponse<VouchersListResponse>> getVouchers() {
        // Converts the Rx voucher list stream so that each emitted value becomes a
        // DataSourceResponse marked with the REMOTE source type.
        return ResponseExtensionsKt.mapToDataSourceResponse(mApiService.getUserVouchersRX(),
                DataSourceResponse.DataSourceType.REMOTE);
    }
}
