package ro.calmero.android.cleancode.login.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * The Genius trial that an external app's authorisation may offer: whether the user may take it and for how long.
 */
data class GeniusTrialAuthDetailsData(
    @SerializedName("is_eligible")
    val isEligible: Boolean = false,
    @SerializedName("trial_days")
    val trialDays: Int = 0
)
