// Stand-in for the fit-finder web widget's WidgetOptions (com.fitanalytics, not served here): the options the size
// advisor widget is opened with, kept as given.
package com.fitanalytics.webwidget;

public class WidgetOptions {
    public static final String UNITS_METRIC = "metric";

    private String language;
    private String shopCountry;
    private String metric;
    private boolean recommendEnabled;
    private boolean cartEnabled;
    private String userId;

    public WidgetOptions setLanguage(String language) {
        this.language = language;
        return this;
    }

    public WidgetOptions setShopCountry(String shopCountry) {
        this.shopCountry = shopCountry;
        return this;
    }

    public WidgetOptions setMetric(String metric) {
        this.metric = metric;
        return this;
    }

    public WidgetOptions setRecommendEnabled(boolean recommendEnabled) {
        this.recommendEnabled = recommendEnabled;
        return this;
    }

    public WidgetOptions setCartEnabled(boolean cartEnabled) {
        this.cartEnabled = cartEnabled;
        return this;
    }

    public WidgetOptions setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
