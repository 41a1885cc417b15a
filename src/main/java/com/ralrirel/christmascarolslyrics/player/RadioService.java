/*
 * Plays a single stream URL in a service that clients bind to, and keeps a status string in
 * playbackStatus that it mirrors to the notification and posts on EventBus. Commands arrive from
 * bound clients, from start intents forwarded to the media session's transport controls, and from
 * system events: audio focus changes, audio becoming noisy and, below Android S, phone calls.
 * pause, stop and play share the resume_stream_position entry in the default preferences: pause
 * writes it, stop clears it and play reads it back for URLs whose last dotted part contains mp3.
 * onCreate builds the player, audio manager and notification manager, so every other method relies
 * on it having run.
 */
package com.ralrirel.christmascarolslyrics.player;

import a6.p;
import a6.t_2;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.session.MediaController;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Surface;

import b6.f0_2;
import b6.k_2;
import b6.o_2;

import c6.u_2;

import com.ralrirel.christmascarolslyrics.R;
import com.ralrirel.christmascarolslyrics.application.ApplicationManager;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import k5.a0_2;
import k5.b0_2;
import k5.k0_2;

import l4.a1_2;
import l4.e1;
import l4.e2_2;
import l4.g2_2;
import l4.k2_2;
import l4.n;
import l4.n2_2;
import l4.p1_2;
import l4.q_2;
import l4.s1_2;
import l4.t1_2;

import m4.m0_2;

import notification.MediaNotificationManager;

import org.greenrobot.eventbus.EventBus;

import q4.f_2;

import state.PlayerState;

import y5.j_2;

/**
 * Each status change is stored in playbackStatus as a "PlaybackStatus_*" string and passed to
 * EventBus.getDefault().post(...). Comparisons elsewhere depend on these exact strings.
 */
public class RadioService extends Service implements AudioManager.OnAudioFocusChangeListener
{
    /**
     * Returned by onBind; clients cast it to LocalBinder to reach this service directly, as
     * RadioServiceManager does.
     */
    public final IBinder binder = new LocalBinder();
    public class LocalBinder extends Binder {

        public RadioService getService() {
            return RadioService.this;
        }
    }

    /**
     * Set when a ringing or off-hook call stops playback and cleared when the call ends, so only
     * playback that a call interrupted is restarted afterwards.
     */
    public boolean pausedByCall = false;
    /**
     * True only while pause runs for a transient focus loss, which makes that pause keep the audio
     * focus; every other pause abandons it.
     */
    public boolean keepAudioFocus = false;
    public AudioManager audioManager;

    public TelephonyManager telephonyManager;
    public WifiManager.WifiLock wifiLock;

    public MediaSessionCompat mediaSession;
    public MediaControllerCompat.d_2 transportControls;

    public q_2 player;

    public String playbackStatus;

    public String streamUrl;

    public MediaNotificationManager notifications;

