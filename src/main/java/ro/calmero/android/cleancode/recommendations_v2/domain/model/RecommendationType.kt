package ro.calmero.android.cleancode.recommendations_v2.domain.model

/**
 * What a recommendations row holds when it is not the shop's own recommendation: the user's browsing history.
 */
enum class RecommendationType {
    HISTORY
}
