/*
 * Groups the three tracking events of the popup for non-logged-in users. All share the page
 * identifier "nonlogged_popup_modal" and pass an empty string as referer.
 */
package ro.calmero.android.utils.objects.tracking.interfaces

object NonLoggedInPopupEvent {

    data object NonLoggedInPopupViewEvent :
        LoggerTrackingEvent(
            "ignore_nonlogged_popup_view",
            "nonlogged_popup_modal",
            ""
        )

    data object NonLoggedInPopupCloseEvent :
        LoggerTrackingEvent(
            "ignore_nonlogged_popup_close",
            "nonlogged_popup_modal",
            ""
        )

    data object NonLoggedInPopupActionEvent :
        LoggerTrackingEvent(
            "ignore_nonlogged_popup_login",
            "nonlogged_popup_modal",
            ""
        )
}
