// Stand-in for the not-served image filter library (project.android.imageprocessing) of the beauty SDK:
// no GL here, so every filter passes the frame it gets on to its targets unchanged. Called members only.
package project.android.imageprocessing.filter.processing;

import project.android.imageprocessing.filter.BasicFilter;

public class BoxBlurFilter extends BasicFilter {
}
