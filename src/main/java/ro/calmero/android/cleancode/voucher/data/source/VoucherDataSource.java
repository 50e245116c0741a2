/*
 * Contract for three voucher operations: loading the voucher list, loading one voucher by id and
 * adding a voucher by code. Each delivers its results through a LoadDataCallback, and getVouchers
 * also has an RxJava Single form that emits the same response type.
 */
package ro.calmero.android.cleancode.voucher.data.source;

import io.reactivex.Single;

import ro.calmero.android.cleancode._common.utils.DataSourceResponse;
import ro.calmero.android.cleancode._common.utils.LoadDataCallback;
import ro.calmero.android.responses.AddVoucherResponse;
import ro.calmero.android.responses.GetVoucherDetailsResponse;
import ro.calmero.android.responses.VouchersListResponse;

public interface VoucherDataSource {
    void getVouchers(LoadDataCallback<DataSourceResponse<VouchersListResponse>> loadDataCallback);
    void getVoucherWithId(String voucherId,
                          LoadDataCallback<DataSourceResponse<GetVoucherDetailsResponse>> loadDataCallback);
    void addVoucher(String voucherCode, LoadDataCallback<DataSourceResponse<AddVoucherResponse>> loadDataCallback);
    Single<DataSourceResponse<VouchersListResponse>> getVouchers();
}
