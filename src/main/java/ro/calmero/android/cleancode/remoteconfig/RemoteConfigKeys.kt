/*
 * Gathers, as compile-time string constants, the key names under which the app's remote
 * configuration values are looked up, so callers share one name instead of repeating literals.
 * Every member is a const val String inside a single object, with no state, no method and no call
 * order to respect. Because const values are inlined into each caller at compile time, editing a
 * string takes effect only once the callers are rebuilt. The string, not the Kotlin name, is what
 * has to match the remote entry, and many of the two differ in wording.
 */
package ro.calmero.android.cleancode.remoteconfig

/**
 * Holds only const vals, so reading a key is inlined and never runs this object's initializer. The
 * heading comments are loose: keys on one topic, such as genius, appear under several headings and
 * sometimes outside any.
 */
object RemoteConfigKeys {

    // Feature flags
    const val REMOTE_CONFIG_KEY_IS_NEW_V2_CATEGORIES_ENABLED = "is_rupture_new_design_enabled"

    /**
     * The key above is stored as is_rupture_new_design_enabled, a string sharing few words with
     * its constant name, while this value drops the is_ prefix entirely; in both cases only the
     * literal value is matched.
     */
    const val REMOTE_CONFIG_IS_NEW_DESIGN_QUICK_FILTERS_ENABLED = "new_design_quick_filters_enabled"

    //genius
    const val REMOTE_CONFIG_GENIUS_EXPIRES_SOON_AREAS = "genius_expires_soon_areas"
    /**
     * The constant name carries IS_ but the value display_genius_expires_soon_days does not; it
     * pairs by wording with the genius_expires_soon_areas key above it.
     */
    const val REMOTE_CONFIG_IS_DISPLAY_GENIUS_EXPIRES_SOON_DAYS = "display_genius_expires_soon_days"
    /**
     * Mirrors the expires-soon pair: this is the _areas key, and its _days counterpart,
     * REMOTE_CONFIG_SAVE_CARD_DAYS, sits much lower under the genius save card heading with value
     * display_genius_save_card_days.
     */
    const val REMOTE_CONFIG_GENIUS_SAVE_CARD_AREAS = "genius_save_card_areas"
    /**
     * Named for wallet yet placed under the genius heading; placement in this object has no effect
     * on which code reads a key.
     */
    const val REMOTE_CONFIG_WALLET_BUDGET_WIDGET_AREAS = "wallet_budget_widget_areas"
    const val REMOTE_CONFIG_KEY_SHOW_SIBLINGS_WITHOUT_NAV_ID = "show_siblings_without_nav_id"
    /**
     * Product page ordering comes as two separate strings, one ending _regular and the next ending
     * _fashion, so changing one remote order leaves the other untouched.
     */
    const val REMOTE_CONFIG_KEY_PD_ITEMS_ORDER = "product_page_cards_order_regular"
    const val REMOTE_CONFIG_KEY_FPD_ITEMS_ORDER = "product_page_cards_order_fashion"
    /**
     * Has no _regular or _fashion suffix, so there is a single home ordering entry alongside the
     * two product page ones.
     */
    const val REMOTE_CONFIG_KEY_HOME_CARDS_ORDER = "home_page_cards_order"

    // feature flags
    const val REMOTE_CONFIG_KEY_IS_DYNAMIC_LINK_SHARE_ENABLED = "is_dynamic_link_share_enabled"
    const val REMOTE_CONFIG_IS_APPSFLYER_TRACKING_ENABLED = "is_appsflyer_tracking_enabled"
    const val REMOTE_CONFIG_IS_RTB_HOUSE_ENABLED = "is_rtbhouse_enabled"
    /**
     * The value keeps an uppercase UA in the middle; Kotlin string comparison is case-sensitive,
     * so it must be written exactly as shown wherever it is matched.
     */
    const val REMOTE_CONFIG_IS_REC_UA_PRODUCT_IMPRESSION_TRACKING_ENABLED = "is_rec_UA_product_impression_tracking_enabled"
    const val REMOTE_CONFIG_IS_DFP_TRACKING_ENABLED = "is_google_dfp_tracking_enabled"
    /**
     * The _ms suffix in both name and value is the only statement of a unit; nothing in this
     * object stores, converts or range-checks the number read under it.
     */
    const val REMOTE_CONFIG_DFP_PD_BANNER_TIMEOUT_MS = "dfp_pd_banner_timeout_ms"
    /**
     * Word order differs between the name (IS_DFP_VIDEO_PLAYER) and the value
     * (is_video_player_dfp_enabled); search by the value when tracing the remote entry.
     */
    const val REMOTE_CONFIG_KEY_IS_DFP_VIDEO_PLAYER_ENABLED = "is_video_player_dfp_enabled"
    const val REMOTE_CONFIG_KEY_IS_UPFLUENCE_TRACKING_ENABLED = "is_upfluence_tracking_enabled"
    const val REMOTE_CONFIG_KEY_IS_PERFORMANCE_TRACING_ENABLED = "is_performance_tracing_enabled"

    //buyback
    const val REMOTE_CONFIG_IS_REDESIGN_BUYBACK_ENABLED = "is_buyback_redesign_enabled"
    /**
     * Distinct from REMOTE_CONFIG_IS_FLIP_BUYBACK_ENABLED further down, whose value
     * is_flip_buyback_enabled differs in word order and lacks v2; the two are separate entries.
     */
    const val REMOTE_CONFIG_IS_BUYBACK_FLIP_V2_ENABLED = "is_buyback_flip_v2_enabled"

    // new categories
    const val REMOTE_CONFIG_IS_RECOMMENDATIONS_IN_NEW_CATEGORIES_ENABLED = "is_recommendations_in_new_categories_enabled"

