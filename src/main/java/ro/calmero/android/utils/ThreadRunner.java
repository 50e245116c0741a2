package ro.calmero.android.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs short jobs off the main thread, one after another in the order they were given.
 */
public final class ThreadRunner {

    private static final ThreadRunner INSTANCE = new ThreadRunner();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ThreadRunner() {
    }

    public static ThreadRunner getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable job) {
        executor.execute(job);
    }
}
