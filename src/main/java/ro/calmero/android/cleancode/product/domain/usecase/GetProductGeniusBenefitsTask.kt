/*
 * Turns a map of named values into a genius-benefits request on the product data source and
 * returns the response as a Single. A null Params throws IllegalArgumentException instead.
 */
package ro.calmero.android.cleancode.product.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCase
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.product.data.model.ProductGeniusBenefitsResponse
import ro.calmero.android.cleancode.product.data.source.ProductDataSource

class GetProductGeniusBenefitsTask(private val repo: ProductDataSource) :
    SingleUseCase<DataSourceResponse<ProductGeniusBenefitsResponse>, GetProductGeniusBenefitsTask.Params>() {

    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<ProductGeniusBenefitsResponse>> {
        params?.let {
            // the map holds the values by the names the genius benefits call sends them under
            return with(params.params) {
                // Only genius_cost may be absent or null. Every other key must be present with
                // exactly this boxed type (Int, Double or String), or the cast throws before the
                // repository is called.
                repo.getGeniusBenefits(
                    get("is_genius_member") as Int, get("genius_eligibility_type") as Int, get("genius_cost") as Double?,
                    get("total_cost") as Double, get("delivery_date") as String, get("is_fbe") as Int, get("has_easybox") as Int
                )
            }
                ?: throw IllegalArgumentException("Params cannot be null")
        }?: throw IllegalArgumentException("Params cannot be null")
    }

    /**
     * The map's value types are checked only when the Single is built, not when Params is created.
     */
    data class Params(val params: Map<String, Any>)
}
