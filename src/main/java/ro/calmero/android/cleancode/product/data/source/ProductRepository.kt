/*
 * Implements ProductDataSource by Kotlin class delegation: every member not overridden here, which
 * covers all the network calls, is forwarded to remote. The device-kept members are overridden to
 * call local, so remote's versions of them are never reached through this class.
 */
package ro.calmero.android.cleancode.product.data.source

/**
 * The product data gateway that the app uses: network calls go to the remote source, the device-kept facts to the
 * local one.
 */
class ProductRepository(
    remote: ProductDataSource,
    private val local: ProductLocalDataSource
) : ProductDataSource by remote {

    /**
     * Each override only forwards to the method of the same name on local and returns its result.
     */
    override fun isOutOfStockNotificationDismissed(pnk: String) = local.isOutOfStockNotificationDismissed(pnk)

    override fun dismissOutOfStockNotification(pnk: String) = local.dismissOutOfStockNotification(pnk)

    override fun incrementProductPageViewCount() = local.incrementProductPageViewCount()

    override fun getProductPageViewCount() = local.getProductPageViewCount()

    override fun resetProductPageViewCont() = local.resetProductPageViewCont()

    override fun provideLastGeniusSavingDialogTimestamp() = local.provideLastGeniusSavingDialogTimestamp()

    override fun setLastGeniusSavingDialogShownTimestamp() = local.setLastGeniusSavingDialogShownTimestamp()

    override fun resetGeniusSavingsSowTimestamp() = local.resetGeniusSavingsSowTimestamp()

    override fun getViewType() = local.getViewType()

    override fun saveViewType(viewType: Int) = local.saveViewType(viewType)

    override fun isBrandPopupDismissed() = local.isBrandPopupDismissed()

    override fun dismissBrandPopup() = local.dismissBrandPopup()
}
