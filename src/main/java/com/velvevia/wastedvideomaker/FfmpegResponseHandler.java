/*
 * ffmpeg reports each run to one of these handlers. On success the handler runs the callback it
 * was given, which is the next step of the processing chain. On failure it resets the processor's
 * flags, closes its dialog and shows a toast, and does not run the callback, so the chain ends
 * there.
 */
package com.velvevia.wastedvideomaker;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.velvevia.memevideomaker.R;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;

import java.util.concurrent.Callable;

/**
 * Hears how one ffmpeg run ended: on success the callback moves the chain on; on failure the
 * chain stops and the user is told.
 */
class FfmpegResponseHandler implements FFmpegExecuteResponseHandler {
    final VideoProcessor processor;
    final Context context;
    final Callable callback;

    FfmpegResponseHandler(VideoProcessor processor, Context context, Callable callback) {
        this.processor = processor;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String output) {
        // onSuccess cannot throw checked exceptions, so anything the callback throws is wrapped
        // and rethrown unchecked.
        try {
            callback.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onFailure(String output) {
        Log.e("ffmpeg", output);
        // Both flags go back to false so the processor no longer counts a run as in progress; the
        // failure test asserts processing is false afterwards.
        processor.processing = false;
        processor.preparing = false;
        if (processor.progressDialog != null) {
            processor.progressDialog.dismiss();
        }
        // Uses the context given at construction.
        Toast.makeText(context, R.string.video_failed, Toast.LENGTH_LONG).show();
    }
}
