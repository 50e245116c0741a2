/*
 * Reads and saves request tokens through the shared SAPI token store, using one lazily created
 * instance that serves as both the reader and the writer interface. A non-blank save also starts
 * BindAdIdService and FirebaseUserPropertiesService.
 */
package ro.calmero.android.cleancode.network;

import android.content.Context;

import ro.calmero.android.cleancode._common.network.TokenStoreImpl;
import ro.calmero.android.cleancode.app.service.BindAdIdService;
import ro.calmero.android.cleancode.app.service.FirebaseUserPropertiesService;
import ro.calmero.android.utils.Preconditions;
import ro.calmero.android.utils.Strings;
import ro.calmero.android.utils.Utils;

public class RequestTokensLocalProvider implements RequestTokensInputProvider, RequestTokensCacheProvider {

    private static RequestTokensLocalProvider INSTANCE;
    private Context mAppCtx;

    /**
     * The Context given on the first call fixes the instance, and the Context passed on any later
     * call is ignored.
     */
    public static RequestTokensLocalProvider get(final Context ctx) {
        if (INSTANCE == null) {
            INSTANCE = new RequestTokensLocalProvider(Utils.safeGetApplicationContext(ctx));
        }
        return INSTANCE;
    }

    private RequestTokensLocalProvider(Context appCtx) {
        mAppCtx = Preconditions.checkNotNull(appCtx);
    }

    @Override
    public String getTokens() {
        return TokenStoreImpl.Companion.getSapiTokenInstance().read();
    }

    @Override
    public void saveTokens(final String newTokens) {
        // Blank input is dropped: nothing is stored and neither service starts.
        if (!Strings.isBlank(newTokens)) {
            TokenStoreImpl.Companion.getSapiTokenInstance().store(newTokens, "");
            BindAdIdService.Companion.start();
            FirebaseUserPropertiesService.start(mAppCtx, false);
        }
    }
}
