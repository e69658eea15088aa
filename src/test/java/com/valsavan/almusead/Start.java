package com.valsavan.almusead;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app on Robolectric as a phone would: the launcher activity that the manifest names, its list, a tap on
 * one entry (-Dentry=N, the first by default), then what the player shows. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The placeholder tones are 10 s long, as a phone's decoder would report them.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity list = launch(launch);
        ListView view = list.findViewById(R.id.list);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            System.out.println(i + ". " + view.getAdapter().getItem(i));
        }

        int entry = Integer.getInteger("entry", 0);
        System.out.println("tap: " + entry);
        view.performItemClick(null, entry, entry);
        Activity player = launch(shadowOf(list).getNextStartedActivity());
        System.out.println("title: " + text(player, R.id.tvTitle));
        System.out.println("time: " + text(player, R.id.tvCurrentTime) + " / " + text(player, R.id.tvTotalTime));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        System.out.println("notification: " + notification.extras.getString(Notification.EXTRA_TITLE)
                + notification.extras.getString(Notification.EXTRA_TEXT));
    }

    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
