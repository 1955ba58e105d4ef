/*
 * Fills a spinner with overlay images, one per file name given, each loaded from the assets folder
 * under the app's external storage directory. The drop-down list and the selected view both come
 * from the same row builder.
 */
package com.velvevia.wastedvideomaker;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.velvevia.memevideomaker.R;

public class CustomEffectsSpinnerAdapter extends ArrayAdapter {

    CustomizeEffectsActivity c;
    String[] names;

    // Constructor
    public CustomEffectsSpinnerAdapter( Context context, int textViewResourceId, String[] objects )
    {
        super( context, textViewResourceId, objects );
        // Throws ClassCastException unless the context is a CustomizeEffectsActivity.
        c = (CustomizeEffectsActivity) context;

        names = objects;
    }

    public View createItemView( int position, View convertView, ViewGroup parent )
    {
        String appName = c.getString( R.string.app_name );
        appName = appName.replaceAll( "\\s", "" );

        String pathToMedia = Environment.getExternalStorageDirectory() + "/" + appName;
        final View view = c.getLayoutInflater().inflate( R.layout.custom_img_spinner, parent, false );
        final ImageView image = (ImageView) view.findViewById( R.id.overlayImageView );

        String fileName = names[position];
        // For the name "a.png" this gives the external storage directory, then the app name
        // without spaces, then "/assets/a.png".
        String filePath = pathToMedia + "/assets/" + fileName;

        Uri fileUri = Uri.parse( filePath );

        image.setImageURI( fileUri );
        return view;
    }

    // Drop down item
    @Override
    public View getDropDownView( int position, View convertView, ViewGroup parent )
    {
        return createItemView( position, convertView, parent );
    }

    // Selected view
    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        return createItemView( position, convertView, parent );
    }

}
