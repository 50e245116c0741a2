/*
 * Holds the event-name strings used for tracking as compile-time constants in a companion object,
 * so callers write FirebaseCustomEvents.NAME without an instance. Every value is lower-case words
 * joined by underscores. Callers get only the string value, so renaming a constant leaves the sent
 * data unchanged. Editing a string changes what every caller emits. Because const values are
 * inlined at each use site, any module that reads them must be rebuilt after a change.
 */
package ro.calmero.android.utils.objects.tracking.constants

/**
 * The class holds no state, and an instance gives no access to these constants, which are
 * reachable only through the companion.
 */
class FirebaseCustomEvents {
    companion object {
        // inApp
        const val eventInAppUpdatesAvailable = "in_app_updates_available"
        /**
         * The sent string lacks the word flexible that the constant name carries, so searching the
         * values for flexible finds only the completed event.
         */
        const val eventInAppUpdatesFlexibleInteraction = "in_app_updates_interaction"
        const val eventInAppUpdatesFlexibleCompleted = "in_app_updates_flexible_installed"
        const val eventInAppUpdatesImmediateAccepted = "in_app_updates_immediate_accepted"

        /**
         * Constants here mix camelCase and UPPER_SNAKE names; the style has no effect on
         * behaviour, as both kinds are plain const strings.
         */
        const val eventProductBrand = "product_brand"
        const val eventSafeBuy = "safebuy_view_details"
        const val eventProductDeliveryEstimate = "delivery_estimate"
        const val EVENT_AUTO_LOGOUT = "auto_logout"
        const val eventInAppNotificationInteraction = "tooltip"

        // AB Testing
        const val EVENT_AB_TESTS = "ab_tests"

        //Notifications
        const val eventNotificationPermission = "notifications_screen"

        //Filters
        const val eventFilterClick = "filter_click"

        /**
         * The name says interaction but the value is dark_mode_enabled, so a search by event
         * string will not find this constant under interaction.
         */
        const val eventDarkThemeInteraction = "dark_mode_enabled"
        const val eventGoogleAdsConsentDialogClickAction = "modal_first_screen"

        const val eventCartGeniusUpsellPaidView = "cart_genius_paid_view"
        const val eventCartGeniusUpsellPaidClick = "cart_genius_paid_open_modal"
        const val eventCartGeniusUpsellTrialView = "cart_genius_trial_view"
        const val eventCartGeniusUpsellTrialClick = "cart_genius_trial_open_modal"
        const val eventCheckoutGeniusUpsellTrialView = "checkout_genius_trial_view"
        const val eventCheckoutGeniusUpsellTrialClick = "checkout_genius_trial_open_modal"

        const val eventReviewsViewport = "reviews_viewport"
        const val eventCheckoutDeliveryInfo = "checkout_delivery_information"
        const val eventQrCodeInteraction = "qr_code_interaction"
        const val eventHighDemandPickupCheckout = "easybox_highdemand_checkout"
        const val eventEasyBoxIncentive = "easybox_incentive_checkout"

        //Thank you page
        const val eventThankYouPageSaveCard = "ty_page_save_card_button_click"
        const val eventThankYouPageVerifyPhoneNumberClick = "ty_page_click_set_verified_phone"
        const val eventThankYouPageFeedback = "ty_page_feedback"
        const val eventThankYouPageCardView = "ty_page_card_view"
        const val eventThankYouPageGeniusUpsell = "ty_page_genius_upsell"
        /**
         * Unlike its thank-you-page neighbours, this value has no ty_page prefix, so filtering
         * values by that prefix misses it.
         */
        const val eventThankYouPageGeniusUpsellConfirmation = "genius_trial_activated"
        const val eventThankYouPageGeniusUpsellClick = "click_upsell_genius"

        // Property
        const val propertyDarkTheme = "dark_mode"

        //Native Search
        const val EVENT_LOCATION_SEARCH = "search_locality_and_region"

        // Hidden screens
        const val EVENT_WEAK_INTERNET = "weak_internet"
        const val EVENT_PRODUCT_SCREEN = "product_screen"

        //Push Notification
        const val EVENT_PUSH_NOTIFICATIONS_ENABLED = "push_status"
        const val EVENT_NOTIFICATION_RECEIVE = "notification_payload_receive"

        //Campaign
        const val EVENT_APP_OPENED = "app_launched_from_url"

        // Ad failures
        const val EVENT_AD_FAIL = "dfp_ad_fail"

        //Bottom menu and bottom navigation
        const val EVENT_NAVIGATION_TAB_PRESS = "bottom_nav_clicks"
        const val EVENT_NAVIGATION_BACK_PRESS = "back_clicks"
        const val EVENT_MENU_NAVIGATION = "menu_navigation"

        // Developers settings
        const val EVENT_DO_NOT_KEEP_ACTIVITIES_ENABLED = "do_not_keep_activities"

        // Favorites list
        const val EVENT_SHARE_FAVORITE_LIST = "share_favorites_list"
        /**
         * Grouped under the favorites heading, yet the value says wishlist rather than favorites.
         */
        const val EVENT_REMOVE_FROM_WISHLIST = "remove_from_wishlist"

        // Search in reviews
        const val EVENT_SEARCH_IN_REVIEWS = "search_in_reviews"

        // Genius Paid Subscription
        const val EVENT_GENIUS_PAID_SUBSCRIPTION = "genius_paid_subscription"
        const val EVENT_GENIUS_FREE_TRIAL = "genius_free_trial"
        const val EVENT_GENIUS_PRODUCT_UPSALE_CLICK = "genius_product_upsale_click"
    }
}
