/*
 * Holds the parameter keys, plus a few reusable value words, attached to tracking events as
 * compile-time constants reachable through FirebaseCustomParams without an instance. Some strings
 * appear under more than one constant, so two differently named constants can emit the same key. A
 * search by string can therefore turn up several names. Only the string value is sent, so keys
 * must be kept exactly as written, including their letter case.
 */
package ro.calmero.android.utils.objects.tracking.constants

class FirebaseCustomParams {
    companion object {
        // Dynamic events
        const val eventAction = "event_action"
        const val eventLabel = "event_label"

        // Common Events params
        const val paramAction = "action"
        const val paramPosition = "position"
        /**
         * paramNo and paramYes hold the plain words no and yes rather than key-like names.
         */
        const val paramNo = "no"
        const val paramYes = "yes"

        // Thank you
        const val paramStep = "step"
        const val paramReviews = "reviews"
        const val paramQuestions = "questions"

        // Push notification
        const val paramMethod = "method"

        // Genius Product Upsale
        const val paramType = "type"
        const val paramX = "x"

        const val paramProductsCost = "products_cost"
        const val paramDeliveryTax = "delivery_tax"
        const val paramCostEstimate = "cost_estimate"

        // High demand
        const val paramZone = "zone"
        const val paramDetails = "details"

        // Easy box
        const val paramHighDemandId = "high_demand_id"
        const val paramHighDemandName = "high_demand_name"
        const val paramRecommendedId = "recommended_id"
        const val paramRecommendedName = "recommended_name"

        // Vendor
        const val paramVendorId = "vendor_id"
        const val paramVendorName = "vendor_name"

        // Product Brand
        const val paramBrandName = "brand_name"

        // Product delivery estimated time
        const val paramIntervalEstimate = "interval_estimate"

        // A/B tests
        const val paramName = "name"

        // Filters
        const val paramFilterKey = "filter_key"
        const val paramFilterValue = "filter_value"
        const val paramFilterKeyId = "filter_key_id"
        const val paramFilterValueId = "filter_value_id"
        const val paramFilterAction = "filter_action"
        const val paramFilterPosition = "filter_position"
        const val paramFilterUpdateAreas = "update_area"

        //Location search
        const val paramLocationId = "location_id"

        // Reviews
        const val paramRating = "score"

        // Update
        const val paramUpdateType = "updateType"
        /**
         * updateType above and acceptedOrDeclined here are camelCase, unlike the snake_case keys
         * elsewhere, so they must be matched with that exact casing.
         */
        const val paramUpdateAction = "acceptedOrDeclined"

        // Screen Params
        const val PARAM_SCREEN = "screen"
        /**
         * zone_name is a different key from paramZone's zone; the two are not interchangeable.
         */
        const val PARAM_ZONE_NAME = "zone_name"
        const val PARAM_ID = "id"
        const val PARAM_URL = "url"
        const val PARAM_MENU_ZONE = "menu_zone"
        const val PARAM_ACTION = "action"
        const val PARAM_ACTION_CLICK = "click"
        const val PARAM_CURR_SCREEN = "current_screen"
        const val PARAM_PREV_SCREEN = "previous_screen"
        const val PARAM_CURR_TAB = "current_tab_name"
        const val PARAM_PREV_TAB = "previous_tab_name"
        const val PARAM_PARSE_INSTALLATION_ID = "parse_installation_id"
        const val PARAM_SEARCH_TERM = "search_term"
        const val PARAM_PUSH_ID = "push_id"
        const val PARAM_CAMPAIGN_MORE_URL = "campaign_more_url"
        const val PARAM_EMAG_SCREEN_ID = "emag_screen_id"
        /**
         * The constant name mentions sharing, but the key sent is just location.
         */
        const val PARAM_SHARE_LOCATION = "location"
        const val PARAM_HAS_SAVINGS = "has_savings"

        // Token refresh
        const val PARAMS_OLD_TOKEN = "old_token"
        /**
         * Token keys use a PARAMS_ prefix while the neighbouring keys use PARAM_; the prefix
         * affects naming only, not the strings.
         */
        const val PARAMS_NEW_TOKEN = "new_token"
        /**
         * The sent key is spelled anonim, not anonymous as in the constant name.
         */
        const val PARAMS_NEW_TOKEN_ANONYMOUS = "is_new_token_anonim"

        // Logout notification
        const val PARAMS_AUTO_LOGOUT_ENABLED = "is_auto_logout_enabled"

        //Location search
        const val PARAM_LOCATION_SEARCH_LOCALITY = "locality_name"
        const val PARAM_LOCATION_SEARCH_REGION = "region_name"
        const val PARAM_LOCATION_SEARCH_POSTAL_CODE = "postal_code_name"

        // Hidden screens
        const val PARAM_EXCEPTION_NAME = "exception_name"

        //Ad fails
        const val PARAM_AD_ID = "dfp_ad_id"
        const val PARAM_AD_INDEX = "dfp_ad_index"
        /**
         * error_code is the only ad-failure key without the dfp_ prefix.
         */
        const val PARAM_AD_FAIL_ERROR_CODE = "error_code"

        // Thank you page
        const val paramCardName = "card_name"
    }
}
