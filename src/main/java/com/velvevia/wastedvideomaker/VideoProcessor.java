/*
 * Builds ffmpeg command strings for a two-part video effect pipeline and chains the runs by
 * passing the next step as the Callable given to runFfmpeg. Each stage writes
 * temp/processing_temp.mp4, and the following step renames it to processing.mp4 before reading it.
 * processUri rotates and optionally watermarks the source, and splitVideo cuts it into
 * splitted1.mp4 and splitted2.mp4. startProcessing slows splitted2 and merges music, then scales
 * both parts, and desaturates, crops, overlays and draws text on the second part. concatVideos
 * then joins both parts into appDirectory/outputName.
 */
package com.velvevia.wastedvideomaker;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.EditText;

import com.velvevia.memevideomaker.R;
import com.github.hiteshsondhi88.libffmpeg.a.a;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.Callable;

public class VideoProcessor implements Serializable {
    /**
     * Empty means no custom track; startProcessing then looks for musicFile under /assets/.
     */
    public String customMusicPath = "";
    public String musicFile;
    public String overlayAsset;
    public double overlayX;
    public double overlayY;
    public double overlayWidth;
    public double overlayHeight;
    public String textPosition;
    public String textColor;
    public String outputName;
    public int outputHeight;
    public int outputWidth;
    public boolean zoomEnabled;
    ProgressDialog progressDialog;
    boolean processing = false;
    boolean preparing = false;
    boolean scaleEnabled = true;
    boolean paused = false;
    String appName;
    String appDirectory;
    String processingPath;
    /**
     * startProcessing replaces this with the effects activity; runFfmpeg and resource lookups use
     * whichever context is current.
     */
    Context context;
    com.google.android.gms.ads.f interstitialAd;
    // Encoding speed
    private String encodingPreset = "ultrafast";
    // Set watermark on videos or not
    private boolean showWatermark = false;

    public VideoProcessor(Context context) {
        this.context = context;
        appName = this.context.getString(R.string.app_name).replaceAll(
                "\\s", "");
        appDirectory = Environment.getExternalStorageDirectory() + "/"
                + appName;
        // Stages read this plus '.mp4' and write this plus '_temp.mp4', the two names
        // finishProcessing renames between.
        processingPath = appDirectory + "/temp/processing";

        // parseBoolean is true only for 'true' in any letter case, so 'TRUE' marks premium while
        // 'yes' or an empty value keeps the watermark on.
        Boolean appIsPremium = Boolean.parseBoolean(context.getResources()
                .getString(R.string.app_is_premium));

        if (!appIsPremium) {
            showWatermark = true;
        }
    }

    /**
     * Both bounds are inclusive: min 1 and max 6 give nextInt(6) + 1, so 1 to 6. If max is below
     * min, the bound is zero or negative and nextInt throws IllegalArgumentException.
     */
    public static int randomInt(int min, int max) {

        Random rand = new Random();

        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }

    /**
     * Each character is picked uniformly from chars; length 0 gives an empty string, while an
     * empty chars makes nextInt(0) throw.
     */
    public static String randomString(Random rnd, String chars, int length) {

        char[] out = new char[length];
        for (int i = 0; i < out.length; i++)
            out[i] = chars.charAt(rnd.nextInt(chars.length()));
        return new String(out);
    }

    /**
     * Renames temp/processing_temp.mp4 onto temp/processing.mp4 so the next command can read
     * processingPath + '.mp4'. Steps call it before building their own command; GrayscaleStep
     * calls finishSplitted1 instead.
     */
    final void finishProcessing() {
        File path = new File(appDirectory + "/temp/");
        File from = new File(path, "processing_temp.mp4");
        File to = new File(path, "processing.mp4");
        from.renameTo(to);
    }

    /**
     * The callback goes only into the FfmpegResponseHandler built here, so the next stage of the
     * chain starts through that handler.
     */
    void runFfmpeg(String command, Context context, Callable callback) {
        final com.github.hiteshsondhi88.libffmpeg.e ffmpeg = com.github.hiteshsondhi88.libffmpeg.e.a(context);
        try {

            ffmpeg.a(command, new FfmpegResponseHandler(this, context, callback));

        } catch (a ex) {
            // Ignored: the callback is not run in this case
        }

    }

