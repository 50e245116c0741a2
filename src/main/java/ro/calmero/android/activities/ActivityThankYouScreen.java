/*
 * Starts and hosts the old checkout's thank-you page. launch packs the guest email, the payment
 * outcome and the cart process data into a bundle under the thankYouScreenBundle extra. init adds
 * a FragmentThankYouScreen built from the intent.
 */
package ro.calmero.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ro.calmero.android.R;
import ro.calmero.android.fragments.FragmentThankYouScreen;
import ro.calmero.android.presenters.PresenterThankYouScreen;
import ro.calmero.android.responses.CartProcessResponse;
import ro.calmero.android.x_base.BaseToolbarActivity;

/**
 * Hosts the old checkout's thank-you page, which reads its data from the "thankYouScreenBundle" extra.
 */
public class ActivityThankYouScreen extends BaseToolbarActivity {

    /**
     * The payment method and the card flags are the checkout's; this page offers no card saving.
     */
    public static void launch(Context ctx, String guestEmail, String paymentMethod, boolean paymentSuccess,
                              CartProcessResponse.CartProcessData cartProcessData,
                              boolean shouldUserAddCard, boolean shouldShowAddCardDialog) {
        Bundle bundle = new Bundle();
        bundle.putString(PresenterThankYouScreen.KEY_GUEST_EMAIL, guestEmail);
        bundle.putBoolean(PresenterThankYouScreen.KEY_PAYMENT_SUCCESS, paymentSuccess);
        // putSerializable takes a Serializable, so CartProcessData must implement it for this call
        // to compile.
        bundle.putSerializable(PresenterThankYouScreen.KEY_CART_PROCESS_DATA, cartProcessData);
        ctx.startActivity(new Intent(ctx, ActivityThankYouScreen.class).putExtra("thankYouScreenBundle", bundle));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_thank_you_screen;
    }

    @Override
    protected void init() {
        super.init();
        // The container is filled only when it is empty. After a recreation, the FragmentManager
        // has already restored the fragment, so a second one is not added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, FragmentThankYouScreen.newInstance(getIntent())).commit();
        }
    }
}
