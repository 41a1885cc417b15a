/*
 * Robolectric tests of the radio's behaviour, each driven through a fresh Host. Most tests start
 * MainActivity with a URL from Host's local HTTP stream or a temp file. The e2_2 player stub reads
 * it and reports states, and the test checks the ordered status strings posted on the bus, the
 * foreground notification's actions and the service's fields. The service is then driven through
 * RadioServiceManager.play, notification PendingIntents, audio-focus and call-state callbacks, or
 * a broadcast. The @After method closes the host, which unregisters it from the bus and stops its
 * server.
 */
package com.ralrirel.christmascarolslyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ralrirel.christmascarolslyrics.application.ApplicationManager;
import com.ralrirel.christmascarolslyrics.player.RadioService;
import com.ralrirel.christmascarolslyrics.player.RadioServiceManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import l4.e2_2;
import m9.d_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import state.PlayerState;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    /**
     * These must equal the strings the service posts. PLAYING is also the literal
     * MediaNotificationManager compares to choose Pause.
     */
    static final String LOADING = "PlaybackStatus_LOADING", PLAYING = "PlaybackStatus_PLAYING",
        PAUSED = "PlaybackStatus_PAUSED", STOPPED = "PlaybackStatus_STOPPED", IDLE = "PlaybackStatus_IDLE";

    /**
     * JUnit makes a new instance per test, so every test gets a new Host, and with it the
     * static-state reset.
     */
    final Host host = new Host();

    @After
    public void close() {
        host.close();
    }

    /**
     * The path matters only for its suffix. resumePositionOnlyForMp3 shows that a saved position
     * is used only for URLs ending in ".mp3".
     */
    RadioService playLive(String path) throws Exception {
        RadioService service = host.start(host.liveStream(path));
        host.await(PLAYING, 1);
        return service;
    }

    /**
     * Actions 0 and 1 of the last foreground notification are the Play/Pause toggle and then Stop.
     */
    List<String> actions() {
        Notification notification = host.notification();
        return List.of(notification.actions[0].title.toString(), notification.actions[1].title.toString());
    }

    /**
     * A value of -1 means the key was never written.
     */
    int savedPosition() {
        return PreferenceManager.getDefaultSharedPreferences(host.app).getInt("resume_stream_position", -1);
    }

    @Test
    public void appStartTurnsOnMessagingAutoInit() {
        assertSame(host.app, ApplicationManager.appContext);
        assertSame(host.app, d_2.c().a);
        assertTrue(host.app.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("auto_init", false));
        FirebaseMessaging.a_2 autoInit = FirebaseMessaging.getInstance(d_2.c()).g;
        // The stub sets d only when auto_init was already in the preferences on its first read. An
        // empty handler set shows that no data-collection subscription was made instead.
        assertEquals(Boolean.TRUE, autoInit.d);
        assertTrue(autoInit.a.handlers.isEmpty());
    }

    @Test
    public void startPlaysTheIntentsStream() throws Exception {
        RadioService service = playLive("/live.mp3");
        assertEquals(List.of(LOADING, PLAYING), host.statuses);
        assertEquals(2, shadowOf(host.app).getAllStartedServices().size()); // started and bound
        assertSame(service, RadioServiceManager.service);
        assertTrue(PlayerState.instance.radioActive);
        assertTrue(service.wifiLock.isHeld());
        assertEquals(List.of("Pause", "Stop"), actions());
    }

    @Test
    public void playTogglesPauseAndPlayAndUnreadableStreamPostsError() throws Exception {
        RadioService service = playLive("/live.mp3");
        // Calling play with a URL while playing pauses rather than switching streams: focus is
        // abandoned and the Wi-Fi lock released. The next call loads the URL, and a file that
        // cannot be opened makes the stub report an error and then IDLE.
        RadioServiceManager.instance.play("file:///none");
        assertEquals(PAUSED, service.playbackStatus);
        assertSame(service, shadowOf(host.app.getSystemService(AudioManager.class)).getLastAbandonedAudioFocusListener());
        assertFalse(service.wifiLock.isHeld());
        RadioServiceManager.instance.play("file:///none");
        host.await(IDLE, 1);
        assertEquals(List.of(LOADING, PLAYING, PAUSED, LOADING, "PlaybackStatus_ERROR", IDLE), host.statuses);
    }

    @Test
    public void playWithoutServiceConnectsAndDropsTheUrl() {
        // This manager has no connected service, so play only connects; the URL is dropped and no
        // status is posted.
        RadioServiceManager manager = new RadioServiceManager(host.app);
        host.createService();
        manager.play("file:///none");
        host.idle(100);
        assertSame(host.service, RadioServiceManager.service);
        assertTrue(host.statuses.isEmpty());
    }

    @Test
    public void statusesFollowTheStreamToItsEnd() throws Exception {
        File file = File.createTempFile("carol", ".mp3");
        // The stub reads 100000 zero bytes in 8192-byte chunks, 13 reads. It reports ready after
        // the first read and ended after the last, which the service posts as PLAYING then
        // STOPPED.
        Files.write(file.toPath(), new byte[100000]);
        host.start(file.toURI().toString());
        host.await(STOPPED, 1);
        assertEquals(List.of(LOADING, PLAYING, STOPPED), host.statuses);
        assertEquals(List.of("Play", "Stop"), actions());
    }

    @Test
    public void notificationActionsPauseResumeAndStop() throws Exception {
        RadioService service = host.createService();
        // This is the notification of the just-created idle service, whose first action is Play.
        // Sending it after the pause resumes playback, because the intent carries only an action.
        Notification idle = host.notification();
        host.launch(host.liveStream("/live"));
        host.await(PLAYING, 1);
        // PendingIntent sends land in Robolectric's started-service queue, and deliverStarted
        // hands them to onStartCommand.
        host.notification().actions[0].actionIntent.send();
        host.deliverStarted();
        assertEquals(PAUSED, service.playbackStatus);
        idle.actions[0].actionIntent.send();
        host.deliverStarted();
        host.await(PLAYING, 2);
        host.notification().actions[1].actionIntent.send();
        host.deliverStarted();
        assertEquals(IDLE, service.playbackStatus);
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void refusedFocusStopsAndNoActionIsNotSticky() throws Exception {
        RadioService service = playLive("/live");
        // An intent without an action returns START_NOT_STICKY and leaves playback running.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(new Intent(host.app, RadioService.class), 0, 1));
        assertTrue(service.isPlaying());
        // Robolectric's shadow fails the next focus request, so ACTION_PLAY leaves the service
        // IDLE.
        shadowOf(host.app.getSystemService(AudioManager.class)).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        Intent play = new Intent("com.ralrirel.christmascarolslyrics.player.ACTION_PLAY");
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(play, 0, 1));
        assertEquals(IDLE, service.playbackStatus);
    }

    @Test
    public void resumePositionOnlyForMp3() throws Exception {
        RadioService service = playLive("/live.mp3");
        // Idling advances SystemClock, so the stub's position grows while playing. play(null) then
        // saves a positive resume_stream_position.
        host.idle(200);
        RadioServiceManager.instance.play(null);
        int position = savedPosition();
        assertTrue(position > 0);
        String mp3 = service.streamUrl;
        // Replaying the same ".mp3" URL seeks to the saved position. The same URL without ".mp3"
        // starts at 0, and stop resets the saved value to 0.
        RadioServiceManager.instance.play(mp3);
        assertEquals(position, ((e2_2) service.player).k());
        service.pause();
        RadioServiceManager.instance.play(mp3.replace(".mp3", ""));
        assertEquals(0, ((e2_2) service.player).k());
        service.stop();
        assertEquals(0, savedPosition());
    }

    @Test
    public void audioFocusChanges() throws Exception {
        RadioService service = playLive("/live");
        e2_2 player = (e2_2) service.player;
        // Ducking drops the volume to 0.1 while still playing. A transient loss pauses without
        // abandoning focus, and regaining focus restores 0.8 and plays again. A full loss leaves
        // the service IDLE.
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.1f, player.volume, 0);
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(PLAYING, service.playbackStatus);
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals(PAUSED, service.playbackStatus);
        assertNull(shadowOf(host.app.getSystemService(AudioManager.class)).getLastAbandonedAudioFocusListener());
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(0.8f, player.volume, 0);
        host.await(PLAYING, 2);
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(IDLE, service.playbackStatus);
    }

    @Test
    public void callStopsThenResumesOnce() throws Exception {
        RadioService service = playLive("/live");
        // A ringing call stops playback. The following CALL_STATE_IDLE resumes it once, but after
        // a manual pause a further idle state does not.
        service.phoneStateListener.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "");
        assertEquals(IDLE, service.playbackStatus);
        service.phoneStateListener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
        host.await(PLAYING, 2);
        service.pause();
        service.phoneStateListener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
        assertEquals(PAUSED, service.playbackStatus);
    }

    @Test
    public void unpluggedHeadphonesPause() throws Exception {
        RadioService service = playLive("/live");
        // Android sends this broadcast when audio is about to move to the speaker, for example
        // when headphones are unplugged. idle(10) lets the registered receiver run.
        host.app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        host.idle(10);
        assertEquals(PAUSED, service.playbackStatus);
    }

    @Test
    public void unbindStopsOnlyWhenIdleAndDestroyReleases() throws Exception {
        RadioService service = playLive("/live");
        // onUnbind stops the service only once playback has stopped. onDestroy pauses, clears the
        // stub player's listeners, unregisters the noisy receiver and leaves the foreground.
        service.onUnbind(null);
        assertFalse(shadowOf(service).isStoppedBySelf());
        service.stop();
        service.onUnbind(null);
        assertTrue(shadowOf(service).isStoppedBySelf());
        service.onDestroy();
        assertEquals(PAUSED, service.playbackStatus);
        assertTrue(((e2_2) service.player).d.i.d.isEmpty());
        assertFalse(shadowOf(host.app).hasReceiverForIntent(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)));
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void startWithoutStreamOnlyBindsAndReconnectPostsTheStatus() {
        // With no data URI the activity only binds, and nothing is posted until a repeated connect
        // posts the current IDLE status.
        RadioService service = host.start(null);
        assertSame(service, RadioServiceManager.service);
        assertTrue(host.statuses.isEmpty());
        host.deliverStarted();
        RadioServiceManager.instance.connect();
        assertEquals(List.of(IDLE), host.statuses);
        shadowOf(host.app).getNextStartedService(); // Robolectric records the bind as started
        // Null here shows that connect started nothing beyond its bind, since deliverStarted had
        // already drained the queue.
        assertNull(shadowOf(host.app).getNextStartedService());
    }
}
