/*
 * Stand-in for the in-house React Native host library (com.rnappreact) and its JS bundle, which no registry serves:
 * createView gives a plain view in place of the React Native screen; no JS runs, so no event is ever sent.
 */
package com.rnappreact

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView

object ReactNativeHostManager {

    fun createView(
        activity: Activity,
        moduleName: String,
        initialProps: Bundle?,
        onEvent: (eventName: String, payload: Bundle?) -> Unit
    ): View = TextView(activity).apply { text = moduleName }
}
