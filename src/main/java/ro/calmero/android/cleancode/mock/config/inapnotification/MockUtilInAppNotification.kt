/*
 * Replaces a real in-app notifications response with a mock one, based on
 * MockConfigItemInAppNotification. When mocks are disabled, or neither flag is set, the given
 * response is returned unchanged. Otherwise the result is either three generated notifications or
 * a response that wraps null.
 */
package ro.calmero.android.cleancode.mock.config.inapnotification

import ro.calmero.android.cleancode.inappnotification.data.model.Content
import ro.calmero.android.cleancode.inappnotification.data.model.InAppNotificationEntity
import ro.calmero.android.cleancode.inappnotification.data.model.InAppNotificationsResponse
import ro.calmero.android.cleancode.mock.util.isMockDisabled

fun mockInAppNotificationsResponse(base: InAppNotificationsResponse): InAppNotificationsResponse {
    if (isMockDisabled()) return base
    val mockConfig = MockConfigItemInAppNotification.get()

    // The data flag is checked first, so if both flags are true, the three-item list wins over the
    // null response.
    if (mockConfig.mockInAppNotificationData) {
        return InAppNotificationsResponse(
            InAppNotificationsResponse.InAppNotificationData(mockNotifications(3))
        )
    } else if (mockConfig.mockInAppNotificationResponseNull) {
        return InAppNotificationsResponse(null)
    }

    return base
}

private fun mockNotifications(count: Int): List<InAppNotificationEntity> {
    // Ids run from 0 to count - 1, so a count of 3 gives ids 0, 1 and 2, and a count of 0 gives an
    // empty list.
    return (0 .. count - 1).map { mockNotification(it) }
}

private fun mockNotification(id: Int): InAppNotificationEntity {
    return InAppNotificationEntity(id, name = "Test $id", content = Content("This is a test notification with id $id. \n\n <b> This text should be bold </b>"),
        link = null,
        image = null,
        isOneTimeNotification = false,
        refParameter = "Test ref code")
}
