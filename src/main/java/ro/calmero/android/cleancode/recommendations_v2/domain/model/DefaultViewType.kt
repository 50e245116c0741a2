/*
 * Lists the built-in recommendation layouts, each one usable as a RecommendationsViewType.
 */
package ro.calmero.android.cleancode.recommendations_v2.domain.model

enum class DefaultViewType : RecommendationsViewType {
    NewList,

    Grid,

    NewGrid,

    FlashDeals,

    Full,

    FullGrid,

    Compare,

    NewATC,

    List,

    Gallery
}
