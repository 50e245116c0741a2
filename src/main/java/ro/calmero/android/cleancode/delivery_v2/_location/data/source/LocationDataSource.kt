/*
 * Declares the store of the favourite delivery location. Reads give back the saved locality and
 * region as one Location, tagged with its source. Writes of the locality, region and postal code
 * each return a Completable.
 */
package ro.calmero.android.cleancode.delivery_v2._location.data.source

import io.reactivex.Completable
import io.reactivex.Single
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Locality
import ro.calmero.android.cleancode.delivery_v2._location.data.model.PostalCode
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Region
import ro.calmero.android.cleancode.delivery_v2._location.domain.model.Location

interface LocationDataSource {
    /**
     * The result is wrapped with the kind of source it came from.
     */
    fun getFavLocation(): Single<DataSourceResponse<Location>>
    /**
     * The locality and region are passed together so that both can be replaced in one call.
     */
    fun setFavLocation(locality: Locality?, region: Region?): Completable
    fun setFavRegion(region: Region?): Completable
    fun setFavPostalCode(postalCode: PostalCode?): Completable
    fun clear(): Completable
}
