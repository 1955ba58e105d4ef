package com.velvevia.wastedvideomaker;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Maps a Uri to a file system path. Unrecognised forms yield null.
 */
public class FilePathResolver
{
    /**
     * Resolves the file path behind a document, content or file Uri.
     * 
     * @return path of the file, or null if it cannot be resolved
     */
    public static String getPathFromUri( final Context context, final Uri uri )
    {

        // check here to KITKAT or new version
        final boolean is_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        String selection = null;
        String[] selectionArgs = null;
        // DocumentProvider
        if( is_KITKAT && DocumentsContract.isDocumentUri( context, uri ) )
        {
            // Reached only on KITKAT or later, where DocumentsContract is available.
            if( isExternalStorageDocument( uri ) )
            {
                final String docId = DocumentsContract.getDocumentId( uri );
                // The id must have the form "volume:path", e.g. "primary:DCIM/a.mp4". An id
                // without a colon makes split[1] throw.
                final String[] split = docId.split( ":" );
                final String type = split[0];
                // Only the primary volume is resolved here. Other volumes fall through to return
                // null.
                if( "primary".equalsIgnoreCase( type ) )
                {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }
            else if( isDownloadsDocument( uri ) )
            {
                String id = DocumentsContract.getDocumentId( uri );

                // Only a numeric document id is resolved. Others, such as "msf:12", yield null.
                final Uri contentUri;
                try
                {
                    contentUri = ContentUris.withAppendedId( Uri.parse( "content://downloads/public_downloads" ),
                            Long.valueOf( id ) );
                }
                catch( NumberFormatException e )
                {
                    return null;
                }

                return getDataColumn( context, contentUri, null, null );
            }
            else if( isMediaDocument( uri ) )
            {
                final String docId = DocumentsContract.getDocumentId( uri );
                final String[] split = docId.split( ":" );
                final String type = split[0];
                // Any type other than image, video or audio leaves this null, and yields null.
                Uri contentUri = null;
                if( "image".equals( type ) )
                {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                else if( "video".equals( type ) )
                {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                else if( "audio".equals( type ) )
                {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if( contentUri == null )
                    return null;
                selection = "_id=?";
                // The id after the colon is bound as a selection argument rather than concatenated
                // into the query.
                selectionArgs = new String[] { split[1] };
                return getDataColumn( context, contentUri, selection, selectionArgs );
            }
        }
        else if( "content".equalsIgnoreCase( uri.getScheme() ) )
        {
            // Non-document content Uris are queried for _data directly.
            return getDataColumn( context, uri, null, null );
        }
        else if( "file".equalsIgnoreCase( uri.getScheme() ) )
        {
            return uri.getPath();
        }
        // Document Uris from other authorities, and any other scheme, end here with null.
        return null;
    }

    /**
     * Get the value of the data column for this Uri. This is useful for MediaStore Uris, and other
     * file-based ContentProviders.
     * 
     * @param context
     *            The context.
     * @param uri
     *            The Uri to query.
     * @param selection
     *            (Optional) Filter used in the query.
     * @param selectionArgs
     *            (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    public static String getDataColumn( final Context context, final Uri uri, final String selection,
            final String[] selectionArgs )
    {

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection =
        { column };

        // Returns null when the provider gives no cursor or no rows. getColumnIndexOrThrow throws
        // if _data is absent.
        try
        {
            cursor = context.getContentResolver().query( uri, projection, selection, selectionArgs, null );
            if( cursor == null )
                return null;
            if( cursor.moveToFirst() )
            {
                final int column_index = cursor.getColumnIndexOrThrow( column );
                return cursor.getString( column_index );
            }
        }
        finally
        {
            // Runs on every exit, including the return inside try, so the cursor is always closed.
            if( cursor != null )
                cursor.close();
        }
        return null;
    }

    /**
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    public static boolean isExternalStorageDocument( final Uri uri )
    {
        return "com.android.externalstorage.documents".equals( uri.getAuthority() );
    }

    /**
     * @return Whether the Uri authority is DownloadsProvider.
     */
    public static boolean isDownloadsDocument( final Uri uri )
    {
        return "com.android.providers.downloads.documents".equals( uri.getAuthority() );
    }

    /**
     * @return Whether the Uri authority is MediaProvider.
     */
    public static boolean isMediaDocument( final Uri uri )
    {
        return "com.android.providers.media.documents".equals( uri.getAuthority() );
    }
}
