package ro.calmero.android.cleancode.cart.presentation.view.genius.utils

import android.os.Bundle
import java.io.Serializable
import ro.calmero.android.cleancode.cart.presentation.view.genius.GeniusSavingsResponse

/**
 * What the Genius savings dialog shows: the savings the shop answered, kept in the dialog's arguments.
 */
data class GeniusSavingsArgs(val geniusSavingsData: GeniusSavingsResponse.Data? = null) : Serializable {

    fun toBundle(): Bundle = Bundle().apply { putSerializable(KEY, this@GeniusSavingsArgs) }

    companion object {
        private const val KEY = "genius_savings_args"

        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle?): GeniusSavingsArgs = bundle?.getSerializable(KEY) as? GeniusSavingsArgs ?: GeniusSavingsArgs()
    }
}