    // categories widgets
    const val REMOTE_CONFIG_IS_GENIUS_DEALS_IN_NEW_CATEGORIES_ENABLED = "is_genius_deals_in_new_categories_enabled"
    const val REMOTE_CONFIG_IS_BANNERS_IN_NEW_CATEGORIES_ENABLED = "is_banners_in_new_categories_enabled"
    /**
     * The cards and ribbon constants are named for new categories, yet their values,
     * is_cards_widget_enabled and is_ribbon_widget_enabled, leave out the categories wording used
     * by the two keys above.
     */
    const val REMOTE_CONFIG_IS_CARDS_IN_NEW_CATEGORIES_ENABLED = "is_cards_widget_enabled"
    const val REMOTE_CONFIG_IS_RIBBON_IN_NEW_CATEGORIES_ENABLED = "is_ribbon_widget_enabled"

    // delivery estimation
    const val REMOTE_CONFIG_IS_DELIVERY_ESTIMATION_IN_CART_ENABLED = "is_delivery_in_cart_enabled"
    /**
     * The constant name says favorites while the value says wishlist; the same FAV versus wishlist
     * split recurs in the out-of-stock recommendations key two entries below.
     */
    const val REMOTE_CONFIG_IS_DELIVERY_ESTIMATION_IN_FAVORITES_ENABLED =
        "is_delivery_in_wishlist_enabled"
    /**
     * RECOMM in the name corresponds to recommendations in the value, which also moves
     * out_of_stock ahead of it.
     */
    const val REMOTE_CONFIG_IS_MICROSITE_RECOMM_OUT_OF_STOCK_ENABLED =
        "is_microsite_out_of_stock_recommendations_enabled"
    const val REMOTE_CONFIG_KEY_IS_FAV_OOS_REC_ENABLED =
        "is_wishlist_out_of_stock_recommendations_enabled"
    const val REMOTE_CONFIG_KEY_IS_WISHLIST_IN_RECOMMENDATION_ENABLED =
        "is_wishlist_in_recommendation_enabled"

    const val REMOTE_CONFIG_IS_FACEBOOK_TRACKING_ENABLED = "is_facebook_tracking_enabled"
    const val REMOTE_CONFIG_IS_FIREBASE_TRACKING_ENABLED = "is_firebase_tracking_enabled"
    const val REMOTE_CONFIG_IS_TIKTOK_TRACKING_ENABLED = "is_tiktok_tracking_enabled"
    const val REMOTE_CONFIG_IS_LISTING_ADS_ENABLED = "is_listing_ads_enabled"
    /**
     * This constant's name starts REMOTE_ without CONFIG, unlike its neighbours, so imports and
     * references must use that exact form.
     */
    const val REMOTE_IS_CHECKOUT_DONATION_ENABLED = "is_checkout_donation_enabled"
    const val REMOTE_CONFIG_IS_SUBMETHODS_WALLET_DISPLAYED = "is_submethods_wallet_displayed"
    /**
     * The value reads is_ecredit_single_line_displayed and ends in displayed rather than enabled,
     * like the submethods wallet key above it.
     */
    const val REMOTE_CONFIG_IS_CEREDIT_SINGLE_LINE_DISPLAYED = "is_ecredit_single_line_displayed"
    const val REMOTE_CONFIG_IS_FASHION_RECOMMENDATIONS_ENABLED =
        "is_fashion_recommendations_enabled"
    /**
     * The product page and listing voucher keys are separate strings, is_voucher_pd_enabled and
     * is_voucher_listings_enabled, so each area has its own remote entry.
     */
    const val REMOTE_CONFIG_IS_NEW_VOUCHER_REQUEST_ENABLED_IN_PD = "is_voucher_pd_enabled"
    const val REMOTE_CONFIG_IS_NEW_VOUCHER_REQUEST_ENABLED_IN_LISTING = "is_voucher_listings_enabled"
    const val REMOTE_CONFIG_IS_CARD_OTT_ENABLED = "is_card_ott_enabled"
    const val REMOTE_CONFIG_IS_TWO_WALLET_INSTALLMENTS_PD_ENABLED =
        "is_two_wallet_installments_pd_enabled"
    const val REMOTE_CONFIG_IS_CART_MKTP_INFO_ENABLED = "is_cart_mktp_info_enabled"
    /**
     * The empty cart and cart page recommendation orders are independent entries,
     * empty_cart_rec_order and cart_page_rec_order, and neither carries an is_ prefix.
     */
    const val REMOTE_CONFIG_EMPTY_CART_REC_ORDER = "empty_cart_rec_order"
    const val REMOTE_CONFIG_CART_PAGE_REC_ORDER = "cart_page_rec_order"
    const val REMOTE_CONFIG_IS_WALLET_REASONS_CART_ENABLED = "is_wallet_reasons_cart_enabled"
    const val REMOTE_CONFIG_IS_PRODUCT_TITLE_BRAND_ENABLED = "is_product_title_brand_enabled"
    /**
     * The name ends in _INSTALLMENTS without ENABLED, while the value ends in _enabled.
     */
    const val REMOTE_CONFIG_IS_STICKY_WALLET_INSTALLMENTS = "is_sticky_wallet_installments_enabled"
    const val REMOTE_CONFIG_IS_FLIP_BUYBACK_ENABLED = "is_flip_buyback_enabled"

    /**
     * The value spells out homepage between is_ and _enabled; the shuffle key on the next constant
     * follows the same form.
     */
    const val REMOTE_CONFIG_KEY_SHOULD_AUTOSCROLL_HOME_BANNERS =
        "is_autoscroll_banners_homepage_enabled"
    const val REMOTE_CONFIG_KEY_SHOULD_SHUFFLE_HOME_BANNERS = "is_shuffle_banners_homepage_enabled"
    const val REMOTE_CONFIG_IS_SIZE_GUIDE_PD_ENABLED = "is_size_guide_pd_enabled"
    /**
     * The cart and modal delivery progress bar keys differ only in that one word; the genius
     * progress bar pair further down splits the same way.
     */
    const val REMOTE_CONFIG_IS_DELIVERY_PROGRESS_BAR_CART_ENABLED =
        "is_delivery_progress_bar_cart_enabled"
    const val REMOTE_CONFIG_IS_DELIVERY_PROGRESS_BAR_MODAL_ENABLED =
        "is_delivery_progress_bar_modal_enabled"

