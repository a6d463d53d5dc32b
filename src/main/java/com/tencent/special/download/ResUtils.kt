/*
 * Checks a resource's completeness and names its cached file.
 */
package com.tencent.special.download

fun ResEntity.isValid(): Boolean{
    return id>0 && url.isNotEmpty() && version!=0 && !crc.isNullOrEmpty()
}

fun ResEntity.getLocalFileName() : String {
    return "${id}_${version}"
}
