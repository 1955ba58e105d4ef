/*
 * Locates the finished video, calls deleteTempFiles, asks the media scanner to index the file and
 * opens VideoCompletedActivity with the file URI string as the videoUri extra.
 */
package com.velvevia.wastedvideomaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.velvevia.memevideomaker.R;

import java.io.File;
import java.util.concurrent.Callable;

class OpenVideoTask implements Callable {
    final CustomizeEffectsActivity activity;

    OpenVideoTask(CustomizeEffectsActivity activity) {

        this.activity = activity;
    }

    @Override
    public Object call() {

        // Built the same way as VideoProcessor's appDirectory, so it points at appDirectory plus
        // outputName, where concatVideos wrote.
        Uri newUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + activity.getString(R.string.app_name).replaceAll("\\s", "") + "/" + activity.effectSettings.outputName));
        activity.deleteTempFiles();

        Intent i = new Intent(activity, VideoCompletedActivity.class);
        i.putExtra("videoUri", newUri.toString());

        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newUri));
        activity.startActivity(i);
        return null;
    }
}
