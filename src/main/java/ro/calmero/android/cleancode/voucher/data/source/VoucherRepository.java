/*
 * Process-wide voucher repository that forwards each of its four calls unchanged to the
 * VoucherDataSource given when it was created. It adds no caching or transformation of its own.
 */
package ro.calmero.android.cleancode.voucher.data.source;

import io.reactivex.Single;

import ro.calmero.android.cleancode._common.utils.DataSourceResponse;
import ro.calmero.android.cleancode._common.utils.LoadDataCallback;
import ro.calmero.android.responses.AddVoucherResponse;
import ro.calmero.android.responses.GetVoucherDetailsResponse;
import ro.calmero.android.responses.VouchersListResponse;
import ro.calmero.android.utils.Preconditions;

public class VoucherRepository implements VoucherDataSource {

    /**
     * Null until getInstance runs, and null again after destroyInstance.
     */
    private static VoucherRepository INSTANCE = null;

    private final VoucherDataSource mVoucherRemoteDataSource;

    private VoucherRepository(final VoucherDataSource voucherRemoteDataSource) {
        mVoucherRemoteDataSource = Preconditions.checkNotNull(voucherRemoteDataSource);
    }

    /**
     * Only the first call, or the first call after destroyInstance, uses the remote argument;
     * other calls return the existing instance and ignore it.
     */
    public static VoucherRepository getInstance(final VoucherDataSource remote) {
        if (INSTANCE == null) {
            INSTANCE = new VoucherRepository(remote);
        }
        return INSTANCE;
    }

    /**
     * Clears the shared instance, so the next getInstance builds a new repository with the data
     * source it is given then.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void getVouchers(LoadDataCallback<DataSourceResponse<VouchersListResponse>> loadDataCallback) {
        mVoucherRemoteDataSource.getVouchers(loadDataCallback);
    }

    @Override
    public void getVoucherWithId(String voucherId, LoadDataCallback<DataSourceResponse<GetVoucherDetailsResponse>> loadDataCallback) {
        mVoucherRemoteDataSource.getVoucherWithId(voucherId, loadDataCallback);

    }

    @Override
    public void addVoucher(String voucherCode, LoadDataCallback<DataSourceResponse<AddVoucherResponse>> loadDataCallback) {
        mVoucherRemoteDataSource.addVoucher(voucherCode, loadDataCallback);
    }

    @Override
    public Single<DataSourceResponse<VouchersListResponse>> getVouchers() {
        // Returns the remote Single as is, without adding operators.
        return mVoucherRemoteDataSource.getVouchers();
    }
}
