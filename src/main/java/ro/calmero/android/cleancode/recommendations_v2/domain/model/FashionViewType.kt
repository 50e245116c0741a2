package ro.calmero.android.cleancode.recommendations_v2.domain.model

/**
 * The fashion layouts of a recommendations row.
 */
enum class FashionViewType : RecommendationsViewType {
    Gallery,

    Full,

    FullGrid
}