    // genius
    const val REMOTE_CONFIG_IS_GENIUS_TRIAL_WIDGET_ENABLED = "is_genius_trial_widget_enabled"
    /**
     * The product page and cart genius deal voucher keys differ only by pd versus cart in the
     * value.
     */
    const val REMOTE_CONFIG_IS_GENIUS_DEALS_VOUCHER_IN_PD_ENABLED =
        "is_genius_deals_voucher_in_pd_enabled"
    const val REMOTE_CONFIG_IS_GENIUS_DEALS_VOUCHER_IN_CART_ENABLED =
        "is_genius_deals_voucher_in_cart_enabled"
    /**
     * Distinct from REMOTE_CONFIG_KEY_IS_GENIUS_CART_UPSELL_CHECKBOX_ENABLED, whose value is
     * is_genius_toggle_cart_enabled; both speak of a genius cart toggle but are different strings.
     */
    const val REMOTE_CONFIG_GENIUS_CART_TOGGLE_ON_ENABLED =
        "is_genius_cart_toggle_on_enabled"
    /**
     * The value genius_realtime_updates has neither is_ nor _enabled, although the constant name
     * ends in ENABLED.
     */
    const val REMOTE_CONFIG_KEY_GENIUS_REAL_TIME_UPDATES_ENABLED = "genius_realtime_updates"

    //new genius trial modals
    const val REMOTE_CONFIG_IS_NEW_GENIUS_TRIAL_ENABLED =
        "is_new_genius_trial_enabled"

    // banner on top of PD
    const val REMOTE_CONFIG_KEY_IS_TOP_PRODUCT_PAGE_ACTIVE = "is_top_product_page_banner_active"
    /**
     * Sits under the product page banner heading but is named for listing image swipe size,
     * another sign that headings do not group keys strictly.
     */
    const val REMOTE_CONFIG_LISTING_PRODUCT_IMAGE_SWIPE_SIZE =
        "listing_product_image_swipe_size"
    /**
     * The value is_hero_card_visible does not mention the microsite named in the constant.
     */
    const val REMOTE_CONFIG_KEY_IS_MICROSITE_HERO_CARD_VISIBLE = "is_hero_card_visible"

    //new mda model
    const val REMOTE_CONFIG_IS_NEW_MDA_MODEL_ENABLED = "is_new_mda_model_enabled"

    // delivery cutoff in PD
    const val REMOTE_CONFIG_IS_DELIVERY_CUTOFF_IN_PD_ENABLED = "is_delivery_cutoff_pd_enabled"

    // other offers buttons and widget
    const val REMOTE_CONFIG_IS_OLD_OTHER_OFFERS_BUTTON_ENABLED =
        "is_old_other_offers_button_enabled"
    /**
     * The old button, new button and widget keys are three separate entries; nothing here ties
     * their values together, so any combination has to be handled by the code that reads them.
     */
    const val REMOTE_CONFIG_IS_NEW_OTHER_OFFERS_BUTTON_ENABLED =
        "is_new_other_offers_button_enabled"
    const val REMOTE_CONFIG_IS_OTHER_OFFERS_WIDGET_ENABLED =
        "is_other_offers_widget_enabled"
    const val REMOTE_CONFIG_KEY_IS_OFFERS_COUNT_VISIBLE = "is_offers_count_visible"

    // swipe to delete cards feature flag
    const val REMOTE_CONFIG_IS_SWIPE_DELETE_CARDS_ENABLED =
        "is_swipe_delete_cards_enabled"

    // new design for the options product page
    const val REMOTE_CONFIG_NEW_DESIGN_OPTIONS_PRODUCT_ENABLED =
        "new_design_options_product_enabled"

    // other offers page redesign without open
    const val REMOTE_CONFIG_KEY_IS_OTHER_OFFERS_REDESIGN =
        "is_other_offers_redesign_without_open_enabled"

    // single delivery tax with progress bar
    const val REMOTE_CONFIG_KEY_IS_SINGLE_TAX_WITH_PROGRESS_BAR_ENABLED =
        "is_single_tax_with_progress_bar_enabled"

    // 360 resealed modal FF
    const val REMOTE_CONFIG_IS_360_RESEALED_ENABLED = "is_360_resealed_enabled"

    // MIAW chat FF
    const val REMOTE_CONFIG_KEY_IS_MIAW_CHAT_ENABLED = "is_miaw_chat_enabled"

    // unfair products
    const val REMOTE_CONFIG_KEY_IS_NEW_UNFAIR_PRODUCTS_DISPLAYED = "is_new_unfair_products_displayed"

    // Product page simplified reviews FF
    const val REMOTE_CONFIG_KEY_IS_REVIEWS_PD_SIMPLIFIED_ENABLED =
        "is_reviews_pd_simplified_enabled"
    /**
     * The two cart recommendation keys and the product page key below have no is_ or _enabled
     * wrapper, unlike the simplified reviews flag just above them.
     */
    const val REMOTE_CONFIG_FBT_CART_RECOMMENDATIONS = "fbt_cart_recommendations"
    const val REMOTE_CONFIG_FBT_VENDOR_CART_RECOMMENDATIONS = "fbt_vendor_cart_recommendations"
    const val REMOTE_CONFIG_ATC_PD_RECOMMENDATION = "atc_pd_recommendation"

    // euro price FF
    const val REMOTE_CONFIG_IS_EURO_PRICE_DISPLAYED =
        "is_euro_price_displayed"

    /**
     * The name says DARK_THEME but the value says dark_mode.
     */
    const val REMOTE_CONFIG_KEY_DARK_THEME_ENABLED = "is_dark_mode_enabled"
    /**
     * The value ends in _ui_app, words that are absent from the constant name.
     */
    const val REMOTE_CONFIG_USE_HEADER_COOKIES_AB_TESTS =
        "use_header_cookies_ab_tests_ui_app"
    const val REMOTE_CONFIG_KEY_EMAG_FOUNDATION_LAYOUT = "emag_foundation_layout"
    /**
     * Both name and value end in ms, so, as with the banner timeout key, the unit lives only in
     * the string.
     */
    const val REMOTE_CONFIG_RETRY_GET_FILTERS_VALUES_MS =
        "retry_get_filters_values_ms"

