/*
 * Single point of access for delivery estimates that forwards every request to one injected
 * source, stored as the remote source. One instance is created lazily by getInstance and held in a
 * static field until destroyInstance clears it. No call caches or changes data: the two
 * product-estimate calls hand the caller's callback straight through, while the batch call relays
 * results through its own callback that forwards both outcomes unchanged.
 */
package ro.calmero.android.cleancode.delivery.estimation.data.source;

import java.util.Map;

import ro.calmero.android.cleancode._common.utils.DataSourceResponse;
import ro.calmero.android.cleancode._common.utils.LoadDataCallback;
import ro.calmero.android.responses.GetDeliveryEstimationsResponse;
import ro.calmero.android.responses.ProductDeliveryEstimatesResponse;
import ro.calmero.android.utils.Preconditions;

public class DeliveryEstimationRepository implements DeliveryEstimationDataSource {

    /**
     * Held for the lifetime of the instance; every public call ends up here.
     */
    private final DeliveryEstimationDataSource mDeliveryEstimationRemoteDataSource;
    /**
     * Shared by all callers; once set by getInstance it is only replaced after destroyInstance
     * clears it.
     */
    private static DeliveryEstimationRepository INSTANCE;

    private DeliveryEstimationRepository(DeliveryEstimationDataSource deliveryEstimationRemoteDataSource) {
        mDeliveryEstimationRemoteDataSource = Preconditions.checkNotNull(deliveryEstimationRemoteDataSource);
    }

    /**
     * The argument is used only on the first call; later calls return the existing instance even
     * when a different source is passed.
     */
    public static DeliveryEstimationRepository getInstance(DeliveryEstimationDataSource deliveryEstimationRemoteDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new DeliveryEstimationRepository(deliveryEstimationRemoteDataSource);
        }
        return INSTANCE;
    }

    /**
     * Package-private, so only code in this package can reset it; the next getInstance then builds
     * a new instance with whatever source it receives.
     */
    static void destroyInstance() {
        INSTANCE = null;
    }


    @Override
    public void getDeliveryEstimations(Map<String, String> postalCodes,
                                       Map<String, String> productIds,
                                       Map<String, String> delayedEstimationIds,
                                       Map<String, String> additionalData,
                                       String displayEstimates,
                                       int fastDeliveryDeclinedCounter,
                                       LoadDataCallback<DataSourceResponse<GetDeliveryEstimationsResponse>> callback) {
        // Goes through a private helper instead of calling the source directly, unlike the
        // product-estimate calls below.
        getDeliveryEstimationsFromRemote(postalCodes,
                productIds,
                delayedEstimationIds,
                additionalData,
                displayEstimates,
                fastDeliveryDeclinedCounter,
                callback);
    }

    @Override
    public void getProductDeliveryEstimates(String mainProductId,
                                            double delayedEstimationId,
                                            double sectorId,
                                            String productIds,
                                            String deliveryLocations,
                                            LoadDataCallback<DataSourceResponse<ProductDeliveryEstimatesResponse>> callback) {
        // Passed through with the caller's own callback, so the source decides when and on which
        // thread it is called.
        mDeliveryEstimationRemoteDataSource.getProductDeliveryEstimates(
                mainProductId,
                delayedEstimationId,
                sectorId,
                productIds,
                deliveryLocations,
                callback);
    }

    @Override
    public void getProductDeliveryEstimates(String postalCode,
                                            String filter,
                                            LoadDataCallback<DataSourceResponse<ProductDeliveryEstimatesResponse>> callback) {
        mDeliveryEstimationRemoteDataSource.getProductDeliveryEstimates(
                postalCode,
                filter,
                callback);
    }

    private void getDeliveryEstimationsFromRemote(Map<String, String> postalCodes,
                                                  Map<String, String> productIds,
                                                  Map<String, String> delayedEstimationIds,
                                                  Map<String, String> additionalData,
                                                  String displayEstimates,
                                                  int fastDeliveryDeclinedCounter,
                                                  LoadDataCallback<DataSourceResponse<GetDeliveryEstimationsResponse>> callback) {
        // Wraps the caller's callback rather than passing it on; the loaded response and the
        // failure Throwable are both relayed exactly as received.
        mDeliveryEstimationRemoteDataSource.getDeliveryEstimations(
                postalCodes,
                productIds,
                delayedEstimationIds,
                additionalData,
                displayEstimates,
                fastDeliveryDeclinedCounter,
                new LoadDataCallback<DataSourceResponse<GetDeliveryEstimationsResponse>>() {
                    @Override
                    public void onDataLoaded(DataSourceResponse<GetDeliveryEstimationsResponse> dataFromSource) {
                        // Runs on whatever thread the source invokes its callback; nothing here
                        // switches threads.
                        callback.onDataLoaded(dataFromSource);

                    }

                    @Override
                    public void onDataNotAvailable(Throwable throwable) {
                        callback.onDataNotAvailable(throwable);
                    }
                });
    }
}
