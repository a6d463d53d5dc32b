// Stand-in for the not-served Momo/Cosmos beauty SDK (com.core.glcore): called members only.
package com.core.glcore.util;

public class XEEngineHelper {

    public static void destroy() {
    }
}
