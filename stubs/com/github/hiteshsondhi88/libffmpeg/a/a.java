// Stand-in for the FFmpeg Android library's FFmpegCommandAlreadyRunningException (obfuscated
// name a.a): thrown when a command is started while an earlier one still runs.
package com.github.hiteshsondhi88.libffmpeg.a;

public class a extends Exception {

    public a(String message) {
        super(message);
    }
}
