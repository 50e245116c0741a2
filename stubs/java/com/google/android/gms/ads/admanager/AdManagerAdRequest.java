// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): AdManagerAdRequest, which
// keeps the custom targeting it is given.
package com.google.android.gms.ads.admanager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManagerAdRequest {
    private final Map<String, String> customTargeting;

    private AdManagerAdRequest(Map<String, String> customTargeting) {
        this.customTargeting = customTargeting;
    }

    /**
     * In this stub, custom targeting comes back as a map of strings, with a list's values joined
     * by commas; the SDK's request returns a Bundle.
     */
    public Map<String, String> getCustomTargeting() { return customTargeting; }

    public static class Builder {
        private final Map<String, String> customTargeting = new HashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            customTargeting.put(key, String.join(",", values));
            return this;
        }

        public AdManagerAdRequest build() { return new AdManagerAdRequest(new HashMap<>(customTargeting)); }
    }
}
