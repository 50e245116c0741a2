package ro.calmero.android.cleancode._common.rx

import ro.calmero.android.utils.objects.BasePresenter

/**
 * A presenter that holds subscriptions: its view calls onDestroy when it goes away, and the
 * presenter disposes them there.
 */
interface RxBasePresenter : BasePresenter {
    fun onDestroy()
}
