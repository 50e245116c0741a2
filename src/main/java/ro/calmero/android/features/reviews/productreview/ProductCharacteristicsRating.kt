/*
 * Five rating levels, Rating1 to Rating5, that tag characteristic and distribution items.
 */
package ro.calmero.android.features.reviews.productreview

enum class ProductCharacteristicsRating {
    Rating1,
    Rating2,
    Rating3,
    Rating4,
    Rating5,
}
