// Stand-in for the not-served Cosmos beauty API (com.galravan.beauty.*): called members only.
package com.galravan.beauty.module.sticker;

import com.momo.mcamera.mask.MaskModel;

public interface MaskLoadCallback {

    void onMaskLoadSuccess(MaskModel model);
}
