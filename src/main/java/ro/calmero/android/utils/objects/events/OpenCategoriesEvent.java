/*
 * Empty class with no state; only its type carries meaning.
 */
package ro.calmero.android.utils.objects.events;

@SuppressWarnings("unused")
public class OpenCategoriesEvent {
    public OpenCategoriesEvent() {
    }
}
