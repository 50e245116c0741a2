/*
 * Contract for fetching delivery estimates: one call takes a batch of inputs as string maps, and
 * two overloads fetch a product's estimates, either by main product, delayed-estimation and sector
 * ids plus locations, or by postal code and filter. Results arrive through the LoadDataCallback
 * wrapped in DataSourceResponse instead of as return values, so every method returns void.
 */
package ro.calmero.android.cleancode.delivery.estimation.data.source;

import java.util.Map;

import ro.calmero.android.cleancode._common.utils.DataSourceResponse;
import ro.calmero.android.cleancode._common.utils.LoadDataCallback;
import ro.calmero.android.responses.GetDeliveryEstimationsResponse;
import ro.calmero.android.responses.ProductDeliveryEstimatesResponse;

public interface DeliveryEstimationDataSource {

    void getDeliveryEstimations(Map<String, String> postalCodes,
                                Map<String, String> productIds,
                                Map<String, String> delayedEstimationIds,
                                Map<String, String> additionalData,
                                String displayEstimates,
                                int fastDeliveryDeclinedCounter,
                                LoadDataCallback<DataSourceResponse<GetDeliveryEstimationsResponse>> callback);

    /**
     * Here the delayed-estimation and sector ids are doubles, while the batch call takes its ids
     * as string maps.
     */
    void getProductDeliveryEstimates(String mainProductId,
                                     double delayedEstimationId,
                                     double sectorId,
                                     String productIds,
                                     String deliveryLocations,
                                     LoadDataCallback<DataSourceResponse<ProductDeliveryEstimatesResponse>> callback);

    void getProductDeliveryEstimates(String postalCode,
                                     String filter,
                                     LoadDataCallback<DataSourceResponse<ProductDeliveryEstimatesResponse>> callback);
}
