// Stand-in for the not-served image filter library (project.android.imageprocessing) of the beauty SDK:
// no GL here, so every filter passes the frame it gets on to its targets unchanged. Called members only.
package project.android.imageprocessing.filter;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class GroupFilter extends BasicFilter {

    protected List<BasicFilter> initialFilters = new ArrayList<>();
    protected List<BasicFilter> terminalFilters = new ArrayList<>();
    protected List<BasicFilter> filters = new ArrayList<>();

    public void registerInitialFilter(BasicFilter filter) {
        initialFilters.add(filter);
    }

    public void removeInitialFilter(BasicFilter filter) {
        initialFilters.remove(filter);
    }

    public void registerFilter(BasicFilter filter) {
        if (!filters.contains(filter)) {
            filters.add(filter);
        }
    }

    public void removeFilter(BasicFilter filter) {
        filters.remove(filter);
    }

    public void registerTerminalFilter(BasicFilter filter) {
        terminalFilters.add(filter);
    }

    public void removeTerminalFilter(BasicFilter filter) {
        terminalFilters.remove(filter);
    }

    /** A frame from a terminal filter is the group's output; any other goes to the initial filters. */
    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        if (terminalFilters.contains(source)) {
            onDrawFrame(texture, newData);
            return;
        }
        if (source != null) {
            setWidth(source.getWidth());
            setHeight(source.getHeight());
        }
        for (BasicFilter filter : initialFilters) {
            filter.newTextureReady(texture, source, newData);
        }
    }

    @Override
    public void destroy() {
        for (BasicFilter filter : filters) {
            filter.destroy();
        }
    }
}
