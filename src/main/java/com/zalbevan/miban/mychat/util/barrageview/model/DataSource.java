package com.zalbevan.miban.mychat.util.barrageview.model;

/**
 * An item shown in a BarrageView; the type is handed to BarrageAdapter.onCreateViewHolder.
 */
public interface DataSource {
    int getType();
}
