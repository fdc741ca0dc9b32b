/*
 * Plays one audio file passed in the launching intent's "PAYLOAD" extra, with play/pause, a seek
 * bar, elapsed and total time labels, and a flipping preview of the payload's images. onCreate
 * binds the views and clears the "is_repeat_active" preference before setupPlayer reads the
 * payload, prepares the MediaPlayer and starts playback. Each start posts progressRunnable on the
 * handler, which refreshes the bar and label every 100 ms while playing. On completion, playback
 * is reset and restarted only while the repeat preference is true. The auto-stop dialog turns
 * repeat on and can post a timer that turns it off later.
 */
package com.evdenia.sections.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.navigation.OptionSelectListener;
import com.google.android.navigation.Payload;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseToolbarActivity;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class SoundPlayerActivity extends BaseToolbarActivity implements View.OnClickListener {

    /**
     * Set to 1 once the seek bar max has been set to the track duration. It is reset to 0 on stop,
     * when the progress loop finds the player not playing, and in onDestroy, so the next start
     * sets the max again.
     */
    private static int seekBarMaxSet;
    /**
     * Playback position and track length in milliseconds, read from the player in startPlayback
     * and progressRunnable.
     */
    private static int currentPosition;
    private static int duration;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.audio_player_repeat_image)
    ImageView audio_player_repeat_image;
    @BindView(R.id.fabPlayPause)
    FloatingActionButton fabPlayPause;
    @BindView(R.id.fabRingtone)
    FloatingActionButton fabRingtone;
    @BindView(R.id.fabShare)
    FloatingActionButton fabShare;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.txtStartTime)
    TextView txtStartTime;
    @BindView(R.id.txtSongTime)
    TextView txtSongTime;
    @BindView(R.id.ImageView_preview)
    ViewFlipper ImageView_preview;
    private MediaPlayer mediaPlayer;
    private final String logTag = getClass().getSimpleName();
    /**
     * Runs both the progress loop and the auto-stop timer, so onDestroy can cancel both with one
     * call.
     */
    private Handler handler = new Handler();
    /** The pending auto-stop, replaced by each new choice in the auto-stop dialog. */
    private Runnable autoStopRunnable;
    Payload payload;
    /**
     * Formats the position as minutes plus leftover seconds, e.g. 125000 ms gives toMinutes 2 and
     * toSeconds 125 - 120 = 5, shown as "2 m, 5 s". It reposts itself every 100 ms only while the
     * player reports playing.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                currentPosition = mediaPlayer.getCurrentPosition();
                String seconds = String.format("%d m, %d s",
                        TimeUnit.MILLISECONDS.toMinutes(currentPosition),
                        TimeUnit.MILLISECONDS.toSeconds(currentPosition) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition))
                );

                txtStartTime.setText(seconds);
                seekBar.setProgress(currentPosition);
                if (mediaPlayer.isPlaying()) {
                    handler.postDelayed(this, 100);
                } else {
                    // Pausing or stopping ends the loop here, and the flag reset makes the next
                    // startPlayback set the seek bar max again.
                    seekBarMaxSet = 0;
                }
            }
        }
    };

    /**
     * Each call adds one more page to the flipper; Glide shows the placeholder until the image
     * from the media helper's URL loads.
     */
    private void addPreviewImage(String path) {
        ImageView img = new ImageView(getApplicationContext());
        ImageView_preview.addView(img);
        com.bumptech.glide.Glide.with(SoundPlayerActivity.this)
                .load(AppContainer.getInstance().getMediaHelper().buildImageUrl(this, path))
                .placeholder(R.drawable.placeholder)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)

                .into(img);
    }


    /**
     * Maps an auto-stop dialog index to milliseconds: 1 gives 60000 (one minute) and 8 gives
     * 86400000 (24 hours). Any other index falls through to 5000; the dialog returns before
     * calling this for index 0.
     */
    private long getRepeatDurationMillis(int durationOption) {
        if (durationOption == 1) {
            return 60000;
        } else if (durationOption == 2) {
            return 300000;
        } else if (durationOption == 3) {
            return 600000;
        } else if (durationOption == 4) {
            return 1800000;
        } else if (durationOption == 5) {
            return 3600000;
        } else if (durationOption == 6) {
            return 21600000;
        } else if (durationOption == 7) {
            return 43200000;
        } else if (durationOption == 8) {
            return 86400000;
        }

        return 5000;
    }

    private void setupPlayer() {
        fabPlayPause.setOnClickListener(this);
        fabRingtone.setOnClickListener(this);
        fabShare.setOnClickListener(this);
        audio_player_repeat_image.setOnClickListener(this);
        // INVISIBLE hides the ringtone button but keeps its space in the layout.
        fabRingtone.setVisibility(AppContainer.getInstance().getNavigator().isWallpaperCategory("KIDS") ? View.INVISIBLE : View.VISIBLE);


        // The toolbar title and every action below read this payload, so it must be set before
        // getScreenName is called.
        payload = getIntent().getParcelableExtra("PAYLOAD");

        getSupportActionBar().setTitle(getScreenName());
        // Several images flip every 5000 ms; otherwise the thumbnail alone is shown, and with
        // neither the flipper stays empty.
        if (payload.getImages() != null && payload.getImages().size() > 0) {
            for (String url : payload.getImages()) {
                addPreviewImage(url);
            }
            ImageView_preview.setFlipInterval(5000);
            ImageView_preview.startFlipping();
        } else if (payload.getThumbnail() != null) {
            addPreviewImage(payload.getThumbnail());
        }


        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Completion handling may restart playback, depending on the repeat preference.
        mediaPlayer.setOnCompletionListener(mp -> {
            onPlaybackCompleted(mp);
        });

        if (payload.getFilePath() != null) {
            try {
                final Uri uri = AppContainer.getInstance().getMediaHelper().getFileUri(this,
                        new File(payload.getFilePath()));
                if (uri != null) {
                    mediaPlayer.setDataSource(SoundPlayerActivity.this, uri);
                    // prepare() is synchronous, so the UI thread waits until the source is ready.
                    mediaPlayer.prepare();
                    // The button tag is still unset here, so the toggle reads it as not playing
                    // and starts playback at once.
                    togglePlayPause();
                } else {
                    showToast(Gravity.CENTER_VERTICAL, "Please check internet connection and try again.");
                }
            } catch (Exception e) {
                AppContainer.getInstance().getLogger().logError(logTag, "Sound Player Dialog Exception:in " + payload.getSourceUrl(), e);
                showToast(Gravity.CENTER_VERTICAL, "Please check internet connection and try again.");
            }
        } else {
            AppContainer.getInstance().getLogger().debug(logTag, "Sound downloading failed:" + payload.getSourceUrl());
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek happens only when the touch is released, not on every drag step.
                // Progress is in milliseconds because the max was set to the duration.
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
    }

    /**
     * stopPlayback leaves the player prepared at position 0, so startPlayback can play again from
     * the start. Once the auto-stop timer clears the flag, the next completion stays stopped.
     */
    private void onPlaybackCompleted(MediaPlayer mp) {
        stopPlayback();
        final boolean isRepeatEnabled =
                AppContainer.getInstance().getMediaHelper().getBoolean(SoundPlayerActivity.this, "is_repeat_active");
        if (isRepeatEnabled) {
            startPlayback();
        }
    }

    private void togglePlayPause() {
        // Tag 1 means playing. A missing or non-Integer tag counts as 0.
        final Integer isPlaying = (fabPlayPause.getTag() != null && fabPlayPause.getTag() instanceof Integer)
                ? (Integer) fabPlayPause.getTag() : Integer.valueOf(0);

        if (isPlaying == 1) {
            pausePlayback();
        } else {
            startPlayback();
        }
    }

    private void pausePlayback() {
        if (mediaPlayer != null) {
            fabPlayPause.setIcon(android.R.drawable.ic_media_play);
            fabPlayPause.setTag(0);
            // pause() keeps the position, so the next start resumes where it left off.
            mediaPlayer.pause();
        }
    }

    /**
     * Does nothing when there is no player. The seek bar max is set only when seekBarMaxSet is 0.
     * Both labels are filled at once, and the 100 ms progress loop is then posted.
     */
    private void startPlayback() {
        if (mediaPlayer == null) {
            return;
        }
        fabPlayPause.setIcon(android.R.drawable.ic_media_pause);
        fabPlayPause.setTag(1);
        mediaPlayer.start();
        duration = mediaPlayer.getDuration();//in millisecond
        currentPosition = mediaPlayer.getCurrentPosition();


        if (seekBarMaxSet == 0) {
            AppContainer.getInstance().getLogger().debug(logTag, "seekBar.setMax(eTime)::" + duration);
            seekBar.setMax(duration);
            seekBarMaxSet = 1;
        }

        txtSongTime.setText(String.format("%d m, %d s",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        ));

        txtStartTime.setText(String.format("%d m, %d s",
                TimeUnit.MILLISECONDS.toMinutes(currentPosition),
                TimeUnit.MILLISECONDS.toSeconds(currentPosition) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition))
        ));

        seekBar.setProgress(currentPosition);

        handler.postDelayed(progressRunnable, 100);
    }

    private void stopPlayback() {
        if (mediaPlayer != null) {
            fabPlayPause.setIcon(android.R.drawable.ic_media_play);
            fabPlayPause.setTag(0);
            // After stop() the player must be prepared again before start() can play. A failed
            // prepare is caught and passed over.
            mediaPlayer.stop();
            seekBar.setProgress(0);
            seekBarMaxSet = 0;
            try {
                mediaPlayer.prepare();
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabPlayPause: {
                togglePlayPause();
                break;
            }
            case R.id.fabRingtone: {
                AppContainer.getInstance().getMediaHelper().setAsRingtone(SoundPlayerActivity.this,
                        payload.getTitle(),
                        payload.getSourceUrl(),
                        payload.getThumbnail()
                );
                break;
            }
            case R.id.fabShare: {
                AppContainer.getInstance().getNavigator().shareAudio(SoundPlayerActivity.this,
                        payload.getTitle(),
                        payload.getThumbnail()
                );
                break;
            }
            case R.id.audio_player_repeat_image: {
                // A press while repeat is on turns it off straight away. A press while it is off
                // opens the dialog, whose choices all turn repeat on.
                final boolean isRepeatEnabled = AppContainer.getInstance().getMediaHelper().getBoolean(SoundPlayerActivity.this, "is_repeat_active");
                if (isRepeatEnabled) {
                    setRepeatActive(false);
                } else {
                    showAutoStopDialog();
                }
                break;
            }
        }
    }


    /**
     * The flag is stored as the text "true" or "false" under "is_repeat_active" and read back
     * through getBoolean. The icon is updated to match.
     */
    private void setRepeatActive(boolean active) {
        AppContainer.getInstance().getMediaHelper().savePreference(SoundPlayerActivity.this, "is_repeat_active", String.valueOf(active));

        audio_player_repeat_image.setImageResource(active ? R.drawable.ic_action_repeat_sel : R.drawable.ic_action_repeat);
    }

    public void showAutoStopDialog() {
        // Array positions match getRepeatDurationMillis, e.g. "5 Minutes" at index 2 maps to
        // 300000 ms.
        final String[] autoStopDurationArray = {
                "Manual Stop",
                "1 Minutes",
                "5 Minutes",
                "10 Minutes",
                "30 Minutes",
                "1 Hour",
                "6 Hours",
                "12 Hours",
                "24 Hours"
        };
        AppContainer.getInstance().getPreferences().showOptionsDialog(this,
                "Select auto stop time duration",
                autoStopDurationArray
                , new OptionSelectListener() {
                    @Override
                    public void onOptionSelected(int selectedIndex, String selectedOption) {
                        AppContainer.getInstance().getLogger().debug("MTK", "displayRepeatPeriodSelectionDialog=>time duration=" + selectedIndex);
                        setRepeatActive(true);
                        // Cancelled before the index check, so choosing "Manual Stop" also drops a
                        // timer set by an earlier choice.
                        handler.removeCallbacks(autoStopRunnable);
                        if (selectedIndex == 0) {
                            showToast(Gravity.CENTER_VERTICAL, "You have to stop Media Player manually");
                            return;
                        }
                        // The timer runs on this screen's handler and ends with it; a later choice
                        // in this dialog cancels it.
                        handler.postDelayed(autoStopRunnable = new Runnable() {
                            @Override
                            public void run() {
                                setRepeatActive(false);
                            }
                        }, getRepeatDurationMillis(selectedIndex));

                        showToast(Gravity.CENTER_VERTICAL, "Media Player will auto stop after " + selectedOption);
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_player);
        // Views must be bound before setupToolbar and setupPlayer use them.
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        // The repeat flag is stored through the media helper, so a value left by an earlier visit
        // is cleared each time this screen is created.
        AppContainer.getInstance().getMediaHelper().savePreference(SoundPlayerActivity.this, "is_repeat_active", String.valueOf(false));

        setupPlayer();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.optionmenu_ringtone_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback on this handler, both the progress loop and
        // any auto-stop timer, before the player is released.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Clearing the reference makes the null checks in the other methods skip the released
            // player.
            mediaPlayer = null;
            seekBarMaxSet = 0;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getAdContainerId() {
        return R.id.LinearLayout_adViewContainer;
    }

    @Override
    public String getScreenName() {
        // Falls back to "Media Player" when the payload or its title is null, e.g. if called
        // before setupPlayer has read the extra.
        if (payload != null && payload.getTitle() != null) {
            return payload.getTitle();
        }
        return "Media Player";
    }
}
