package ro.calmero.android.utils.objects.events;

import ro.calmero.android.utils.objects.CheckoutBundle;

/**
 * Posted when the checkout data changed, e.g. after a voucher was applied.
 */
public class UpdateCheckoutDataEvent {
    private final CheckoutBundle checkoutBundle;

    public UpdateCheckoutDataEvent(CheckoutBundle checkoutBundle) {
        this.checkoutBundle = checkoutBundle;
    }

    public CheckoutBundle getCheckoutBundle() {
        return checkoutBundle;
    }
}
