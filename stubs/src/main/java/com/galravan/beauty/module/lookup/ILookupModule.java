// Stand-in for the not-served Cosmos beauty API (com.galravan.beauty.*): called members only.
package com.galravan.beauty.module.lookup;

import com.galravan.beauty.module.IModule;

public interface ILookupModule extends IModule {
}
