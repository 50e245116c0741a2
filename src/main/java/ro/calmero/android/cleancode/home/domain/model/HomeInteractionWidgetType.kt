/*
 * The two widget kinds; FragmentHome opens login or notification settings for them.
 */
package ro.calmero.android.cleancode.home.domain.model

enum class HomeInteractionWidgetType {
    LOGIN,
    NOTIFICATIONS
}
