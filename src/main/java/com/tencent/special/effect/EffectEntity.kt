/*
 * A queued gift effect: its downloaded resource record and repeat count.
 */
package com.tencent.special.effect

import com.tencent.special.download.DownTaskEntity

class EffectEntity {

    var resInfo : DownTaskEntity?= null

    var playTimes : Int = 0;

}
