// Stand-in for the not-served Momo/Cosmos beauty SDK (com.core.glcore): called members only.
// No GL here: no texture is made (0).
package com.core.glcore.util;

import android.graphics.Bitmap;

public class TextureHelper {

    public static int bitmapToTexture(Bitmap bitmap) {
        return 0;
    }
}
