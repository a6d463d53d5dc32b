// Stand-in for the not-served Momo/Cosmos beauty SDK (com.mm.mmutil): called members only.
package com.mm.mmutil.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** Runs the task on a background thread (the type picks the SDK's pool; there is one here). */
    public static void execute(int type, Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
