package ro.calmero.android.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ro.calmero.android.cleancode.cart.data.model.CartData;
import ro.calmero.android.cleancode.cart_new.domain.model.CartGrouping;
import ro.calmero.android.cleancode.checkout_new.util.CartUtilsKt;
import ro.calmero.android.holders.LineSingle;
import ro.calmero.android.holders.VendorLine;
import ro.calmero.android.views.checkout.delivery.model.DeliveryOptionsViewType;

import ro.calmero.android.holders.Filter;
import ro.calmero.android.holders.RuptureItem;
import ro.calmero.android.holders.SortOption;

/**
 * Builds the query maps of the listing requests (search-by-filters): the filters, the category
 * the results are narrowed to and the sort. Blank values are left out.
 */
public final class RequestsUtils {

    private RequestsUtils() {
    }

    /**
     * The listing's filters as "filters[name]" parameters. The filters list adds nothing yet: the
     * Filter model carries no values.
     */
    public static Map<String, Object> sapiListingFiltersToMap(String query, String label, String promotionId,
                                                              String stock, List<String> vendorIds,
                                                              List<Filter> filters, Integer ruptureCategoryId) {
        Map<String, Object> map = new HashMap<>();
        putIfNotBlank(map, "filters[query]", query);
        putIfNotBlank(map, "filters[label]", label);
        putIfNotBlank(map, "filters[promotion]", promotionId);
        putIfNotBlank(map, "filters[stock]", stock);
        if (vendorIds != null) {
            for (int i = 0; i < vendorIds.size(); i++) {
                putIfNotBlank(map, "filters[vendor][" + i + "]", vendorIds.get(i));
            }
        }
        if (ruptureCategoryId != null) {
            map.put("filters[category]", ruptureCategoryId);
        }
        return map;
    }

    /**
     * The category the results are narrowed to; a negative id narrows nothing.
     */
    public static Map<String, Object> sapiListingRuptureItemToMap(RuptureItem ruptureItem) {
        Map<String, Object> map = new HashMap<>();
        if (ruptureItem != null && ruptureItem.getId() >= 0) {
            map.put("rupture[category]", ruptureItem.getId());
        }
        return map;
    }

    /**
     * The sort as "sort[name]=direction"; none without a sort option or its name.
     */
    public static Map<String, String> sortOptionToMap(SortOption sortOption) {
        Map<String, String> map = new HashMap<>();
        if (sortOption != null && !Strings.isBlank(sortOption.getName())) {
            map.put("sort[" + sortOption.getName() + "]", sortOption.getDirection());
        }
        return map;
    }

    /**
     * The query of an in-app notifications request: the page type, the product's part number key
     * and, on a listing, its filters and the category it is narrowed to. Blank values are left out.
     */
    public static Map<String, Object> optionsMap(AppNotificationsRequestParams params) {
        Map<String, Object> map = new HashMap<>();
        putIfNotBlank(map, "page_type", params.getPageType());
        putIfNotBlank(map, "part_number_key", params.getPartNumberKey());
        RuptureItem category = params.getRuptureCategory();
        map.putAll(sapiListingFiltersToMap(params.getQuery(), params.getLabel(), params.getPromotionId(),
                params.getStock(), null, params.getFilters(),
                category == null || category.getId() < 0 ? null : category.getId()));
        return map;
    }

    private static void putIfNotBlank(Map<String, Object> map, String key, String value) {
        if (!Strings.isBlank(value)) {
            map.put(key, value);
        }
    }

    /**
     * The cart's products as delivery-estimation parameters (see CartUtils' getDeliveryEstimationParams), with the
     * delivery type asked about; with warranties, each product's warranties as "services[i]".
     */
    public static Map<String, String> getDeliveryEstimationsCartParamsMap(CartData cartData, DeliveryOptionsViewType viewType,
                                                                        boolean withWarranties) {
        Map<String, String> map = new HashMap<>(CartUtilsKt.getDeliveryEstimationParams(cartData));
        map.put("delivery_type", viewType.name().toLowerCase(Locale.US));
        if (withWarranties) {
            int index = 0;
            for (CartGrouping grouping : cartData.getCartGroupings()) {
                for (VendorLine line : grouping.getVendorLines() == null ? List.<VendorLine>of() : grouping.getVendorLines()) {
                    for (LineSingle product : line.getBundleProductsList()) {
                        for (LineSingle warranty : product.getWarranties() == null ? List.<LineSingle>of() : product.getWarranties()) {
                            map.put("services[" + index++ + "]", warranty.getItemId());
                        }
                    }
                }
            }
        }
        return map;
    }
}
