/*
 * Lets the user choose an overlay image, text position and colour, music and zoom for the video
 * passed in the "videoUri" extra. The choices are shown over a still of temp/splitted2.mp4 from
 * the app folder. onCreate builds the overlay list from image files in the app folder's assets
 * directory, trims or relabels the music lists according to the premium flag, and wires each
 * spinner and seek bar to a listener built with this activity. It also opens a
 * MediaMetadataRetriever on the video. applyEffectSettings later reads that retriever and the
 * measured views, writes everything into the VideoProcessor shared with EditVideoActivity, and
 * starts processing.
 */
package com.velvevia.wastedvideomaker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.VideoView;

import com.velvevia.memevideomaker.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;

public class CustomizeEffectsActivity extends android.support.v7.a.r 
implements MediaPlayer.OnPreparedListener, 
 OnItemClickListener, OnItemSelectedListener{

	/**
	 * Parsed from the intent extra in onCreate; its resolved file path is what metadataRetriever
	 * is opened on.
	 */
	Uri videoUri;
	/**
	 * overlayPreviewWidth and overlayPreviewHeight only seed the overlay size in
	 * applyEffectSettings and are overwritten there; xOffset is subtracted from xPosition before
	 * processing.
	 */
	int xPosition, xOffset, yPosition, overlayPreviewHeight = 0, overlayPreviewWidth = 0;
	/**
	 * Read from the app_is_premium string resource; when false, only the first eight music entries
	 * are offered.
	 */
	Boolean isPremium;
	boolean initialized = false;
	
	ImageView previewImage;
	/**
	 * The same object as EditVideoActivity.sharedSettings, which in turn is
	 * MainActivity.sharedSettings, so values written here are seen through all three references.
	 */
	VideoProcessor effectSettings;
	/**
	 * Looked up lazily in applyEffectSettings; it resolves to the same view id as
	 * previewVideoView.
	 */
	VideoView effectsPreview;
	SeekBar xPosSeekBar, yPosSeekBar, sizeSeekBar;
	com.google.android.gms.ads.f interstitialAd;
	
	/**
	 * External storage root plus the app name with all whitespace removed. Several methods rebuild
	 * this same path inline instead of reading the field.
	 */
	String appFolderPath;
	String appFolderName;
	
	VideoView previewVideoView;
	
	/**
	 * Bare file names, not paths. Indexes match imgOverlaySpinner positions, which
	 * applyEffectSettings relies on.
	 */
	String[] overlayImageNames;
	/**
	 * These three arrays are parallel: entry i of each describes the same sound, and the adapter
	 * receives all three together.
	 */
	String[] musicOwners;
	String[] musicTitles;
	String[] musicFileNames;
	
	Spinner imgOverlaySpinner;
	
	int lastSelectedPosition = 0;
	
	/**
	 * Answers the video height and width queries as strings, which applyEffectSettings parses with
	 * Integer.parseInt.
	 */
	MediaMetadataRetriever metadataRetriever;

	/**
	 * Each listener is constructed with this activity during field initialisation, before onCreate
	 * runs, and is attached to its spinner in onCreate.
	 */
	OnItemSelectedListener textColorListener = new TextColorListener(this);
	OnItemSelectedListener musicListener = new MusicSelectionListener(this); 
	OnItemSelectedListener overlayListener = new OverlayImageListener(this);
	
	/**
	 * Registers this activity as the prepared listener, so onPrepared runs once the player has
	 * loaded temp/splitted2.mp4.
	 */
	public void initPreviewVideo(){
		String folderName = getString(R.string.app_name).replaceAll("\\s","");
		String folderPath = Environment.getExternalStorageDirectory() + "/" + folderName;
		previewVideoView = (VideoView)findViewById(R.id.videoPreviewViewEffects);
		previewVideoView.setVideoPath(folderPath + "/temp/splitted2.mp4");
		previewVideoView.setOnPreparedListener(this); 
	}
	
	/**
	 * Deletes each entry directly inside the temp folder and ignores each delete result, so a
	 * subfolder that still has content is left in place.
	 */
	public void deleteTempFiles(){
		String folderName = getString(R.string.app_name).replaceAll("\\s","");
		File tempFolder = new File(Environment.getExternalStorageDirectory() + "/" + folderName + "/temp");
		String[] children = tempFolder.list();
		for (int i = 0; i < children.length; i++) {
		    new File(tempFolder, children[i]).delete();
		}
	}
	/**
	 * Starts playback, seeks to 10 ms and posts PausePreviewTask to run 50 ms later, so a frame
	 * near the start is rendered before that task runs.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		previewVideoView.start();
		previewVideoView.seekTo(10);
		previewVideoView.postDelayed(new PausePreviewTask(this), 50); 
	}
	
	/**
	 * Spinner positions index straight into resource arrays that are read fresh here. Each array
	 * must therefore have at least as many entries as its spinner.
	 */
	void applyEffectSettings(Context context){
		effectSettings.overlayHeight = overlayPreviewHeight;
		effectSettings.overlayWidth = overlayPreviewWidth;
		effectSettings.overlayX = xPosition;
		effectSettings.overlayY = yPosition;
		
		Spinner musicSpinner = (Spinner)findViewById(R.id.musicEfectSpinner);
		Spinner textColorSpinner = (Spinner)findViewById(R.id.spinnertextColor);
		Spinner positionspinner = (Spinner)findViewById(R.id.textPositionSpinner);
		
		
		Switch zoomSwitch = (Switch)findViewById(R.id.zoomOptionSwitch);
		
		int selectedMusic = musicSpinner.getSelectedItemPosition();
		int selectedTextColor = textColorSpinner.getSelectedItemPosition();
		int selectedTextPos = positionspinner.getSelectedItemPosition();
		int selectedOverlay = imgOverlaySpinner.getSelectedItemPosition();
		
		// The full resource array, not the trimmed musicFileNames field; for indexes 0 to 7 both
		// hold the same names, so a non-premium choice maps to the same file.
		String[] musicFiles = getResources().getStringArray(R.array.music_files_filenames_arrays);
		String selectedSound = musicFiles[selectedMusic];
		
		String[] colors = this.getResources().getStringArray(R.array.textcolor_arrays);
		String selectedColor = colors[selectedTextColor];
		  
		// The same spinner index drives the preview gravity in onItemSelected, so this array must
		// keep the same order for the output to match the preview.
		String[] positions = this.getResources().getStringArray(R.array.textposition_translated_arrays);
		String selectedPosition = positions[selectedTextPos];
		
		String selectedImg = overlayImageNames[selectedOverlay];
		
		if(effectsPreview == null){
			effectsPreview = (VideoView)findViewById(R.id.videoPreviewViewEffects);
		}
		
		// The overlay file is decoded again from the assets folder only to read its intrinsic
		// size.
		Drawable d = Drawable.createFromPath(appFolderPath + "/assets/" + selectedImg);
		int imgHeight = d.getIntrinsicHeight(); 
		int imgWidth = d.getIntrinsicWidth(); 
		
		double videoHeight = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
		double videoWidth = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
		
		double imgRatio =  imgHeight / imgWidth;
		double videoWidthRatio = (double)effectsPreview.getWidth() / videoWidth;
		double videoHeightRatio = (double) effectsPreview.getHeight() / videoHeight;
		
		
		Log.d("HIEROX:", effectSettings.overlayWidth + ":" + effectSettings.overlayHeight);
		Log.d("HIEROX:", imgWidth + "::" + imgHeight);
		effectSettings.musicFile = selectedSound;
		effectSettings.textColor = selectedColor;
		effectSettings.textPosition = selectedPosition;
		effectSettings.overlayAsset = selectedImg;
		
		// A portrait image fixes only the height, to previewImage's on-screen height, and sets the
		// width to 0. Anything else, squares included, fixes only the width. For example, a
		// 200x400 image gives width 0 and height previewImage.getHeight().
		if(imgHeight > imgWidth){//staand plaatje
			effectSettings.overlayWidth = 0;
			effectSettings.overlayHeight = previewImage.getHeight();
		}else{ //liggend plaatje
			effectSettings.overlayWidth = previewImage.getWidth();
			effectSettings.overlayHeight = 0;
		}
		// For example, an xPosition of 120 with an xOffset of 20 gives an overlayX of 100.
		effectSettings.overlayX = effectSettings.overlayX - xOffset;
		
		
		// Round the preview dimensions up to even numbers
		if((effectsPreview.getWidth() & 1) == 0){
			effectSettings.outputWidth = effectsPreview.getWidth();
		}else{
			// The output size comes from the preview view, not from the video. An odd width such
			// as 721 px becomes 722.
			effectSettings.outputWidth = effectsPreview.getWidth() + 1;
		}
		
		// Height follows the same rule: 1081 becomes 1082, while 1080 stays unchanged.
		if((effectsPreview.getHeight()  & 1) == 0){
			effectSettings.outputHeight = effectsPreview.getHeight();
		}else{
			effectSettings.outputHeight = effectsPreview.getHeight() + 1;
		}
		
		// Written on every call, so an earlier true is cleared once the switch is unchecked.
		if(zoomSwitch.isChecked()){
			effectSettings.zoomEnabled = true;
		} else {
			effectSettings.zoomEnabled = false;
		}
		

		// Runs last so that every field above is set before processing starts; OpenVideoTask is
		// built with this activity.
		effectSettings.startProcessing(context, new OpenVideoTask(this));
	}

	
	/**
	 * Creates or truncates dst and copies through FileChannel.transferTo. Both channels are closed
	 * in finally, even when opening dst throws, and any IOException reaches the caller.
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
	 * Request 1 returns a picked sound. It is copied to temp/selectedMusic.mp3, and only that
	 * path, relative to the app folder, is stored. A failed copy is only printed, and leaves
	 * customMusicPath as it was.
	 */
	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data){ 
	    if (requestCode == 1) {
	        if(resultCode == RESULT_OK){      
	            Uri uri = data.getData();
	            Log.i("sounduri", uri.getPath());
	            // The picked URI is mapped to a file path so that it can be copied with java.io.
	            String selectedSoundPath = FilePathResolver.getPathFromUri(this, uri);
	            
	            File input = new File(selectedSoundPath);
	            // The target is fixed, so each new pick overwrites the previous copy.
	            File output = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name).replaceAll("\\s","") + "/temp/selectedMusic.mp3");
	            
	            try {
					copyFile(input,  output);
					effectSettings.customMusicPath = "/temp/selectedMusic.mp3";
				} catch (IOException e) {
					e.printStackTrace();
				}
	            
	        }
	    }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customize_effects);
		// Boolean.parseBoolean treats any value other than "true", ignoring case, as not premium.
		isPremium = Boolean.parseBoolean(this.getResources().getString(R.string.app_is_premium));
		
		interstitialAd = new com.google.android.gms.ads.f(this);
		interstitialAd.a(this.getResources().getString(R.string.customizevideo_interstitial_ad_unit_id));
		
		Bundle extras = getIntent().getExtras();	
		// Expects the extra set by EditVideoActivity.openCustomizeEffects.
		videoUri = Uri.parse(extras.getString("videoUri"));
		
		effectSettings = EditVideoActivity.sharedSettings;
		previewImage = (ImageView) this.findViewById(R.id.imgPreview);
		
		appFolderName = getString(R.string.app_name).replaceAll("\\s","");
		appFolderPath = Environment.getExternalStorageDirectory() + "/" + appFolderName; 
		musicOwners = getResources().getStringArray(R.array.music_files_owner_arrays);
		musicTitles = getResources().getStringArray(R.array.music_files_title_arrays);
		musicFileNames = getResources().getStringArray(R.array.music_files_filenames_arrays);
		
		File overlaysPath = new File(appFolderPath + "/assets");
		File[] files = overlaysPath.listFiles();
		
		// Two passes apply the same filter: the first counts matches to size the array, and the
		// second fills it in listFiles order. The test uses contains, so a name such as
		// cover.jpg.bak also matches.
		int overlayAssetCount = 0;
		for (int i = 0; i < files.length; i++)
		{
			if(files[i].getName().contains(".png") || files[i].getName().contains(".gif") || files[i].getName().contains(".jpg")){
				overlayAssetCount++;						
			}
		}
		
		overlayImageNames = new String[overlayAssetCount];
		int imageSlotCounter = 0;
		for (int i = 0; i < files.length; i++)
		{
		   if(files[i].getName().contains(".png") || files[i].getName().contains(".gif") || files[i].getName().contains(".jpg")){
			   Log.d("Files", "FileName:" + files[i].getName());
			   overlayImageNames[imageSlotCounter] = files[i].getName();
			   imageSlotCounter++;
		   }
		}
		
		metadataRetriever = new MediaMetadataRetriever();
		metadataRetriever.setDataSource(FilePathResolver.getPathFromUri(this, videoUri));
		
		// A non-premium build keeps the first 8 entries and turns entry 7 into a prompt to buy,
		// while its file name stays musicFileNames[7]. A premium build keeps all entries and
		// relabels the last one as the own-sound slot. With 12 entries, for example, premium shows
		// 12, with index 11 relabelled.
		if(!isPremium){
			musicOwners = Arrays.copyOfRange(musicOwners, 0, 8);
			musicTitles = Arrays.copyOfRange(musicTitles, 0, 8);
			musicFileNames = Arrays.copyOfRange(musicFileNames, 0, 8);
			
			musicOwners[7] = "Want more sounds?";
			musicTitles[7] = "Buy the premium version in the appstore";
		}else{
			musicOwners[musicOwners.length - 1] = "Your own sound";
			musicTitles[musicTitles.length - 1] = "Click here to add your own sound \n";
		}
		
		Spinner musicSpinner = (Spinner)findViewById(R.id.musicEfectSpinner);
		final CustomAudioSpinnerAdapter spinnerAdapter = new CustomAudioSpinnerAdapter(this, R.layout.custom_audio_spinner, musicOwners, musicTitles, musicFileNames);
		musicSpinner.setAdapter(spinnerAdapter);
		musicSpinner.setOnItemSelectedListener(musicListener);
		
		imgOverlaySpinner = (Spinner)findViewById(R.id.imgOverlaySpinner);
		CustomEffectsSpinnerAdapter overlayAdapter = new CustomEffectsSpinnerAdapter(this, R.layout.custom_img_spinner, overlayImageNames);
		imgOverlaySpinner.setAdapter(overlayAdapter);
		imgOverlaySpinner.setOnItemSelectedListener(overlayListener);
		
		Spinner positionspinner = (Spinner)findViewById(R.id.textPositionSpinner);
		// This spinner uses the activity's own onItemSelected, which moves the preview text.
		positionspinner.setOnItemSelectedListener(this);
		
		Spinner textColorSpinner = (Spinner)findViewById(R.id.spinnertextColor);
		textColorSpinner.setOnItemSelectedListener(textColorListener);
		
		TextView previewOverlay = (TextView)findViewById(R.id.previewOverlay);
		// The font comes from the APK assets, not from the app folder on external storage.
		Typeface pricedown = Typeface.createFromAsset(getAssets(), "app/fonts/pricedown.ttf");
		previewOverlay.setTypeface(pricedown);
		
		initPreviewVideo();
		
		View buttonShareVideo = findViewById(R.id.buttonShareVideo);
		buttonShareVideo.setOnClickListener(new ShareButtonListener(this));
		
		xPosSeekBar = (SeekBar)findViewById(R.id.seekBarXPos);
		yPosSeekBar = (SeekBar)findViewById(R.id.seekBarYPos);
		sizeSeekBar = (SeekBar)findViewById(R.id.seekBarSize);
		
		// Each seek-bar listener is constructed with this activity.
		xPosSeekBar.setOnSeekBarChangeListener(new OverlayHorizontalSeekBarListener(this));
		yPosSeekBar.setOnSeekBarChangeListener(new OverlayVerticalSeekBarListener(this));
		sizeSeekBar.setOnSeekBarChangeListener(new PreviewSizeListener(this));
		
		previewImage.setVisibility(View.GONE);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_customize_effects, menu);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}

	/**
	 * Maps the text-position index to previewOverlay gravity: 1 is top, 2 bottom, 3 left, 4 right,
	 * and 5 to 8 are corners. Index 0 or any other value centres the text, and index 6, for
	 * example, gives bottom right.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		TextView previewOverlay = (TextView)findViewById(R.id.previewOverlay);
		switch(pos){
			default:
				previewOverlay.setGravity(Gravity.CENTER);
				break;
			case 1:
				previewOverlay.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
				break;
			case 2:
				previewOverlay.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
				break;
			case 3:
				previewOverlay.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				break;
			case 4:
				previewOverlay.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
				break;
			case 5:
				previewOverlay.setGravity(Gravity.BOTTOM | Gravity.LEFT);
				break;
			case 6:
				previewOverlay.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
				break;
			case 7:
				previewOverlay.setGravity(Gravity.TOP | Gravity.LEFT);
				break;
			case 8:
				previewOverlay.setGravity(Gravity.TOP | Gravity.RIGHT);
				break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // CLEAR_TOP finishes any activities above an existing MainActivity in the task; the event
	    // is then still passed on to super.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        Intent intent = new Intent(this, MainActivity.class);
	        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	           startActivity(intent);
	    }
	    return super.onKeyDown(keyCode, event);
	}

	/**
	 * The retriever is released even when applyEffectSettings was never called.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Kept open from onCreate for applyEffectSettings.
		try {
			metadataRetriever.release();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	




}
