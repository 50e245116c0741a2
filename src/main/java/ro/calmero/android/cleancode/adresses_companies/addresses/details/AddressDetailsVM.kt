/*
 * Holds one address and runs the check, add, edit and delete tasks for it, turning each answer
 * into a State for the form. validate and save send the form's values with the held address's id;
 * save adds when that id is null and edits otherwise. Server answers go through answered, which
 * treats any error message in the response as a refusal. Failed calls go through refused. Every
 * outcome replaces the whole State, so no flag from an earlier answer survives.
 */
package ro.calmero.android.cleancode.adresses_companies.addresses.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import org.koin.core.KoinComponent
import org.koin.core.inject
import ro.calmero.android.cleancode._common.rx.DisposableViewModel
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode.adresses_companies.addresses.uimodels.UserAddressDomainParams
import ro.calmero.android.cleancode.user_v2._address.data.model.Address
import ro.calmero.android.cleancode.user_v2._address.data.model.response.EditAddressResponse
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.AddUserAddressTask
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.DeleteUserAddressTask
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.UpdateUserAddressTask
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.ValidateUserAddressTask

/**
 * Checks, saves (adds, or edits the address of the arguments) or deletes one address. The server checks the values;
 * the messages of its answer show when it refuses them.
 */
class AddressDetailsVM(handle: SavedStateHandle) : DisposableViewModel(), KoinComponent {

    data class State(
        /** The server's answer to the last refused call. */
        val error: String? = null,
        val valid: Boolean = false,
        /** Saved or deleted: the form closes. */
        val done: Boolean = false,
    )

    /** The edited address; one without id is added. */
    val address: Address = handle.get<Address>(AddressDetailsFragment.KEY_ADDRESS) ?: Address()

    private val addUserAddressTask: AddUserAddressTask by inject()
    private val updateUserAddressTask: UpdateUserAddressTask by inject()
    private val validateUserAddressTask: ValidateUserAddressTask by inject()
    private val deleteUserAddressTask: DeleteUserAddressTask by inject()

    private val _state = MutableLiveData(State())
    val state: LiveData<State> = _state

    init {
        addDisposables(addUserAddressTask, updateUserAddressTask, validateUserAddressTask, deleteUserAddressTask)
    }

    fun validate(edited: Address) =
        validateUserAddressTask.execute(answered { State(valid = true) }, UserAddressDomainParams(edited.copy(id = address.id)))

    /**
     * Example: for a held address with id 7, the copy carrying id 7 goes to updateUserAddressTask;
     * with a null id it goes to addUserAddressTask.
     */
    fun save(edited: Address) = (if (address.id == null) addUserAddressTask else updateUserAddressTask)
        .execute(answered { State(done = true) }, UserAddressDomainParams(edited.copy(id = address.id)))

    /**
     * Deletes the address as it was passed in, not the values typed into the form.
     */
    fun delete() = deleteUserAddressTask.execute(
        KtDisposableCompletableObserver(onComplete = { _state.value = State(done = true) }, onError = ::refused),
        UserAddressDomainParams(address)
    )

    /** An answer without error messages is taken. */
    private fun answered(taken: () -> State) = KtDisposableSingleObserver<EditAddressResponse>(onSuccess = { response ->
        val messages = response.notifications?.error.orEmpty().mapNotNull { it.message }
        _state.value = if (messages.isEmpty()) taken() else State(error = messages.joinToString("\n"))
    }, onError = ::refused)

    private fun refused(failure: Throwable) {
        // A failure without a message gives a null error, which the form shows as an empty line.
        _state.value = State(error = failure.message)
    }
}
