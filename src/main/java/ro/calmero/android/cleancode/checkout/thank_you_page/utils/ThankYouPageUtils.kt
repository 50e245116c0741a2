package ro.calmero.android.cleancode.checkout.thank_you_page.utils

import ro.calmero.android.cleancode.checkout.thank_you_page.presentation.ThankYouPageArgs

/** The genius offer the order's answer carries: the plain upsell or the free trial. */
fun isUpsellDefaultType(args: ThankYouPageArgs) = args.cartProcessData?.geniusThankYouUpsell?.type == "default"

fun isUpsellFreeTrialType(args: ThankYouPageArgs) = args.cartProcessData?.geniusThankYouUpsell?.type == "free_trial"
