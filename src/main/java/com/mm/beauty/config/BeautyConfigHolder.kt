/*
 * Holds one process-wide BeautyConfig. Its granted FlagSet stays null until assigned. Beside it is
 * a fixed default FlagSet that has no entries and falls back to false.
 */
package com.mm.beauty.config

/**
 * SDK 的功能开关。开关由鉴权通过后下发，未下发时 getFlags() 为 null（内部美颜关闭）
 */
object BeautyConfigHolder {
    val config = BeautyConfig()
}

class BeautyConfig {
    @Volatile
    var granted: FlagSet? = null
    private val defaults = FlagSet(emptyMap(), false)

    fun getFlags(): FlagSet? = granted

    fun getDefaults(): FlagSet = defaults
}

/**
 * name 为 null 时返回默认值
 */
class FlagSet(private val values: Map<String, Boolean>, private val fallback: Boolean) {
    /**
     * A known name returns its stored value and an unknown name returns null; only a null name
     * returns the fallback.
     */
    fun getFlag(name: String?): Boolean? = if (name == null) fallback else values[name]
}
