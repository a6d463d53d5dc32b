// Stand-in for the not-served Momo/Cosmos beauty SDK (com.momo.mcamera.mask): no GL here, so the filters
// pass frames through unchanged. Called members only.
package com.momo.mcamera.mask;

import com.core.glcore.cv.FaceDetectInterface;
import com.core.glcore.cv.MMCVInfo;

import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;

public class FaceFilterPipeline extends GroupFilter implements FaceDetectInterface {

    /** Chains the filters in order: the first is the initial filter, the last feeds the pipeline's output. */
    public void constructGroupFilter(List<BasicFilter> list) {
        BasicFilter previous = null;
        for (BasicFilter filter : list) {
            if (previous == null) {
                registerInitialFilter(filter);
            } else {
                previous.addTarget(filter);
                registerFilter(previous);
            }
            filters.add(filter);
            previous = filter;
        }
        if (previous != null) {
            previous.addTarget(this);
            registerTerminalFilter(previous);
        }
    }

    public List<BasicFilter> getFilters() {
        return filters;
    }

    public List<BasicFilter> getInitialFilters() {
        return initialFilters;
    }

    @Override
    public void setMMCVInfo(MMCVInfo info) {
    }
}
