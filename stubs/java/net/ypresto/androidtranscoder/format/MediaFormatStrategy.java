// Stand-in for android-transcoder (net.ypresto.androidtranscoder), not served by the registry: only the members the app calls.
package net.ypresto.androidtranscoder.format;

import android.media.MediaFormat;

/**
 * Chooses the output format of each track from its input format; null keeps the track as is.
 */
public interface MediaFormatStrategy {

    MediaFormat createVideoOutputFormat(MediaFormat inputFormat);

    MediaFormat createAudioOutputFormat(MediaFormat inputFormat);
}
