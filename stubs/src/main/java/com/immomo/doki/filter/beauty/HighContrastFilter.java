// Stand-in for the not-served Momo/Cosmos beauty SDK (com.immomo.*): called members only.
package com.immomo.doki.filter.beauty;

import project.android.imageprocessing.filter.MultiInputFilter;

public class HighContrastFilter extends MultiInputFilter {

    public HighContrastFilter() {
        super(2);
    }
}
