// Stand-in for ExoPlayer's ExoPlayerFactory (removed before 2.14; the served ExoPlayer is 2.14.2):
// newSimpleInstance hands on to the served SimpleExoPlayer.Builder.
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer.Builder(context).build();
    }
}
