/*
 * Sets the activity_fangke_list layout on creation and does nothing else: no fields, data loading
 * or click handling.
 */
package com.zalbevan.miban.mychat.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalbevan.miban.mychat.R;

public class MiBanFangkeListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fangke_list);
    }
}
