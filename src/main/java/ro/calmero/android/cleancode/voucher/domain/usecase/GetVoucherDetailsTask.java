/*
 * Loads the details of one voucher by id through the voucher repository. executeUseCase reads the
 * id from RequestValues, asks VoucherRepository.getVoucherWithId for it, and bridges the
 * repository's LoadDataCallback to the use case callback. Loaded data is wrapped in a
 * ResponseValue for onSuccess, and a failure's Throwable goes to onError.
 */
package ro.calmero.android.cleancode.voucher.domain.usecase;

import ro.calmero.android.cleancode._common.usecase.UseCase;
import ro.calmero.android.cleancode._common.utils.BaseEmagResponseValue;
import ro.calmero.android.cleancode._common.utils.DataSourceResponse;
import ro.calmero.android.cleancode._common.utils.EmagUseCase;
import ro.calmero.android.cleancode._common.utils.LoadDataCallback;
import ro.calmero.android.cleancode.voucher.data.source.VoucherRepository;
import ro.calmero.android.responses.GetVoucherDetailsResponse;
import ro.calmero.android.utils.Preconditions;

public class GetVoucherDetailsTask extends EmagUseCase<GetVoucherDetailsTask.RequestValues, GetVoucherDetailsTask.ResponseValue> {

    private final VoucherRepository mVoucherRepository;


    public GetVoucherDetailsTask(VoucherRepository aVoucherRepository) {
        mVoucherRepository = Preconditions.checkNotNull(aVoucherRepository, "voucherRepository cannot be null!");
    }

    @Override
    protected void executeUseCase(GetVoucherDetailsTask.RequestValues requestValues) {
        // The id is read straight from the package-private field, since RequestValues offers no
        // getter.
        mVoucherRepository.getVoucherWithId(requestValues.voucherId, new LoadDataCallback<DataSourceResponse<GetVoucherDetailsResponse>>() {
            @Override
            public void onDataLoaded(DataSourceResponse<GetVoucherDetailsResponse> response) {
                // Only response.getData() is passed on; the rest of the DataSourceResponse, such
                // as its source type, stops here.
                getUseCaseCallback().onSuccess(new ResponseValue(response.getData()));
            }

            @Override
            public void onDataNotAvailable(Throwable throwable) {
                getUseCaseCallback().onError(throwable);
            }
        });
    }

    public static final class ResponseValue extends BaseEmagResponseValue<GetVoucherDetailsResponse> {


        public ResponseValue(GetVoucherDetailsResponse aVoucherDetailsResponse) {
            super(aVoucherDetailsResponse);
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
        /**
         * Package-private so executeUseCase in this class can read it; set once in the constructor
         * and not checked for null.
         */
        final String voucherId;

        /**
         * Instantiates a new RequestValues
         */
        public RequestValues(String aVoucherId) {
            voucherId = aVoucherId;
        }

    }

}
