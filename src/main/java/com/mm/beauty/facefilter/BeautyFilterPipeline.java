package com.mm.beauty.facefilter;

import android.content.Context;

import com.core.glcore.cv.FaceDetectInterface;
import com.core.glcore.cv.MMCVInfo;
import com.immomo.doki.filter.basic.MultipleFaceParameterInterface;
import com.immomo.doki.media.NewFilterConfigHelper;
import com.immomo.doki.media.entity.FaceParameter;
import com.mm.beauty.beautyfilter.ColorFilterAdjuster;
import com.mm.beauty.beautyfilter.SkinBeautyFilter;
import com.mm.beauty.feature.DefaultFeatureSupport;
import com.mm.beauty.feature.FeatureSupport;
import com.mm.beauty.feature.FlagFeatureSupport;
import com.mm.beauty.filter.BeautyGroupFilter;
import com.momo.mcamera.mask.FaceFilterPipeline;
import com.momo.mcamera.mask.lightskin.LightSkinSmoothGroupFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 * Filter chain that starts with skinParams alone. faceEffects is inserted or removed depending on
 * the effect intensities.
 */
public class BeautyFilterPipeline extends FaceFilterPipeline implements MultipleFaceParameterInterface {
    public SkinParams skinParams;
    public LightSkinSmoothGroupFilter lightSkinFilter;
    public SkinBeautyFilter skinFilter;
    public ColorFilterAdjuster faceShapeFilter;
    public BeautyGroupFilter faceEffects;

    public NewFilterConfigHelper configHelper;
    public HashMap<String, Float> intensities;

    /**
     * Removed filters wait here to be destroyed later. Copy-on-write lets newTextureReady iterate
     * while removeFilter2 adds.
     */
    public List<BasicFilter> extraFilters = new CopyOnWriteArrayList<>();

    public FeatureSupport faceDetector;

    public BeautyFilterPipeline(Context context) {
        faceDetector = new FlagFeatureSupport(DefaultFeatureSupport.config.flags);
        skinParams = new SkinParams();
        skinParams.faceMaxCount = 1;

        lightSkinFilter = new LightSkinSmoothGroupFilter();
        skinFilter = new SkinBeautyFilter();
        faceShapeFilter = new ColorFilterAdjuster();
        faceEffects = new BeautyGroupFilter();

        faceEffects.skinSmoothMaskFilter.maskPath = "skin_smoothing_mask.png";

        List<BasicFilter> filters = new ArrayList<>();
        filters.add(skinParams);

        constructGroupFilter(filters);
    }

    /**
     * On a non-empty chain, f is put in front only when there is exactly one initial filter, and f
     * then feeds that filter. Otherwise nothing changes. On an empty chain, f becomes the only
     * filter, both initial and terminal, and feeds this pipeline's output.
     */
    public synchronized void addFilter(BasicFilter f) {
        synchronized (getLockObject()) {
            extraFilters.remove(f);
            if (getFilters().size() > 0 && f != null) {
                List<BasicFilter> initialFilters = getInitialFilters();
                if (initialFilters.size() == 1) {
                    BasicFilter lastFilter = initialFilters.get(0);
                    removeInitialFilter(lastFilter);
                    this.registerInitialFilter(f);
                    // Clear the targets so f feeds only the old head.
                    f.getTargets().clear();
                    f.addTarget(lastFilter);
                    // The old head stays in the chain as an ordinary member.
                    this.registerFilter(lastFilter);
                    getFilters().add(0, f);
                }
            } else {
                this.registerInitialFilter(f);
                f.addTarget(this);
                this.registerTerminalFilter(f);
                getFilters().add(f);
            }
        }
    }