    //Sorting params FF
    const val REMOTE_CONFIG_KEY_IS_REQUEST_SORTING_PARAMS_ENABLED =
        "is_request_sorting_params_enabled"

    // FF for genius progress bar cart
    const val REMOTE_CONFIG_KEY_IS_GENIUS_PROGRESS_BARR_CART_ENABLED =
        "is_genius_progressbar_cart_enabled"

    // FF for genius progress bar modal
    const val REMOTE_CONFIG_KEY_IS_GENIUS_PROGRESS_BARR_MODAL_ENABLED =
        "is_genius_progressbar_modal_enabled"

    // FF for add review text in PD rating
    const val REMOTE_CONFIG_IS_PD_RATING_ADD_REVIEW_TEXT_DISPLAYED =
        "is_pd_rating_add_review_text_displayed"
    const val REMOTE_CONFIG_IS_CHECKOUT_CURRENCY_ENABLED =
        "is_checkout_currency_enabled"

    const val REMOTE_CONFIG_IS_COLLAPSED_SPECIFICATIONS_ENABLED =
        "is_collapsed_specifications_enabled"

    // FF for buy again in favorites
    const val REMOTE_CONFIG_KEY_IS_BUY_AGAIN_FAVORITES_ENABLED =
        "is_buy_again_favorites_enabled"
    const val REMOTE_CONFIG_IS_COMPARE_BUTTON_ON_FASHION_ENABLED =
        "is_compare_button_on_fashion_enabled"

    // add to wishlist recommendations
    const val REMOTE_CONFIG_ADD_TO_WISHLIST_REC_AREAS =
        "add_to_wishlist_rec_areas"

    // FF for product display in modal
    const val REMOTE_CONFIG_IS_PRODUCT_DISPLAY_IN_MODAL =
        "is_product_display_in_modal"

    const val REMOTE_CONFIG_IS_PRICE_TOOLTIP_LISTING_ENABLED = "is_price_tooltip_listing_enabled"

    // genius save card
    const val REMOTE_CONFIG_SAVE_CARD_DAYS = "display_genius_save_card_days"

    /**
     * The value uses the plural notifications, while the constant name uses NOTIFICATION.
     */
    const val REMOTE_CONFIG_KEY_IS_NOTIFICATION_STATUS_WEBVIEW_ENABLED =
        "is_notifications_status_webview_enabled"
    /**
     * The value has no is_ prefix and writes nonlogged as a single word.
     */
    const val REMOTE_CONFIG_KEY_NON_LOGGED_MODAL_POPUP =
        "nonlogged_modal_popup"
    const val REMOTE_CONFIG_IS_CUSTOMER_INBOX_ENABLED = "is_customer_inbox_enabled"

    // number of viewers
    const val REMOTE_CONFIG_KEY_NUMBER_OF_VIEWERS_MIN_COUNT =
        "number_of_viewers_min_count"
    /**
     * Pairs with the min count key above; the duration value states no unit in either name or
     * string.
     */
    const val REMOTE_CONFIG_KEY_NUMBER_OF_VIEWERS_DURATION = "number_of_viewers_duration"

    /**
     * The value begins with an uppercase X; since string matching is case-sensitive, that case
     * must be kept exactly as written.
     */
    const val REMOTE_CONFIG_KEY_X_AB_TESTS_HEADER = "X_ab_tests_header"

    //video description
    const val REMOTE_CONFIG_KEY_PRODUCT_PAGE_VIDEO_DESCRIPTION_ENABLED =
        "product_page_video_description_enabled"


    const val REMOTE_CONFIG_KEY_DEFAULT_VIEW_FOR_CATEGORIES = "default_view_for_categories"
    const val REMOTE_CONFIG_KEY_DEFAULT_MACRO_MARKET = "default_macro_market"
    const val REMOTE_CONFIG_KEY_IS_SHOWROOM_IN_LISTING_VISIBLE = "is_showroom_in_listing_visible"
    const val REMOTE_CONFIG_KEY_IS_CHARACTERISTICS_VISIBLE_IN_LISTING = "is_characteristics_visible_in_listing"
    /**
     * The value display_add_to_cart_listing has no is_ prefix, unlike the two listing visibility
     * keys just above.
     */
    const val REMOTE_CONFIG_KEY_DISPLAY_ADD_TO_CART_LISTING = "display_add_to_cart_listing"
    /**
     * The name speaks of color sprites, while the value is new_fashion_listing_color_options.
     */
    const val REMOTE_CONFIG_KEY_FASHION_COLOR_SPRITES = "new_fashion_listing_color_options"

    const val REMOTE_CONFIG_KEY_ACCESSIBILITY_SCREEN_TEXT =
        "accessibility_screen_text"
    /**
     * The value writes searchbar as one word.
     */
    const val REMOTE_CONFIG_KEY_SEARCH_BAR_PLACEHOLDER = "searchbar_placeholder"
    const val REMOTE_CONFIG_KEY_DISPLAY_BADGES = "display_badges"
    const val REMOTE_CONFIG_KEY_IS_BADGES_CART_ENABLED = "is_badges_cart_enabled"
    const val REMOTE_CONFIG_LISTING_BADGES_TEST_MODE = "listing_badges_test_mode"

    //emag pay
    const val REMOTE_CONFIG_KEY_CACHE_DURATION_USER = "cache_duration_user_details"
    /**
     * The cache_duration_ keys, from the user details key above through the last one below, share
     * one prefix, and none carries a unit in either name or value.
     */
    const val REMOTE_CONFIG_KEY_CACHE_DURATION_SAVED_ADDRESSES =
        "cache_duration_saved_addresses"
    const val REMOTE_CONFIG_KEY_CACHE_DURATION_SAVED_COMPANIES =
        "cache_duration_saved_companies"
    const val REMOTE_CONFIG_KEY_CACHE_DURATION_SAVED_PAYMENT_TOKENS =
        "cache_duration_saved_payment_tokens"
    const val REMOTE_CONFIG_KEY_CACHE_DURATION_EMAG_PAY =
        "cache_duration_emag_pay"
    /**
     * Separate from REMOTE_CONFIG_IS_QR_SCREEN_NOTIFICATIONS_ENABLED near the end, whose value is
     * is_qr_screen_notification_enabled.
     */
    const val REMOTE_CONFIG_IS_QR_CODE_ENABLED = "is_qr_code_enabled"

