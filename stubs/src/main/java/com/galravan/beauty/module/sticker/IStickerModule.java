// Stand-in for the not-served Cosmos beauty API (com.galravan.beauty.*): called members only.
package com.galravan.beauty.module.sticker;

import com.galravan.beauty.module.IModule;

import java.io.File;

public interface IStickerModule extends IModule {

    void init(int width, int height, boolean isFrontCamera);

    void addMaskModel(File faceMaskFilePath, MaskLoadCallback callback);

    void clear();
}
