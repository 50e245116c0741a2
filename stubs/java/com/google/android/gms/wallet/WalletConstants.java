// Stand-in for Google Pay's WalletConstants (com.google.android.gms.wallet, not served by the registry): the two
// environments a PaymentsClient is built for.
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
