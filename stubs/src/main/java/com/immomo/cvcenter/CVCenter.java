// Stand-in for the not-served Momo/Cosmos beauty SDK (com.immomo.*): called members only.
// The face-detection models come from the SDK maker's cloud, which can't be reached here: preparing the
// detector reports failure.
package com.immomo.cvcenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CVCenter {

    public interface InitListener {
        void onInit(boolean success);
    }

    public interface PrepareListener {
        void onPrepared(boolean success);
    }

    private static final CVCenter INSTANCE = new CVCenter();

    public static CVCenter getInstance() {
        return INSTANCE;
    }

    public void init(Context context, InitListener listener) {
        listener.onInit(true);
    }

    public void prepareDetector(final PrepareListener listener, int type) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPrepared(false);
            }
        });
    }
}
