// Stand-in for the not-served Retrofit2Rxjava2Download (com.zhongjh.retrofitdownloadlib) library: called members only.
package com.zhongjh.retrofitdownloadlib.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads a file with OkHttp on an io thread; the listener hears about it on the main thread. */
public class DownloadHelper {

    private final String baseUrl;
    private final DownloadListener listener;
    private final OkHttpClient client = new OkHttpClient();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public DownloadHelper(String baseUrl, DownloadListener listener) {
        this.baseUrl = baseUrl;
        this.listener = listener;
    }

    /** url may be absolute or relative to the base url; the file is saved as dir/fileName. */
    public void downloadFile(final String url, final String dir, final String fileName) {
        final File file = new File(dir, fileName);
        listener.onStartDownload();
        disposables.add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                HttpUrl target = HttpUrl.parse(url);
                if (target == null && baseUrl != null && HttpUrl.parse(baseUrl) != null) {
                    target = HttpUrl.get(baseUrl).resolve(url);
                }
                if (target == null) {
                    throw new IOException("Bad url: " + url);
                }
                try (Response response = client.newCall(new Request.Builder().url(target).build()).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    file.getParentFile().mkdirs();
                    long total = body.contentLength();
                    long done = 0;
                    int last = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1 && !emitter.isDisposed()) {
                            out.write(buffer, 0, n);
                            done += n;
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != last) {
                                last = progress;
                                emitter.onNext(progress);
                            }
                        }
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer progress) {
                        listener.onProgress(progress);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        listener.onFail(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        listener.onFinishDownload(file);
                    }
                }));
    }

    public void dispose() {
        disposables.clear();
    }
}