    const val REMOTE_CONFIG_KEY_IS_CRITEO_ENABLED = "is_criteo_enabled"
    const val REMOTE_CONFIG_KEY_IS_CRITEO_NETWORKING_BATCHING_ENABLED =
        "is_criteo_networking_batching_enabled"

    //login default
    const val REMOTE_CONFIG_KEY_TERMS_AND_CONDITIONS = "login_link_terms_and_conditions"
    /**
     * The value login_link_privacy_policies is plural although the constant name is singular; it
     * shares the login_link_ prefix with the terms key above.
     */
    const val REMOTE_CONFIG_KEY_PRIVACY_POLICY = "login_link_privacy_policies"

    //AB Test
    const val REMOTE_CONFIG_KEY_AB_TEST_PREFIX = "ab_test_"

    // seller rating
    const val REMOTE_CONFIG_SELLER_RATING_ENABLED_AREAS = "seller_rating_enabled_areas"

    // add to cart ads and recommendations
    const val REMOTE_CONFIG_KEY_ADD_TO_CART_ADS = "is_add_to_cart_ads_enabled"
    /**
     * Distinct from REMOTE_CONFIG_KEY_ATC_REC_AREAS, whose value
     * add_to_cart_recommendations_widget_areas adds _widget; the two strings name separate
     * entries.
     */
    const val REMOTE_CONFIG_KEY_ADD_TO_CART_RECOMMENDATIONS_AREAS =
        "add_to_cart_recommendations_areas"

    // donation
    const val REMOTE_CONFIG_KEY_IS_CUSTOM_DONATION_ENABLED = "is_custom_donation_enabled"

    // Checkout Map
    const val REMOTE_CONFIG_KEY_IS_CHECKOUT_NEAREST_EASYBOX_ENABLED =
        "map_checkout_nearest_easybox_enabled"

    /**
     * This zoom key and the three zoom keys and one padding key after it all begin with android_,
     * unlike the map keys around them; the prefix is part of the string and must be kept.
     */
    const val REMOTE_CONFIG_KEY_CHECKOUT_MAP_ZOOM_LEVEL_LOCATION =
        "android_map_checkout_zoom_level_location"

    const val REMOTE_CONFIG_KEY_CHECKOUT_MAP_ZOOM_LEVEL_SELECTED_PIN =
        "android_map_checkout_zoom_level_selected_pin"

    const val REMOTE_CONFIG_KEY_CHECKOUT_MAP_ZOOM_LEVEL_LOCALITY =
        "android_map_checkout_zoom_level_locality"

    const val REMOTE_CONFIG_KEY_CHECKOUT_MAP_ZOOM_LEVEL_INITIAL =
        "android_map_checkout_zoom_level_initial"

    /**
     * Word order differs between the two: the name says MULTIPLE_ITEMS_PADDING and the value says
     * padding_multiple_pins.
     */
    const val REMOTE_CONFIG_KEY_CHECKOUT_MAP_MULTIPLE_ITEMS_PADDING =
        "android_map_checkout_padding_multiple_pins"

    // map default geolocation
    const val REMOTE_CONFIG_KEY_DEFAULT_GEOLOCATION_RADIUS = "pickup_points_geolocation_threshold"
    /**
     * The geolocation radius key above is stored as pickup_points_geolocation_threshold, wording
     * that differs from its constant name; this one reads map_checkout_pickup_point_selection.
     */
    const val REMOTE_CONFIG_KEY_DEFAULT_PICKUP_POINT_SELECTION =
        "map_checkout_pickup_point_selection"
    const val REMOTE_CONFIG_KEY_IS_FAVORITE_PICKUP_POINT_ENABLED = "is_favorite_pickup_point_enabled"
    const val REMOTE_CONFIG_KEY_IS_PREFERRED_DELIVERY_METHOD_PRESELECTED =
        "is_preferred_delivery_method_preselected"

    // others
    const val REMOTE_CONFIG_KEY_IS_PUSH_NOTIFICATION_INFO_ENABLED = "push_notifications_info"
    /**
     * The value has no is_ despite the IS_ in the name; the preceding key,
     * push_notifications_info, also lacks is_ and uses the plural notifications.
     */
    const val REMOTE_CONFIG_KEY_IS_PUSH_NOTIFICATION_INFO_TEXT = "push_notification_info_text"

    // my account items order
    const val REMOTE_CONFIG_KEY_MY_ACCOUNT_ITEMS = "my_account_items_order"

    const val REMOTE_CONFIG_KEY_DISPLAY_SHOPPING_ASSISTANT_IN_PD =
        "display_shopping_assistant_pd"
    const val REMOTE_CONFIG_KEY_DISPLAY_GREEN_EASYBOX_INFO_IN_CHECKOUT =
        "display_green_easybox_info_in_checkout"

    // voucher coins
    const val REMOTE_CONFIG_KEY_VOUCHER_COINS_AREAS = "voucher_coins_areas"
    /**
     * The pill hours and popup days keys state their units only in the strings; the
     * personalization popup key two lines below uses the same days form.
     */
    const val REMOTE_CONFIG_KEY_VOUCHER_COINS_PILL_HOURS = "voucher_coins_pill_hours"
    const val REMOTE_CONFIG_KEY_VOUCHER_COINS_POPUP_DAYS = "voucher_coins_popup_days"
    const val REMOTE_CONFIG_KEY_VOUCHER_PERSONALIZATION_POPUP_DAYS =
        "voucher_personalized_popup_days"
    const val REMOTE_CONFIG_KEY_PERSONALIZED_BENEFITS_POPUP_AREAS =
        "personalized_benefits_popup_areas"
    const val REMOTE_CONFIG_KEY_VOUCHER_WIDGET_AREAS = "voucher_widget_areas"
    const val REMOTE_CONFIG_KEY_LEGAL_DISCLAIMER_PD = "legal_disclaimer_pd"

