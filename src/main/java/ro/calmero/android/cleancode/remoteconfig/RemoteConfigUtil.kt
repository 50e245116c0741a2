/*
 * Reads typed values out of a RemoteConfigAdapter and builds the table of defaults it falls back
 * on. Each reader decodes JSON text with a fresh Gson instance. getItem and fromServerAbTest pull
 * that text from the adapter, while mapToStringArray and mapToIntegerArray decode a string the
 * caller already holds. Gson syntax errors never reach the caller: the adapter readers return null
 * and the list mappers return an empty list. getRemoteConfigDefaultValues merges the shared
 * defaults with flavour-specific ones, and the flavour value wins on any shared key; many defaults
 * are themselves JSON text in the shapes these decoders read.
 */
package ro.calmero.android.cleancode.remoteconfig

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import ro.calmero.android.core.TTL
import ro.calmero.android.utils.getFlavourSpecificRemoteConfigDefaultValues
import java.util.concurrent.TimeUnit

/**
 * Decodes the adapter's string for key into T. Because the function is inline with a reified T,
 * the anonymous TypeToken subclass captures the full generic type, so getItem<List<Foo>>(key)
 * builds Foo elements instead of losing the element type to erasure.
 */
inline fun <reified T> RemoteConfigAdapter.getItem(key: String): T? =
    try {
        Gson().fromJson<T>(
            getString(key),
            object : TypeToken<T>() {}.type
        )
    } catch (e: Exception) {
        // Catching Exception rather than only JsonSyntaxException also absorbs anything thrown by
        // getString itself, not just parse errors.
        e.printStackTrace()
        // Null is the single signal for malformed or mistyped data and for text Gson maps to null,
        // so callers that need a fallback value must supply it themselves.
        null
    }

/**
 * Returns a new mutable map on every call. The common defaults are built first, and the flavour
 * map is copied over them with putAll. Example: if the common map has
 * delivery_estimate_retry_delay = 3 and the flavour map sets it to 5, the result holds 5.
 */
fun getRemoteConfigDefaultValues(): MutableMap<String, Any> =
    getCommonRemoteConfigDefaultValues().apply { putAll(getFlavourSpecificRemoteConfigDefaultValues()) }

/**
 * Looks up one key in the adapter's server A/B test properties, which must be a JSON object. A
 * null receiver yields null text, Gson returns null for it, and the cast to Map then throws, which
 * the catch turns into null. A present value is rendered with toString, and Gson reads untyped
 * numbers as Double, so {"variant":2} gives "2.0" while {"variant":"B"} gives "B"; a missing key
 * gives null.
 */
fun RemoteConfigAdapter?.fromServerAbTest(key: String): String? =
    try {
        (Gson().fromJson(
            this?.getServerABTestProperties(),
            object : TypeToken<Map<String, Any?>>() {}.type
        ) as Map<String, Any?>
            ).let { if (it.containsKey(key)) it[key].toString() else null }
    } catch (e: Exception) {
        // Any failure, including a JSON array or primitive where an object is expected, is printed
        // and reported as null, the same result as an absent key.
        e.printStackTrace()
        null
    }

/**
 * Parses a JSON array of strings into a list, e.g. ["listing","wishlist"] gives [listing,
 * wishlist]. The elvis operator applies to the whole try expression, so both a syntax error and a
 * null from Gson (such as the text null) end as an empty list. Only JsonSyntaxException is caught,
 * so any other exception still reaches the caller.
 */
fun String.mapToStringArray(): List<String> =
    try {
        Gson().fromJson<List<String>>(
            this,
            object : TypeToken<List<String>>() {}.type
        )
    } catch (e: JsonSyntaxException) {
        // Malformed text, such as an object where an array is expected, ends up here and yields an
        // empty list instead of an exception.
        emptyList()
    } ?: listOf()

