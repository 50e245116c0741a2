/*
 * Loads the texts for the personal-info form once, from init, and exposes them as LiveData
 * together with a loading flag wrapped in Event. The request is made only when the service type
 * isProtectPlus. For any other type, neither LiveData ever gets a value. The task is passed to
 * addDisposable before it is executed.
 */
package ro.calmero.android.cleancode.product.presentation.details._services.presentation.personalinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.koin.core.KoinComponent
import org.koin.core.inject
import ro.calmero.android.cleancode._common.rx.DisposableViewModel
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.vm.Event
import ro.calmero.android.cleancode.product.presentation.details._services.data.model.EasyCareInfoData
import ro.calmero.android.cleancode.product.presentation.details._services.data.model.EasyCareInfoResponse
import ro.calmero.android.cleancode.product.presentation.details._services.domain.usecase.GetEasyCareInfoTask
import ro.calmero.android.cleancode.product.presentation.details._services.presentation.ServiceArgs
import ro.calmero.android.cleancode.product.presentation.details._services.util.createServiceQueryParams

class ServicesInfoVM(private val args: ServiceArgs) : DisposableViewModel(), KoinComponent {
    /**
     * Injected lazily through Koin and first read in init.
     */
    private val getEasyCareInfoTask: GetEasyCareInfoTask by inject()

    private val _easyCareInfo = MutableLiveData<EasyCareInfoData>()
    private val _loading = MutableLiveData<Event<Boolean>>()

    val easyCareInfo: LiveData<EasyCareInfoData>
        get() = _easyCareInfo

    val loading: LiveData<Event<Boolean>>
        get() = _loading

    init {
        addDisposable(getEasyCareInfoTask)
        fetchEasyCareInfo()
    }

    private fun fetchEasyCareInfo() {
        // Other service types skip the request, so the form keeps its default hints and texts.
        if (args.service.serviceType.isProtectPlus) {
            val map = args.createServiceQueryParams()
            _loading.value = Event(true)
            // On success, easyCareInfo is set only when the response data is not null. Loading is
            // set back to false in both the success and the error branch, so the overlay is
            // cleared however the request ends.
            getEasyCareInfoTask.execute(KtDisposableSingleObserver<EasyCareInfoResponse>({
                it.data?.let { data ->
                    _easyCareInfo.value = data
                }
                _loading.value = Event(false)
            }, {
                _loading.value = Event(false)
            }), GetEasyCareInfoTask.Params(map))
        }
    }
}
