/*
 * Forwards three horizontal widget events to TrackingManager: the line being shown, a product
 * being clicked and a product being shown. Each method first builds a full list source from the
 * caller's list source, the line position and the widget's tracking alias, through
 * getListSourceWithFormat with false. The line impression and the widget-specific selection are
 * sent only when screenInfo is non-null, while the per-product selection and impression calls
 * always go out. Product positions are shifted from zero-based to one-based before sending, and
 * each event is also written to the verbose log under TAG.
 */
package ro.calmero.android.cleancode.recommendations.presentation.tracking

import android.content.Context
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.ProductTrackingInformation
import ro.calmero.android.holders.offerId
import ro.calmero.android.utils.DateUtils
import ro.calmero.android.utils.LogUtils.LOGV
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.TrackingManager

/**
 * Keeps only the context passed to every TrackingManager call and has no other state, so calls can
 * come in any order.
 */
@Deprecated("")
class HorizontalWidgetProductsTrackerImpl(
        val context: Context
) : HorizontalWidgetProductsTracker {

    override fun trackHorizontalLineWidgetShown(
            horizontalLineWidget: TrackableHorizontalLineWidget,
            linePosition: Int,
            listSource: String,
            screenInfo: String?
    ) {

        val fullListSource = getListSourceWithFormat(listSource, linePosition, horizontalLineWidget.trackingAlias, false)
        // With a null screenInfo neither the impression nor its log happens, so the call has no
        // visible effect.
        if (screenInfo != null) {
            TrackingManager.trackHorizontalWidgetImpression(context, fullListSource, screenInfo)
            LOGV(TAG, """
                |trackHorizontalLineWidgetShown
                |TYPE = HORIZONTAL LINE WIDGET
                |Tracking Alias: ${horizontalLineWidget.trackingAlias}
                |List Source: $fullListSource
                |Screen Info: $screenInfo
                |
                """.trimMargin())
        }
    }

    override fun trackProductClickedFromHorizontalLineWidget(
            horizontalLineWidget: TrackableHorizontalLineWidget,
            linePosition: Int,
            product: Product,
            productPositionInLine: Int,
            listSource: String,
            screenInfo: String?
    ) {
        val fullListSource = getListSourceWithFormat(listSource, linePosition, horizontalLineWidget.trackingAlias, false)
        // With a null screenInfo only the widget-specific selection is skipped, and the log and
        // generic selection below still run.
        if (screenInfo != null) {
            ProductTrackingInformation(
                    productPNK = product.offerId,
                    listSource = fullListSource,
                    addedToListTimestamp = DateUtils.now(),
                    screenInfo = screenInfo
            )
            TrackingManager.trackProductSelectedFromWidget(context, fullListSource, screenInfo)
        }

        LOGV(TAG, """
            |trackProductClickedFromHorizontalLineWidget
            |TYPE = HORIZONTAL LINE WIDGET
            |Tracking Alias: ${horizontalLineWidget.trackingAlias}
            |List Source: $fullListSource
            |Screen Info: $screenInfo
            |
        """.trimMargin())
        // Sent whether or not screenInfo is present, with the line index shifted by one, so the
        // first product (index 0) is reported at position 1.
        TrackingManager.trackProductSelected(context,
                TrackableProduct.fromProduct(product),
                productPositionInLine + 1,
                fullListSource,
                null)

    }

    override fun trackProductShownFromHorizontalLineWidget(
            horizontalLineWidget: TrackableHorizontalLineWidget,
            linePosition: Int,
            product: Product,
            productPositionInLine: Int,
            listSource: String
    ) {
        // Converts to one-based for the impression and the log, e.g. productPositionInLine 2
        // becomes position 3.
        val position = productPositionInLine + 1
        val fullListSource = getListSourceWithFormat(listSource, linePosition, horizontalLineWidget.trackingAlias, false)
        // Unlike the line impression, this has no screenInfo check, so every shown product reaches
        // TrackingManager.
        TrackingManager.trackProductImpression(context,
                TrackableProduct.fromProduct(product),
                position,
                fullListSource,
                null)

        LOGV(TAG, """
            |trackProductShownFromHorizontalLineWidget
            |TYPE = HORIZONTAL PRODUCT
            |Product: ${product.name}
            |Position: $position
            |Tracking Alias: ${horizontalLineWidget.trackingAlias}
            |List Source: $listSource
            |
        """.trimMargin())
    }

    companion object {
        private const val TAG = "HorizontalProductsLineTrackingImpl"
    }

}
