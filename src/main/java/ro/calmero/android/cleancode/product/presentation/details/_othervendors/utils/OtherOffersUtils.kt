package ro.calmero.android.cleancode.product.presentation.details._othervendors.utils

import ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.OtherOffersArgs
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

/**
 * The area the offers list is tracked under: the resealed offers or the other sellers' offers.
 */
fun OtherOffersArgs.toSourceArea(): RefererProd.SourceArea =
    if (offersType.isOffer()) RefererProd.SourceArea.OTHER_OFFERS else RefererProd.SourceArea.RESEALED
