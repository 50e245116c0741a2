/*
 * Decides which view type each recommendation line uses, from an ordering read once from remote
 * config when the object is built. The layout picks the config key, the JSON array text under that
 * key is parsed into strings, and each string becomes a DefaultViewType. Positions then cycle
 * through that list. Two boolean flags, each tied to one layout, decide whether "list" entries use
 * the new list variant.
 */
package ro.calmero.android.cleancode.recommendations.presentation

import android.annotation.SuppressLint

import org.json.JSONArray
import org.json.JSONException

import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode.recommendations_v2.domain.model.DefaultViewType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.RecommendationsViewType
import ro.calmero.android.cleancode.remoteconfig.EmagRemoteConfigAdapterImpl
import ro.calmero.android.utils.LogUtils.LOGD

class RecommendationViewTypeRetriever(layout: RecommendationLayout) :
    RecommendationViewOrder {

    companion object {
        private const val TAG = "RecommendationViewTypeRetriever"
    }

    private val remoteConfigAdapter: EmagRemoteConfigAdapterImpl =
        RemoteConfigInjection.provideRemoteConfigAdapter()

    /**
     * True only when the flag for this layout is on; CATEGORIES_LANDING never enables it, so its
     * "list" entries stay DefaultViewType.List.
     */
    private val isNewRecListEnabled: Boolean =
        (remoteConfigAdapter.getBoolean("is_pd_new_recs_enabled") && layout == RecommendationLayout.PRODUCT_DETAILS)
                || (remoteConfigAdapter.getBoolean("is_homepage_new_recs_enabled") && layout == RecommendationLayout.HOME)

    /**
     * Initialized during construction, so declaration order matters: remoteConfigAdapter and
     * isNewRecListEnabled sit above this property and are already set when convertViewType runs
     * here.
     */
    private val recommendationViewOrderList: List<RecommendationsViewType> =
        getLayoutOrderingFromFirebase(layout)
            .let(::parseViewTypes)
            .mapNotNull(::convertViewType)

    @Suppress("SpellCheckingInspection")
    private fun getLayoutOrderingFromFirebase(layout: RecommendationLayout): String {
        val configKey = when (layout) {
            RecommendationLayout.HOME -> "recommendations_layout_home"
            RecommendationLayout.CATEGORIES_LANDING -> "recommendations_layout_landing"
            RecommendationLayout.PRODUCT_DETAILS -> "recommendations_layout_product"
        }
        val viewOrderAsArrayString = remoteConfigAdapter.getString(configKey)

        LOGD(TAG, "recommendationViewOrderList from Firebase = [$viewOrderAsArrayString]")
        return viewOrderAsArrayString
    }

    @SuppressLint("WrongConstant")
    private fun convertViewType(@FirebaseLineViewType firebaseViewType: String?): RecommendationsViewType? {
        // Unknown or null strings fall back to List, so this never returns null and the resulting
        // list is as long as the parsed array.
        return when (firebaseViewType) {
            "list" -> if (isNewRecListEnabled) DefaultViewType.NewList else DefaultViewType.List
            "grid" -> DefaultViewType.Grid
            "new_grid" -> DefaultViewType.NewGrid
            "gallery" -> DefaultViewType.Gallery
            else -> DefaultViewType.List
        }
    }

    private fun parseViewTypes(viewTypesAsJsonText: String): List<String> {

        val viewOrderListStrings: MutableList<String> = mutableListOf()
        // On JSONException the stack trace is printed and the entries collected so far are
        // returned, which is an empty list when the text is not a JSON array.
        try {
            val jsonArray = JSONArray(viewTypesAsJsonText)
            for (i in 0 until jsonArray.length()) {
                viewOrderListStrings.add(jsonArray.getString(i))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return viewOrderListStrings
    }

    override fun getViewTypeForPosition(positionInRecommendationLines: Int): RecommendationsViewType? {
        val totalViewTypes = recommendationViewOrderList.size
        // Returns null when no layout was set in Firebase
        if (totalViewTypes > 0) {
            // Wraps around the configured order: with ["grid","list"], position 3 gives 3 % 2 = 1,
            // so the list type.
            return recommendationViewOrderList[positionInRecommendationLines % totalViewTypes]
        }
        return null
    }
}
