package ro.calmero.android.cleancode.account.chat_options.data.model

import java.io.Serializable

/**
 * A product of a pre-chat claim; nothing reads its fields.
 */
class PreChatOrderProductEntity : Serializable
