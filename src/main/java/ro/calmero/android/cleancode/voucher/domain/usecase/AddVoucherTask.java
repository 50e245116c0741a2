/*
 * Adds a voucher by its series code through the voucher repository. executeUseCase passes the
 * series from RequestValues to VoucherRepository.addVoucher with a callback that turns a loaded
 * DataSourceResponse into a ResponseValue holding its data and reports it through the use case
 * callback's onSuccess. A failure's Throwable goes to onError unchanged.
 */
package ro.calmero.android.cleancode.voucher.domain.usecase;

import ro.calmero.android.cleancode._common.usecase.UseCase;
import ro.calmero.android.cleancode._common.utils.BaseEmagResponseValue;
import ro.calmero.android.cleancode._common.utils.DataSourceResponse;
import ro.calmero.android.cleancode._common.utils.EmagUseCase;
import ro.calmero.android.cleancode._common.utils.LoadDataCallback;
import ro.calmero.android.cleancode.voucher.data.source.VoucherRepository;
import ro.calmero.android.responses.AddVoucherResponse;
import ro.calmero.android.utils.Preconditions;

public class AddVoucherTask extends EmagUseCase<AddVoucherTask.RequestValues, AddVoucherTask.ResponseValue> {

    /**
     * Set once in the constructor, where a null repository is rejected with the message shown.
     */
    private final VoucherRepository mVoucherRepository;


    public AddVoucherTask(VoucherRepository aVoucherRepository) {
        mVoucherRepository = Preconditions.checkNotNull(aVoucherRepository, "voucherRepository cannot be null!");
    }

    @Override
    protected void executeUseCase(final RequestValues requestValues) {
        mVoucherRepository.addVoucher(requestValues.getVoucherSeries(), new LoadDataCallback<DataSourceResponse<AddVoucherResponse>>() {
            @Override
            public void onDataLoaded(DataSourceResponse<AddVoucherResponse> response) {
                getUseCaseCallback().onSuccess(new ResponseValue(response.getData()));
            }

            @Override
            public void onDataNotAvailable(Throwable throwable) {
                getUseCaseCallback().onError(throwable);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        /**
         * Voucher series text forwarded as-is to the repository; this class does not check it for
         * null or empty.
         */
        private final String mVoucherSeries;

        public RequestValues(String aVoucherSeries) {
            mVoucherSeries = aVoucherSeries;
        }

        public String getVoucherSeries() {
            return mVoucherSeries;
        }

    }

    public static final class ResponseValue extends BaseEmagResponseValue<AddVoucherResponse> {


        /**
         * Wraps the raw add-voucher response so callers read it through BaseEmagResponseValue.
         */
        public ResponseValue(AddVoucherResponse aAddVoucherResponse) {
            super(aAddVoucherResponse);
        }
    }
}
