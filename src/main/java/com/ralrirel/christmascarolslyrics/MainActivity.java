package com.ralrirel.christmascarolslyrics;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.ralrirel.christmascarolslyrics.player.RadioServiceManager;

import model.StreamItem;

import state.PlayerState;

/**
 * The start: the stream URL given as the intent's data becomes the current item, and the radio
 * service is started and bound, which plays it.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri streamUri = getIntent().getData();
        if (streamUri != null) {
            PlayerState.instance.currentItem = new StreamItem(streamUri.toString());
        }

        RadioServiceManager.instance = new RadioServiceManager(getApplicationContext());
        RadioServiceManager.instance.connect();
    }
}