/**
 * Same contract as mapToStringArray, but for integer elements. Gson's integer reading rejects
 * fractions and values beyond Int range with JsonSyntaxException. So "[1,2]" gives [1, 2], while
 * "[1.5]" or "[3000000000]" gives an empty list, not a truncated value.
 */
@Suppress("unused")
fun String.mapToIntegerArray(): List<Int> =
    try {
        Gson().fromJson<List<Int>>(
            this,
            object : TypeToken<List<Int>>() {}.type
        )
    } catch (e: JsonSyntaxException) {
        emptyList()
    } ?: listOf()

/**
 * Reads a long, treats it as a count of timeUnit (hours unless given), and converts it to
 * milliseconds. Example: 48 with the default unit becomes 48 × 3,600,000 = 172,800,000 ms; with
 * TimeUnit.MINUTES it becomes 2,880,000 ms. TimeUnit.toMillis saturates at Long.MAX_VALUE or
 * Long.MIN_VALUE instead of overflowing.
 */
fun RemoteConfigAdapter.getLongAsTTL(key: String, timeUnit: TimeUnit = TimeUnit.HOURS): TTL =
    TTL.Custom(
        timeUnit.toMillis(getLong(key)),
    )

/**
 * Builds the shared defaults in one apply block. Each put adds a key or replaces it, so when a key
 * is put more than once the last value stands. Values are boxed Int, Boolean or String. Structured
 * settings are stored as JSON text so that they can go through getItem or mapToStringArray.
 */
