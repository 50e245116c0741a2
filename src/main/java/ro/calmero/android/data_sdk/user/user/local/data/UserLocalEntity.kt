package ro.calmero.android.data_sdk.user.user.local.data

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.InputStream
import java.io.OutputStream

/**
 * The stored profile; the default (empty) entity means no user is stored.
 */
data class UserLocalEntity(
    val id: Int = 0,
    val email: String = "",
    val name: String = "",
    val phone: String = "",
)

/**
 * Keeps the entity as JSON in its DataStore file.
 */
internal object UserLocalEntitySerializer : Serializer<UserLocalEntity> {
    override val defaultValue = UserLocalEntity()

    override suspend fun readFrom(input: InputStream): UserLocalEntity = try {
        Gson().fromJson(input.reader().readText(), UserLocalEntity::class.java) ?: defaultValue
    } catch (e: JsonParseException) {
        throw CorruptionException("Unreadable user entity", e)
    }

    override suspend fun writeTo(t: UserLocalEntity, output: OutputStream) {
        output.write(Gson().toJson(t).toByteArray())
    }
}
