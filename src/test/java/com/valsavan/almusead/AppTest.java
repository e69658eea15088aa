/*
 * Drives the recitation list and player through Robolectric as a user would. Each test opens
 * List_Gouran, taps an entry, and starts Sound_Guran from the captured intent. It then checks the
 * player's static MediaPlayer, its views, the posted notification, started intents and saved
 * preferences. Before each test, a media info provider makes every sound report a
 * LENGTH-millisecond duration, which the time labels, seek clamping and end-of-track tests depend
 * on. The click helper idles the main looper so that work a click posts has run before the
 * assertions.
 */
package com.valsavan.almusead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** The placeholder tones' length, as a phone's decoder reports it. */
    static final int LENGTH = 10000;

    /**
     * The application context, used for color lookups, the notification manager and the myPref
     * preferences that the theme test reads.
     */
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void registerTones() {
        // MediaInfo takes a duration and a preparation delay, so every data source lasts LENGTH ms
        // and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
    }

    /** Opens the list and taps the entry at index, as a user would. */
    Intent tap(int index) {
        // getNextStartedActivity returns the intent the click listener started and removes it from
        // the shadow's queue, so the player itself is not started here.
        List_Gouran list = Robolectric.setupActivity(List_Gouran.class);
        ListView view = list.findViewById(R.id.list);
        // A null view is enough because the list's listener only reads the position.
        view.performItemClick(null, index, index);
        return shadowOf(list).getNextStartedActivity();
    }

    Sound_Guran open(int index) {
        // setup() takes the player through create, start and resume, so it is already showing its
        // chosen entry when returned.
        return Robolectric.buildActivity(Sound_Guran.class, tap(index)).setup().get();
    }

    String title(Activity player) {
        return ((TextView) player.findViewById(R.id.tvTitle)).getText().toString();
    }

    Notification notification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1 is the player's notification; this returns null when none with that id is posted,
        // which the pause and end-of-list checks rely on.
        return shadowOf(manager).getNotification(1);
    }

    int background(Activity player, int id) {
        // Returns the drawable resource the background was inflated from, which tells the play
        // icon from the stop icon.
        return shadowOf(player.findViewById(id).getBackground()).getCreatedFromResId();
    }

    void click(Activity player, int id) {
        player.findViewById(id).performClick();
        // Running the main looper's queued messages makes effects the click posts visible to the
        // assertions that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsRecitationsAndTapOpensPlayerWithWholeList() {
        List_Gouran list = Robolectric.setupActivity(List_Gouran.class);
        ListView view = list.findViewById(R.id.list);
        // One row per entry in the player's Titles array.
        assertEquals(34, view.getAdapter().getCount());
        assertEquals("سورة الفاتحة", view.getAdapter().getItem(0));

        view.performItemClick(view.getChildAt(2), 2, view.getItemIdAtPosition(2));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(Sound_Guran.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("sound_index", -1));
        List<listitem> items = new Gson().fromJson(intent.getStringExtra("sound_list"),
                new TypeToken<List<listitem>>() {}.getType());
        // The last index is 33, so the whole list, through its final entry, travels in the intent.
        assertEquals(34, items.size());
        assertEquals("سورة الانفال", items.get(2).getTitle());
        assertEquals(R.raw.anfal, items.get(2).getSound());
        assertEquals(R.raw.douarmdan, items.get(33).getSound());
    }

    @Test
    public void playerOpensOnChosenEntryAndPlays() {
        Sound_Guran player = open(2);
        assertTrue(Sound_Guran.sound.isPlaying());
        assertEquals("سورة الانفال", title(player));
        // A LENGTH of 10000 ms shows as 0:10; the drag test's 7000 ms shows as 0:7, so seconds are
        // not zero-padded.
        assertEquals("0:10", ((TextView) player.findViewById(R.id.tvTotalTime)).getText().toString());
        // Only the pattern is checked, since the position may have moved on by the time it is
        // read.
        assertTrue(((TextView) player.findViewById(R.id.tvCurrentTime)).getText().toString().matches("0:\\d+"));
        // While sound plays, the play button carries the stop icon.
        assertEquals(R.drawable.stop, background(player, R.id.btn_play));
        Notification notification = notification();
        assertEquals("my_notification_channel", notification.getChannelId());
        assertEquals("سورة الانفال", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(" ( قيد التشغيل ) ", notification.extras.getString(Notification.EXTRA_TEXT));

        // Opening the player again releases the earlier player, so only the new entry plays.
        MediaPlayer first = Sound_Guran.sound;
        open(3);
        // END is the state Robolectric gives a MediaPlayer after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(Sound_Guran.sound.isPlaying());
    }

    @Test
    public void playButtonPausesAndResumes() throws InterruptedException {
        Sound_Guran player = open(0);
        click(player, R.id.btn_play);
        assertFalse(Sound_Guran.sound.isPlaying());
        assertEquals(R.drawable.play, background(player, R.id.btn_play));
        // Pausing also cancels notification 1.
        assertNull(notification());

        click(player, R.id.btn_play);
        assertTrue(Sound_Guran.sound.isPlaying());
        assertEquals(R.drawable.stop, background(player, R.id.btn_play));
        assertEquals("سورة الفاتحة", notification().extras.getString(Notification.EXTRA_TITLE));
        // Resuming replaces the seek bar's polling thread, so a single one runs.
        int polling = 0;
        // A thread counts when its class is nested in Sound_Guran, such as an anonymous Thread
        // subclass. Each gets up to a second to end, and only those still alive are counted.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getEnclosingClass() == Sound_Guran.class) {
                thread.join(1000);
                polling += thread.isAlive() ? 1 : 0;
            }
        }
        assertEquals(1, polling);
    }

    @Test
    public void nextAndPreviousWrapAtBothEnds() {
        // Index 33 is the last entry.
        Sound_Guran player = open(33);
        MediaPlayer last = Sound_Guran.sound;
        // Next from the last entry wraps to index 0 and releases the earlier player.
        click(player, R.id.btnNext);
        assertEquals("سورة الفاتحة", title(player));
        assertTrue(Sound_Guran.sound.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
        MediaPlayer first = Sound_Guran.sound;
        // Previous from index 0 wraps to 33, and the second previous then gives 32.
        click(player, R.id.btnPrevious);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals("اللهم بلغنا رمضان", title(player));
        click(player, R.id.btnPrevious);
        assertEquals("شهر رمضان الذي انزل فيه القران", title(player));
        assertTrue(Sound_Guran.sound.isPlaying());
    }

    @Test
    public void seekButtonsMoveFourSecondsClampedAndResume() {
        Sound_Guran player = open(0);
        // Pausing first keeps the position still, so the seek target can be predicted from it.
        click(player, R.id.btn_play);
        int start = Sound_Guran.sound.getCurrentPosition();
        // The seek completes on the looper, so the pending target is read before idling instead of
        // using click.
        player.findViewById(R.id.SeekForward).performClick();
        // Forward asks for the current position plus 4000 ms, for example 0 + 4000 = 4000.
        assertEquals(start + 4000, shadowOf(Sound_Guran.sound).getPendingSeek());
        shadowOf(Looper.getMainLooper()).idle();
        // Seeking resumes playback even though the player was paused.
        assertTrue(Sound_Guran.sound.isPlaying());
        assertEquals(R.drawable.stop, background(player, R.id.btn_play));

        click(player, R.id.btn_play);
        int now = Sound_Guran.sound.getCurrentPosition();
        player.findViewById(R.id.SeekBackward).performClick();
        // Backward asks for the position minus 4000 ms.
        assertEquals(now - 4000, shadowOf(Sound_Guran.sound).getPendingSeek());
        assertTrue(Sound_Guran.sound.isPlaying());

        // The player is asked for 0 and the duration, never beyond them.
        shadowOf(Sound_Guran.sound).setCurrentPosition(1000);
        // From 1000 ms, 1000 - 4000 = -3000 is clamped to 0.
        player.findViewById(R.id.SeekBackward).performClick();
        assertEquals(0, shadowOf(Sound_Guran.sound).getPendingSeek());
        shadowOf(Sound_Guran.sound).setCurrentPosition(LENGTH - 1000);
        // From 9000 ms, 9000 + 4000 = 13000 is clamped to LENGTH, 10000.
        player.findViewById(R.id.SeekForward).performClick();
        assertEquals(LENGTH, shadowOf(Sound_Guran.sound).getPendingSeek());
    }

    @Test
    public void draggingSeekBarSeeksPlayerAndTimeFollows() {
        Sound_Guran player = open(0);
        SeekBar seekBar = player.findViewById(R.id.seekBar);
        seekBar.setProgress(7000);
        // setProgress reports fromUser as false, so the listener is called directly with true, as
        // a finger drag would.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 7000, true);
        // 7000 ms shows as 0:7.
        assertEquals("0:7", ((TextView) player.findViewById(R.id.tvCurrentTime)).getText().toString());
        assertEquals(7000, shadowOf(Sound_Guran.sound).getPendingSeek());
    }

    @Test
    public void volumeBarSetsPlayerVolume() {
        Sound_Guran player = open(0);
        ((SeekBar) player.findViewById(R.id.volumeBar)).setProgress(40);
        // Progress 40 becomes 0.4 on both channels, as if the progress were divided by 100.
        assertEquals(0.4f, shadowOf(Sound_Guran.sound).getLeftVolume(), 0.0001);
        assertEquals(0.4f, shadowOf(Sound_Guran.sound).getRightVolume(), 0.0001);
    }

    @Test
    public void endOfTrackPlaysNextAndEndOfLastStops() {
        // Index 32 is next to last, so the first natural end moves to 33 and the second reaches
        // the end of the list.
        Sound_Guran player = open(32);
        MediaPlayer finished = Sound_Guran.sound;
        // Advancing the clock past LENGTH plus a margin lets the media player finish, which runs
        // its completion handling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LENGTH + 1000));
        assertEquals("اللهم بلغنا رمضان", title(player));
        assertTrue(Sound_Guran.sound.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).getState());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LENGTH + 1000));
        // At the last entry, completion does not wrap as the next button does. Playback stops and
        // shows a toast, the play icon comes back, and the notification is removed.
        assertEquals("اللهم بلغنا رمضان", title(player));
        assertFalse(Sound_Guran.sound.isPlaying());
        assertEquals("انتهت جميع المقاطع", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.play, background(player, R.id.btn_play));
        assertNull(notification());
    }

    @Test
    public void themeFlipsAndIsRestoredOnNextOpening() {
        Sound_Guran player = open(0);
        // blue is the light cover color and puo the dark one.
        int blue = context.getColor(R.color.blue);
        int puo = context.getColor(R.color.puo);
        assertEquals(blue, ((ColorDrawable) player.findViewById(R.id.cover).getBackground()).getColor());
        click(player, R.id.thaem);
        assertEquals(puo, ((ColorDrawable) player.findViewById(R.id.cover).getBackground()).getColor());
        // The default of false means this passes only if true was actually written.
        assertTrue(context.getSharedPreferences("myPref", Context.MODE_PRIVATE).getBoolean("isDark", false));

        // A player opened later reads isDark and starts in the dark color.
        Sound_Guran next = open(0);
        assertEquals(puo, ((ColorDrawable) next.findViewById(R.id.cover).getBackground()).getColor());
        click(next, R.id.thaem);
        assertEquals(blue, ((ColorDrawable) next.findViewById(R.id.cover).getBackground()).getColor());
        // The default of true means this passes only if false was actually written.
        assertFalse(context.getSharedPreferences("myPref", Context.MODE_PRIVATE).getBoolean("isDark", true));
    }

    @Test
    public void shareSendsAppTextThroughChooser() {
        Sound_Guran player = open(0);
        click(player, R.id.sharee);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.valsavan.almusead"));
    }

    @Test
    public void rateOpensStorePage() {
        Sound_Guran player = open(0);
        click(player, R.id.starr);
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Rating opens the store page as a view intent on its address.
        assertEquals("https://play.google.com/store/apps/details?id=com.valsavan.almusead", intent.getDataString());
    }

    @Test
    public void menuOpensAboutWithItsText() {
        Sound_Guran player = open(0);
        click(player, R.id.butMenu);
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(About.class.getName(), intent.getComponent().getClassName());
        About about = Robolectric.buildActivity(About.class, intent).setup().get();
        // The About layout's root is the content frame's first child, and its second child holds
        // the app's description.
        LinearLayout root = (LinearLayout) ((android.view.ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("القرآن الكريم بصوت عبد الرحمن مسعد", ((TextView) root.getChildAt(1)).getText().toString());
    }

    @Test
    public void exitClosesPlayer() {
        Sound_Guran player = open(0);
        click(player, R.id.butExit);
        // Exit finishes the player activity.
        assertTrue(player.isFinishing());
    }

    @Test
    public void notificationTapOpensList() {
        open(0);
        // getSavedIntent reads the intent inside the notification's PendingIntent without sending
        // it.
        Intent intent = shadowOf(notification().contentIntent).getSavedIntent();
        assertEquals(List_Gouran.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void bannerShownAndInterstitialTriedBeforeNextPreviousAndTheme() {
        Sound_Guran player = open(0);
        // The banner is added as the container's first child.
        assertTrue(((LinearLayout) player.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        click(player, R.id.btnNext);
        click(player, R.id.btnPrevious);
        click(player, R.id.thaem);
        // InterstitialAd.show() logs one line under this tag and shows nothing, so three lines
        // mean a show was tried before each of the three actions.
        assertEquals(3, ShadowLog.getLogsForTag("InterstitialAd").size());
        // Next then previous from index 0 lands back on index 0, so neither action was held up by
        // the interstitial.
        assertEquals("سورة الفاتحة", title(player));
    }
}
