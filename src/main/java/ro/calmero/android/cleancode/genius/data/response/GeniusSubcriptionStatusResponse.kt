package ro.calmero.android.cleancode.genius.data.response

/** Whether the user's Genius subscription is active now. */
data class GeniusSubcriptionStatusResponse(val isGeniusMember: Boolean = false)

fun GeniusSubcriptionStatusResponse.isActive(): Boolean = isGeniusMember
