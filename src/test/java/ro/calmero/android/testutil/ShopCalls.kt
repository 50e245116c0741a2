package ro.calmero.android.testutil

import java.net.HttpURLConnection
import java.net.URL
import shopserver.ShopServer

/** Calls the stand-in server's mapi as the user of session does (null: a guest; a JSON body when given); the answer's text. */
fun ShopServer.call(method: String, path: String, session: String?, json: String? = null): String {
    val http = URL(url("mapi") + path).openConnection() as HttpURLConnection
    http.requestMethod = method
    if (session != null) http.setRequestProperty("X-Tokens", session)
    if (json != null) {
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        http.outputStream.use { it.write(json.toByteArray()) }
    }
    return http.inputStream.reader().readText()
}

/** The same, on the rule's server. */
fun ShopServerRule.call(method: String, path: String, session: String?, json: String? = null) = server.call(method, path, session, json)
