// Stand-in for android-transcoder (net.ypresto.androidtranscoder), not served by the registry: only the members the app calls.
package net.ypresto.androidtranscoder.format;

import android.media.MediaFormat;

/**
 * MIME types of the output tracks.
 */
public final class MediaFormatExtraConstants {

    public static final String MIMETYPE_VIDEO_AVC = MediaFormat.MIMETYPE_VIDEO_AVC;
    public static final String MIMETYPE_AUDIO_AAC = MediaFormat.MIMETYPE_AUDIO_AAC;

    private MediaFormatExtraConstants() {
    }
}
