/*
 * Applies a voucher to the cart by its series, using the same flow as the hash variant but calling
 * CartRepository.applyVoucherBySeriesToCart. The series from RequestValues goes to the repository,
 * and its callback answer is relayed to the use case callback: the AddVoucherResponse payload is
 * wrapped on success, and the throwable is passed on failure.
 */
package ro.calmero.android.cleancode.cart.domain.usecase;

import ro.calmero.android.cleancode._common.usecase.UseCase;
import ro.calmero.android.cleancode._common.utils.BaseEmagResponseValue;
import ro.calmero.android.cleancode._common.utils.DataSourceResponse;
import ro.calmero.android.cleancode._common.utils.EmagUseCase;
import ro.calmero.android.cleancode._common.utils.LoadDataCallback;
import ro.calmero.android.cleancode.cart.data.source.CartRepository;
import ro.calmero.android.responses.AddVoucherResponse;
import ro.calmero.android.utils.Preconditions;

public class ApplyVoucherBySeriesToCartTask extends EmagUseCase<ApplyVoucherBySeriesToCartTask.RequestValues, ApplyVoucherBySeriesToCartTask.ResponseValue> {

    /**
     * Set once in the constructor and reused by every call to executeUseCase.
     */
    private final CartRepository mCartRepository;

    public ApplyVoucherBySeriesToCartTask(CartRepository cartRepository) {
        // The repository is checked here rather than in executeUseCase, which calls it directly.
        this.mCartRepository = Preconditions.checkNotNull(cartRepository, "cartRepository cannot be null!");
    }

    @Override
    protected void executeUseCase(final RequestValues values) {
        // The series string is forwarded unvalidated, so any null or blank input reaches the
        // repository.
        mCartRepository.applyVoucherBySeriesToCart(values.getVoucherSeries(), new LoadDataCallback<DataSourceResponse<AddVoucherResponse>>() {
            @Override
            public void onDataLoaded(DataSourceResponse<AddVoucherResponse> data) {
                // Success keeps only the AddVoucherResponse from the DataSourceResponse wrapper.
                getUseCaseCallback().onSuccess(new ResponseValue(data.getData()));
            }

            @Override
            public void onDataNotAvailable(Throwable throwable) {
                // Failures pass through untouched, leaving error handling to the use case
                // callback's owner.
                getUseCaseCallback().onError(throwable);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private final String mVoucherSeries;

        public RequestValues(String voucherSeries) {
            this.mVoucherSeries = voucherSeries;
        }

        public String getVoucherSeries() {
            return mVoucherSeries;
        }
    }

    public static final class ResponseValue extends BaseEmagResponseValue<AddVoucherResponse> {

        public ResponseValue(AddVoucherResponse data) {
            super(data);
        }
    }
}