    //livestream
    const val REMOTE_CONFIG_KEY_LIVE_FEED_URL = "live_feed_url"
    const val REMOTE_CONFIG_KEY_NOTIFICATION_SCREEN_AREA = "notification_screen_area"
    /**
     * The value uses the plural notifications while the neighbouring screen keys use the singular
     * notification.
     */
    const val REMOTE_CONFIG_KEY_NOTIFICATION_POPUP_CUSTOM_VIEW = "notifications_popup_custom_view"
    const val REMOTE_CONFIG_KEY_LIVE_FEED_AREAS = "live_feed_areas"
    /**
     * Ends in _day_limit and shares the notification_screen_ prefix with the area key above.
     */
    const val REMOTE_CONFIG_KEY_NOTIFICATION_SCREEN_DAY_LIMIT = "notification_screen_day_limit"

    //static urls
    const val REMOTE_CONFIG_KEY_MICROSITE_MAX_NO_OF_BANNERS = "microsite_max_banners"
    const val REMOTE_CONFIG_KEY_STATIC_URL = "static_url"

    // save card
    const val REMOTE_CONFIG_KEY_IS_SAVE_CARD_CHECKED = "is_save_card_checked"

    // GDPR
    const val REMOTE_CONFIG_KEY_GDPR_AGE_POP_UP_ENABLED = "is_gdpr_age_pop_up_enabled"

    const val REMOTE_CONFIG_COOKIES_CONSENT_CACHE_DAYS = "cookies_consent_cache_days"

    // geofencing
    const val REMOTE_CONFIG_KEY_REQUEST_LOCATION_PERMISSION_PRODUCT_VIEW_LIMIT =
        "product_view_limit_for_location_permission_request"

    //deeplink
    const val REMOTE_CONFIG_KEY_OVERRIDE_DIRECT_FOR_APP_OPENED = "override_direct_for_app_opened"

    /**
     * The mixed-case eCredit is part of the key, so it is a different string from the lowercase
     * ecredit in REMOTE_CONFIG_IS_CEREDIT_SINGLE_LINE_DISPLAYED.
     */
    const val REMOTE_CONFIG_KEY_IS_ECREDIT_ENABLED = "is_eCredit_enabled"
    const val REMOTE_CONFIG_KEY_IS_BF_SIMULATION_HEADER_ENABLED = "is_bf_simulation_header_enabled"

    const val REMOTE_CONFIG_KEY_AUTO_LOGOUT_ENABLED = "is_auto_logout_enabled"

    // delivery estimate
    const val REMOTE_CONFIG_KEY_DELIVERY_ESTIMATE_RETRY_DELAY_SECONDS = "delivery_estimate_retry_delay"

    /**
     * The value has no is_ prefix, unlike the auto logout flag just above.
     */
    const val REMOTE_CONFIG_IN_APP_UPDATES_ENABLED = "in_app_updates_enabled"

    //home notifications pop up
    const val REMOTE_CONFIG_HOME_NOTIFICATIONS_DAYS = "homepage_notifications_days"

    //thx page cards order
    const val REMOTE_CONFIG_THANK_YOU_PAGE_CARD_ORDER = "thank_you_page_cards_order"

    //thx page banner
    const val REMOTE_CONFIG_KEY_THANK_YOU_PAGE_BANNER = "thank_you_page_banner_content"

    // prechat and fab
    const val REMOTE_CONFIG_IS_PRECHAT_ENABLED = "is_prechat_enabled"
    const val REMOTE_CONFIG_KEY_FAB_HOME_PAGE_TEST_AGENT_URL =
        "fab_homepage_test_agent_url"

    //genius modals
    const val REMOTE_CONFIG_KEY_DISPLAY_GENIUS_OFFER_MODAL_DAYS =
        "display_genius_offer_modal_days"
    /**
     * The family modal pair below lists views before days, the reverse of the offer modal pair;
     * order in this object has no effect, since only the strings matter.
     */
    const val REMOTE_CONFIG_KEY_DISPLAY_GENIUS_OFFER_MODAL_VIEWS =
        "display_genius_offer_modal_views"

    const val REMOTE_CONFIG_KEY_DISPLAY_GENIUS_FAMILY_MODAL_VIEWS =
        "display_genius_family_modal_views"
    const val REMOTE_CONFIG_KEY_DISPLAY_GENIUS_FAMILY_MODAL_DAYS =
        "display_genius_family_modal_days"

    // marketplace disclaimer
    const val REMOTE_CONFIG_MARKETPLACE_DISCLAIMER = "marketplace_disclaimer"

    //add to cart family modal listings
    const val REMOTE_CONFIG_IS_ADD_TO_CART_FAMILY_MODAL_LISTING_ENABLED = "is_add_to_cart_family_modal_listing_enabled"

    //app start webview
    const val REMOTE_CONFIG_IS_APP_START_WEBVIEW_ENABLED = "is_app_start_webview_enabled"
    /**
     * Pairs with the enable key above, while the cache length is read under its own key.
     */
    const val REMOTE_CONFIG_KEY_APP_START_WEBVIEW_CACHE_DAYS = "app_start_webview_cache_days"

    // saved companies refactor
    const val REMOTE_CONFIG_KEY_COMPANIES_UI_REFACTOR_KILL_SWITCH = "companies_ui_refactor_kill_switch"

    // add to cart recommendations
    const val REMOTE_CONFIG_KEY_ATC_REC_AREAS = "add_to_cart_recommendations_widget_areas"
    /**
     * Together with the areas key above, this forms the add-to-cart recommendation widget keys;
     * the older add_to_cart_recommendations_areas key remains a separate string.
     */
    const val REMOTE_CONFIG_KEY_IS_ATC_REC_ENABLED = "is_add_to_cart_rec_enabled"
    const val REMOTE_CONFIG_KEY_IS_ADD_TO_CART_BF_LAYOUT_ENABLED = "is_add_to_cart_bf_layout_enabled"

