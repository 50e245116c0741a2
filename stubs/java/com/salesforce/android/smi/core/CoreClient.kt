/*
 * Stand-in for the Salesforce in-app messaging SDK (com.salesforce.android.smi), which no registry here serves:
 * the chat client only keeps the device token that it would register for chat pushes.
 */
package com.salesforce.android.smi.core

import android.content.Context

interface CoreClient {
    companion object {
        @Volatile
        var deviceToken: String? = null
            private set

        suspend fun provideDeviceToken(context: Context, token: String) {
            deviceToken = token
        }
    }
}