    /**
     * Player callbacks; only the error callback and the state-change callback do anything, and the
     * rest are empty.
     */
    public final t1_2.e_2 playerListener = new t1_2.e_2() {

        @Override
        public void a(u_2 cues) {

        }

        @Override
        public void c(List cues) {

        }

        @Override
        public void d(c5.a_2 metadata) {

        }

        @Override
        public void x() {

        }

        @Override
        public void w() {

        }

        @Override
        public void G(n info) {

        }

        @Override
        public void M(boolean playWhenReady, int reason) {

        }

        @Override
        public void F(float volume) {

        }

        // Posts ERROR straight to EventBus without updating playbackStatus or the notification, so
        // isPlaying still answers from the last stored state.
        @Override
        public void s(p1_2 error) {
            EventBus.getDefault().post("PlaybackStatus_ERROR");
        }

        @Override
        public void H(t1_2 player, t1_2.d_2 events) {

        }

        @Override
        public void R(k2_2 timeline, int reason) {

        }

        @Override
        public void D(k0_2 trackGroups, j_2 trackSelections) {

        }

        @Override
        public void e(e1 params) {

        }

        @Override
        public void g(boolean playWhenReady, int state) {

        }

        @Override
        public void j(int repeatMode) {

        }

        @Override
        public void v(boolean enabled) {

        }

        @Override
        public void Z(p1_2 error) {

        }

        @Override
        public void o(a1_2 mediaItem, int reason) {

        }

        @Override
        public void i0(boolean skipSilence) {

        }

        @Override
        public void d0(t1_2.b_2 commands) {

        }

        @Override
        public void f(int repeatMode) {

        }

        @Override
        public void X(n2_2 parameters) {

        }

        @Override
        public void V(int width, int height) {

        }

        @Override
        public void h0(int reason, boolean shuffle) {

        }

        @Override
        public void b(boolean loading) {

        }

        @Override
        public void A(s1_2 error) {

        }

        @Override
        public void i(boolean enabled) {

        }

        // Turns player state codes into status strings, using the numbers given in the case
        // comments below.
        @Override
        public void L(int state) {
            switch (state) {
                case 2: // buffering
                    playbackStatus = "PlaybackStatus_LOADING";
                    break;
                case 4: // ended
                    playbackStatus = "PlaybackStatus_STOPPED";
                    break;
                case 1: // idle
                    playbackStatus = "PlaybackStatus_IDLE";
                    break;
                case 3: // ready
                    // The ready state splits into PLAYING or PAUSED, using the same getter that
                    // play reads into playWhenReady.
                    playbackStatus = ((e2_2) player).s() ?
                        "PlaybackStatus_PLAYING" : "PlaybackStatus_PAUSED";
                    break;
            }

            // IDLE is kept off the notification but is still posted below. A code outside 1 to 4
            // leaves the previous status in place, and that status is then posted again unchanged.
            if (!playbackStatus.equals("PlaybackStatus_IDLE")) {
                notifications.updateNotification(playbackStatus);
            }

            EventBus.getDefault().post(playbackStatus);
        }

        @Override
        public void b0(t1_2.f_2 oldPosition, t1_2.f_2 newPosition, int reason) {

        }
    };

