// Stand-in for Google Pay's PaymentsClient (com.google.android.gms.wallet, not served by the registry): Google Pay
// is never available here, so isReadyToPay answers false and loading payment data fails.
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        String side = environment == WalletConstants.ENVIRONMENT_PRODUCTION ? "production" : "test";
        return Tasks.forException(new UnsupportedOperationException("Google Pay (" + side + ") is not available"));
    }
}
