package ro.calmero.android.views.utils;

/**
 * Whether the user asked to save the card that pays: shared by the payment step and the thank-you page.
 */
public final class PaymentSwitchState {
    private static final PaymentSwitchState INSTANCE = new PaymentSwitchState();

    private volatile boolean state;

    private PaymentSwitchState() {
    }

    public static PaymentSwitchState getInstance() {
        return INSTANCE;
    }

    public boolean getState() {
        return state;
    }

    public void changeState(boolean state) {
        this.state = state;
    }
}
