/*
 * Callback-style interface. Every method reports back through a LoadDataCallback wrapping a
 * DataSourceResponse, except the two count-cache writers, which return nothing.
 */
package ro.calmero.android.cleancode.cart.data.source;

import ro.calmero.android.cleancode._common.utils.DataSourceResponse;
import ro.calmero.android.cleancode._common.utils.LoadDataCallback;
import ro.calmero.android.cleancode.cart.domain.usecase.UpdateBuybackTask;
import ro.calmero.android.responses.AddVoucherResponse;
import ro.calmero.android.responses.UpdateQuantityResponse;

/**
 * Contract for the legacy cart data: vouchers applied to the cart, and the cart's product count
 * kept offline for the badge.
 */
public interface CartDataSource {
    void applyVoucherByHashToCart(String voucherHash, LoadDataCallback<DataSourceResponse<AddVoucherResponse>> loadDataCallback);
    void applyVoucherBySeriesToCart(String voucherSeries, LoadDataCallback<DataSourceResponse<AddVoucherResponse>> loadDataCallback);
    /**
     * Stores the count locally; getCartProductsCount reads it back and deleteCartCountCache
     * removes it.
     */
    void saveCartProductsCountOffline(int count);
    void getCartProductsCount(LoadDataCallback<DataSourceResponse<Integer>> loadDataCallback);
    void deleteCartCountCache();
    /**
     * Sets the buyback flag of one item of a vendor line; the request body carries the checked
     * state.
     */
    void updateBuyback(String vendorLineId, String itemId, UpdateBuybackTask.RequestValues.UpdateBuybackRequestBody requestBody, LoadDataCallback<DataSourceResponse<UpdateQuantityResponse>> loadDataCallback);
}
