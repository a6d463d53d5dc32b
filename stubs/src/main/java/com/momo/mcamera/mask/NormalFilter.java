// Stand-in for the not-served Momo/Cosmos beauty SDK (com.momo.mcamera.mask): no GL here, so the filters
// pass frames through unchanged. Called members only.
package com.momo.mcamera.mask;

import project.android.imageprocessing.filter.BasicFilter;

public class NormalFilter extends BasicFilter {
}
