// Stand-in for Google Pay's PaymentDataRequest (com.google.android.gms.wallet, not served by the registry): made from
// the request JSON, which the stand-in PaymentsClient never needs to read.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    private PaymentDataRequest() {
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest();
    }
}
