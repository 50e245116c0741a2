/*
 * Use case that asks the delivery estimation repository for estimates and reports the outcome to
 * the use-case callback. executeUseCase copies the request's source, counter and four parameter
 * maps into the repository call. The repository answers through an anonymous LoadDataCallback,
 * which unwraps the DataSourceResponse into a ResponseValue on success or forwards the Throwable
 * on failure. RequestValues carries the inputs; only its request number can change after
 * construction, through setRequestNumber.
 */
package ro.calmero.android.cleancode.delivery.estimation.domain.usecase;

import java.util.Map;

import ro.calmero.android.cleancode._common.usecase.UseCase;
import ro.calmero.android.cleancode._common.utils.BaseEmagResponseValue;
import ro.calmero.android.cleancode._common.utils.DataSourceResponse;
import ro.calmero.android.cleancode._common.utils.EmagUseCase;
import ro.calmero.android.cleancode._common.utils.LoadDataCallback;
import ro.calmero.android.cleancode.delivery.estimation.data.source.DeliveryEstimationRepository;
import ro.calmero.android.responses.GetDeliveryEstimationsResponse;
import ro.calmero.android.utils.Preconditions;

/**
 * A {@link UseCase use case} class responsible for getting delivery estimations from the backend.
 */
public class GetDeliveryEstimationsTask extends EmagUseCase<GetDeliveryEstimationsTask.RequestValues, GetDeliveryEstimationsTask.ResponseValue> {
    /**
     * Public constant with value 1 for a first request counter; RequestValues.requestNumber is the
     * field that carries a counter to the repository.
     */
    public final static int FIRST_REQUEST_COUNTER_NUMBER = 1;

    private final DeliveryEstimationRepository mDeliveryEstimationRepository;

    public GetDeliveryEstimationsTask(DeliveryEstimationRepository deliveryEstimationRepository) {
        // The repository is required to be non-null, with a message naming it.
        this.mDeliveryEstimationRepository = Preconditions.checkNotNull(deliveryEstimationRepository, "deliveryEstimationRepository cannot be null!");
    }

    @Override
    protected void executeUseCase(final GetDeliveryEstimationsTask.RequestValues requestValues) {
        // Fields are read directly because RequestValues is nested in this class. The maps go in
        // the order courier types, localities, delivery points, cart, while the RequestValues
        // constructor takes cart first.
        mDeliveryEstimationRepository.getDeliveryEstimations(requestValues.courierTypesParamsMap,
                requestValues.localitiesParamsMap,
                requestValues.deliveryPointsParamsMap,
                requestValues.cartParamsMap,
                requestValues.source,
                requestValues.requestNumber,
                new LoadDataCallback<DataSourceResponse<GetDeliveryEstimationsResponse>>() {
                    @Override
                    public void onDataLoaded(DataSourceResponse<GetDeliveryEstimationsResponse> data) {
                        // Only the payload from data.getData() is kept and the DataSourceResponse
                        // wrapper is dropped; getUseCaseCallback is looked up when the result
                        // arrives, not when the request starts.
                        getUseCaseCallback().onSuccess(new GetDeliveryEstimationsTask.ResponseValue(data.getData()));
                    }

                    @Override
                    public void onDataNotAvailable(Throwable throwable) {
                        // The Throwable is passed to onError unchanged.
                        getUseCaseCallback().onError(throwable);
                    }
                });
    }

    /**
     * Inputs for one estimation request, read by executeUseCase.
     */
    public final static class RequestValues implements UseCase.RequestValues {

        /**
         * Not final, unlike the other fields, so setRequestNumber can change the counter after
         * construction.
         */
        int requestNumber;
        final String source;

        /**
         * The maps are stored by reference, so later changes the caller makes to them are seen
         * here.
         */
        final Map<String, String> cartParamsMap;
        final Map<String, String> courierTypesParamsMap;
        final Map<String, String> localitiesParamsMap;
        final Map<String, String> deliveryPointsParamsMap;

        public RequestValues(int requestNumber,
                             String source,
                             Map<String, String> cartParamsMap,
                             Map<String, String> courierTypesParamsMap,
                             Map<String, String> localitiesParamsMap,
                             Map<String, String> deliveryPointsParamsMap) {
            this.requestNumber = requestNumber;
            this.source = source;
            this.cartParamsMap = cartParamsMap;
            this.courierTypesParamsMap = courierTypesParamsMap;
            this.localitiesParamsMap = localitiesParamsMap;
            this.deliveryPointsParamsMap = deliveryPointsParamsMap;
        }

        public int getRequestNumber() {
            return requestNumber;
        }

        public String getSource() {
            return source;
        }

        public Map<String, String> getCourierTypesParamsMap() {
            return courierTypesParamsMap;
        }

        public Map<String, String> getLocalitiesParamsMap() {
            return localitiesParamsMap;
        }

        public Map<String, String> getDeliveryPointsParamsMap() {
            return deliveryPointsParamsMap;
        }

        public Map<String, String> getCartParamsMap() {
            return cartParamsMap;
        }

        /**
         * Lets a caller reuse this object for another request with a different counter.
         */
        public void setRequestNumber(int requestNumber) {
            this.requestNumber = requestNumber;
        }
    }

    /**
     * Carries the GetDeliveryEstimationsResponse to the use-case callback through the
     * BaseEmagResponseValue superclass.
     */
    public final static class ResponseValue extends BaseEmagResponseValue<GetDeliveryEstimationsResponse> {

        public ResponseValue(GetDeliveryEstimationsResponse deliveryEstimationsResponse) {
            super(deliveryEstimationsResponse);
        }
    }
}
