/*
 * Builds and hands off a media-style playback notification for the track currently held by
 * TrackData. The constructor does all the work. It ensures the notification channel exists and
 * prepares pending intents that reopen MainActivity or broadcast previous, play, pause and next
 * actions. If a track is known, it picks the middle button from the state string and passes the
 * result to the service through sendNotification. cancelNotification is static and removes
 * notification id 1 directly through the system NotificationManager.
 */
package com.solvanix.whitenoise.manger;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.solvanix.whitenoise.R;
import com.solvanix.whitenoise.activties.MainActivity;
import com.solvanix.whitenoise.model.Track;
import com.solvanix.whitenoise.model.TrackData;
import com.solvanix.whitenoise.services.NotificationServiceInteraction;
import com.solvanix.whitenoise.utils.Constants;

import java.util.Locale;

/**
 * A general purpose notification
 */
public class CustomNotificationManager {
    /**
     * Every builder below passes this ID, so on API 26+ the notification belongs to the channel
     * created in createNotificationChannel.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "channel_id";
    private static final String CHANNEL_NAME = "Notification Channel";
    /**
     * Last notification built; it stays null when no track is current or the state string matches
     * neither case.
     */
    private Notification notification;
    /**
     * Copied from TrackData only when that holds a track, so a fresh instance keeps null and shows
     * nothing.
     */
    private Track currentTrack;


    /**
     * data is the state just entered, compared against Constants.ACTION.Pause_ACTION and
     * PLAY_ACTION; any other string builds no notification.
     */
    public CustomNotificationManager(Context context, NotificationServiceInteraction serviceInteraction, String data) {
        showNotification(context, serviceInteraction, data);
    }

