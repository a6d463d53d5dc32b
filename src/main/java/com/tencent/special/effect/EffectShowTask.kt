/*
 * Queues gift effects and plays them one at a time on a BigGiftEffectView. offerEffect appends
 * entries and starts a one-second poll on the main thread. Each tick looks at the head of the
 * queue and fetches its resource through ResourceManager. It plays the entry only when its file is
 * local and nothing else is playing. The view's end callback frees the playing slot and notifies
 * the listener, so the next tick can start the following entry. If the queue is empty when a play
 * ends, clean stops the poll, and offerEffect restarts it on its next call.
 */
package com.tencent.special.effect

import android.util.Log

import com.tencent.special.download.DownTaskEntity
import com.tencent.special.download.ResourceManager

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Collections
import java.util.Comparator
import java.util.Vector
import java.util.concurrent.TimeUnit

class EffectShowTask constructor(var effectView: BigGiftEffectView) {

    companion object {
        const val STATUS_START = 0;
        const val STATUS_END = 1;
    }

    /**
     * Pending effects in play order; each tick acts only on the head.
     */
    private val effectList = Vector<EffectEntity>();
    private var iEffectTaskListener : IEffectTaskListener?= null ;
    /**
     * The effect now on screen; while it is non-null, no other effect starts.
     */
    private var curShowEffectItem : EffectEntity?=null;
    //定时轮询
    private var mDisposable: Disposable? = null;

    init {
        effectView.onPlayCallback = {
            status:Int->
            when(status){
                STATUS_START->{
                    iEffectTaskListener?.onStartShow(curShowEffectItem)
                }
                STATUS_END->{
                    // Kept before clearing, so the listener still receives the finished item.
                    val endedItem = curShowEffectItem
                    if(effectList.isEmpty()){
                        // With nothing queued, this stops polling and hides the view; the next
                        // offerEffect starts a new timer.
                        clean();
                    }
                    curShowEffectItem = null;
                    iEffectTaskListener?.onEndShow(endedItem)
                }
            }
        }
    }

    fun offerEffect(datalist : ArrayList<EffectEntity>?){
        var list:ArrayList<EffectEntity>? = datalist
        // An empty list is treated like null, so nothing is added and no timer starts.
        if(list!=null&&list.isNullOrEmpty()){
            list = null;
        }
        list?.let {
            for(entity in it){
                effectList.add(entity);
            }
            // SortComparator returns 0 for every pair and Collections.sort is stable, so arrival
            // order is kept.
            Collections.sort(effectList, SortComparator())
            // Only one timer runs at a time; a disposed one is replaced.
            if(mDisposable==null
                    || mDisposable?.isDisposed == true){
                Log.d("ResourceManager", "开启定时器")
                // The first tick fires at once and then every second, and results are handled on
                // the main thread.
                Observable.interval(0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<Long> {
                            override fun onSubscribe(d: Disposable) {
                                mDisposable = d
                            }
                            override fun onNext(point: Long) {
                                checkNextShowEffect()
                            }
                            override fun onError(e: Throwable) {
                            }
                            override fun onComplete() {
                            }
                        })
            }
        }
    }

    private fun checkNextShowEffect(){
         if(effectList.isNotEmpty()){
             val effectItem = effectList[0];
            //查询本地资源数据
            val resId = getResId(effectItem)
            val resUrl = getResUrl(effectItem)
            // A record found for this URL replaces the entity's resInfo.
            val resource = ResourceManager.getResource(resUrl);
            resource?.let {
                effectItem.resInfo = it;
            }
            // Entries with no URL can never be fetched, so they are dropped.
            if(resUrl.isNullOrEmpty()){
                //资源Url为空，丢弃
                effectList.removeAt(0)
                return;
            }
            //判断下载结果
            val filePath = ResourceManager.getResourceFile(resId, resUrl);
            if(filePath.isNullOrEmpty()){
                //需要加入下载队列
                if (effectItem.resInfo!!.status == DownTaskEntity.STATUS_DOWNLOADING) {
                    Log.d("ResourceManager", "$resId:正在下载")
                    return;
                }
                Log.d("ResourceManager", "$resId:需要下载")
                // On success the entry stays at the head and plays once a later tick finds its
                // file.
                ResourceManager.downloadResource(resUrl){
                    Log.d("ResourceManager", "$resId:下载结果：${it.first}")
                    // On a failed download the effect that was being fetched is dropped.
                    if (!it.first // 下载失败
                        && effectList.isNotEmpty()) {
                        effectList.remove(effectItem)//直接清除掉下载失败的。
                    }
                }
            } else{
                //等待播放
                if (curShowEffectItem == null) {
                    //空闲，直接播放
                    curShowEffectItem = effectList.removeAt(0)
                    Log.d("ResourceManager", "$resId:正在播放")
                    effectView.showEffect(curShowEffectItem!!)
                } else {
                    //有特效在播放，等待
                    Log.d("ResourceManager","已经有特效在播放，等待")
                }
            }
        }
    }

    /**
     * Returns the resource id only when it is positive; missing data, or an id of 0 or -5, gives
     * 0.
     */
    private fun getResId(effectEntity: EffectEntity?): Long {
        return effectEntity?.resInfo?.res?.let {
            if (it.id > 0) {
                it
            } else {
                null
            }
        }?.id ?: 0
    }

    private fun getResUrl(effectEntity: EffectEntity?): String? {
        return effectEntity?.resInfo?.res?.url
    }

    /**
     * Empties the queue, stops the poll and hides the view. The end callback calls it when the
     * queue is empty.
     */
    fun clean(){
        Log.d("ResourceManager", "清除大礼物信息")
        effectList.clear()
        curShowEffectItem = null;
        mDisposable?.dispose();
        mDisposable = null;
        effectView.clean();
    }

    class SortComparator : Comparator<EffectEntity> {
        override fun compare(s1: EffectEntity, s2: EffectEntity): Int {
            return 0
        }
    }
}
