/*
 * Callbacks for an effect queue's prepare, start, end and error stages.
 */
package com.tencent.special.effect

interface IEffectTaskListener {
    fun onPrepareShow(effect:EffectEntity?)
    fun onStartShow(effect:EffectEntity?)
    fun onEndShow(effect:EffectEntity?)
    fun onError(
        effect: EffectEntity?,
        needRetry:Boolean,
        errno : Int,
        msg:String?)
}
