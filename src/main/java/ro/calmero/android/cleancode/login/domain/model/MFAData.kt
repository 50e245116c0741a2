package ro.calmero.android.cleancode.login.domain.model

import java.io.Serializable

import ro.calmero.android.cleancode.login.data.model.MFADataEntity

/**
 * A login that waits for its second factor: the customer, the methods the code can come by and,
 * once a code is sent, how long until another may be asked for.
 */
data class MFAData(
    val customerId: Int,
    val methods: List<MFAMethod>,
    var cooldown: String? = null
) : Serializable {
    val emailMethod: MFAMethod? get() = getMethodForType(MFAType.EMAIL)
    val smsMethod: MFAMethod? get() = getMethodForType(MFAType.SMS)
    val activeMethod: MFAMethod? get() = methods.firstOrNull { it.active }

    fun getMethodForType(type: MFAType): MFAMethod? = methods.firstOrNull { it.type == type }

    companion object {
        private const val serialVersionUID: Long = 1L

        /**
         * The code methods (email, SMS) of the entity; null when it has none.
         */
        @JvmStatic
        fun create(entity: MFADataEntity?): MFAData? =
            entity?.methods.orEmpty().mapNotNull { MFAMethod.create(it) }
                .filter { it.type != MFAType.PUSH }
                .takeIf { it.isNotEmpty() }
                ?.let { MFAData(entity?.customerId ?: -1, it) }

        /**
         * The push method of the entity, already active; null when the entity offers no push.
         */
        @JvmStatic
        fun createForPushValidation(entity: MFADataEntity?): MFAData? =
            entity?.methods.orEmpty().firstNotNullOfOrNull { method ->
                MFAMethod.create(method, true)?.takeIf { it.type == MFAType.PUSH }
            }?.let { MFAData(entity?.customerId ?: -1, listOf(it)) }
    }
}
