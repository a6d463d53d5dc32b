/*
 * Picks the mask controller from render flags: flag 16 or 32 gives the working controller, with
 * gestures only under 32; otherwise a controller that does nothing.
 */
package com.mm.beauty.mask

import com.mm.beauty.render.RenderFlags
import com.mm.beauty.render.SdkConfig
import com.momo.mcamera.mask.StickerAdjustExtFilter

object MaskControllerFactory : SdkConfig() {

    fun createController(mStickerAdjustExtFilter: StickerAdjustExtFilter): MaskController {
        // With only 16 enabled, gestures are off; with 32 enabled, they are on.
        return if (RenderFlags.instance.isEnabled(featureMask, 16) || RenderFlags.instance.isEnabled(featureMask, 32)) {
            DefaultMaskController(mStickerAdjustExtFilter, RenderFlags.instance.isEnabled(featureMask, 32))
        } else {
            NoOpMaskController(mStickerAdjustExtFilter)
        }
    }
}
