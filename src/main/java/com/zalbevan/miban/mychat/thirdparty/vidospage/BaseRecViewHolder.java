/*
 * Concrete ViewHolder that adds nothing, so adapters can use it directly or subclass it.
 */
package com.zalbevan.miban.mychat.thirdparty.vidospage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecViewHolder extends RecyclerView.ViewHolder {

    public BaseRecViewHolder(View itemView) {
        super(itemView);
    }
}
