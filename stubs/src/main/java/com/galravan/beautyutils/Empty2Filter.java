// Stand-in for the not-served Cosmos beauty API (com.galravan.beautyutils): no GL here, so the filters
// pass frames through unchanged. Called members only.
package com.galravan.beautyutils;

import project.android.imageprocessing.filter.BasicFilter;

public class Empty2Filter extends BasicFilter {
}
