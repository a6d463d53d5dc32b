/*
 * Marker interface extending IView; it adds no methods of its own.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;

public interface MiBanFangkeListView extends IView {

}
