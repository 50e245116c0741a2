/*
 * Use case that forwards a buyback change to CartRepository.updateBuyback and turns the repository
 * callback into the use case callback. Loaded data becomes a ResponseValue wrapping the
 * UpdateQuantityResponse, and a failure is passed on as its throwable. RequestValues carries the
 * vendor line, the item and the checked flag. Only the flag goes into the JSON body; the two ids
 * are sent as separate arguments.
 */
package ro.calmero.android.cleancode.cart.domain.usecase;

import com.google.gson.annotations.SerializedName;

import ro.calmero.android.cleancode._common.usecase.UseCase;
import ro.calmero.android.cleancode._common.utils.BaseEmagResponseValue;
import ro.calmero.android.cleancode._common.utils.DataSourceResponse;
import ro.calmero.android.cleancode._common.utils.EmagUseCase;
import ro.calmero.android.cleancode._common.utils.LoadDataCallback;
import ro.calmero.android.cleancode.cart.data.source.CartRepository;
import ro.calmero.android.responses.UpdateQuantityResponse;
import ro.calmero.android.utils.Preconditions;

/**
 * Checks or unchecks the buyback of one item of a cart line: the old product is handed in for a
 * discount on this one.
 */
public class UpdateBuybackTask extends EmagUseCase<UpdateBuybackTask.RequestValues, UpdateBuybackTask.ResponseValue> {

    private final CartRepository mCartRepository;

    public UpdateBuybackTask(CartRepository cartRepository) {
        this.mCartRepository = Preconditions.checkNotNull(cartRepository, "cartRepository cannot be null!");
    }

    @Override
    protected void executeUseCase(final RequestValues values) {
        // A new request body is built on each call from the checked flag alone.
        mCartRepository.updateBuyback(values.getVendorLineId(), values.getItemId(), new RequestValues.UpdateBuybackRequestBody(values.isBuybackChecked()),
                new LoadDataCallback<DataSourceResponse<UpdateQuantityResponse>>() {
                    @Override
                    public void onDataLoaded(DataSourceResponse<UpdateQuantityResponse> data) {
                        // Only the payload is kept; whether the data came from a local or remote
                        // source is dropped here.
                        getUseCaseCallback().onSuccess(new ResponseValue(data.getData()));
                    }

                    @Override
                    public void onDataNotAvailable(Throwable throwable) {
                        getUseCaseCallback().onError(throwable);
                    }
                });
    }

    /**
     * Immutable holder; all three values are fixed in the constructor.
     */
    public static final class RequestValues implements UseCase.RequestValues {
        private final String mVendorLineId;
        private final String mItemId;
        /**
         * True to enrol the item in buyback, false to remove it; sent as the checked key.
         */
        private final boolean mBuybackChecked;

        public RequestValues(String vendorLineId, String itemId, boolean buybackChecked) {
            this.mVendorLineId = vendorLineId;
            this.mItemId = itemId;
            this.mBuybackChecked = buybackChecked;
        }

        public String getVendorLineId() {
            return mVendorLineId;
        }

        public String getItemId() {
            return mItemId;
        }

        public boolean isBuybackChecked() {
            return mBuybackChecked;
        }

        /** The JSON body of the call. */
        public static final class UpdateBuybackRequestBody {
            /**
             * Gson reads the private final field through this annotation, so the body is a single
             * checked key.
             */
            @SerializedName("checked")
            private final boolean mChecked;

            public UpdateBuybackRequestBody(boolean checked) {
                this.mChecked = checked;
            }
        }
    }

    /**
     * Wraps the raw UpdateQuantityResponse taken out of the DataSourceResponse.
     */
    public static final class ResponseValue extends BaseEmagResponseValue<UpdateQuantityResponse> {

        public ResponseValue(UpdateQuantityResponse data) {
            super(data);
        }
    }
}
