package ro.calmero.android.cleancode.checkout.payment.utils

import com.squareup.phrase.Phrase
import ro.calmero.android.cleancode.checkout.payment.data.model.DisplayablePaymentCard
import ro.calmero.android.cleancode.checkout.payment.data.model.PaymentCardEntity
import ro.calmero.android.utils.DateUtils

fun DisplayablePaymentCard.buildCardTitle(
    maskPlaceholder: String,
    wrongMask: String,
    defaultPlaceholder: String,
    details: String
): CharSequence = cardTitle(cardType, cardNumberMask, maskPlaceholder, wrongMask, defaultPlaceholder, details)

fun PaymentCardEntity.buildCardTitle(
    maskPlaceholder: String,
    wrongMask: String,
    defaultPlaceholder: String,
    details: String
): CharSequence = cardTitle(cardType, cardNumberMask, maskPlaceholder, wrongMask, defaultPlaceholder, details)

/**
 * inactiveCard, when given, replaces the date of a card that is not active (an expired card keeps its date).
 */
fun DisplayablePaymentCard.buildCardExpirationDate(
    expiredText: String,
    expireText: String,
    inactiveCard: String? = null
): CharSequence = if (!isExpired && !isActive && inactiveCard != null) {
    inactiveCard
} else {
    expirationDate(tokenExpireDate, isExpired, expiredText, expireText)
}

fun PaymentCardEntity.buildCardExpirationDate(expiredText: String, expireText: String): CharSequence =
    expirationDate(tokenExpireDate, isExpired, expiredText, expireText)

/**
 * details holds the card type (%1$s) and the masked number (%2$s): maskPlaceholder with the last four digits,
 * or wrongMask when the mask does not end in four digits. A card without a type is named defaultPlaceholder.
 */
private fun cardTitle(
    cardType: String?,
    cardNumberMask: String?,
    maskPlaceholder: String,
    wrongMask: String,
    defaultPlaceholder: String,
    details: String
): CharSequence {
    val lastDigits = cardNumberMask.orEmpty().takeLast(4)
    val mask = if (lastDigits.length == 4 && lastDigits.all { it.isDigit() }) maskPlaceholder.format(lastDigits) else wrongMask
    return details.format(cardType?.takeIf { it.isNotBlank() } ?: defaultPlaceholder, mask)
}

/**
 * The text holds the date as {expire_date}, month and year of the token's yyyy-MM-dd date; empty without a date.
 */
private fun expirationDate(tokenExpireDate: String?, isExpired: Boolean, expiredText: String, expireText: String): CharSequence {
    val date = DateUtils.getFormattedDate(tokenExpireDate, "yyyy-MM-dd", "MM/yy")
    if (date.isEmpty()) return ""
    return Phrase.from(if (isExpired) expiredText else expireText).putOptional("expire_date", date).format()
}
