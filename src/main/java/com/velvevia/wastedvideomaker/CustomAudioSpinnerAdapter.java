/*
 * Fills a spinner with audio choices, each row showing a label, a subtitle and a preview button
 * that plays a tone file from the app's assets folder on external storage. The closed spinner and
 * its drop-down both build rows through createItemView. The three arrays are read at the same
 * position, so each must be at least as long as the labels array, which sets the row count.
 */
package com.velvevia.wastedvideomaker;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvevia.memevideomaker.R;

public class CustomAudioSpinnerAdapter extends ArrayAdapter {

    CustomizeEffectsActivity c;
    String[] tones;
    String[] musicLabels;
    String[] musicSubtext;

    // Constructor
    public CustomAudioSpinnerAdapter( Context context, int textViewResourceId, String[] musicLabels,
            String[] musicSubtext, String[] tones )
    {
        super( context, textViewResourceId, musicLabels );
        // The context must be a CustomizeEffectsActivity; any other context throws
        // ClassCastException here.
        c = (CustomizeEffectsActivity) context;

        this.musicLabels = musicLabels;
        this.musicSubtext = musicSubtext;
        this.tones = tones;
    }

    public View createItemView( int position, View convertView, ViewGroup parent )
    {
        String appName = c.getString( R.string.app_name );
        // All whitespace is removed, so an app name of "Two Words" gives the folder "TwoWords".
        appName = appName.replaceAll( "\\s", "" );

        String pathToMedia = Environment.getExternalStorageDirectory() + "/" + appName;
        // A new row view is inflated on every call; convertView is not reused.
        final View view = c.getLayoutInflater().inflate( R.layout.custom_audio_spinner, parent, false );
        final TextView mainTextView = (TextView) view.findViewById( R.id.text_main_seen );
        final TextView subTextView = (TextView) view.findViewById( R.id.sub_text_seen );

        mainTextView.setText( musicLabels[position] );
        subTextView.setText( musicSubtext[position] );

        final View playButton = view.findViewById( R.id.buttonPreviewAudio );

        // The listener plays tones[position] from pathToMedia + "/assets" through playAudio.
        playButton.setOnClickListener( new AudioPreviewClickListener( this, pathToMedia, position ) );

        // This is to handle premium based app behaviour
        Boolean isPremium = Boolean
                .parseBoolean( c.getResources().getString( R.string.app_is_premium ) );

        // Hide the preview button of the last entry in the premium app
        if( position == musicLabels.length - 1 && isPremium )
        {
            playButton.setVisibility( View.GONE );
        }

        return view;
    }

    public void playAudio( String pathToMedia, String itemString )
    {
        // Each call makes its own player, so two quick clicks play two overlapping sounds, each
        // released on its own.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try
        {
            mediaPlayer.setDataSource( pathToMedia + "/" + itemString );
            // prepare() is synchronous. Any failure is printed, playback is skipped and the player
            // released; otherwise the player is released when the sound ends.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener( new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion( MediaPlayer player )
                {
                    player.release();
                }
            } );
            mediaPlayer.start();
        }
        catch( Exception e )
        {
            e.printStackTrace();
            mediaPlayer.release();
        }

    }

    // Drop down item
    @Override
    public View getDropDownView( int position, View convertView, ViewGroup parent )
    {
        // Drop-down rows and the selected view share one layout, so the closed spinner also shows
        // the subtitle and preview button.
        return createItemView( position, convertView, parent );
    }

    // Selected view
    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        return createItemView( position, convertView, parent );
    }

}
