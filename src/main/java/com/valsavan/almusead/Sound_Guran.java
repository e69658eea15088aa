/*
 * Plays a list of bundled audio clips, with play and pause, next and previous, 4-second skips, a
 * position bar, a volume bar, a theme toggle, sharing, a status notification, and banner and
 * interstitial ads. onCreate wires the views and listeners, reads a start index and a JSON item
 * list from the intent, and copies the items into the resource and title arrays. All playback goes
 * through the static MediaPlayer field sound: next, previous and track completion release it,
 * create a new player for sound_index and call play_sound. play_sound starts a player that isn't
 * playing and pauses one that is, so a fresh player must be assigned before it is called. It also
 * starts the seek-bar polling thread, posts or cancels the notification and re-registers the
 * completion handler, and the theme choice is kept in shared preferences.
 */
package com.valsavan.almusead;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Sound_Guran extends AppCompatActivity {

    Button btn_play;
    private SeekBar seekBar, volumeBar;
    ImageView btnNext,btnPrevious,SeekForward,SeekBackward;
    TextView tvTitle, tvCurrentTime, tvTotalTime;
    int sound_index;

    ImageView butExit , butMenu;

    LinearLayout bagro ,anmiliaot ,cover;
    ImageView anmiimage;
    AnimationDrawable animation , animation2;
    Animation animTv;
    /**
     * Static, so it outlives this activity instance and is shared by every instance; it starts as
     * an unprepared player so that the first release in onCreate has an object to act on.
     */
    public static MediaPlayer sound = new MediaPlayer();
    /** The one thread that moves seekBar with the player. */
    static volatile Thread updateSeekBar;

    /**
     * Skip distance in milliseconds used by SeekForward and SeekBackward, so 4000 moves playback 4
     * seconds.
     */
    private static final int STEP_VALUE = 4000;

    /**
     * Parallel to MP3Sounds by index; onCreate overwrites the first listitems.size() entries, and
     * the shown title text is read from listitems rather than from this array.
     */
    String Titles[] =
            {"سورة الفاتحة",
                    "أوائل سورة آل عمران",
                    "سورة الانفال",
                    "سورة يونس",
                    "ماتيسر من سورة النحل",
                    "ماتيسر من سورة النور",
                    "ماتيسر من سورة الرعد",
                    "ما تيسر من سورة مريم",
                    "أواخر سورة مريم",
                    "ايات الحج  تلاوة رائعة خاشعة",
                    "ماتيسر من سورة العنكبوت",
                    "ماتيسر من سورة المؤمنون",
                    "سورة السجدة كاملة",
                    "سورة الحجرات",
                    "سورة المزمل كاملة",
                    "سورة النبأ كاملة",
                    "سورة الاعلى كاملة",
                    "سورة الغاشية كاملة",
                    "سورة العاديات كاملة",
                    "سورة الماعون كاملة",
                    "اتامرون الناس بالبر وتنسون انفسكم",
                    "الذين امنوا وتطمئن قوبهم بذكر الله",
                    "الله يعلم ما تحمل كل انثى",
                    "أولا يذكُر الإنسانُ انا خلقناه من قبل",
                    "فسبحن الله حين تمسون وتصبحون",
                    "فليعلمن الله الذين صدقو وليعلمن الكاذبين",
                    "من عمل صالحا من ذكر او انثى",
                    "هو الذي يريكم البرق خوفا وطمعا",
                    "ولا تحسبن الله غافلاً عما يعمل الظالمون",
                    "ولن يخلف الله وعده",
                    "وما بكم من نعمة فمن الله",
                    "ان ولي الله الذي نزل",
                    "شهر رمضان الذي انزل فيه القران",
                    "اللهم بلغنا رمضان"};

    /**
     * Raw resource ids played by MediaPlayer.create(this, MP3Sounds[sound_index]); entry i belongs
     * with Titles[i] and with listitems.get(i) after onCreate copies the list in.
     */
    int MP3Sounds[] = {R.raw.saw1, R.raw.saw2, R.raw.anfal, R.raw.eounes, R.raw.nahel, R.raw.alnoor, R.raw.alraed, R.raw.saw3,
            R.raw.saw4, R.raw.saw5, R.raw.saw6, R.raw.momnoon, R.raw.saw7, R.raw.hgrat, R.raw.saw8, R.raw.saw9, R.raw.saw10,
            R.raw.saw11, R.raw.saw12, R.raw.saw13, R.raw.saw14, R.raw.saw15, R.raw.saw16, R.raw.saw17, R.raw.saw18, R.raw.saw19,
            R.raw.saw20, R.raw.saw21, R.raw.saw22, R.raw.saw23, R.raw.saw24, R.raw.walia, R.raw.shrrmdan, R.raw.douarmdan};


   private  AdView adView;
   private InterstitialAd interstitialAd;

     /**
      * Mirrors the stored "isDark" preference: it is loaded in onCreate and flipped and saved by
      * the thaem button.
      */
     boolean isDark = false ;
     private static final String NOTIFICATION_CHANNEL_ID = "my_notification_channel";
     private static final int NOTIFICATION_ID = 1;
    /**
     * Reassigned from the system service each time Notficon or NotficonStop runs.
     */
    public static NotificationManager  notificationManager ;

    /**
     * Replaced by the parsed intent list in onCreate; its size sets the wrap-around bounds for
     * next, previous and completion.
     */
    ArrayList<listitem> listitems = new ArrayList<>();
    private final String TAG = Sound_Guran.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_guran);

        //***************************************************
        //             BannerAds
        //***************************************************
        adView = new AdView(this.getApplicationContext(),"YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // The banner is built on the application context, added to banner_container, loaded here
        // and destroyed in onDestroy.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        //***************************************************
        //             fullScreenAds
        //***************************************************
        if(interstitialAd != null){
            interstitialAd.destroy();
        }
        interstitialAd =new InterstitialAd(this.getApplicationContext(),"YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();


        btn_play = findViewById(R.id.btn_play);
        seekBar = findViewById(R.id.seekBar);
        volumeBar = findViewById(R.id.volumeBar);

        btnNext = findViewById(R.id.btnNext);
        btnPrevious = findViewById(R.id.btnPrevious);
        SeekForward = findViewById(R.id.SeekForward);
        SeekBackward = findViewById(R.id.SeekBackward);

        tvTitle = findViewById(R.id.tvTitle);
        tvCurrentTime = findViewById(R.id.tvCurrentTime);
        tvTotalTime = findViewById(R.id.tvTotalTime);

        butExit = findViewById(R.id.butExit);
        butMenu = findViewById(R.id.butMenu);

        bagro = findViewById(R.id.bagro);
        cover = findViewById(R.id.cover);
        anmiimage = findViewById(R.id.imageanmition);
        anmiliaot = findViewById(R.id.li);

        //******************************************************************************************
        //                          anmition background;
        //******************************************************************************************

        int colorFrom = getResources().getColor(R.color.orang);
        int colorTo = getResources().getColor(R.color.red);
        // Animates bagro's background from the orang colour to the red colour over 2000 ms and
        // back again, repeating forever; ArgbEvaluator blends the channels so the in-between
        // values are real colours.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(bagro,"backgroundColor",colorFrom,colorTo);
        objectAnimator.setDuration(2000);
        objectAnimator.setEvaluator(new ArgbEvaluator());
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.start();

        butExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        butMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Sound_Guran.this, About.class);
                startActivity(intent);
            }
        });



        // Stops at once if the layout lacks either view, because the casts to AnimationDrawable
        // below read their backgrounds.
        if (anmiimage == null) {
            throw new AssertionError();
        }
        if (anmiliaot == null) {
            throw new AssertionError();
        }
        anmiimage.setBackgroundResource(R.drawable.anmition);
        anmiliaot.setBackgroundResource(R.drawable.anmition2);
        anmiimage.setVisibility(View.VISIBLE);
        anmiliaot.setVisibility(View.VISIBLE);
        // These casts assume the anmition and anmition2 drawables are frame animations;
        // play_sound, playNextSong and the completion handler later start and stop them.
        animation = (AnimationDrawable) anmiimage.getBackground();
        animation2 = (AnimationDrawable) anmiliaot.getBackground();
        animTv = AnimationUtils.loadAnimation(this, R.anim.anim_tv);
        tvTitle.startAnimation(animTv);


        // The intent must carry "sound_index" as an int and "sound_list" as a JSON array of
        // listitem objects, which Gson turns into a List through the TypeToken.
        Bundle getbundle = getIntent().getExtras();
        sound_index = getbundle.getInt("sound_index");
        String jsonMyObject = getbundle.getString("sound_list");
        Gson gson = new Gson();
        listitems = gson.fromJson(jsonMyObject, new TypeToken<List<listitem>>() {
        }.getType());
        // Copies each item's sound id and title over the built-in arrays by position; with 3
        // items, entries 0 to 2 are replaced and entries 3 onward keep their defaults.
        for (int i = 0; i < listitems.size(); i++) {
            MP3Sounds[i] = listitems.get(i).getSound();
            Titles[i] = listitems.get(i).getTitle();
        }

        // The player is created before the first play_sound call. A fresh player is not playing,
        // so that call takes the start branch and playback begins at once. A player left from an
        // earlier opening is released first, so it can't play on beside the new one.
        sound.release();
        sound = MediaPlayer.create(Sound_Guran.this, MP3Sounds[sound_index]);
        play_sound(sound_index);

        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // One button for both actions: play_sound pauses a playing player and starts or
                // resumes one that isn't playing, always at the current sound_index.
                play_sound(sound_index);

            }
        });

        // Restores the saved theme so the cover colour matches the last choice before any toggle.
        isDark = getThemeStatePref();
        if (isDark) {
            cover.setBackgroundColor(getResources().getColor(R.color.puo));
        } else {
            cover.setBackgroundColor(getResources().getColor(R.color.blue));
        }

        // Each click shows the interstitial, flips isDark, recolours cover and saves the new
        // state; an exception from show is swallowed so the toggle still runs.
        findViewById(R.id.thaem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    interstitialAd.show();
                } catch (Exception e) {

                }
                isDark = !isDark;
                if (isDark) {
                    cover.setBackgroundColor(getResources().getColor(R.color.puo));
                } else {
                    cover.setBackgroundColor(getResources().getColor(R.color.blue));
                }
                saveThemeStatePref(isDark);
            }
        });

        // Opens a chooser for sharing a plain-text message that carries the store link.
        findViewById(R.id.sharee).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "القرآن الكريم بصوت عبد الرحمن مسعد");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "انصحك بتحميل التطبيق " + "https://play.google.com/store/apps/details?id=com.valsavan.almusead");
                startActivity(Intent.createChooser(shareIntent, "شارك التطبيق"));
            }
        });

        // Opens the app's store page through an ACTION_VIEW intent in the BROWSABLE category.
        findViewById(R.id.starr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent starapp = new Intent();
                starapp.setAction(Intent.ACTION_VIEW);
                starapp.addCategory(Intent.CATEGORY_BROWSABLE);
                starapp.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.valsavan.almusead"));
                startActivity(starapp);
            }
        });

        // Shows the interstitial, then moves to the next item, wrapping from the last item to the
        // first.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    interstitialAd.show();
                } catch (Exception e) {
                }
                playNextSong();
            }
        });

        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    interstitialAd.show();
                } catch (Exception e) {
                }
                playPreviousSong();
            }
        });

        SeekForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clamps the jump to the track length: at 10,000 ms of a 12,000 ms track, 10,000 +
                // 4,000 becomes 12,000. Pausing, seeking and starting again resumes playback even
                // if it was paused, which is why the button shows the stop icon.
                int currentPosition = sound.getCurrentPosition();
                int newPosition = currentPosition + STEP_VALUE;
                if (newPosition > sound.getDuration()) {
                    newPosition = sound.getDuration();
                }
                sound.pause();
                sound.seekTo(newPosition);
                sound.start();
                btn_play.setBackgroundResource(R.drawable.stop);

            }
        });

        SeekBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clamps at the start: at 2,500 ms, 2,500 - 4,000 = -1,500 becomes 0.
                int currentPosition = sound.getCurrentPosition();
                int newPosition = currentPosition - STEP_VALUE;
                if (newPosition < 0) {
                    newPosition = 0;
                }
                sound.pause();
                sound.seekTo(newPosition);
                btn_play.setBackgroundResource(R.drawable.stop);
                sound.start();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Only user drags move the player; progress set by the polling thread arrives with
                // fromUser false, so it doesn't seek back into the player. SoundTime still
                // refreshes both time labels on every change.
                if (fromUser) {
                    sound.seekTo(progress);
                }

                SoundTime();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                progress = progressValue;
                float volume = progressValue / 100.0F;
                sound.setVolume(volume, volume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Starts the first frame animation once setup is done, after play_sound has already
        // restarted it.
        animation.start();
    }


    /**
     * Wraps at the end: with 5 items, index 4 goes to 0, and any other index goes up by one.
     */
    private void playNextSong() {
        if (sound_index < (listitems.size() - 1)) {
            sound_index = sound_index + 1;
        } else {
            sound_index = 0;
        }
        // The old player is stopped and released before the field is replaced. The fresh player
        // then makes play_sound take its start branch.
        sound.stop();
        sound.release();
        sound = MediaPlayer.create(Sound_Guran.this, MP3Sounds[sound_index]);
        play_sound(sound_index);
        // Brings the button, frame animations and title animation into line with the player's
        // state after play_sound has run.
        if (sound.isPlaying()) {
            btn_play.setBackgroundResource(R.drawable.stop);
            anmiimage.setVisibility(View.VISIBLE);
            if (animation.isRunning()) {
                animation.stop();
            }
            animation.start();
            anmiliaot.setVisibility(View.VISIBLE);
            if (animation2.isRunning()) {
                animation2.stop();
            }
            animation2.start();
            tvTitle.startAnimation(animTv);
        } else {
            btn_play.setBackgroundResource(R.drawable.play);
            animation.stop();
            animation2.stop();
            tvTitle.clearAnimation();
        }
    }

    /**
     * Wraps at the start: with 5 items, index 0 goes to 4. Unlike playNextSong, the button and
     * animations are left to play_sound.
     */
    private void playPreviousSong() {
        if (sound_index > 0) {
            sound_index = sound_index - 1;
        } else {
            sound_index = listitems.size() - 1;
        }
        sound.stop();
        sound.release();
        sound = MediaPlayer.create(Sound_Guran.this, MP3Sounds[sound_index]);
        play_sound(sound_index);
    }

    /**
     * Acts on the current sound field, which must be a live, unreleased player, and on an index
     * that is valid for listitems. The branch follows isPlaying: a player that isn't playing is
     * started, and a playing one is paused.
     */
    void play_sound(int index) {

        if (!sound.isPlaying()) {
            btn_play.setBackgroundResource(R.drawable.stop);

            // Polls every 100 ms and pushes the position into seekBar until the position reaches
            // the duration. A new thread is started on every play or resume and replaces the
            // earlier one, which then ends, as does one that meets a released player.
            updateSeekBar = new Thread() {
                @Override
                public void run() {

                    // Reads the duration once per thread and gives the seek bar that as its
                    // maximum. While playback is paused the position stays below the duration, so
                    // this thread keeps polling until a resume replaces it.
                    int totalDuration = sound.getDuration();
                    int currentPosition = 0;

                    // position controller
                    seekBar.setMax(totalDuration);

                    while (currentPosition < totalDuration && updateSeekBar == this) {

                        // An interrupt is only logged and the loop goes on. An
                        // IllegalStateException, which the player throws once it has been
                        // released, ends the thread.
                        try {
                            sleep(100);
                            currentPosition = sound.getCurrentPosition();
                            seekBar.setProgress(currentPosition);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            return;
                        }
                    }
                }
            };
            anmiimage.setVisibility(View.VISIBLE);
            if(animation.isRunning()){
                animation.stop();
            }
            animation.start();
            anmiliaot.setVisibility(View.VISIBLE);
            if(animation2.isRunning()){
                animation2.stop();
            }
            animation2.start();
            // Applies the volume bar to the player before starting, because each newly created
            // player begins at its default volume.
            sound.setVolume(volumeBar.getProgress() / 100.0F, volumeBar.getProgress() / 100.0F);
            sound.start();
            tvTitle.startAnimation(animTv);
            updateSeekBar.start();
            // Posts the now-playing notification for this index; the pause branch cancels it.
            Notficon(index);
        }
        else {
            sound.pause();
            btn_play.setBackgroundResource(R.drawable.play);
            animation.stop();
            animation2.stop();
            tvTitle.clearAnimation();
            NotficonStop();
        }

        // The shown title comes from listitems, and SoundTime then refreshes the duration and
        // position labels for the current player.
        tvTitle.setText(listitems.get(index).getTitle());
        SoundTime();
        // Set again on every call, replacing the listener on the same player; each new player gets
        // its listener from the play_sound call that follows its creation.
        sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                // On the last item playback does not wrap: a toast is shown, the notification is
                // removed, and the button and animations follow whatever isPlaying reports.
                if (sound_index == listitems.size() - 1) {
                    Toast.makeText(Sound_Guran.this, "انتهت جميع المقاطع", Toast.LENGTH_SHORT).show();
                    NotficonStop();
                    if(sound.isPlaying()){
                        btn_play.setBackgroundResource(R.drawable.stop);
                        anmiimage.setVisibility(View.VISIBLE);
                        if (animation.isRunning()) {
                            animation.stop();
                        }
                        animation.start();
                        anmiliaot.setVisibility(View.VISIBLE);
                        if(animation2.isRunning()) {
                            animation2.stop();
                        }
                        animation2.start();
                        tvTitle.startAnimation(animTv);
                    }
                    else {
                        btn_play.setBackgroundResource(R.drawable.play);
                        animation.stop();
                        animation2.stop();
                        tvTitle.clearAnimation();
                    }

                } else {
                    // Reached only when sound_index is not the last index, so the index advances
                    // by one to the next item.
                    if (sound_index < (listitems.size() - 1)) {
                        sound_index = sound_index + 1;
                    } else {
                        sound_index = 0;
                    }
                    // Stops and releases the finished player before replacing it. The new player is
                    // not yet playing, so play_sound starts it.
                    sound.stop();
                    sound.release();
                    sound = MediaPlayer.create(Sound_Guran.this, MP3Sounds[sound_index]);
                    play_sound(sound_index);
                }
            }
        });
    }

    /**
     * commit writes the value synchronously before returning; its boolean result is not checked.
     */
    private void saveThemeStatePref(boolean isDark) {
        // The same "myPref" file and "isDark" key are read back in getThemeStatePref.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("myPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isDark", isDark);
        editor.commit();
    }

    /**
     * Returns false, the light theme, when nothing has been saved yet.
     */
    private boolean getThemeStatePref() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("myPref", MODE_PRIVATE);
        return pref.getBoolean("isDark", false);
    }

    private void NotficonStop() {
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        // Removes the notification posted by Notficon.
        notificationManager.cancel(NOTIFICATION_ID);

    }

    /**
     * On Android 8.0 and later the notification needs a channel, so one is created at low
     * importance before posting. The fixed NOTIFICATION_ID means each post replaces the previous
     * notification. Tapping it opens List_Gouran with NEW_TASK and CLEAR_TOP, and
     * FLAG_CANCEL_CURRENT replaces any earlier pending intent with this one.
     */
    private void Notficon(int sound_index) {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "My Notifications", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(this, List_Gouran.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(listitems.get(sound_index).getTitle())
                .setContentText(" ( قيد التشغيل ) ")
                .setContentIntent(pendingIntent);

        notificationManager.notify( NOTIFICATION_ID, builder.build());
    }



    /**
     * Converts milliseconds to minutes and seconds without zero padding: a 185,000 ms duration
     * gives 185 s and shows "3:5", and a progress of 65,000 ms shows "1:5". It also resets the
     * seek bar maximum to the current player's duration on every call.
     */
    private void SoundTime() {
        seekBar.setMax(sound.getDuration());
        int finalTime = seekBar.getMax() / 1000;
        int minutes = finalTime / 60;
        int seconds = finalTime % 60;

        int currentPosition = seekBar.getProgress() / 1000;
        int currentminutes = currentPosition / 60;
        int currentSecounds = currentPosition % 60;

        tvTotalTime.setText(minutes + ":" + seconds);
        tvCurrentTime.setText(currentminutes + ":" + currentSecounds);

    }

    /**
     * Releases both ads. The static player is not released here, so it is left for the next
     * onCreate to release.
     */
    @Override
    protected void onDestroy() {
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
