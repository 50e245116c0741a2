/*
 * Empty class with no state; only its type carries meaning.
 */
package ro.calmero.android.utils.objects.events;

public class NewSaveSearchEvent {
    public NewSaveSearchEvent() {
    }
}
