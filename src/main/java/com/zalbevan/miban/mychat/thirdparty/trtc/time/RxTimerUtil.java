/*
 * Runs at most one repeating heartbeat at a time. A static disposable holds the live subscription,
 * and each new call disposes the previous one before subscribing again. An error ends the timer.
 */
package com.zalbevan.miban.mychat.thirdparty.trtc.time;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 弹幕心跳定时器。一次只保留一个心跳：再次调用会先停掉上一个。
 */
public class RxTimerUtil {

    /**
     * Shared by all callers, and replaced in onSubscribe with each new subscription.
     */
    private static Disposable barrageHeartDisposable;

    /**
     * 每隔milliseconds毫秒执行next操作（第一次在一个周期之后，在 io 线程上执行）
     *
     * @param milliseconds 毫秒
     */
    public static void intervalBarrageHeart(long milliseconds, final IRxNext next) {
        if (barrageHeartDisposable != null && !barrageHeartDisposable.isDisposed()) {
            barrageHeartDisposable.dispose();
        }
        // Observable.interval emits 0, 1, 2 and so on, once per period. With 5000 ms, doNext
        // receives 0 at 5 s and 1 at 10 s.
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        barrageHeartDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long number) {
                        // A null next keeps the timer running but does nothing on each tick.
                        if (next != null) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Disposes whichever subscription is currently held in the static field.
                        if (barrageHeartDisposable != null) {
                            barrageHeartDisposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
