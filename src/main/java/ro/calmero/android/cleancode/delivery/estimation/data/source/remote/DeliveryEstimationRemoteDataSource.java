/*
 * Fetches delivery estimates from the remote API. One shared instance holds an ApiService. Each
 * data-source method wraps the caller's LoadDataCallback in a DataSourceRestApiCallback and hands
 * it to the matching ApiService call, so results come back through that callback instead of as
 * return values. No state is kept apart from the ApiService.
 */
package ro.calmero.android.cleancode.delivery.estimation.data.source.remote;

import java.util.Map;

import ro.calmero.android.cleancode._common.utils.DataSourceResponse;
import ro.calmero.android.cleancode._common.utils.LoadDataCallback;
import ro.calmero.android.cleancode.delivery.estimation.data.source.DeliveryEstimationDataSource;
import ro.calmero.android.cleancode.network.ApiService;
import ro.calmero.android.cleancode.network.callback.DataSourceRestApiCallback;
import ro.calmero.android.responses.GetDeliveryEstimationsResponse;
import ro.calmero.android.responses.ProductDeliveryEstimatesResponse;
import ro.calmero.android.utils.Preconditions;

/**
 * Remote data source for delivery estimates. Each method wraps the caller's callback in a
 * DataSourceRestApiCallback and passes it to the ApiService.
 */
public class DeliveryEstimationRemoteDataSource implements DeliveryEstimationDataSource {

    private static DeliveryEstimationRemoteDataSource INSTANCE;
    private ApiService mApiService;

    /**
     * Private, so instances come only from getInstance; the ApiService is required to be non-null.
     */
    private DeliveryEstimationRemoteDataSource(ApiService apiService) {
        mApiService = Preconditions.checkNotNull(apiService);
    }

    /**
     * Creates the shared instance on the first call. Later calls return that same instance and do
     * not use their apiService argument, so the ApiService given first stays in effect.
     */
    public static DeliveryEstimationRemoteDataSource getInstance(ApiService apiService) {
        if (INSTANCE == null) {
            INSTANCE = new DeliveryEstimationRemoteDataSource(apiService);
        }
        return INSTANCE;
    }

    @Override
    public void getDeliveryEstimations(Map<String, String> courierTypesParamsMap,
                                       Map<String, String> localitiesParamsMap,
                                       Map<String, String> deliveryPointsParamsMap,
                                       Map<String, String> cartParamsMap,
                                       String source,
                                       int requestCounterNumber,
                                       LoadDataCallback<DataSourceResponse<GetDeliveryEstimationsResponse>> getDeliveryEstimationsCallback) {
        DataSourceRestApiCallback<GetDeliveryEstimationsResponse> callback = new DataSourceRestApiCallback<>( getDeliveryEstimationsCallback);
        // ApiService takes source and counter first, then the four maps in the order courier
        // types, localities, delivery points, cart, which differs from this method's own parameter
        // order.
        mApiService.getDeliveryEstimation(source, requestCounterNumber, courierTypesParamsMap, localitiesParamsMap, deliveryPointsParamsMap, cartParamsMap, callback, false);
    }

    @Override
    public void getProductDeliveryEstimates(String productId,
                                            double locationLatitude,
                                            double locationLongitude,
                                            String locationLocalityName,
                                            String locationZipCode,
                                            LoadDataCallback<DataSourceResponse<ProductDeliveryEstimatesResponse>> callback) {
        DataSourceRestApiCallback<ProductDeliveryEstimatesResponse> apiCallback = new DataSourceRestApiCallback<>(callback);
        // The location goes out as coordinates plus locality name and zip code; the three-argument
        // overload below sends only the locality name.
        mApiService.getProductDeliveryEstimates(productId, locationLatitude, locationLongitude, locationLocalityName, locationZipCode, apiCallback, false);
    }

    @Override
    public void getProductDeliveryEstimates(String productId,
                                            String locationLocalityName,
                                            LoadDataCallback<DataSourceResponse<ProductDeliveryEstimatesResponse>> callback) {
        DataSourceRestApiCallback<ProductDeliveryEstimatesResponse> apiCallback = new DataSourceRestApiCallback<>(callback);
        // Same wrap-and-forward flow as the overload above, but only the product id and locality
        // name reach the ApiService.
        mApiService.getProductDeliveryEstimates(productId, locationLocalityName, apiCallback, false);
    }
}
