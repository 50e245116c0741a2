package ro.calmero.android.cleancode._common.extensions

import ro.calmero.android.holders.CurrencyTransitionPrice
import ro.calmero.android.holders.DeliveryInformationGroup
import ro.calmero.android.utils.PriceUiBuilder

/**
 * True when the cart has deliveries and every one of them is electronic.
 */
fun DeliveryInformationGroup.hasOnlyElectronicDelivery(): Boolean =
    !deliveryTypes.isNullOrEmpty() && deliveryTypes.all { it == "electronic" }

/**
 * The price in the transition currency, or null when it has no value.
 */
fun CurrencyTransitionPrice.getFormattedPrice(): PriceUiBuilder.Builder? =
    value?.let { PriceUiBuilder.Builder(it).withCurrency(currency?.name?.display) }
