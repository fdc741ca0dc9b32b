package com.evdenia.sections.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.navigation.Payload;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseToolbarActivity;

public class VideoPlayerActivity extends BaseToolbarActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Payload payload;
    VideoView videoView;
    MediaController mediaController;
    private final String tag = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        setupToolbar(toolbar);

        payload = getIntent().getParcelableExtra("PAYLOAD");
        getSupportActionBar().setTitle(getScreenName());

        // Runs only after the view is bound and payload is read, because playback setup needs
        // both the toolbar and the payload URL.
        setupVideo();
    }

    private void setupVideo() {
        //Creating MediaController

        videoView = findViewById(R.id.simpleVideoView);
        // The controller is created once and reused, so a second call to setupVideo keeps the same
        // anchored controller.
        if (mediaController == null) {
            mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            // VideoView hands itself to the controller only once its surface exists; show() needs it
            // before that.
            mediaController.setMediaPlayer(videoView);
        }

        //Setting MediaController and URI, then starting the videoView
        videoView.setMediaController(mediaController);
        // payload comes straight from the intent extra; a missing "PAYLOAD" extra leaves it null
        // and this call throws.
        // The downloaded copy is played (MediaHelper puts its content uri in the local path).
        videoView.setVideoURI(Uri.parse(payload.getFilePath()));
        videoView.start();

        // Showing the controller right away can come too early for the anchor view, so the call is
        // delayed 250 ms on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A screen closed within the delay has no window left to show the controls on.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // A timeout of 0 keeps the controls on screen until they are hidden explicitly.
                mediaController.show(0);
            }
        }, 250);


        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When playback ends the controls stay visible so the user can replay or seek.
                mediaController.show(0);
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(getApplicationContext(), "Oops An Error Occur While Playing Video...!!!", Toast.LENGTH_LONG).show(); // display a toast when an error is occured while playing an video

                mediaController.show(0); // show controller

                // Returning false lets VideoView also run its completion handling, so the
                // completion listener fires after an error too.
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public int getAdContainerId() {
        return R.id.LinearLayout_adViewContainer;
    }

    @Override
    public String getScreenName() {
        // Falls back to "Media Player" when the payload or its title is missing; this runs before
        // setupVideo, so a null payload has no effect here.
        return payload == null || payload.getTitle() == null ? "Media Player" : payload.getTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.optionmenu_ringtone_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        return super.onOptionsItemSelected(mi);
    }
}