private fun getCommonRemoteConfigDefaultValues(): MutableMap<String, Any> =
    mutableMapOf<String, Any>().apply {
        // Numbers are stored bare, without a unit; the unit comes only from how a reader
        // interprets them, such as getLongAsTTL's timeUnit.
        put("delivery_estimate_retry_delay", 3)

        put("is_save_card_checked", true)
        put("is_card_available_in_showroom_displayed", true)
        // Read through getLongAsTTL with its default unit, each 48 here would mean 48 hours, or
        // 172,800,000 ms.
        put("cache_duration_saved_payment_tokens", 48)
        put("cache_duration_saved_addresses", 48)
        put("cache_duration_saved_companies", 48)

        // JSON object text holding three empty arrays. Its keys are written without quotes, so
        // only a lenient parser accepts it.
        put("default_view_for_categories", "{big:[],small:[],grid:[]}")
        put("is_gdpr_age_pop_up_enabled", true)
        put("searchbar_placeholder", "")
        put("fab_homepage_test_agent_url", "")
        put("is_ai_agent_enabled", false)
        put("emag_foundation_layout", "radio")
        put("is_characteristics_visible_in_listing", true)
        put("is_auto_logout_enabled", true)
        put("is_module_status_enabled_search_suggestions", true)
        put("is_module_status_enabled_recommendations_home", true)
        put("is_module_status_enabled_recommendations_product", true)
        put("is_module_status_enabled_flash_deals_home", true)
        put("is_module_status_enabled_product_history", true)
        put("is_module_status_enabled_product_reviews", true)
        put("is_module_status_enabled_cart_accessories", true)
        put("is_module_status_enabled_in_app_notifications", true)
        put("number_of_viewers_duration", 5)
        put("number_of_viewers_min_count", 5)
        put("is_offers_count_visible", false)
        put("override_direct_for_app_opened", false)
        put("is_hero_card_visible", true)
        put("is_dynamic_link_share_enabled", false)
        put("is_showroom_in_listing_visible", true)
        put("push_notifications_info", false)
        put("is_buy_again_enabled", true)
        put("microsite_max_banners", 12)
        put("is_add_to_cart_bf_layout_enabled", false)
        put("is_module_status_enabled_product_questions", true)
        put("is_eCredit_enabled", true)
        put("cache_duration_user_details", 24)
        put("product_view_limit_for_location_permission_request", 15)
        put("is_wishlist_in_recommendation_enabled", false)
        put("is_buy_again_favorites_enabled", true)
        // "[]" decodes through mapToStringArray to an empty list, the same result a malformed
        // value would give.
        put("add_to_cart_recommendations_areas", "[]")
        put("payment_methods_pop_up", "")
        put("display_badges", "[]")
        put("preview_book_button", false)
        put("display_shopping_assistant_pd", false)
        put("display_add_to_cart_listing", false)
        put("product_page_video_description_enabled", false)
        put("voucher_widget_areas", "[]")
        put("is_request_sorting_params_enabled", true)
        put("is_bf_simulation_header_enabled", false)
        put("add_to_cart_recommendations_widget_areas", "[]")
        put("default_macro_market", "")
        put("show_siblings_without_nav_id", false)
        put("is_new_mda_model_enabled", false)
        put("is_rec_UA_product_impression_tracking_enabled", true)
        put("in_app_updates_enabled", false)
        put("is_banners_in_new_categories_enabled", false)
        put("is_recommendations_in_new_categories_enabled", false)
        put("is_price_per_unit_enabled", false)
        put("map_checkout_pickup_point_selection", "not_selected")
        put("pickup_points_geolocation_threshold", 10)
        put("map_checkout_nearest_easybox_enabled", true)
        // A JSON array of five card names. mapToStringArray returns them in the order written, so
        // this default fixes their sequence.
        put("thank_you_page_cards_order", "[ \"save_card\", \"upsell_genius\", \"banner\", \"feedback\", \"verified_phone\" ]")
        put("is_ribbon_widget_enabled", false)
        put("is_cards_widget_enabled", false)
        put("is_add_to_cart_family_modal_listing_enabled", false)

        put("android_map_checkout_zoom_level_location", 15)
        put("android_map_checkout_zoom_level_locality", 12)
        put("android_map_checkout_zoom_level_selected_pin", 15)
        put("android_map_checkout_padding_multiple_pins", 50)
        put("android_map_checkout_zoom_level_initial", 6)

        // A JSON object whose layout array lists entries in sequence. Each entry has a type, and
        // the recommendation and old_rec_and_banners entries also carry a url whose position
        // parameter runs from 1 to 7. The same type can therefore appear several times, told apart
        // only by its url.
        put(
            "home_page_cards_order",
            "{\"layout\":[{\"type\":\"banner\"},{\"type\":\"quick_links\"},{\"type\":\"horizontal_categories\"},{\"type\":\"qr_code\"},{\"type\":\"recommendation\",\"url\":\"/recommendations/by-zone-position?zone=home_mapp&position=1&identifier=0\"},{\"type\":\"login_incentive\"},{\"type\":\"flash_deals\"},{\"type\":\"expiring_vouchers\"},{\"type\":\"push_notification\"},{\"type\":\"recommendation\",\"url\":\"/recommendations/by-zone-position?zone=home_mapp&position=2&identifier=0\"},{\"type\":\"recommendation\",\"url\":\"/recommendations/by-zone-position?zone=home_mapp&position=3&identifier=0\"},{\"type\":\"old_rec_and_banners\",\"url\":\"/recommendations/by-zone-position?zone=home_mapp&position=4&identifier=0\"},{\"type\":\"recommendation\",\"url\":\"/recommendations/by-zone-position?zone=home_mapp&position=5&identifier=0\"},{\"type\":\"recommendation\",\"url\":\"/recommendations/by-zone-position?zone=home_mapp&position=6&identifier=0\"},{\"type\":\"recommendation\",\"url\":\"/recommendations/by-zone-position?zone=home_mapp&position=7&identifier=0\"},{\"type\":\"product_history\"}]}"
        )
        put("is_product_brand_logo_enabled", true)
        // Decodes with mapToStringArray to a list of 18 URL strings, kept in the order written.
        put("new_fashion_listing_color_options", "[\"https://cdn.shop.example/layout/ro/static-upload/red-01.png\",\"https://cdn.shop.example/layout/ro/static-upload/red-01.png\",\"https://cdn.shop.example/layout/ro/static-upload/orange-02.png\",\"https://cdn.shop.example/layout/ro/static-upload/yellow-03.png\",\"https://cdn.shop.example/layout/ro/static-upload/green-04.png\",\"https://cdn.shop.example/layout/ro/static-upload/blue-05.png\",\"https://cdn.shop.example/layout/ro/static-upload/purple-06.png\",\"https://cdn.shop.example/layout/ro/static-upload/pink-07.png\",\"https://cdn.shop.example/layout/ro/static-upload/beige-08.png\",\"https://cdn.shop.example/layout/ro/static-upload/brown-09.png\",\"https://cdn.shop.example/layout/ro/static-upload/grey-10.png\",\"https://cdn.shop.example/layout/ro/static-upload/white-11.png\",\"https://cdn.shop.example/layout/ro/static-upload/black-12.png\",\"https://cdn.shop.example/layout/ro/static-upload/gold-13.png\",\"https://cdn.shop.example/layout/ro/static-upload/silver-14.png\",\"https://cdn.shop.example/layout/ro/static-upload/multicolor-15.png\",\"https://cdn.shop.example/layout/ro/static-upload/transparent-16.png\",\"https://cdn.shop.example/layout/ro/static-upload/bronze-17.png\"]")
        put("is_price_tooltip_listing_enabled", false)
        put("is_safe_buy_widget_enabled", false)
        put("is_top_product_page_banner_active", false)
        put("is_quick_filters_enabled", true)
        put("is_microsite_out_of_stock_recommendations_enabled", false)
        put("is_high_demand_pick_up_enabled", false)
        put("is_payment_method_new_label_enabled", true)
        put("is_preferred_delivery_method_preselected", false)

        put("display_genius_modal_days", 7)
        // Unlike home_page_cards_order, this is a JSON array holding one object whose layout array
        // contains plain name strings. It therefore needs a decoder for a list of objects, and
        // mapToStringArray would return an empty list for it. Some names, such as recomendation,
        // appear several times, each time followed by a numbered recommendation entry.
        put(
            "product_page_cards_order_regular",
            "[{\"layout\":[\"gallery\",\"section_tabs\",\"banner\",\"brand_logo\",\"top_reviews\",\"new_model\",\"old_model\",\"availability_incentive\",\"campaign_out_of_stock\",\"product_title\",\"family\",\"fashion_reference\",\"price_card\",\"safebuy\",\"emag_financial\",\"voucher_notification\",\"campaign_badges\",\"associated_services\",\"assistant\",\"gift\",\"buyback\",\"eCredit\",\"notification\",\"deliveryEstimate\",\"genius_benefits\",\"resealedWidget\",\"recomendation\",\"recommendation_1\",\"campaign\",\"pickOffers\",\"packagesAndPromotions\",\"separatePurchase\",\"metro\",\"recomendation\",\"recommendation_5\",\"recomendation\",\"recommendation_2\",\"benefits\",\"recomendation\",\"recommendation_3\",\"extraWarranties\",\"description\",\"recomendation\",\"recommendation_4\",\"specifications\",\"compatibleProducts\",\"reviewsAndQuestions\",\"greenTax\"]}]"
        )

        // Same shape as the regular order. This variant adds collapsed_specifications after
        // brand_logo and product_brand before product_title, and otherwise keeps the same
        // sequence.
        put(
            "product_page_cards_order_fashion",
            "[{\"layout\":[\"gallery\",\"section_tabs\",\"banner\",\"brand_logo\",\"collapsed_specifications\",\"top_reviews\",\"new_model\",\"old_model\",\"availability_incentive\",\"campaign_out_of_stock\",\"product_brand\",\"product_title\",\"family\",\"fashion_reference\",\"price_card\",\"safebuy\",\"emag_financial\",\"voucher_notification\",\"campaign_badges\",\"associated_services\",\"assistant\",\"gift\",\"buyback\",\"eCredit\",\"notification\",\"deliveryEstimate\",\"genius_benefits\",\"resealedWidget\",\"recomendation\",\"recommendation_1\",\"campaign\",\"pickOffers\",\"packagesAndPromotions\",\"separatePurchase\",\"metro\",\"recomendation\",\"recommendation_5\",\"recomendation\",\"recommendation_2\",\"benefits\",\"recomendation\",\"recommendation_3\",\"extraWarranties\",\"description\",\"recomendation\",\"recommendation_4\",\"specifications\",\"compatibleProducts\",\"reviewsAndQuestions\",\"greenTax\"]}]"
        )

        put("cache_duration_emag_pay", 24)
        put("listing_badges_test_mode", false)
        put("is_360_resealed_enabled", false)
        put("X_ab_tests_header", "")
        put("is_dark_mode_enabled", true)
        put("is_wishlist_out_of_stock_recommendations_enabled", false)
        put("is_video_player_dfp_enabled", false)
        put("is_services_localities_modal_enabled", false)
        // "{}" is an empty JSON object, not an array. mapToStringArray on it fails the parse and
        // returns an empty list through its catch.
        put("cart_page_rec_order", "{}")
        put("is_stories_shuffle_enabled", true)
        put("is_add_to_cart_ads_enabled", false)
        put("is_delivery_in_listing_enabled", false)
        put("is_qr_code_enabled", false)
        put("is_genius_trial_widget_enabled", false)
        put("is_myproducts_reviews_enabled", false)
        put("is_top_reviews_positive_rating_enabled", false)
        put("is_rupture_new_design_enabled", false)
        put("live_feed_areas", "[]")
        put("is_cart_mktp_info_enabled", true)
        put("is_product_reviews_gallery_enabled", true)
        put("is_stories_profiling_enabled", true)
        put("is_label_campaign_navigation_enabled", false)
        put("accepted_deeplinks_url_domains", "[]")
        put("is_add_to_cart_rec_enabled", true)
        put("is_genius_progressbar_cart_enabled", false)
        put("is_genius_progressbar_modal_enabled", false)
        put("is_checkout_donation_enabled", false)
        // A JSON object with three ordered arrays of item names: layout, pre_chat and header.
        // Reading it needs an object type, since mapToStringArray on this text falls into its
        // catch and returns an empty list.
        put("my_account_items_order", "{\"layout\":[\"backend_settings\",\"update\",\"edit_account\",\"account_settings\",\"vouchers\",\"cards\",\"service\",\"returns\",\"warranties\",\"reviews\",\"delivery_addresses\",\"fav_pickup\",\"billing\",\"raiffeisen\",\"theme\",\"accessibility\",\"notifications\",\"cookies_consent\",\"feedback\",\"help\",\"marketplace\"],\"pre_chat\":[\"active_orders\",\"active_services\",\"active_claims\"],\"header\":[\"orders\",\"genius\",\"wallet\",\"chat\"]}")
        put("is_miaw_chat_enabled", false)
        put("notification_screen_day_limit", 14)
        // A JSON object mapping area names to counts, e.g. home to 5 and account to 1. Decoding it
        // with getItem into Map<String, Int> keeps 5 and 1. An untyped Map<String, Any?> would
        // hold 5.0 and 1.0, because Gson reads bare numbers as Double.
        put("notification_screen_area","{\"home\" : 5, \"product_details\" : 5, \"listing\" : 5,  \"account\" : 1}")
        put("is_badges_cart_enabled", false)
        put("is_genius_toggle_cart_enabled", false)
        put("is_genius_button_cart_enabled", false)
        put("is_services_widget_in_wishlist_enabled", false)
        put("is_services_widget_in_account_enabled", false)
        put("empty_cart_rec_order", "{}")
        put("empty_cart_rec_order", "{}")
        put("is_quick_values_enabled", false)
        put("empty_cart_rec_order", "{}")
        put("is_new_unfair_products_displayed", false)
        put("is_delete_account_enabled", false)
        put("genius_realtime_updates", false)
        put("is_promote_phone_verify_account_enabled", false)
        put("new_design_quick_filters_enabled", false)
        put("is_voucher_pd_enabled", false)
        put("is_voucher_listings_enabled", false)
        put("is_sticky_wallet_installments_enabled", false)
        put("new_design_options_product_enabled", false)
        put("is_criteo_enabled", false)
        put("is_criteo_networking_batching_enabled", true)
        put("is_old_other_offers_button_enabled", true)
        put("is_new_other_offers_button_enabled", false)
        put("is_other_offers_widget_enabled", false)
        put("is_new_genius_trial_enabled", false)
        put("is_buyback_redesign_enabled", true)
        put("is_prechat_enabled", false)
        put("is_checkout_currency_enabled", false)
        put("is_qr_screen_notification_enabled", false)
        put("is_rtbhouse_enabled", false)
        put("is_genius_upsell_delivery_enabled", false)
        put("is_flip_buyback_enabled", false)
        put("is_savings_modal_campaign_enabled", false)
        put("account_google_consent_name", "")
        put("display_filters_number_results", true)
        put("is_ecredit_single_line_displayed", false)
        put("wallet_budget_widget_areas", "[]")
        put("is_delivery_in_wishlist_enabled", false)
        put("is_delivery_cutoff_pd_enabled", false)
        put("is_delivery_in_cart_enabled", false)
        put("is_pd_rating_add_review_text_displayed", false)
        put("is_add_review_updated_enabled", false)
        put("seller_rating_enabled_areas", "[\"listing\",\"wishlist\",\"product_details\", \"other\"]")
        put("is_swipe_delete_cards_enabled", false)
        put("is_firebase_tracking_enabled", true)
        put("is_facebook_tracking_enabled", true)
        put("is_google_dfp_tracking_enabled", true)
        put("retry_get_filters_values_ms", 0)
        put("eprotect_terms_and_conditions_link", "https://www.shop.example/lps/termeni-si-conditii-eprotect")
        put("is_genius_deals_in_new_categories_enabled", false)
        put("is_compare_button_on_fashion_enabled", true)
        put("is_product_title_brand_enabled", false)
        put("is_visual_search_enabled", false)
        put("is_visual_search_camera_pd_enabled", false)
        put("is_visual_search_tracking_enabled", false)
        put("is_collapsed_specifications_enabled", false)
        put("is_buyback_flip_v2_enabled", false)
        put("listing_product_image_swipe_size", 1)
        put("is_size_guide_pd_enabled", false)
        put("use_header_cookies_ab_tests_ui_app", false)
        put("is_fashion_recommendations_enabled", false)
        put("is_genius_rec_fashion_enabled", false)
        put("add_to_wishlist_rec_areas", "[]")
        put("is_submethods_wallet_displayed", false)
        put("is_two_wallet_installments_pd_enabled", false)
        put("genius_save_card_areas", "[]")
        put("display_genius_save_card_days", 0)
        put("kyc_widget_areas", "[]")
        put("display_kyc_widget_hours", 0)
        put("is_genius_cart_toggle_on_enabled", false)
        put("is_wallet_reasons_cart_enabled", false)
        put("is_gspr_pd_enabled", false)
        put("is_genius_deals_voucher_in_cart_enabled", false)
        put("is_genius_deals_voucher_in_pd_enabled", false)
        put("is_product_display_in_modal", false)
        put("is_resealed_under_price_pd_enabled", false)
        put("is_euro_price_displayed", false)
        // These paths are stored without the leading slash that the urls inside
        // home_page_cards_order carry.
        put("atc_pd_recommendation", "recommendations/by-zone-position?zone=matc&position=1")
        put("fbt_cart_recommendations", "recommendations/by-zone-position?zone=mcart&position=1")
        put("is_customer_inbox_enabled", false)
        put("is_delivery_progress_bar_cart_enabled", false)
        put("is_delivery_progress_bar_modal_enabled", false)
        put("fbt_vendor_cart_recommendations", "recommendations/by-zone-position?zone=cart_td&position=1")
        put("is_new_card_benefits_displayed", false)

        put("is_tiktok_tracking_enabled", false)
        // Day and hour counts are stored as bare Ints. Through getLongAsTTL, 14 with TimeUnit.DAYS
        // would become 1,209,600,000 ms, and voucher_coins_pill_hours' 24 with the default HOURS
        // would become 86,400,000 ms.
        put("cookies_consent_cache_days", 14)
        put("is_shuffle_banners_homepage_enabled", false)
        put("voucher_coins_popup_days", 14)
        put("voucher_personalized_popup_days", 1)
        put("voucher_coins_pill_hours", 24)
        // A JSON array of four area names. mapToStringArray returns them in this order, and the
        // parser ignores the spaces after the commas.
        put("voucher_coins_areas", "[\"homepage\", \"listing\", \"favorites\", \"account\"]")
        put("is_autoscroll_banners_homepage_enabled", false)
        put("companies_ui_refactor_kill_switch", false)
        put("is_performance_tracing_enabled", true)
        put("is_card_ott_enabled", false)
        put("is_appsflyer_tracking_enabled", true)

        put("accessibility_screen_text","")
        // These defaults are Strings rather than Ints, so their entries carry a different boxed
        // type than numeric neighbours such as homepage_notifications_days.
        put("display_genius_family_modal_views","")
        put("display_genius_family_modal_days","")
        put("dfp_pd_banner_timeout_ms", 100)
        put("homepage_notifications_days", 5)
        put("is_app_start_webview_enabled", false)

        put("display_genius_offer_modal_views","")
        put("display_genius_offer_modal_days","")
        // A Kotlin raw string, so its quotes and non-ASCII text need no escaping; the line breaks
        // and indentation become part of the value, and JSON parsing ignores them. It holds one
        // object under product_details with these fields: a numeric favorites_add_count, a
        // notifications array of two objects with image, title and subtitle, a boolean
        // is_button_dark, and an int array category_ids_to_activate.
        put("notifications_popup_custom_view","""{
   "product_details":{
      "favorites_add_count":8,
      "title":"Activează notificările pentru a afla rapid atunci când scade prețul unui produs favorit!",
      "image":"https://cdn.shop.example/layout/ro/static-upload/img-phone-copy.png",
      "notifications":[
         {
            "image":"https://cdn.shop.example/layout/ro/static-upload/shoplogonotifications.png",
            "title":"Alertă preț 🎉",
            "subtitle":"Vești bune! Produsul tău din favorite are o reducere de 20%!"
         },
         {
            "image":"https://cdn.shop.example/layout/ro/static-upload/shoplogonotifications.png",
            "title":"Înapoi în stoc ⭐",
            "subtitle":"Vești bune! Produsul din coșul tău a revenit în stoc"
         }
      ],
      "subtitle":"Poți schimba notificările când vrei",
      "is_button_dark":false,
      "category_ids_to_activate":[
         3,
         6
      ]
   }
}""")

        put("is_pickup_tax_concatenated_enabled", false)
        put("thank_you_page_banner_content", "")
        put("is_notifications_status_webview_enabled", true)
        put("app_start_webview_cache_days", 3)
        put("is_new_card_simplified_enabled", false)
        put("is_listing_conditions_department_used", false)
        put("is_new_personalization_vouchers_enabled", false)
        put("is_sticky_voucher_pd_enabled", false)
        put("is_other_offers_redesign_without_open_enabled",false)
        // Through getItem, "{}" decodes to an empty map, or to an object with no fields set,
        // rather than to null.
        put("nonlogged_modal_popup", "{}")
        put("is_reviews_pd_simplified_enabled", false)
        put("is_single_tax_with_progress_bar_enabled", false)
        put("is_upfluence_tracking_enabled", true)
        // Last put in the block. apply returns the filled map itself, which
        // getRemoteConfigDefaultValues then overlays with the flavour values.
        put("personalized_benefits_popup_areas", "[]")
    }