    final void overlayVideo(String videoPath, String overlayPath, double x,
                            double y, double width, double height, Callable callback) {

        // The branch tests the overlayHeight field, not the height argument; OverlayStep passes
        // that same field, so the two agree. Doubles enter the command as written: width 200.0
        // gives scale=200.0:-2, where -2 keeps the aspect ratio with an even height.
        String command = "";

        // If no height is provided, the overlay is scaled by its width
        if (overlayHeight == 0) {
            command = "-i " + videoPath + " -i " + overlayPath
                    + " -y -strict -2 -preset " + encodingPreset
                    + " -threads 5 -ignore_loop 0 -vf movie=" + overlayPath
                    + "[in];[in]scale=" + width + ":-2[scale];[in][scale]"
                    + "overlay=" + x + ":" + y + "[out] " + processingPath
                    + "_temp.mp4";
        } else {
            command = "-i " + videoPath + " -i " + overlayPath
                    + " -y -strict -2 -preset " + encodingPreset
                    + " -threads 5 -ignore_loop 0 -vf movie=" + overlayPath
                    + "[in];[in]scale=-2:" + height + "[scale];[in][scale]"
                    + "overlay=" + x + ":" + y + "[out] " + processingPath
                    + "_temp.mp4";
        }

        runFfmpeg(command, context, callback);
    }

    final void drawText(String videoPath, String text, String textPosition,
                        String textColor, String textSize, Callable callback) {

        // textPosition follows a colon, so it extends the drawtext option list and must itself be
        // colon-separated key=value options. The font must exist at
        // appDirectory/assets/pricedown.ttf.
        String command = "-i "
                + videoPath
                + " -y -strict -2 -preset "
                + encodingPreset
                + " -threads 5 -c:v libx264 -pix_fmt yuv420p -vf drawtext=fontfile="
                + appDirectory + "/assets/pricedown.ttf:text=" + escapeDrawText(text)
                + ":fontsize=" + textSize + ":fontcolor=" + textColor + ":"
                + textPosition + " " + processingPath + "_temp.mp4";

        runFfmpeg(command, context, callback);
    }

    // Escapes text for drawtext expansion, the filter option value and the filtergraph
    private static String escapeDrawText(String text) {
        // Each round doubles the backslashes of earlier rounds so that the next parser's
        // unescaping gives them back: '50%' becomes '50\%' here, '50\\%' after the next line and
        // '50\\\\%' after the last.
        String escaped = text.replace("\\", "\\\\").replace("%", "\\%");
        // Colons separate drawtext options, so 'a:b' becomes 'a\:b' here and 'a\\:b' after the
        // final round.
        escaped = escaped.replace("\\", "\\\\").replace("'", "\\'").replace(":", "\\:");
        escaped = escaped.replace("\\", "\\\\").replace("'", "\\'").replace("[", "\\[")
                .replace("]", "\\]").replace(",", "\\,").replace(";", "\\;");
        return escaped;
    }

    void mergeAudio(String originalPath, String musicPath,
                    Callable callback) {

        // -map 0:0 keeps only stream 0 of the video input, and -map 1 takes every stream of the
        // music file. Both are copied without re-encoding, and -t 12 ends the output at 12
        // seconds.
        String command = "-i " + originalPath + " -y -strict -2 -i " + musicPath
                + " -map 0:0 -map 1 -vcodec copy -acodec copy -strict -2 -preset " + encodingPreset
                + " -y -threads 5 -t 12 " + processingPath + "_temp.mp4";

        runFfmpeg(command, context, callback);
    }


    private void slowDown(String originalPath, Callable callback) {
        // setpts=2.0*PTS doubles each frame timestamp, so a 5 s clip plays over 10 s; the audio is
        // copied unchanged and keeps its own length.
        String command = "-i " + originalPath + " -y -strict -2 -acodec copy -filter:v setpts=2.0*PTS -preset "
                + encodingPreset + " -threads 5 " + processingPath + "_temp.mp4";

        runFfmpeg(command, context, callback);
    }

    /**
     * Does the same promotion for the first part: splitted1_temp.mp4, written by scaleVideo on
     * splitted1.mp4, becomes splitted1.mp4.
     */
    final void finishSplitted1() {
        File path = new File(appDirectory + "/temp/");
        File from = new File(path, "splitted1_temp.mp4");
        File to = new File(path, "splitted1.mp4");
        from.renameTo(to);
    }

    final void scaleVideo(String originalPath, Callable callback) {
        String command = "";

        // The first split part gets its own temp file so that scaling it does not overwrite the
        // processing chain file. outputWidth and outputHeight must be set before this runs.
        if (originalPath.equals(appDirectory + "/temp/splitted1.mp4")) {
            // Both dimensions are given, e.g. scale=720:1280, so the aspect ratio is not kept;
            // video is re-encoded with libx264 while audio is copied.
            command = "-i " + originalPath + " -y -strict -2 -acodec copy -vcodec libx264 -vf scale=" + outputWidth
                    + ":" + outputHeight + " -preset " + encodingPreset + " -threads 5 " + appDirectory
                    + "/temp/splitted1_temp.mp4";
        } else {
            command = "-i " + originalPath + " -y -strict -2 -acodec copy -vcodec libx264 -vf scale=" + outputWidth
                    + ":" + outputHeight + " -preset " + encodingPreset + " -threads 5 " + processingPath
                    + "_temp.mp4";
        }

        runFfmpeg(command, context, callback);
    }

