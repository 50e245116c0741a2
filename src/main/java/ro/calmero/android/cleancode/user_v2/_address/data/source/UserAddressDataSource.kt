package ro.calmero.android.cleancode.user_v2._address.data.source

import io.reactivex.Completable
import io.reactivex.Single
import ro.calmero.android.cleancode.user_v2._address.data.model.Address
import ro.calmero.android.cleancode.user_v2._address.data.model.response.EditAddressResponse
import ro.calmero.android.cleancode.user_v2._address.data.model.response.EmagPayResponse
import ro.calmero.android.cleancode.user_v2._address.data.model.response.GetAllAddressesResponse

/**
 * The user's saved addresses, and the wallet information that is kept on the device until it is cleared.
 */
interface UserAddressDataSource {

    fun getAll(): Single<GetAllAddressesResponse>

    /**
     * Forgets the kept list, so the next getAll asks the server.
     */
    fun clearCache()

    fun add(address: Address): Single<EditAddressResponse>

    fun update(address: Address): Single<EditAddressResponse>

    fun validate(address: Address): Single<EditAddressResponse>

    fun delete(address: Address): Completable

    fun getEmagPayInformation(): Single<EmagPayResponse>

    fun clearEmagPayInformation(): Completable
}
