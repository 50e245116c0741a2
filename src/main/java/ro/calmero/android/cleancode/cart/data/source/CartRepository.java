/*
 * Process-wide singleton that implements CartDataSource. Voucher and buyback calls go to
 * ApiService, with the caller's callback wrapped in DataSourceRestApiCallback. The cart count
 * lives in SharedPreferences under a single key. getInstance creates the instance on its first
 * call, and destroyInstance clears it so the next call builds a fresh one.
 */
package ro.calmero.android.cleancode.cart.data.source;

import android.content.SharedPreferences;

import ro.calmero.android.cleancode._common.utils.DataSourceResponse;
import ro.calmero.android.cleancode._common.utils.LoadDataCallback;
import ro.calmero.android.cleancode.network.ApiService;
import ro.calmero.android.cleancode.network.callback.DataSourceRestApiCallback;
import ro.calmero.android.cleancode.cart.domain.usecase.UpdateBuybackTask;
import ro.calmero.android.responses.AddVoucherResponse;
import ro.calmero.android.responses.UpdateQuantityResponse;
import ro.calmero.android.utils.Preconditions;

/**
 * Repository of the legacy cart: voucher calls go to ApiService, the product count is kept in the
 * app's preferences.
 */
public class CartRepository implements CartDataSource {

    private static final String KEY_CART_PRODUCTS_COUNT = "cart_products_count";

    private static CartRepository INSTANCE = null;

    private final ApiService mApiService;
    private final SharedPreferences mPreferences;

    private CartRepository(ApiService apiService, SharedPreferences preferences) {
        mApiService = Preconditions.checkNotNull(apiService);
        mPreferences = Preconditions.checkNotNull(preferences);
    }

    /**
     * Later calls return the existing instance, with its original ApiService and preferences,
     * whatever arguments they pass.
     */
    public static CartRepository getInstance(ApiService apiService, SharedPreferences preferences) {
        if (INSTANCE == null) {
            INSTANCE = new CartRepository(apiService, preferences);
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void applyVoucherByHashToCart(String voucherHash, LoadDataCallback<DataSourceResponse<AddVoucherResponse>> callback) {
        // The result reaches the caller's LoadDataCallback through the DataSourceRestApiCallback
        // wrapper.
        mApiService.applyVoucherByHashToCart(voucherHash, new DataSourceRestApiCallback<>(callback), false);
    }

    @Override
    public void applyVoucherBySeriesToCart(String voucherSeries, LoadDataCallback<DataSourceResponse<AddVoucherResponse>> callback) {
        mApiService.applyVoucherBySeriesToCart(voucherSeries, new DataSourceRestApiCallback<>(callback), false);
    }

    @Override
    public void saveCartProductsCountOffline(int count) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right afterwards already sees the new count.
        mPreferences.edit().putInt(KEY_CART_PRODUCTS_COUNT, count).apply();
    }

    @Override
    public void getCartProductsCount(LoadDataCallback<DataSourceResponse<Integer>> callback) {
        // Answers synchronously on the caller's thread, tagged LOCAL. With no stored count, for
        // example after deleteCartCountCache, it returns the default 0.
        callback.onDataLoaded(new DataSourceResponse<>(mPreferences.getInt(KEY_CART_PRODUCTS_COUNT, 0),
                DataSourceResponse.DataSourceType.LOCAL));
    }

    @Override
    public void deleteCartCountCache() {
        // Removing the key, rather than writing 0, leaves the next read to fall back to the
        // default.
        mPreferences.edit().remove(KEY_CART_PRODUCTS_COUNT).apply();
    }

    @Override
    public void updateBuyback(String vendorLineId, String itemId, UpdateBuybackTask.RequestValues.UpdateBuybackRequestBody requestBody, LoadDataCallback<DataSourceResponse<UpdateQuantityResponse>> callback) {
        // Passes the vendor line id, the item id and the checked body through unchanged.
        mApiService.updateCartVendorLineItemBuyBack(vendorLineId, itemId, requestBody, new DataSourceRestApiCallback<>(callback), false);
    }
}
