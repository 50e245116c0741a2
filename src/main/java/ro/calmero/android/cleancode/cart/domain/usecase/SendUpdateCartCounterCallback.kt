package ro.calmero.android.cleancode.cart.domain.usecase

import org.greenrobot.eventbus.EventBus
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.LoadDataCallback
import ro.calmero.android.utils.objects.events.UpdateCartCounterEvent

/**
 * Announces the cart's product count that it is handed (UpdateCartCounterEvent); a count that
 * can't be read announces nothing.
 */
class SendUpdateCartCounterCallback : LoadDataCallback<DataSourceResponse<Int>> {

    override fun onDataLoaded(data: DataSourceResponse<Int>) {
        EventBus.getDefault().post(UpdateCartCounterEvent(data.data))
    }

    override fun onDataNotAvailable(failReason: Throwable?) = Unit
}
