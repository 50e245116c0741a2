package ro.calmero.android.utils.objects.events;

/**
 * Posted when the number of products in the cart changes.
 */
public class UpdateCartCounterEvent {
    private final int cartCount;

    public UpdateCartCounterEvent(int cartCount) {
        this.cartCount = cartCount;
    }

    public int getCartCount() {
        return cartCount;
    }
}
