/*
 * Collects, through a fluent Builder, the values an in-app notifications request is built from,
 * then holds them in an object whose fields are final. Each setter stores its value and returns
 * the same Builder, so calls can be chained, and a later call for the same field overwrites the
 * earlier one. build() copies every builder field into a new instance. Fields that were never set
 * stay null, and the lists are kept by reference rather than copied.
 */
package ro.calmero.android.utils;

import java.util.List;

import ro.calmero.android.holders.Filter;
import ro.calmero.android.holders.RuptureItem;

/**
 * What the in-app notifications are asked for: the page they show on and, on a product or a
 * listing, what it shows. RequestsUtils.optionsMap turns it into the request's query.
 */
public final class AppNotificationsRequestParams {

    private final String pageType;
    private final String partNumberKey;
    private final String query;
    private final String label;
    private final String promotionId;
    private final String stock;
    /**
     * This is the same list object the builder was given, so later changes to that list show
     * through getFilters.
     */
    private final List<Filter> filters;
    private final RuptureItem ruptureCategory;
    private final List<RuptureItem> ruptureItems;

    /**
     * The constructor is private, so Builder.build is the only way to get an instance. It reads
     * the builder's fields at this moment, so setter calls made afterwards do not reach an
     * instance already built.
     */
    private AppNotificationsRequestParams(Builder builder) {
        pageType = builder.pageType;
        partNumberKey = builder.partNumberKey;
        query = builder.query;
        label = builder.label;
        promotionId = builder.promotionId;
        stock = builder.stock;
        filters = builder.filters;
        ruptureCategory = builder.ruptureCategory;
        ruptureItems = builder.ruptureItems;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPartNumberKey() {
        return partNumberKey;
    }

    public String getQuery() {
        return query;
    }

    public String getLabel() {
        return label;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getStock() {
        return stock;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public RuptureItem getRuptureCategory() {
        return ruptureCategory;
    }

    public List<RuptureItem> getRuptureItems() {
        return ruptureItems;
    }

    public static final class Builder {
        private String pageType;
        private String partNumberKey;
        private String query;
        private String label;
        private String promotionId;
        private String stock;
        private List<Filter> filters;
        private RuptureItem ruptureCategory;
        private List<RuptureItem> ruptureItems;

        public Builder setPageType(String pageType) {
            this.pageType = pageType;
            return this;
        }

        public Builder setPartNumberKey(String partNumberKey) {
            this.partNumberKey = partNumberKey;
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setPromotionId(String promotionId) {
            this.promotionId = promotionId;
            return this;
        }

        public Builder setStock(String stock) {
            this.stock = stock;
            return this;
        }

        public Builder setFilters(List<Filter> filters) {
            this.filters = filters;
            return this;
        }

        public Builder setRuptureCategory(RuptureItem ruptureCategory) {
            this.ruptureCategory = ruptureCategory;
            return this;
        }

        public Builder setRuptureItems(List<RuptureItem> ruptureItems) {
            this.ruptureItems = ruptureItems;
            return this;
        }

        /**
         * Can be called more than once; each call gives a separate instance holding the builder's
         * current values.
         */
        public AppNotificationsRequestParams build() {
            return new AppNotificationsRequestParams(this);
        }
    }
}