    final void cropVideo(String videoPath, String scale, Callable callback) {

        // Zooms by scaling up and cropping back: with scale 1.5 a 640x360 frame becomes 960x540,
        // then crop iw/1.5:ih/1.5 cuts a centered 640x360. Scale 1 leaves the frame as it was.
        String command = "-i " + videoPath + " -y -strict -2 -preset "
                + encodingPreset + " -threads 5 " + "-vf scale=" + scale
                + "*iw:-1,crop=iw/" + scale + ":ih/" + scale + " " + processingPath
                + "_temp.mp4";

        runFfmpeg(command, context, callback);

    }

    private void loadAdRequest() {

        // Build an ad request.
        b_2 adRequest = new d_2().a();
        // Load ads into Interstitial Ads
        interstitialAd.a(adRequest);
    }

    final void concatVideos(String originalPath, String processedPath,
                            Callable callback) {

        // The list must be on disk before ffmpeg starts; -safe 0 lets the concat demuxer accept
        // the absolute paths written into it.
        writeConcatList(originalPath, processedPath);

        String command;

        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        Date today = new Date();

        // The name is the app name without whitespace, followed by the eight yyyyMMdd date digits,
        // six random digits and .mp4. It goes directly under appDirectory.
        this.outputName = context.getString(R.string.app_name).replaceAll(
                "\\s", "")
                + df.format(today)
                + randomString(new Random(), "1234567890", 6) + ".mp4";

        // -c copy joins the parts without re-encoding, so both parts must share codec and frame
        // size. This is why both parts are scaled to outputWidth x outputHeight first.
        command = "-f concat -safe 0 -i " + appDirectory
                + "/temp/notes/concatFiles.txt -y -strict -2" + " -c copy -preset "
                + encodingPreset + " -threads 5 " + appDirectory
                + "/" + outputName;

        runFfmpeg(command, context, callback);
    }

    final void toGrayscale(String videoPath, Callable callback) {

        // hue=s=0 sets saturation to zero; only processing.mp4 goes through this, so the first
        // part keeps its colors in the final join.
        String command = "-i " + videoPath + " -y -strict -2 -c:v libx264 -pix_fmt yuv420p "
                + "-vf hue=s=0 -preset " + encodingPreset + " -threads 5 " + processingPath
                + "_temp.mp4";

        runFfmpeg(command, context, callback);
    }

    private void rotateAndWatermark(final String videoPath, final Callable callback) {
        // Reads the source's rotation tag; each rotated case below turns the pixels and resets the
        // tag to 0 so players do not rotate the output a second time.
        int rotation = getRotation(videoPath);

        final String rotationArgs;

        switch (rotation) {
            case 90:
                rotationArgs = "-metadata:s:v:0 rotate=0 -vf transpose=3,vflip";
                break;
            case 180:
                rotationArgs = "-metadata:s:v:0 rotate=0 -vf vflip,hflip";
                break;
            case 270:
                rotationArgs = "-metadata:s:v:0 rotate=0 -vf transpose=0,vflip";
                break;
            case 360:
                rotationArgs = "";
                break;
            // case 0 & default
            default:
                rotationArgs = "";
        }

        String watermarkCommand;

        // At rotation 0, 360 or any other unhandled value, rotationArgs is empty, so drawtext
        // needs its own -vf. Otherwise drawtext is joined to the rotation filters with a comma.
        if (showWatermark && rotationArgs.isEmpty()) {

            // The watermark is the app name without whitespace, in white at font size 25, at x=15
            // and y=15, using the same font file as drawText.
            watermarkCommand = "-i " + videoPath + " -y -strict -2 -preset " + encodingPreset
                    + " -threads 5 -vf drawtext=fontfile="
                    + appDirectory
                    + "/assets/pricedown.ttf"
                    + ":text="
                    + this.context.getString(R.string.app_name).replaceAll(
                    "\\s", "") + ":fontsize=25:fontcolor=white:x=(15):y=(15) "
                    + processingPath + "_temp.mp4";
        } else watermarkCommand = showWatermark ?
                "-i " + videoPath + " -y -strict -2 -preset "
                        + encodingPreset
                        + " -threads 5 " + rotationArgs + ",drawtext=fontfile="
                        + appDirectory
                        + "/assets/pricedown.ttf"
                        + ":text="
                        + this.context.getString(R.string.app_name).replaceAll(
                        "\\s", "") + ":fontsize=25:fontcolor=white:x=(15):y=(15) "
                        + processingPath + "_temp.mp4"
                : "-i " + videoPath + " -y -strict -2 -preset "
                + encodingPreset + " -threads 5 " + rotationArgs + " "
                + processingPath + "_temp.mp4";


        runFfmpeg(watermarkCommand, context, callback);
    }

