/*
 * Turns a data-only push message into the broadcast intent that the app's push receiver listens
 * for. onMessageReceived reads push_id, time, data and channel from the payload and parses data as
 * JSON. handlePush then checks the ids, packs channel and data into extras, and sends a broadcast
 * limited to this app's package.
 */
package ro.calmero.android.cleancode.push.domain.service

import android.content.Intent
import android.os.Bundle

import com.google.firebase.messaging.RemoteMessage

import org.json.JSONException
import org.json.JSONObject

import ro.calmero.android.singletons.AndroidContext

object FCMHelper {

    fun onMessageReceived(remoteMessage: RemoteMessage) {
        val pushId = remoteMessage.data["push_id"]
        val time = remoteMessage.data["time"]
        val dataString = remoteMessage.data["data"]
        val channel = remoteMessage.data["channel"]

        val data: JSONObject? = dataString?.let {
            try {
                JSONObject(it)
            } catch (e: JSONException) {
                // Malformed JSON drops the whole message, while an absent data field passes null
                // on.
                return
            }
        }

        handlePush(pushId, time, channel, data)
    }

    fun handlePush(pushId: String?, timestamp: String?, channel: String?, data: JSONObject?): Boolean {
        if (pushId.isNullOrEmpty() || timestamp.isNullOrEmpty()) {
            return false
        }
        val extras = Bundle()
        extras.putString("com.parse.Channel", channel)
        if (data == null) {
            // Null data is sent as an empty JSON object, so the receiver always gets a string it
            // can parse.
            extras.putString("com.parse.Data", "{}")
        } else {
            extras.putString("com.parse.Data", data.toString())
        }

        val ctx = AndroidContext.instance().get()
        val pushIntent = Intent("com.parse.push.intent.RECEIVE").apply {
            putExtras(extras)
            `package` = ctx.packageName
        }

        ctx.sendBroadcast(pushIntent)
        return true
    }

}
