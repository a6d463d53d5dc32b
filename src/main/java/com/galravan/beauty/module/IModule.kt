/*
 * Declares a paired register and unregister call that each implementing module accepts with a
 * BeautyMarker.
 */
package com.galravan.beauty.module

import com.mm.beauty.contract.BeautyMarker

interface IModule {

    /**
     * 注册模块
     */
    fun innerChainAdd(marker: BeautyMarker)

    /**
     * 解绑模块，与上述[innerChainAdd]相对应
     */
    fun innerChainRemove(marker: BeautyMarker)

}
