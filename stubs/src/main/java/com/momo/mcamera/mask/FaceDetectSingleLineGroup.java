// Stand-in for the not-served Momo/Cosmos beauty SDK (com.momo.mcamera.mask): no GL here, so the filters
// pass frames through unchanged. Called members only.
package com.momo.mcamera.mask;

import com.core.glcore.cv.FaceDetectInterface;
import com.core.glcore.cv.MMCVInfo;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

/** Filters run one after another in a single line; the last one feeds the group's output. */
public class FaceDetectSingleLineGroup extends GroupFilter implements FaceDetectInterface {

    private final List<BasicFilter> line = new ArrayList<>();

    public synchronized void addFilterToLine(BasicFilter filter) {
        if (!line.contains(filter)) {
            line.add(filter);
            relink();
        }
    }

    public synchronized void removeFilterFromLine(BasicFilter filter) {
        if (line.remove(filter)) {
            filter.removeTarget(this);
            relink();
        }
    }

    private void relink() {
        initialFilters.clear();
        terminalFilters.clear();
        for (int i = 0; i < line.size(); i++) {
            BasicFilter filter = line.get(i);
            filter.getTargets().clear();
            filter.addTarget(i + 1 < line.size() ? line.get(i + 1) : this);
        }
        if (!line.isEmpty()) {
            initialFilters.add(line.get(0));
            terminalFilters.add(line.get(line.size() - 1));
        }
    }

    /** An empty line passes the frame straight on. */
    @Override
    public synchronized void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        if (line.isEmpty()) {
            if (source != null) {
                setWidth(source.getWidth());
                setHeight(source.getHeight());
            }
            onDrawFrame(texture, newData);
            return;
        }
        super.newTextureReady(texture, source, newData);
    }

    @Override
    public void setMMCVInfo(MMCVInfo info) {
        for (BasicFilter filter : line) {
            if (filter instanceof FaceDetectInterface) {
                ((FaceDetectInterface) filter).setMMCVInfo(info);
            }
        }
    }

    @Override
    public synchronized void destroy() {
        for (BasicFilter filter : line) {
            filter.destroy();
        }
        line.clear();
        relink();
    }
}
