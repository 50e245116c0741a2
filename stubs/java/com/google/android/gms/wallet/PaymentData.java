// Stand-in for Google Pay's PaymentData (com.google.android.gms.wallet, not served by the registry): the stand-in
// PaymentsClient never loads any, so none is ever made.
package com.google.android.gms.wallet;

public final class PaymentData {
    private PaymentData() {
    }
}
