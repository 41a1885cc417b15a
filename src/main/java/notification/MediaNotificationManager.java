/*
 * Builds the radio service's foreground notification from a playback status string and posts it
 * with startForeground, so each call replaces the notification shown under the same ID. The first
 * action is Pause when the status is exactly "PlaybackStatus_PLAYING" and Play otherwise. The
 * second action is always Stop. Each action fires a PendingIntent that starts RadioService with an
 * intent whose action is the package prefix plus the action's suffix.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.ralrirel.christmascarolslyrics.R;
import com.ralrirel.christmascarolslyrics.player.RadioService;

/**
 * Keeps the radio service in the foreground with a notification that shows the playback status
 * and holds its Play or Pause and Stop actions.
 */
public class MediaNotificationManager {
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "radio_playback";

    public final RadioService service;

    public MediaNotificationManager(RadioService service) {
        this.service = service;
    }

    public void updateNotification(String playbackStatus) {
        Notification.Builder builder;
        // Notification channels exist only from Android O. The channel is created again on every
        // update, and creating a channel whose ID already exists keeps the existing channel rather
        // than adding a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID, service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW
            );
            service.getSystemService(NotificationManager.class).createNotificationChannel(channel);
            builder = new Notification.Builder(service, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(service);
        }

        // Any other status, such as paused, idle, stopped or error, gets Play, so the button never
        // offers Pause unless the stream is playing.
        Notification.Action playPause = playbackStatus.equals("PlaybackStatus_PLAYING")
            ? action(android.R.drawable.ic_media_pause, R.string.pause, "ACTION_PAUSE")
            : action(android.R.drawable.ic_media_play, R.string.play, "ACTION_PLAY");

        builder.setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle(service.getString(R.string.app_name))
            .setContentText(service.getString(R.string.live_broadcast))
            .addAction(playPause)
            .addAction(action(android.R.drawable.ic_menu_close_clear_cancel, R.string.stop, "ACTION_STOP"));

        // The ID is the same on every call, so each status update replaces the earlier
        // notification instead of stacking a new one.
        service.startForeground(NOTIFICATION_ID, builder.build());
    }

    private Notification.Action action(int icon, int title, String action) {
        Intent intent = new Intent(service, RadioService.class)
            .setAction("com.ralrirel.christmascarolslyrics.player." + action);
        // Every action uses request code 0. The actions still get distinct PendingIntents because
        // their intents differ by action, and intent equality compares the action. Android 12 and
        // later require a mutability flag, which FLAG_IMMUTABLE supplies.
        PendingIntent pendingIntent = PendingIntent.getService(service, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        return new Notification.Action.Builder(icon, service.getString(title), pendingIntent).build();
    }
}
