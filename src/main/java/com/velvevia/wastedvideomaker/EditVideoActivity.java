/*
 * Sits between MainActivity and CustomizeEffectsActivity in the flow. onCreate first copies the
 * static VideoProcessor from MainActivity and replaces any earlier temp copy of the chosen video.
 * Only then does it wire the share button to ProcessClickListener and start the player, so both
 * use the final videoUri. Playback restarts on completion, and onPrepared re-applies the media
 * controller each time the player is prepared.
 */
package com.velvevia.wastedvideomaker;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.velvevia.memevideomaker.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Previews the chosen video in a loop from a copy in the app's temp folder, and hands that copy on
 * to CustomizeEffectsActivity. Where the copy fails, the chosen video itself is used.
 */
public class EditVideoActivity extends android.support.v7.a.r
implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener{
	
	VideoView videoView;
	Uri videoUri;
	
	MediaController mediaController;
	
	/**
	 * Static and set in onCreate; CustomizeEffectsActivity reads the object from here.
	 */
	static VideoProcessor sharedSettings;
	
	
	/**
	 * The same channel copy as CustomizeEffectsActivity.copyFile: dst is created or truncated, and
	 * an IOException reaches the caller.
	 */
	public static void copyFile(File src, File dst) throws IOException {
	    FileChannel inChannel = new FileInputStream(src).getChannel();
	    FileChannel outChannel = null;
	    try
	    {
	        outChannel = new FileOutputStream(dst).getChannel();
	        inChannel.transferTo(0, inChannel.size(), outChannel);
	    } finally
	    {
	        if (inChannel != null)
	            inChannel.close();
	        if (outChannel != null)
	            outChannel.close();
	    }
	}
	
	/**
	 * ProcessClickListener is constructed with this activity.
	 */
	public void setupShareButton(){
		View buttonShareVideo = findViewById(R.id.buttonShareVideo);
		buttonShareVideo.setOnClickListener(new ProcessClickListener(this));
	}
	
	/**
	 * By this point videoUri points at the temp copy, or at the original source if the copy failed.
	 */
	public void openCustomizeEffects(){
		Intent i = new Intent(this, CustomizeEffectsActivity.class);
		// Sent as a string; CustomizeEffectsActivity turns it back into a Uri with Uri.parse.
		i.putExtra("videoUri", videoUri.toString());
		startActivity(i);
	}
	
	/**
	 * start is called before the listeners are set; onPrepared then repeats the controller setup
	 * and starts playback again.
	 */
	public void setupVideoPlayer(){
        videoView = (VideoView) findViewById(R.id.videoPreviewView);
        videoView.setVideoURI(videoUri);
        mediaController = new BackMediaController(this, this);
        mediaController.show(0);
        mediaController.setAnchorView(findViewById(R.id.videoViewContainer));
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        videoView.start();
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        
        Log.d("PATH:, ", videoUri.toString());

	}

	/**
	 * Restarting here loops the preview for as long as the screen is shown.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		videoView.start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_video);
		
		// The ad block runs only when the app_is_premium resource does not parse as "true".
		if(!Boolean.valueOf(Boolean.parseBoolean(this.getResources().getString(R.string.app_is_premium)))){
			AdView mAdView = (AdView) findViewById(R.id.adView);
			b_2 adRequest = new d_2().a();
			mAdView.a(adRequest);
		}
		
		// Must run after MainActivity.onCreate has set its static field; otherwise this is null.
		sharedSettings = MainActivity.sharedSettings;
		
		Bundle extras = getIntent().getExtras();	
        videoUri = Uri.parse(extras.getString("videoUri"));
        
        
        // The source is copied to temp/copiedFile.mp4, replacing any earlier copy; videoUri
        // switches to the copy only when the copy succeeds.
        File input = new File(FilePathResolver.getPathFromUri(this, videoUri));
        File output = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name).replaceAll("\\s","") + "/temp/copiedFile.mp4");
        
        try {
			copyFile(input,  output);
			videoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name).replaceAll("\\s","") + "/temp/copiedFile.mp4"));
		} catch (IOException e) {
			e.printStackTrace();
		}
        
		// Both run after the copy attempt, so the player and the later hand-off see the final
		// videoUri.
		setupShareButton();
		setupVideoPlayer();
		
	}

	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_edit_video, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mediaController.show(0);
        mediaController.setAnchorView(findViewById(R.id.videoViewContainer));
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        videoView.start();
	}

	


}
