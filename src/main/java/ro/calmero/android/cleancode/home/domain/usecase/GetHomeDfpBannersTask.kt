package ro.calmero.android.cleancode.home.domain.usecase

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import ro.calmero.android.holders.DeviceInformation
import ro.calmero.android.holders.DfpBanner
import ro.calmero.android.requests.GetDfpBannersRequest
import ro.calmero.android.singletons.AndroidContext

/**
 * The home carousel's ad banners: one list of the slots that loaded, in slot order (empty when no slot
 * has an ad). The ad loaders run on the main thread, as the ads SDK asks.
 */
class GetHomeDfpBannersTask(
    private val postExecutionThread: Scheduler = AndroidSchedulers.mainThread(),
) : Disposable {

    private var disposables: CompositeDisposable = CompositeDisposable()

    fun execute(observer: DisposableObserver<List<DfpBanner>>, params: Params) {
        if (isDisposed) disposables = CompositeDisposable()
        val request = GetDfpBannersRequest(
            AndroidContext.instance().get(),
            DeviceInformation.instance().appVersionValue,
            params.userLabels,
            params.additionalTargetingParams
        )
        disposables.add(
            request.getBanners()
                .take(1)
                .subscribeOn(postExecutionThread)
                .observeOn(postExecutionThread)
                .subscribeWith(observer)
        )
    }

    override fun dispose() {
        if (!isDisposed) disposables.dispose()
    }

    override fun isDisposed(): Boolean = disposables.isDisposed

    data class Params(
        val userLabels: List<String>?,
        val additionalTargetingParams: Map<String, String>?
    )
}
