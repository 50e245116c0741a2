package ro.calmero.android.utils.objects.tracking.utils

import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.utils.Utils

/**
 * True once the stored session tokens name a user (a signed-in session).
 */
val hasValidInternalUserId: Boolean
    get() = Utils.getUserIdFromTokens(TokenStoreImpl.getSapiTokenInstance().read()) > 0