    private void showNotification(Context context, NotificationServiceInteraction serviceInteraction, String functionality) {
        if (TrackData.getInstance().getCurrentTrack() != null) {
            currentTrack = TrackData.getInstance().getCurrentTrack();
        }
        // Called before building because on API 26+ a notification posted to a channel that does
        // not exist yet is not shown.
        createNotificationChannel(context);
        //intent for opening the main activity
        Intent main = new Intent(context, MainActivity.class);
        main.setAction(Constants.ACTION.MAIN_ACTION);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward instead of stacking a
        // new copy, and NEW_TASK is needed because the tap starts the activity from outside an
        // activity context.
        main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntentMain = PendingIntent.getActivity(context, 0, main, 0);
        //intent for sending action broadcasts
        Intent broadCastPlay = new Intent(Constants.ACTION.PLAY_ACTION);
        // All four broadcasts share request code 0 but stay separate PendingIntents, because their
        // actions differ and the action is part of Intent matching.
        PendingIntent pendingPlayIntent = PendingIntent.getBroadcast(context, 0, broadCastPlay, 0);
        Intent broadCastPause = new Intent(Constants.ACTION.Pause_ACTION);
        PendingIntent pendingPauseIntent = PendingIntent.getBroadcast(context, 0, broadCastPause, 0);
        Intent broadCastPrevious = new Intent(Constants.ACTION.PREV_ACTION);
        PendingIntent pendingPrev = PendingIntent.getBroadcast(context, 0, broadCastPrevious, 0);
        Intent broadCastNext = new Intent(Constants.ACTION.NEXT_ACTION);
        PendingIntent pendingNext = PendingIntent.getBroadcast(context, 0, broadCastNext, 0);
        if (currentTrack != null) {
            String trackImage = currentTrack.getTrackImage();
            // Keeps the text after the last slash, e.g. "images/rain " becomes "rain"; with no
            // slash, lastIndexOf gives -1 and the whole trimmed string is kept.
            trackImage = trackImage.substring(trackImage.lastIndexOf('/') + 1).trim();
            // getIdentifier returns 0 when no drawable has that name.
            int resId = context
                    .getResources().getIdentifier(trackImage, "drawable", context.getPackageName());
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resId);
            switch (functionality) {
                // functionality is the state just entered: a paused track gets a play button in
                // the middle action slot, a playing one a pause button.
                case Constants.ACTION.Pause_ACTION:
                    //notification
                    if (Build.VERSION.SDK_INT == 21 && Build.MANUFACTURER.toLowerCase(Locale.getDefault()).contains("huawei")) {
                        // Devices on API 21 whose manufacturer name contains huawei get the same
                        // notification without MediaStyle; all other devices get the MediaStyle
                        // version in the else branch.
                        notification = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                .setContentTitle(currentTrack.getTrackName())
                                .setContentText(currentTrack.getTrackFullName()).setLargeIcon(bmp)
                                .setSmallIcon(R.drawable.ic_notification)
                                .addAction(R.drawable.baseline_skip_previous_black_18dp, "previous", pendingPrev)
                                .addAction(R.drawable.baseline_play_black_18dp, "play", pendingPlayIntent)
                                .addAction(R.drawable.baseline_skip_next_black_18dp, "next", pendingNext)
                                .setContentIntent(pendingIntentMain)
                                .setOngoing(true)
                                .setSound(null)
                                .setPriority(Notification.PRIORITY_MIN)
                                .build();
                    } else {
                        // The action order previous, play, next puts play in the middle, and
                        // setOngoing keeps the notification from being swiped away. PRIORITY_MIN
                        // and the null sound only matter before API 26, where channel settings do
                        // not apply.
                        notification = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                .setContentTitle(currentTrack.getTrackName())
                                .setContentText(currentTrack.getTrackFullName()).setLargeIcon(bmp)
                                .setSmallIcon(R.drawable.ic_notification)
                                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle())
                                .addAction(R.drawable.baseline_skip_previous_black_18dp, "previous", pendingPrev)
                                .addAction(R.drawable.baseline_play_black_18dp, "play", pendingPlayIntent)
                                .addAction(R.drawable.baseline_skip_next_black_18dp, "next", pendingNext)
                                .setContentIntent(pendingIntentMain)
                                .setOngoing(true)
                                .setSound(null)
                                .setPriority(Notification.PRIORITY_MIN)
                                .build();

                    }
                    // Posting is delegated to the service; this class itself never calls notify.
                    serviceInteraction.sendNotification(notification);
                    break;
                // Same layout with a pause button in the middle, since the track is now playing.
                case Constants.ACTION.PLAY_ACTION:
                    //notification
                    if (Build.VERSION.SDK_INT == 21 && Build.MANUFACTURER.toLowerCase(Locale.getDefault()).contains("huawei")) {
                        notification = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                .setContentTitle(currentTrack.getTrackName())
                                .setContentText(currentTrack.getTrackFullName()).setLargeIcon(bmp)
                                .setSmallIcon(R.drawable.ic_notification)
                                .addAction(R.drawable.baseline_skip_previous_black_18dp, "previous", pendingPrev)
                                .addAction(R.drawable.baseline_pause_black_18dp, "Pause", pendingPauseIntent)
                                .addAction(R.drawable.baseline_skip_next_black_18dp, "next", pendingNext)
                                .setContentIntent(pendingIntentMain)
                                .setOngoing(true)
                                .setSound(null)
                                .setPriority(Notification.PRIORITY_MIN)
                                .build();
                    } else {
                        notification = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                .setContentTitle(currentTrack.getTrackName())
                                .setContentText(currentTrack.getTrackFullName()).setLargeIcon(bmp)
                                .setSmallIcon(R.drawable.ic_notification)
                                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle())
                                .addAction(R.drawable.baseline_skip_previous_black_18dp, "previous", pendingPrev)
                                .addAction(R.drawable.baseline_pause_black_18dp, "Pause", pendingPauseIntent)
                                .addAction(R.drawable.baseline_skip_next_black_18dp, "next", pendingNext)
                                .setContentIntent(pendingIntentMain)
                                .setOngoing(true)
                                .setSound(null)
                                .setPriority(Notification.PRIORITY_MIN)
                                .build();
                    }

                    serviceInteraction.sendNotification(notification);
                    break;
            }
        }
    }

    /**
     * Runs on every notification; recreating a channel with an existing ID leaves its importance
     * and sound as first registered.
     */
    public   void createNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, CHANNEL_NAME, importance);
            // Clearing the sound lets a default-importance channel show notifications without
            // ringing.
            channel.setSound(null, null);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Removes notification id 1 without needing an instance, so whoever posts the playback
     * notification must use that id for this to clear it.
     */
    public static void cancelNotification(Context context) {
        ((NotificationManager)
                context.getSystemService(Context.
                        NOTIFICATION_SERVICE)).
                cancel(1);
    }
}
