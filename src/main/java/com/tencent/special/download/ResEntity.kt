/*
 * Describes one downloadable resource: URL, id, expected CRC and version. The constructors turn a
 * null URL into an empty string, and equality compares ids only.
 */
package com.tencent.special.download

class ResEntity() {
    constructor(id: Long) : this() {
        this.id = id
    }

    constructor(url: String?) : this() {
        this.url = url ?: ""
    }

    constructor(id: Long, url: String?) : this() {
        this.url = url ?: ""
        this.id = id
    }

    var url: String = ""
    var name: String? = null
    var type: Int = 1
    var id: Long = 0
    var crc: String? = null
    var version: Int = 1

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is ResEntity) {
            return super.equals(other)
        }
        return other.id == id
    }
}
