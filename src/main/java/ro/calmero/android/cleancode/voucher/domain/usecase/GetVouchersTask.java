/*
 * Fetches the user's voucher list through the voucher repository. executeUseCase calls
 * VoucherRepository.getVouchers with a callback that wraps the loaded list data in a ResponseValue
 * for the use case callback's onSuccess and sends any failure Throwable to onError.
 */
package ro.calmero.android.cleancode.voucher.domain.usecase;

import ro.calmero.android.cleancode._common.usecase.UseCase;
import ro.calmero.android.cleancode._common.utils.BaseEmagResponseValue;
import ro.calmero.android.cleancode._common.utils.DataSourceResponse;
import ro.calmero.android.cleancode._common.utils.EmagUseCase;
import ro.calmero.android.cleancode._common.utils.LoadDataCallback;
import ro.calmero.android.cleancode.voucher.data.source.VoucherRepository;
import ro.calmero.android.responses.VouchersListResponse;
import ro.calmero.android.utils.Preconditions;

public class GetVouchersTask extends EmagUseCase<GetVouchersTask.RequestValues, GetVouchersTask.ResponseValue> {

    private final VoucherRepository mVoucherRepository;


    public GetVouchersTask(VoucherRepository aVoucherRepository) {
        mVoucherRepository = Preconditions.checkNotNull(aVoucherRepository, "voucherRepository cannot be null!");
    }

    /**
     * requestValues is never read, because fetching the list needs no input.
     */
    @Override
    protected void executeUseCase(RequestValues requestValues) {
        mVoucherRepository.getVouchers(new LoadDataCallback<DataSourceResponse<VouchersListResponse>>() {
            @Override
            public void onDataLoaded(DataSourceResponse<VouchersListResponse> response) {
                getUseCaseCallback().onSuccess(new ResponseValue(response.getData()));
            }

            @Override
            public void onDataNotAvailable(Throwable throwable) {
                getUseCaseCallback().onError(throwable);
            }
        });
    }

    /**
     * Carries no fields; it fills the request type slot of the UseCase request and response pair.
     */
    public static final class RequestValues implements UseCase.RequestValues {
    }

    public static final class ResponseValue extends BaseEmagResponseValue<VouchersListResponse> {


        /**
         * Holds the raw voucher list response for the caller.
         */
        public ResponseValue(VouchersListResponse aVouchersListResponse) {
            super(aVouchersListResponse);
        }
    }
}
