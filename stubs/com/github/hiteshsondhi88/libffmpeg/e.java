// Stand-in for the FFmpeg Android library's FFmpeg (obfuscated name e): runs the system's
// ffmpeg on a background thread, one command at a time, and reports back on the main thread.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the system's ffmpeg from the path and adds -nostdin, where the library runs its own bundled
 * binary and also reports start, each progress line and finish.
 */
public class e {
    private static e instance;

    private boolean running;

    /** getInstance */
    public static synchronized e a(Context context) {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    /** execute: runs "ffmpeg -nostdin" followed by the command's whitespace-separated words. */
    public synchronized void a(String command, FFmpegExecuteResponseHandler handler)
            throws com.github.hiteshsondhi88.libffmpeg.a.a {
        if (running) {
            throw new com.github.hiteshsondhi88.libffmpeg.a.a("FFmpeg command is already running");
        }
        List<String> words = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
        String trimmed = command.trim();
        if (!trimmed.isEmpty()) {
            words.addAll(Arrays.asList(trimmed.split("\\s+")));
        }
        running = true;
        new Thread(() -> run(words, handler), "ffmpeg").start();
    }

    private void run(List<String> words, FFmpegExecuteResponseHandler handler) {
        boolean success;
        String output;
        try {
            Process process = new ProcessBuilder(words).redirectErrorStream(true).start();
            try (InputStream in = process.getInputStream()) {
                output = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            success = process.waitFor() == 0;
        } catch (IOException | InterruptedException ex) {
            success = false;
            output = ex.getMessage();
        }
        synchronized (this) {
            running = false;
        }
        boolean ok = success;
        String text = output;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                handler.onSuccess(text);
            } else {
                handler.onFailure(text);
            }
        });
    }
}
