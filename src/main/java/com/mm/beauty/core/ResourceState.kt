/*
 * A shared, volatile flag that is null until a successful preparation sets it to true.
 */
package com.mm.beauty.core

/**
 * 美颜资源准备状态，null 表示还没有准备好
 */
object ResourceState {
    @Volatile
    var prepared: Boolean? = null
}