    public int getRotation(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);

        String height = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String width = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String rotation = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

        Log.d("WIDTH:HEIGHT:rotation- ", width + ":" + height + ":" + rotation);

        // release is declared to throw IOException, so it is caught; the strings were already
        // extracted. Width and height are only logged.
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // extractMetadata returns null when the key is absent, which counts as no rotation.
        return rotation == null ? 0 : Integer.parseInt(rotation);
    }

    public void startProcessing(Context context, Callable callback) {
        // If not premium, load ad
        Boolean appIsPremium = Boolean.parseBoolean(context.getResources()
                .getString(R.string.app_is_premium));

        // The ad object is created before loadAdRequest and the listener use it.
        if (!appIsPremium) {
            this.interstitialAd = new com.google.android.gms.ads.f(context);
            this.interstitialAd.a(context
                    .getString(R.string.customizevideo_interstitial_ad_unit_id));

            loadAdRequest();

            this.interstitialAd.a(new InterstitialAdListener(this));
        }

        // MergeAudioStep prepends appDirectory to musicFile.
        if (customMusicPath != "") {
            // A custom path is appended to appDirectory as given, e.g. '/music/track.mp3'; a
            // bundled name becomes '/assets/<name>'.
            musicFile = customMusicPath;
        } else {
            musicFile = "/assets/" + musicFile;
        }

        // context must be a CustomizeEffectsActivity holding an EditText previewOverlay, or the
        // casts throw; DrawTextStep later reads that text.
        final EditText textfieldOverlay = (EditText) ((CustomizeEffectsActivity) context)
                .findViewById(R.id.previewOverlay);

        this.preparing = true;
        // Assigned before slowDown because every later runFfmpeg call and resource lookup uses
        // this field.
        this.context = context;

        // Reads splitted2.mp4, so processUri's split must be done first; splitted1.mp4 waits until
        // ScaleFirstPartStep scales it.
        slowDown(appDirectory + "/temp/splitted2.mp4",
                new MergeAudioStep(this, textfieldOverlay, callback));

    }


    public void processUri(Uri videoUri, double duration, double position,
                           Callable callback) {
        processing = true;
        final String videoPath = FilePathResolver.getPathFromUri(context, videoUri);

        rotateAndWatermark(videoPath, new TrimStep(this, duration, position, callback));
    }

    public void splitVideo(String videoPath, double duration, double position,
                           final Callable callback) {

        // position and duration are milliseconds: position 4500 and duration 10000 give -t 4.5 for
        // the first part and -ss 4.5 -t 10.0 for the second. The first part is stream-copied, and
        // the second is re-encoded with libx264.
        final String firstCommand = "-i " + videoPath + " -y -preset "
                + encodingPreset
                + " -threads 5 -vcodec copy -acodec copy -ss 00:00:00 -t "
                + (position / 1000) + " " + appDirectory
                + "/temp/splitted1.mp4";

        final String secondCommand = "-i " + videoPath + " -y -preset "
                + encodingPreset
                + " -threads 5 -acodec copy -c:v libx264 -pix_fmt yuv420p -ss "
                + (position / 1000) + " -t " + (duration / 1000) + " "
                + appDirectory + "/temp/splitted2.mp4";

        // Only the first cut runs here; the second command goes to SecondSplitStep, set as this
        // command's callback along with the caller's callback.
        runFfmpeg(firstCommand, context, new SecondSplitStep(this, secondCommand, callback));
    }


    public void writeConcatList(String originalPath, String processedPath) {
        try {
            // An IOException is printed and swallowed, so concatVideos still runs ffmpeg on
            // whatever list file exists.
            File notesFolder = new File(appDirectory, "temp/notes");
            if (!notesFolder.exists()) {
                notesFolder.mkdirs();
            }

            File concatList = new File(notesFolder, "concatFiles.txt");
            try (FileWriter writer = new FileWriter(concatList)) {

                // Each line uses the concat demuxer's file 'path' form, first part first; paths
                // must not contain a single quote.
                writer.append("file '" + originalPath + "'");
                writer.append("\r\n");
                writer.append("file '" + processedPath + "'");

                writer.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps labels to x264 presets from fastest to slowest. An unknown label keeps the current
     * preset, and a null label throws NullPointerException from the switch.
     */
    public void setQuality(String quality) {
        switch (quality) {
            case "Lowest":
                this.encodingPreset = "ultrafast";
                break;
            case "Low":
                this.encodingPreset = "veryfast";
                break;
            case "Medium":
                this.encodingPreset = "medium";
                break;
            case "Best":
                this.encodingPreset = "slower";
                break;

        }
    }
}
