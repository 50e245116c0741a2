package ro.calmero.android.cleancode.products.filters.data.model.response

import java.io.Serializable

/** The payload of the recommended-categories answer (more categories a listing can be narrowed to); no caller reads into it yet. */
class RecommendedCategoriesData : Serializable
