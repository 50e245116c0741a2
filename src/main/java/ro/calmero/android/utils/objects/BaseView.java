package ro.calmero.android.utils.objects;

/**
 * The view side of a screen's contract. Java, so that Kotlin presenters read isActive as a property
 * (view.isActive) the way they call it.
 */
public interface BaseView<T> {
    /** Whether the screen can still be updated. */
    boolean isActive();

    void setPresenter(T presenter);
}
