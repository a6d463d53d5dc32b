/*
 * Wraps RxJava timers for one delayed callback and one repeating heartbeat. Each is tracked
 * through a static Disposable so that a static cancel method can stop it. timer delivers on the
 * Android main thread, while the heartbeat delivers on the io scheduler, so its callback runs off
 * the main thread.
 */
package com.tencent.trtchttp.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TRTCRxTimerUtil {
    /**
     * Holds the latest one-shot timer; starting another overwrites it without disposing the
     * earlier one, which still fires.
     */
    private static Disposable expDisposable;
    private static Disposable TRTCRanchorHeartDisposable;
    /**
     * milliseconds毫秒后执行next操作
     *
     * @param milliseconds  毫秒
     */
    public static void timer(long milliseconds, final IRxNext next){
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    private Disposable own;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        own=d;
                        // own lets onError and onComplete cancel only when their own timer is
                        // still the stored one, so a finished older timer does not cancel a newer
                        // one.
                        expDisposable=d;
                    }

                    @Override
                    public void onNext(@NonNull Long number) {
                        if(next!=null){
                            // Observable.timer emits a single 0 and then completes.
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if(expDisposable==own){
                            cancelAddExp();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(expDisposable==own){
                            cancelAddExp();
                        }
                    }
                });
    }



    /**
     * 每隔milliseconds毫秒执行next操作--主播发送心跳
     *
     * @param milliseconds  毫秒
     */
    public static void TRTCRintervalAnchorHeart(long milliseconds, final IRxNext next){
        // The first tick comes after one full period, with values 0, 1, 2 and so on; for example,
        // 5000 ms fires at 5 s, 10 s and 15 s.
        Observable.interval(milliseconds,TimeUnit.MILLISECONDS).
                observeOn(Schedulers.io()).
                subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // A second call replaces this handle without disposing the earlier
                        // interval.
                        TRTCRanchorHeartDisposable=d;
                    }

                    @Override
                    public void onNext(@NonNull Long value) {
                        if(next!=null){
                            next.doNext(value);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        TRTCRcancelAchorHeart();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public static void cancelAddExp(){
        if(expDisposable!=null&& !expDisposable.isDisposed()){
            expDisposable.dispose();
        }
    }

    public static void TRTCRcancelAchorHeart(){
        if(TRTCRanchorHeartDisposable!=null&& !TRTCRanchorHeartDisposable.isDisposed()){
            TRTCRanchorHeartDisposable.dispose();
            // The handle is cleared after dispose, so repeated calls do nothing.
            TRTCRanchorHeartDisposable=null;
        }
    }




    /**
     * Callback that receives the emitted count.
     */
    public interface IRxNext{
        void doNext(long number);
    }



}
