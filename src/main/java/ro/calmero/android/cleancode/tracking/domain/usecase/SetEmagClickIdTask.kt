package ro.calmero.android.cleancode.tracking.domain.usecase

import ro.calmero.android.dao.Dao

/**
 * Keeps the profit-share click id a link brought ("emag_click_id"), which checkout sends with the order.
 */
class SetEmagClickIdTask(private val dao: Dao) {
    fun execute(emagClickId: String) = dao.saveProfitShareEmagClickId(emagClickId)
}
