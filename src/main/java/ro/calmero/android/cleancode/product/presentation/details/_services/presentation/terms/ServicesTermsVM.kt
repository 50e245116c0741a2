/*
 * Saves a service's personal info through SaveServicePersonalInfoTask and exposes a loading flag
 * and a one-shot success event. next sets loading, runs the task, emits the event only for a
 * successful response, and clears loading on success, unsuccessful response or error alike. The
 * task is registered as a disposable so it is released with the view model.
 */
package ro.calmero.android.cleancode.product.presentation.details._services.presentation.terms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.rx.DisposableViewModel
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.vm.Event
import ro.calmero.android.cleancode.product.presentation.details._services.domain.model.ItemServiceInfo
import ro.calmero.android.cleancode.product.presentation.details._services.domain.usecase.SaveServicePersonalInfoTask

class ServicesTermsVM(errorHandler: ErrorHandler) : DisposableViewModel(), KoinComponent {

    /**
     * Resolved from Koin using the constructor's errorHandler; the init block forces this lookup.
     */
    private val saveServicePersonalInfoTask: SaveServicePersonalInfoTask by inject {
        parametersOf(errorHandler)
    }

    private val _onSaveAction = MutableLiveData<Event<Unit>>()
    val onSaveAction = _onSaveAction as LiveData<Event<Unit>>

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    init {
        // Ties the task's subscriptions to this view model's disposal.
        addDisposable(saveServicePersonalInfoTask)
    }

    fun next(info: ItemServiceInfo) {
        _loading.postValue(true)
        saveServicePersonalInfoTask.execute(KtDisposableSingleObserver({
            // An unsuccessful response emits no event but still clears loading below.
            if (it.isRequestSuccessful()) {
                // Set with value rather than postValue, so this callback must run on the main
                // thread.
                _onSaveAction.value = Event(Unit)
            }
            _loading.postValue(false)
        }, {
            _loading.postValue(false)
        }), SaveServicePersonalInfoTask.Params(info.asRequestParam))
    }
}
