package ro.calmero.android.cleancode.adresses_companies.addresses.listing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.koin.core.KoinComponent
import org.koin.core.inject
import ro.calmero.android.cleancode._common.rx.DisposableViewModel
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode.user_v2._address.data.model.Address
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.GetAllUserAddressesTask

/**
 * The user's saved addresses, read each time the list is shown; an address saved or deleted in the form clears the
 * kept list, so the list then comes from the server.
 */
class AddressListingVM : DisposableViewModel(), KoinComponent {

    private val getAllUserAddressesTask: GetAllUserAddressesTask by inject()

    private val _addresses = MutableLiveData<List<Address>>()
    val addresses: LiveData<List<Address>> = _addresses

    init {
        addDisposable(getAllUserAddressesTask)
    }

    fun load() = getAllUserAddressesTask.execute(
        KtDisposableSingleObserver(onSuccess = { _addresses.value = it.data.orEmpty() }),
        GetAllUserAddressesTask.Params(forceFromRemote = false)
    )
}
