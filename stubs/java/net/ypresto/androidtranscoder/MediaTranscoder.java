// Stand-in for android-transcoder (net.ypresto.androidtranscoder), not served by the registry: only the members the app calls.
package net.ypresto.androidtranscoder;

import android.os.Handler;
import android.os.Looper;

import net.ypresto.androidtranscoder.format.MediaFormatStrategy;

import java.io.FileDescriptor;

/**
 * Video transcoding is not available here: every request is reported as failed, on the main
 * thread, and no output file is written.
 */
public class MediaTranscoder {

    /**
     * Told the progress (0 to 1) and the outcome of a transcoding.
     */
    public interface Listener {

        void onTranscodeProgress(double progress);

        void onTranscodeCompleted();

        void onTranscodeCanceled();

        void onTranscodeFailed(Exception exception);
    }

    private static final MediaTranscoder INSTANCE = new MediaTranscoder();

    private MediaTranscoder() {
    }

    public static MediaTranscoder getInstance() {
        return INSTANCE;
    }

    public void transcodeVideo(FileDescriptor inFileDescriptor, String outPath,
            MediaFormatStrategy outFormatStrategy, final Listener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onTranscodeFailed(new UnsupportedOperationException("Video transcoding is not available"));
            }
        });
    }
}
