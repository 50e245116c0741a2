package ro.calmero.android.singletons;

import android.content.Context;

/**
 * Holds the application context for code that has no other way to reach it. The application sets
 * it with init when it starts.
 */
public final class AndroidContext {
    private static final AndroidContext INSTANCE = new AndroidContext();

    private Context context;

    private AndroidContext() {
    }

    public static AndroidContext instance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context get() {
        return context;
    }
}