    /**
     * Unlinks f from its neighbours. f is not destroyed here: it is queued in extraFilters and
     * destroyed on the next newTextureReady or in destroy.
     */
    public synchronized void removeFilter2(BasicFilter f) {
        synchronized (getLockObject()) {
            if (f != null) {
                for (int i = 0; i < getFilters().size(); i++) {
                    BasicFilter filter = (BasicFilter) getFilters().get(i);
                    if (filter == f) {
                        BasicFilter pFilter = null, nextFilter = null;
                        if (i > 0) {
                            pFilter = (BasicFilter) getFilters().get(i - 1);
                        }

                        if (i + 1 < getFilters().size()) {
                            nextFilter = (BasicFilter) getFilters().get(i + 1);
                        }

                        // detach filter
                        if (pFilter == null && nextFilter != null) {
                            filter.getTargets().clear();
                            this.removeInitialFilter(filter);
                            this.registerInitialFilter(nextFilter);
                        } else if (nextFilter == null && pFilter != null) {
                            // All of the previous filter's targets are dropped before it is
                            // pointed at the pipeline.
                            pFilter.getTargets().clear();
                            filter.getTargets().clear();
                            this.removeTerminalFilter(filter);
                            this.registerTerminalFilter(pFilter);
                            pFilter.addTarget(this);
                        } else if (pFilter != null && nextFilter != null) {
                            pFilter.removeTarget(filter);
                            filter.removeTarget(nextFilter);
                            this.removeFilter(filter);
                            pFilter.addTarget(nextFilter);
                        }

                        getFilters().remove(filter);

                        if (extraFilters != null) {
                            extraFilters.add(filter);
                        }
                    }
                }
            }
        }
    }

    /**
     * The pipeline is destroyed first, then the queued removed filters, then the config helper.
     */
    synchronized public void destroy() {
        super.destroy();

        if (extraFilters.size() > 0) {
            for (BasicFilter filter : extraFilters) {
                filter.destroy();
            }
            extraFilters.clear();
        }

        if (null != configHelper) {
            configHelper.release();
        }
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        super.newTextureReady(texture, source, newData);
        // Queued removed filters are destroyed only after the frame has been passed on.
        synchronized (getLockObject()) {
            if (extraFilters.size() > 0) {
                for (BasicFilter filter : extraFilters) {
                    filter.destroy();
                }
                extraFilters.clear();
            }
        }
    }

    @Override
    public void setFaceParameters(@NotNull Collection<FaceParameter> collection) {
        // Both the face filter and the skin smoothing mask need the same face parameters.
        BeautyGroupFilter effects = faceEffects;
        effects.skinSmoothFilter.setFaceParameters(collection);
        effects.skinSmoothMaskFilter.setFaceParameters(collection);
    }

    public final void ensureIntensities() {
        if (null == intensities) {
            intensities = new HashMap<>();
        }
    }

    /**
     * A zero intensity is raised to 1 while any stored intensity is non-zero, so faceEffects stays
     * in the chain. Example: 0 with {a: 0, b: 0.3} becomes 1.0.
     */
    public final void updateIntensity(float intensity) {
        if (null != faceEffects) {
            HashMap<String, Float> map = intensities;
            if (intensity == 0 && null != map) {
                for (Float intens : map.values()) {
                    if (intens.floatValue() != 0) {
                        intensity = 1.0f;
                        break;
                    }
                }
            }
            toggleFilter(faceEffects, intensity);
        }
    }

    /**
     * Adds f only when it is absent and removes it only when it is present. Returns false only
     * when f is removed.
     */
    public final boolean toggleFilter(BasicFilter f, float intensity) {
        boolean working = true;
        int index = getFilters().indexOf(f);
        if (intensity == 0 && index != -1) {
            working = false;
            removeFilter2(f);
        } else if (intensity != 0 && index == -1) {
            addFilter(f);
        }

        return working;
    }

    @Override
    public void setMMCVInfo(MMCVInfo mmcvInfo) {
        super.setMMCVInfo(mmcvInfo);
        // Forwards the info to every chain member that implements FaceDetectInterface.
        synchronized (getLockObject()) {
            int size = getFilters().size();
            for (int i = 0; i < size; i++) {
                if (getFilters().get(i) instanceof FaceDetectInterface) {
                    FaceDetectInterface detector = (FaceDetectInterface) getFilters().get(i);
                    detector.setMMCVInfo(mmcvInfo);
                }
            }
        }
    }
}
