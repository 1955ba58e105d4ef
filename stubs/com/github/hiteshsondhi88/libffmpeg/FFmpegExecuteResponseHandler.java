// Stand-in for the FFmpeg Android library's FFmpegExecuteResponseHandler: told on the main
// thread how a command ended, with everything ffmpeg printed.
package com.github.hiteshsondhi88.libffmpeg;

/**
 * Only two callbacks here; the library's handler also has onStart, onProgress and onFinish.
 */
public interface FFmpegExecuteResponseHandler {
    void onSuccess(String output);

    void onFailure(String output);
}
