// Stand-in for Google Pay's IsReadyToPayRequest (com.google.android.gms.wallet, not served by the registry): made from
// the request JSON, which the stand-in PaymentsClient never needs to read.
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    private IsReadyToPayRequest() {
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest();
    }
}
