package ro.calmero.android.cleancode.user_v2._address.data.source

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Response
import ro.calmero.android.cleancode._common.utils.exception.InvalidResponseDataException
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.cleancode.user_v2._address.data.model.Address
import ro.calmero.android.cleancode.user_v2._address.data.model.response.EditAddressResponse
import ro.calmero.android.cleancode.user_v2._address.data.model.response.EmagPayResponse
import ro.calmero.android.cleancode.user_v2._address.data.model.response.GetAllAddressesResponse
import ro.calmero.android.cleancode.user_v2.data.source.local.EmagPayDao

/**
 * UserAddressDataSource over the legacy ApiService. The address list is kept in memory until it changes or the
 * cache is cleared; the wallet information is kept in its table until it is cleared.
 */
class UserAddressRepository(
    private val apiService: ApiService,
    private val emagPayDao: EmagPayDao
) : UserAddressDataSource {

    @Volatile
    private var addresses: GetAllAddressesResponse? = null

    // The kept list is read once the caller has subscribed, so a clearCache done on subscription is seen.
    override fun getAll(): Single<GetAllAddressesResponse> = Maybe.fromCallable<GetAllAddressesResponse> { addresses }
        .switchIfEmpty(body(apiService.getAllUserAddresses()).doOnSuccess { if (it.data != null) addresses = it })

    override fun clearCache() {
        addresses = null
    }

    override fun add(address: Address) = body(apiService.addUserAddress(address.toFields())).doOnSuccess { clearCache() }

    override fun update(address: Address) =
        body(apiService.updateUserAddress(address.id ?: 0, address.toFields())).doOnSuccess { clearCache() }

    override fun validate(address: Address): Single<EditAddressResponse> = body(apiService.validateUserAddress(address.toFields()))

    override fun delete(address: Address): Completable =
        (apiService.deleteUserAddress(address.id ?: 0) ?: Completable.error(InvalidResponseDataException("No call")))
            .doOnComplete { clearCache() }

    /**
     * The kept information while there is some; otherwise the server's, kept when it carries some (an error answer carries none).
     */
    override fun getEmagPayInformation(): Single<EmagPayResponse> =
        emagPayDao.selectFirst().map { EmagPayResponse(it) }
            .onErrorResumeNext(body(apiService.getEmagPayInformation()).doOnSuccess { response ->
                response.data?.let { emagPayDao.insert(it) }
            })

    override fun clearEmagPayInformation(): Completable = Completable.fromAction { emagPayDao.deleteAll() }

    private fun <T : Any> body(single: Single<Response<T>>?): Single<T> =
        (single ?: Single.error(InvalidResponseDataException("No call")))
            .map { it.body() ?: throw InvalidResponseDataException("Response without a body") }
}