    /**
     * Registered for ACTION_AUDIO_BECOMING_NOISY in onCreate, so playback pauses and saves its
     * position when audio output is about to move to the speaker.
     */
    public final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pause();
        }
    };

    public final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                // Both ringing and off-hook stop playback only while it is playing, and stop also
                // resets the saved position to 0.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    if (isPlaying()) {
                        pausedByCall = true;
                        stop();
                    }
                    break;
                // When the call ends, playback restarts from streamUrl only if this listener was
                // what stopped it.
                case TelephonyManager.CALL_STATE_IDLE:
                    if (pausedByCall) {
                        pausedByCall = false;
                        resume();
                    }
                    break;
            }
        }
    };

    /**
     * Session callbacks reached through transportControls: c pauses, d resumes, and e stops and
     * also takes the service out of the foreground.
     */
    public final MediaSessionCompat.a_2 mediaSessionCallback = new MediaSessionCompat.a_2() {
        @Override
        public void c() {
            pause();
        }

        @Override
        public void d() {
            resume();
        }

        @Override
        public void e() {
            stop();
            notifications.service.stopForeground(true);
        }
    };

    /**
     * Keeps the player and streamUrl so that resume can start again; only the position is saved,
     * and the WiFi lock and possibly the audio focus are given up.
     */
    public void pause() {
        ((e2_2) player).w(false);

        if (!keepAudioFocus) {
            audioManager.abandonAudioFocus(this);
        }

        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }

        // The position is cast to int before saving, because it is stored with putInt and read
        // back with getInt in play.
        int currentStreamPosition = (int) ((e2_2) player).k();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationManager.appContext);
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putInt("resume_stream_position", currentStreamPosition);
        preferencesEditor.apply();

        // The status is set here directly instead of waiting for the player listener, so isPlaying
        // turns false at once.
        playbackStatus = "PlaybackStatus_PAUSED";
        EventBus.getDefault().post("PlaybackStatus_PAUSED");
    }

    /**
     * Builds a fresh media source from the URL on every call, including calls from resume.
     * Failures anywhere inside are printed and swallowed, so the caller gets no signal and
     * radioActive keeps its previous value.
     */
    public void play(String streamUrl) {
        try {
            this.streamUrl = streamUrl;

            // The WiFi lock is taken before the stream loads; pause and stop give it back only
            // while it is held.
            if (wifiLock != null && !wifiLock.isHeld()) {
                wifiLock.acquire();
            }

            // Splitting on dots drives the mp3 check below. A URL ending in carol.mp3 has a last
            // part of mp3. One ending in .mp3?x=1 has a last part of mp3?x=1, which also matches.
            // A URL with no dot is checked as a whole.
            String[] streamUrlParts = this.streamUrl.split("\\.");

            p.a_2 factory = new p.a_2(this);

            a1_2 mediaItem = a1_2.a(Uri.parse(streamUrl));

            f_2 extractorsFactory = new f_2();
            b0_2 extractorFactory = new b0_2(extractorsFactory);
            p4.f_2 sessionManagerProvider = new p4.f_2();
            t_2 errorPolicy = new t_2();

            // pick the session manager for the item's configuration
            Objects.requireNonNull(mediaItem.v);
            a1_2.e_2 itemConfiguration = mediaItem.v.c;
            p4.p sessionManager;
            // When a configuration is present and the version check passes, the provider compares
            // it with the configuration stored in b. It rebuilds its manager in c only when the
            // two differ; otherwise the fixed p4.p.a is used.
            if (itemConfiguration != null && f0_2.a >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                synchronized (sessionManagerProvider.a) {
                    if (!f0_2.a(itemConfiguration, sessionManagerProvider.b)) {
                        sessionManagerProvider.b = itemConfiguration;
                        sessionManagerProvider.c = sessionManagerProvider.a(itemConfiguration);
                    }
                    sessionManager = sessionManagerProvider.c;
                    Objects.requireNonNull(sessionManager);
                }
            } else {
                sessionManager = p4.p.a;
            }

            a0_2 mediaSource = new a0_2(mediaItem, factory, extractorFactory, sessionManager, errorPolicy, 1048576, null);

            ((e2_2) player).v(mediaSource);

            // The seek follows setting the source, which resets the position. If no position was
            // ever saved, the default is 0.
            if (streamUrlParts[streamUrlParts.length - 1].contains("mp3")) {
                long resumeStreamPosition = PreferenceManager.getDefaultSharedPreferences(ApplicationManager.appContext)
                    .getInt("resume_stream_position", 0);
                player.d(player.g(), resumeStreamPosition);
            }

            // prepare the player
            e2_2 exoPlayer = (e2_2) player;
            exoPlayer.A();
            boolean playWhenReady = exoPlayer.s();
            int playerCommand = exoPlayer.j.e(playWhenReady, 2);
            exoPlayer.z(playWhenReady, playerCommand, e2_2.t(playWhenReady, playerCommand));
            exoPlayer.d.y();

            ((e2_2) player).w(true);

            // Reached only when every step above has succeeded.
            PlayerState.instance.radioActive = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike pause, always gives up the audio focus and forgets the saved position, so the next
     * play of an mp3 URL starts at 0.
     */
    public void stop() {
        // stop playback without releasing the player
        e2_2 exoPlayer = (e2_2) player;
        exoPlayer.A();
        exoPlayer.j.e(exoPlayer.s(), 1);
        exoPlayer.d.B(false, null);
        exoPlayer.y = Collections.emptyList();

        // Only IDLE is posted here; this method never assigns playbackStatus itself.
        EventBus.getDefault().post("PlaybackStatus_IDLE");

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationManager.appContext);
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putInt("resume_stream_position", 0);
        preferencesEditor.apply();

        audioManager.abandonAudioFocus(this);

        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }

        PlayerState.instance.radioActive = false;
    }

    /**
     * Prepares everything the other methods use: the player exists only after this runs, and the
     * starting status is IDLE.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        String mediaSessionTitle = getResources().getString(R.string.app_name);
        String mediaSessionSubtitle = getResources().getString(R.string.live_broadcast);

        pausedByCall = false;

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        notifications = new MediaNotificationManager(this);

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The lock uses high-performance WiFi mode; play acquires it, and pause and stop release
        // it only while it is held.
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "mcScPAmpLock");

        mediaSession = new MediaSessionCompat(this, getClass().getSimpleName());
        MediaController.TransportControls controls =
            mediaSession.b.a.a.getTransportControls();
        int sdkInt = Build.VERSION.SDK_INT;
        // Picks the transport-controls wrapper by SDK level: one for Q and above, one from N up to
        // below Q, one for M, and one for anything older.
        transportControls = sdkInt >= Build.VERSION_CODES.Q ? new MediaControllerCompat.h_2(controls)
            : sdkInt >= Build.VERSION_CODES.N ? new MediaControllerCompat.g_2(controls)
            : sdkInt >= Build.VERSION_CODES.M ? new MediaControllerCompat.f_2(controls)
            : new MediaControllerCompat.e_2(controls);

        // activate the session and notify its listeners
        mediaSession.a.b(true);
        for (MediaSessionCompat.g_2 activeListener : mediaSession.c) {
            activeListener.a();
        }

        MediaMetadataCompat.b_2 mediaMetadataBuilder = new MediaMetadataCompat.b_2();
        // The album field gets the app name, the title field gets the live broadcast string, and
        // the artist is a fixed three dots.
        mediaMetadataBuilder.a(MediaMetadataCompat.METADATA_KEY_ARTIST, "...");
        mediaMetadataBuilder.a(MediaMetadataCompat.METADATA_KEY_ALBUM, mediaSessionTitle);
        mediaMetadataBuilder.a(MediaMetadataCompat.METADATA_KEY_TITLE, mediaSessionSubtitle);

        MediaMetadataCompat mediaMetadataCompat = new MediaMetadataCompat(mediaMetadataBuilder.a);

        mediaSession.a.g(mediaMetadataCompat);

        // Hands mediaSessionCallback to the session, whose pause, resume and stop handlers the
        // transport controls reach.
        mediaSession.b(mediaSessionCallback, null);

        // Call-state listening is set up only below Android S, so telephonyManager stays null on
        // newer versions, and onDestroy checks for that.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        // build the player; a builder may be used only once
        q_2.b_2 playerBuilder = new q_2.b_2(getApplicationContext());
        b6.a_2.d(!playerBuilder.r);
        playerBuilder.r = true;
        e2_2 exoPlayer = new e2_2(playerBuilder);
        player = exoPlayer;

        Objects.requireNonNull(playerListener);
        // The same listener is added in two places, and onDestroy removes it from both.
        exoPlayer.g.add(playerListener);
        exoPlayer.d.p(playerListener);

        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(noisyReceiver, filter);

        // In this file this is the only place IDLE reaches the notification, because the player
        // listener skips IDLE.
        playbackStatus = "PlaybackStatus_IDLE";
        notifications.updateNotification("PlaybackStatus_IDLE");
    }

    /**
     * Pauses first so that the current position is saved and the WiFi lock released. Then it
     * releases the player, drops the listener and undoes the registrations made in onCreate.
     */
    @Override
    public void onDestroy() {
        pause();

        // release the player
        e2_2 exoPlayer = (e2_2) player;
        exoPlayer.A();
        if (f0_2.a < Build.VERSION_CODES.LOLLIPOP) {
            AudioTrack audioTrack = exoPlayer.o;
            if (audioTrack != null) {
                audioTrack.release();
                exoPlayer.o = null;
            }
        }
        exoPlayer.i.a(false);
        g2_2 streamVolumeManager = exoPlayer.k;
        g2_2.c_2 volumeReceiver = streamVolumeManager.e;
        if (volumeReceiver != null) {
            try {
                streamVolumeManager.a.unregisterReceiver(volumeReceiver);
            } catch (RuntimeException e) {
                o_2.c("StreamVolumeManager", "Error unregistering stream volume receiver", e);
            }
            streamVolumeManager.e = null;
        }
        exoPlayer.l.d = false;
        exoPlayer.l.a();
        exoPlayer.m.d = false;
        exoPlayer.m.a();
        exoPlayer.j.c = null;
        exoPlayer.j.a();
        exoPlayer.d.z();
        k_2 handler = exoPlayer.h.B;
        b6.a_2.e(handler);
        handler.j(new m0_2(exoPlayer.h));
        Surface surface = exoPlayer.q;
        if (surface != null) {
            surface.release();
            exoPlayer.q = null;
        }
        if (exoPlayer.B) {
            Objects.requireNonNull(null);
            throw null;
        }
        exoPlayer.y = Collections.emptyList();

        // remove the player listener
        Objects.requireNonNull(playerListener);
        exoPlayer.g.remove(playerListener);
        b6.n listenerSet = exoPlayer.d.i;
        for (Iterator iterator = listenerSet.d.iterator(); iterator.hasNext();) {
            b6.n.c_2 listenerHolder = (b6.n.c_2) iterator.next();
            if (listenerHolder.a.equals(playerListener)) {
                b6.n.b_2 releaseCallback = listenerSet.c;
                listenerHolder.d = true;
                if (listenerHolder.c) {
                    releaseCallback.c(listenerHolder.a, listenerHolder.b.b());
                }
                listenerSet.d.remove(listenerHolder);
            }
        }

        // Non-null only below Android S, where the call listener was registered.
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

        notifications.service.stopForeground(true);
        mediaSession.a.a();
        unregisterReceiver(noisyReceiver);

        super.onDestroy();
    }

    /**
     * Answers from the status string alone, so PAUSED, LOADING, IDLE, STOPPED or any other value
     * counts as not playing.
     */
    public boolean isPlaying() {
        return playbackStatus.equals("PlaybackStatus_PLAYING");
    }

    /**
     * Does nothing until play has stored a URL; after that it plays the same URL again from
     * scratch, seeking back only for mp3 URLs.
     */
    public void resume() {
        if (streamUrl != null) {
            play(streamUrl);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Full loss stops playback and resets the saved position. Transient loss pauses, keeping
        // the position and the focus. Duck lowers volume to 0.1. Gain sets 0.8 and, unless
        // playing, resumes whenever a URL is stored.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                stop();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (isPlaying()) {
                    // The flag surrounds the pause call so that this pause keeps the focus, then
                    // is reset so that later pauses abandon it.
                    keepAudioFocus = true;
                    pause();
                    keepAudioFocus = false;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Ducking lowers the volume only while playing; the 0.8 set on gain brings it back
                // up.
                if (isPlaying()) {
                    ((e2_2) player).y(0.1f);
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                ((e2_2) player).y(0.8f);
                if (!isPlaying()) {
                    resume();
                }
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Once no client is bound, the service keeps running only while the status is something
        // other than IDLE.
        if (playbackStatus.equals("PlaybackStatus_IDLE")) {
            stopSelf();
        }

        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {

    }

    /**
     * A start intent must carry an action. Audio focus is requested before any command is sent,
     * and if focus is refused, playback stops instead of a command being sent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            String action = intent.getAction();
            // An empty action returns before focus is requested. A null intent, as on a sticky
            // restart, throws inside the try, is printed and ends in START_STICKY.
            if (TextUtils.isEmpty(action)) {
                return START_NOT_STICKY;
            }

            int audioFocusRequestResult = audioManager.requestAudioFocus(
                this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
            );
            if (audioFocusRequestResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                stop();
                return START_NOT_STICKY;
            }

            // Action names are compared ignoring case; an unknown action still requests focus but
            // sends no command.
            if (action.equalsIgnoreCase("com.ralrirel.christmascarolslyrics.player.ACTION_PLAY")) {
                transportControls.b();
            } else if (action.equalsIgnoreCase("com.ralrirel.christmascarolslyrics.player.ACTION_PAUSE")) {
                transportControls.a();
            } else if (action.equalsIgnoreCase("com.ralrirel.christmascarolslyrics.player.ACTION_STOP")) {
                transportControls.c();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every path that reaches here, including one with a swallowed exception, asks the system
        // to restart the service.
        return START_STICKY;
    }
}
