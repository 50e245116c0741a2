/*
 * Records the genius savings dialog show timestamp, or, with reset set, clears it instead and
 * returns without recording.
 */
package ro.calmero.android.cleancode.product.domain.usecase

import ro.calmero.android.cleancode.product.data.source.ProductDataSource

class SetLastGeniusSavingsDialogShowTimestamp(
    private val repo: ProductDataSource
) {

    fun execute(reset: Boolean = false) {
        if (reset) {
            repo.resetGeniusSavingsSowTimestamp()
            return
        }
        repo.setLastGeniusSavingDialogShownTimestamp()
    }
}
