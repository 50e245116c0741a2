/*
 * Applies a voucher to the cart by its hash. The hash from RequestValues goes to
 * CartRepository.applyVoucherByHashToCart, and the repository's callback answer is relayed to the
 * use case callback: the AddVoucherResponse payload is wrapped in ResponseValue on success, and
 * the throwable is forwarded on failure.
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

public class ApplyVoucherByHashToCartTask extends EmagUseCase<ApplyVoucherByHashToCartTask.RequestValues, ApplyVoucherByHashToCartTask.ResponseValue> {

    /**
     * Final, so every execution of this task instance goes through the same repository.
     */
    private final CartRepository mCartRepository;

    public ApplyVoucherByHashToCartTask(CartRepository cartRepository) {
        // Checked at construction, so executeUseCase calls the repository with no null check of
        // its own.
        this.mCartRepository = Preconditions.checkNotNull(cartRepository, "cartRepository cannot be null!");
    }

    @Override
    protected void executeUseCase(final RequestValues values) {
        // The hash is passed exactly as given; nothing here checks it for null or empty.
        mCartRepository.applyVoucherByHashToCart(values.getVoucherHash(), new LoadDataCallback<DataSourceResponse<AddVoucherResponse>>() {
            @Override
            public void onDataLoaded(DataSourceResponse<AddVoucherResponse> data) {
                // Only getData() is wrapped, so any other content of the DataSourceResponse stops
                // here.
                getUseCaseCallback().onSuccess(new ResponseValue(data.getData()));
            }

            @Override
            public void onDataNotAvailable(Throwable throwable) {
                // Errors are not translated; the caller receives the same throwable the repository
                // reported.
                getUseCaseCallback().onError(throwable);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private final String mVoucherHash;

        public RequestValues(String voucherHash) {
            this.mVoucherHash = voucherHash;
        }

        public String getVoucherHash() {
            return mVoucherHash;
        }
    }

    public static final class ResponseValue extends BaseEmagResponseValue<AddVoucherResponse> {

        public ResponseValue(AddVoucherResponse data) {
            super(data);
        }
    }
}
