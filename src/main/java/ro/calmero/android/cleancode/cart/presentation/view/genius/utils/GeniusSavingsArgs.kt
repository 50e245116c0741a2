package ro.calmero.android.cleancode.cart.presentation.view.genius.utils

import android.os.Bundle
import ro.calmero.android.cleancode.cart.presentation.view.genius.GeniusSavingsResponse

/**
 * What the Genius savings dialog shows: the savings data as the shop sent it.
 */
data class GeniusSavingsArgs(val geniusSavingsData: GeniusSavingsResponse.Data?) {

    fun toBundle() = Bundle().apply { putSerializable(KEY_DATA, geniusSavingsData) }

    companion object {
        private const val KEY_DATA = "genius_savings_data"

        fun fromBundle(bundle: Bundle?) = GeniusSavingsArgs(bundle?.getSerializable(KEY_DATA) as? GeniusSavingsResponse.Data)
    }
}
