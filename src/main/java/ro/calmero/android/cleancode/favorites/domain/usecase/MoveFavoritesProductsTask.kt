/*
 * Sends a request to move favorite products to the data source and returns its BaseResponseEmag as
 * a Single of DataSourceResponse. The caller builds the MoveFavoritesProductsRequestBody. This
 * class forwards it untouched and applies doChecks with the checks given to the constructor.
 */
package ro.calmero.android.cleancode.favorites.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.favorites.data.source.FavoritesDataSource
import ro.calmero.android.cleancode.favorites.domain.model.request.MoveFavoritesProductsRequestBody
import ro.calmero.android.responses.BaseResponseEmag

class MoveFavoritesProductsTask(
  private val favoritesDataSource: FavoritesDataSource,
  responseChecks: ResponseChecks? = null,
  failureChecks: FailureChecks? = null
) :
  SingleUseCaseWithChecks<DataSourceResponse<BaseResponseEmag>, MoveFavoritesProductsTask.Params>(
    responseChecks,
    failureChecks
  ) {

  /**
   * Null params throws IllegalArgumentException before any request is sent.
   */
  override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<BaseResponseEmag>> {
    return params?.let { favoritesDataSource.moveFavoriteProducts(it.requestBody).doChecks() }
      ?: throw IllegalArgumentException("Params cannot be null")
  }

  /**
   * No field of the request body is read or changed here.
   */
  data class Params(val requestBody: MoveFavoritesProductsRequestBody)
}