    //ai agent
    const val REMOTE_CONFIG_IS_AI_AGENT_ENABLED = "is_ai_agent_enabled"

    const val REMOTE_CONFIG_KEY_IS_PAYMENT_METHOD_NEW_LABEL_ENABLED = "is_payment_method_new_label_enabled"

    /**
     * The wishlist and account services keys differ only in their location word, and both values
     * add widget, which the constant names omit.
     */
    const val REMOTE_CONFIG_KEY_IS_SERVICES_IN_WISHLIST_ENABLED = "is_services_widget_in_wishlist_enabled"
    const val REMOTE_CONFIG_KEY_IS_SERVICES_IN_ACCOUNT_ENABLED = "is_services_widget_in_account_enabled"

    const val REMOTE_CONFIG_KEY_IS_LISTING_CONDITIONS_DEPARTMENT_USED = "is_listing_conditions_department_used"
    /**
     * The name says SHUFFLE_STORIES, while the value reads is_stories_shuffle_enabled; it is
     * unrelated to the home banner shuffle key.
     */
    const val REMOTE_CONFIG_KEY_SHUFFLE_STORIES = "is_stories_shuffle_enabled"
    const val REMOTE_CONFIG_KEY_IS_STORIES_PROFILING_ENABLED = "is_stories_profiling_enabled"
    const val REMOTE_CONFIG_IS_PRICE_PER_UNIT_ENABLED = "is_price_per_unit_enabled"
    const val REMOTE_CONFIG_KEY_IS_SAFE_BUY_WIDGET_ENABLED = "is_safe_buy_widget_enabled"
    /**
     * The value ends in _campaign_enabled, while the name ends in _CAMPAIGN.
     */
    const val REMOTE_CONFIG_IS_SAVINGS_MODAL_CAMPAIGN = "is_savings_modal_campaign_enabled"
    /**
     * The value omits page: is_product_brand_logo_enabled.
     */
    const val REMOTE_CONFIG_KEY_IS_PRODUCT_PAGE_BRAND_LOGO_ENABLED =
        "is_product_brand_logo_enabled"
    const val REMOTE_CONFIG_KEY_IS_SERVICES_LOCALITIES_MODAL_ENABLED =
        "is_services_localities_modal_enabled"
    const val REMOTE_CONFIG_IS_GENIUS_REC_FASHION_ENABLED = "is_genius_rec_fashion_enabled"
    const val REMOTE_CONFIG_IS_VISUAL_SEARCH_CAMERA_PD_ENABLED = "is_visual_search_camera_pd_enabled"
    const val REMOTE_CONFIG_IS_VISUAL_SEARCH_ENABLED = "is_visual_search_enabled"
    /**
     * The name says UPSELL_CHECKBOX, while the value says toggle_cart; the button key below
     * follows the same pattern with button_cart.
     */
    const val REMOTE_CONFIG_KEY_IS_GENIUS_CART_UPSELL_CHECKBOX_ENABLED =
        "is_genius_toggle_cart_enabled"
    const val REMOTE_CONFIG_KEY_IS_GENIUS_CART_UPSELL_BUTTON_ENABLED =
        "is_genius_button_cart_enabled"
    const val REMOTE_CONFIG_KEY_IS_LABEL_CAMPAIGN_NAVIGATION_ENABLED =
        "is_label_campaign_navigation_enabled"
    /**
     * The value payment_methods_pop_up has neither is_ nor _enabled and splits pop_up, unlike the
     * popup spelling in the voucher keys.
     */
    const val REMOTE_CONFIG_KEY_PAYMENT_METHODS_INCENTIVE_DIALOG = "payment_methods_pop_up"
    const val REMOTE_CONFIG_IS_VISUAL_SEARCH_TRACKING_ENABLED =
        "is_visual_search_tracking_enabled"
    const val REMOTE_CONFIG_KEY_IS_CART_PRODUCT_VOUCHER_ENABLED =
        "is_cart_product_voucher_enabled"
    /**
     * The constant name drops the word new that the value carries.
     */
    const val REMOTE_CONFIG_KEY_IS_PERSONALIZATION_VOUCHERS_ENABLED =
        "is_new_personalization_vouchers_enabled"

    /**
     * These genius modal keys are distinct from the offer and family modal keys above; here the
     * views constant is singular VIEW while its value is plural.
     */
    const val REMOTE_CONFIG_DISPLAY_GENIUS_MODAL_VIEW =
        "display_genius_modal_views"

    const val REMOTE_CONFIG_DISPLAY_GENIUS_MODAL_DAYS =
        "display_genius_modal_days"

    //product page ratings and reviews
    const val REMOTE_CONFIG_KEY_IS_PRODUCT_REVIEWS_GALLERY_ENABLED =
        "is_product_reviews_gallery_enabled"

    /**
     * The name says PRODUCT_REVIEWS, while the value reads is_myproducts_reviews_enabled.
     */
    const val REMOTE_CONFIG_IS_PRODUCT_REVIEWS_ENABLED =
        "is_myproducts_reviews_enabled"
    /**
     * The value adds top_reviews, which the constant name omits.
     */
    const val REMOTE_CONFIG_KEY_IS_POSITIVE_RATING_PERCENTAGE_ENABLED =
        "is_top_reviews_positive_rating_enabled"

    /**
     * The value is_delivery_in_listing_enabled has the same form as the cart and wishlist delivery
     * keys near the top.
     */
    const val REMOTE_CONFIG_KEY_IS_LISTING_DELIVERY_ESTIMATION_ENABLED =
        "is_delivery_in_listing_enabled"

    /**
     * The name ends in ENABLE, while the value ends in _enabled.
     */
    const val REMOTE_CONFIG_IS_GENIUS_UPSELL_DELIVERY_ENABLE =
        "is_genius_upsell_delivery_enabled"

    const val REMOTE_CONFIG_KEY_IS_STICKY_VOUCHER_PD_ENABLED = "is_sticky_voucher_pd_enabled"

