/*
 * Deletes one user address by handing the address from the params to the data source's delete
 * Completable.
 */
package ro.calmero.android.cleancode.user_v2._address.domain.usecase

import io.reactivex.Completable
import ro.calmero.android.cleancode._common.rx.CompletableUseCase
import ro.calmero.android.cleancode.adresses_companies.addresses.uimodels.UserAddressDomainParams
import ro.calmero.android.cleancode.user_v2._address.data.source.UserAddressDataSource

class DeleteUserAddressTask(private val repo: UserAddressDataSource) : CompletableUseCase<UserAddressDomainParams>() {

    // params holds the address to delete
    override fun buildUseCaseCompletable(params: UserAddressDomainParams?): Completable {
        // Unlike the add and update tasks, this Completable is returned without doChecks; a null
        // params throws IllegalArgumentException at build time.
        return params?.let { repo.delete(it.address) } ?: throw IllegalArgumentException("Params cannot be null.")
    }
}
