// Stand-in for the not-served Cosmos beauty API (com.galravan.beauty.module.beauty): called members only.
package com.galravan.beauty.module.beauty;

import com.galravan.beauty.module.IModule;

public interface IBeautyModule extends IModule {

    void setValue(SimpleBeautyType type, float value);
}