    //Review features
    const val REMOTE_CONFIG_IS_ADD_REVIEW_UPDATED_ENABLED = "is_add_review_updated_enabled"

    /**
     * The name speaks of a tracking preferences title, while the value instead ends in
     * consent_name.
     */
    const val REMOTE_CONFIG_ACCOUNT_TRACKING_PREFERENCES_TITLE =
        "account_google_consent_name"

    const val REMOTE_CONFIG_IS_PICKUP_TAX_CONCATENATED_ENABLED =
        "is_pickup_tax_concatenated_enabled"
    /**
     * The name says pickup recommendation, while the value is is_high_demand_pick_up_enabled,
     * which splits pick_up; the preceding key writes pickup as one word.
     */
    const val REMOTE_CONFIG_IS_PICKUP_RECOMMENDATION_ENABLED =
        "is_high_demand_pick_up_enabled"

    // delete account
    const val REMOTE_CONFIG_KEY_IS_DELETE_ACCOUNT_ENABLED = "is_delete_account_enabled"

    // buy again
    const val REMOTE_CONFIG_KEY_IS_BUY_AGAIN_ENABLED = "is_buy_again_enabled"

    const val REMOTE_CONFIG_KEY_IS_CARD_AVAILABLE_IN_SHOWROOM_DISPLAYED =
        "is_card_available_in_showroom_displayed"

    /**
     * This key and the next one end in _link and carry no is_ prefix.
     */
    const val REMOTE_CONFIG_EPROTECT_TERMS_AND_CONDITIONS_LINK = "eprotect_terms_and_conditions_link"
    const val REMOTE_CONFIG_FISCAL_INFORMATION_LINK = "fiscal_information_link"

    const val REMOTE_CONFIG_IS_RESEALED_UNDER_PRICE_PD_ENABLED =
        "is_resealed_under_price_pd_enabled"

    // phone verification
    const val REMOTE_CONFIG_KEY_IS_PROMOTE_PHONE_VERIFY_ACCOUNT_ENABLED =
        "is_promote_phone_verify_account_enabled"

    /**
     * The module status keys share the is_module_status_enabled_ prefix followed by an area name;
     * some values add _home, so the suffixes are not uniform.
     */
    const val REMOTE_CONFIG_KEY_IS_MODULE_STATUS_ENABLED_RECOMMENDATIONS_HOME =
        "is_module_status_enabled_recommendations_home"
    const val REMOTE_CONFIG_KEY_IS_MODULE_STATUS_ENABLED_PRODUCT_HISTORY =
        "is_module_status_enabled_product_history"
    /**
     * The constant ends at FLASH_DEALS, but the value continues to flash_deals_home.
     */
    const val REMOTE_CONFIG_KEY_IS_MODULE_STATUS_ENABLED_FLASH_DEALS =
        "is_module_status_enabled_flash_deals_home"
    const val REMOTE_CONFIG_KEY_IS_MODULE_STATUS_ENABLED_RECOMMENDATIONS_PRODUCT =
        "is_module_status_enabled_recommendations_product"
    const val REMOTE_CONFIG_KEY_IS_MODULE_STATUS_ENABLED_PRODUCT_QUESTIONS =
        "is_module_status_enabled_product_questions"
    const val REMOTE_CONFIG_KEY_IS_MODULE_STATUS_ENABLED_PRODUCT_REVIEWS =
        "is_module_status_enabled_product_reviews"
    const val REMOTE_CONFIG_KEY_IS_MODULE_STATUS_ENABLED_SEARCH_SUGGESTIONS =
        "is_module_status_enabled_search_suggestions"
    const val REMOTE_CONFIG_KEY_IS_MODULE_STATUS_ENABLED_CART_ACCESSORIES =
        "is_module_status_enabled_cart_accessories"
    const val REMOTE_CONFIG_KEY_IS_MODULE_STATUS_ENABLED_IN_APP_NOTIFICATIONS =
        "is_module_status_enabled_in_app_notifications"

    // book preview
    const val REMOTE_CONFIG_KEY_PREVIEW_BOOK_BUTTON =
        "preview_book_button"

    // QR Code
    const val REMOTE_CONFIG_IS_QR_SCREEN_NOTIFICATIONS_ENABLED = "is_qr_screen_notification_enabled"

    /**
     * The hours key and the areas key form a pair in the same shape as the voucher coin keys, with
     * the unit carried only by the string.
     */
    const val REMOTE_CONFIG_DISPLAY_KYC_WIDGET_HOURS = "display_kyc_widget_hours"
    const val REMOTE_CONFIG_KYC_WIDGET_AREAS = "kyc_widget_areas"

    const val REMOTE_CONFIG_KEY_ACCESSIBILITY_DECLARATION_URL = "accessibility_declaration_url"

    // card benefits
    const val REMOTE_CONFIG_IS_NEW_CARD_BENEFITS_DISPLAYED = "is_new_card_benefits_displayed"
    const val REMOTE_CONFIG_KEY_IS_NEW_CARD_SIMPLIFIED_ENABLED = "is_new_card_simplified_enabled"

    /**
     * The name says PD_GSPR, while the value reads is_gspr_pd_enabled, with the two words
     * reversed.
     */
    const val REMOTE_CONFIG_KEY_IS_PD_GSPR_ENABLED = "is_gspr_pd_enabled"

    // quick filters
    const val REMOTE_CONFIG_IS_QUICK_FILTERS_ENABLED = "is_quick_filters_enabled"
    const val REMOTE_CONFIG_IS_QUICK_VALUES_ENABLED = "is_quick_values_enabled"
    /**
     * The value has no is_ or _enabled, unlike the two quick filter flags above, which are
     * themselves separate from new_design_quick_filters_enabled at the top.
     */
    const val REMOTE_CONFIG_DISPLAY_FILTERS_NUMBER_RESULTS = "display_filters_number_results"

    /**
     * The constant name begins REMOTE_ without CONFIG, and this object does no parsing or
     * splitting of the domain list read under it.
     */
    const val REMOTE_ACCEPTED_DEEPLINKS_URL_DOMAINS = "accepted_deeplinks_url_domains"
}
