package ro.calmero.android.data_sdk.notification.push.domain

/**
 * A field of the push installation. The key is the field name on the installation, the same name
 * the Parse SDK stored it under, and also the key it is kept under on the device.
 */
sealed class PushCoreAttribute(val key: String) {
    data object ObjectId : PushCoreAttribute("objectId")
    data object InstallationId : PushCoreAttribute("installationId")
    data object CustomerGDPR : PushCoreAttribute("customerGDPR")
    data object InstallationGDPR : PushCoreAttribute("installationGDPR")
    data object CustomerId : PushCoreAttribute("customerId")
    data object UserId : PushCoreAttribute("userId")
    data object UserAuthenticated : PushCoreAttribute("userAuthenticated")
    data object NotificationsDisabled : PushCoreAttribute("notificationsDisabled")
    data object LTUUID : PushCoreAttribute("LTUUID")
    data object SystemNotifications : PushCoreAttribute("systemNotifications")
    data object DeviceType : PushCoreAttribute("deviceType")
    data object DeviceToken : PushCoreAttribute("deviceToken")
    data class NotificationsOfTypeDisabled(val id: String) : PushCoreAttribute("notificationsOfTypeDisabled_$id")
}
