// Stand-in for the not-served Momo/Cosmos beauty SDK (com.momo.mcamera.mask): no GL here, so the filters
// pass frames through unchanged. Called members only.
package com.momo.mcamera.mask.lightskin;

import project.android.imageprocessing.filter.BasicFilter;

public class LightSkinSmoothGroupFilter extends BasicFilter {

    private float smoothLevel;

    public void setSmoothLevel(float level) {
        smoothLevel = level;
    }
}
