/*
 * Starts, binds and drives RadioService for a context, keeping the bound service in a static field
 * shared by every instance. Once bound, play toggles between pause and play. Before that, play
 * only connects, and the first command then comes from onServiceConnected, which plays
 * PlayerState's current item rather than the URL that was passed to play.
 */
package com.ralrirel.christmascarolslyrics.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import model.StreamItem;

import org.greenrobot.eventbus.EventBus;

import state.PlayerState;

public class RadioServiceManager {
    public static RadioServiceManager instance;

    public static RadioService service;
    public Context context;

    public void connect() {
        Intent intent = new Intent(context, RadioService.class);

        // A foreground start is requested only before the first binding. Later calls bind again
        // and repost the current status so EventBus subscribers can refresh.
        if (service == null) {
            ContextCompat.startForegroundService(context, intent);
        }

        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        if (service != null) {
            EventBus.getDefault().post(service.playbackStatus);
        }
    }

    public void play(String streamUrl) {
        if (service != null) {
            if (service.isPlaying()) {
                service.pause();
            } else {
                service.play(streamUrl);
            }
        } else {
            connect();
        }
    }

    public RadioServiceManager(Context context) {
        this.context = context;
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            service = ((RadioService.LocalBinder) binder).getService();

            StreamItem entry = PlayerState.instance.currentItem;
            if (entry != null) {
                String streamUrl = entry.getStreamUrl();

                // Uses the same toggle as play, and does nothing when PlayerState has no current
                // item.
                if (service.isPlaying()) {
                    service.pause();
                } else {
                    service.play(streamUrl);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {

        }
    };
}
