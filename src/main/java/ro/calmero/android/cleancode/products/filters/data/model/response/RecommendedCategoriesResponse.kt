/*
 * Declares the recommended-categories answer, with nothing beyond what BaseResponseEmag holds.
 */
package ro.calmero.android.cleancode.products.filters.data.model.response

import ro.calmero.android.responses.BaseResponseEmag

class RecommendedCategoriesResponse : BaseResponseEmag()
