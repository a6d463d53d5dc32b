/*
 * Adds no methods of its own, so implementers need only satisfy IView.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;

public interface MiBanTongyongView extends IView {
}
