// Stand-in for the not-served Momo/Cosmos beauty SDK (com.immomo.*): called members only.
// The models come from the SDK maker's cloud, which can't be reached here: every load fails.
package com.immomo.resdownloader.manager;

import android.os.Handler;
import android.os.Looper;

public class ModelResourceManager {

    public interface LoadCallback {
        void onSuccess(String[] paths);

        void onFailed(String message);
    }

    private static final ModelResourceManager INSTANCE = new ModelResourceManager();

    public static ModelResourceManager getInstance() {
        return INSTANCE;
    }

    public void loadSource(final LoadCallback callback, String... names) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed("模型下载失败");
            }
        });
    }
}
