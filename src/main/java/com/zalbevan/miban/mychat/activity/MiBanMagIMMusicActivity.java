package com.zalbevan.miban.mychat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MiBanMagIMMusicActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent serviceIntent = new Intent();
        // The implicit intent is limited to this app by setPackage; it starts the music service
        // (VideoService). The activity finishes at once and sets no layout of its own.
        serviceIntent.setAction("com.zalbevan.miban.mychat.Service.MagIMMusicService");
        serviceIntent.setPackage("com.zalbevan.miban.mychat");
        startService(serviceIntent);
        finish();
    }
}
