/*
 * Chooses encoder output formats for the video transcoder. Every accepted video becomes 640x360
 * AVC (H.264) at the configured bitrate, 30 fps, with a keyframe every 3 seconds, and portrait
 * input keeps its orientation. Input that is not exactly 16:9 is rejected by throwing. Audio
 * settings are produced only when both an audio bitrate and a channel count were supplied. The
 * shorter constructors chain to the three-argument one, passing -1 markers for audio.
 */
package com.ralmelor.bc.videos;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import net.ypresto.androidtranscoder.format.MediaFormatExtraConstants;
import net.ypresto.androidtranscoder.format.MediaFormatStrategy;
import net.ypresto.androidtranscoder.format.OutputFormatUnavailableException;

class BCFormatStrategy implements MediaFormatStrategy {
   private static final String TAG = "BCFormatStrategy";
   /**
    * One million bits per second, used by the no-argument constructor.
    */
   private static final int DEFAULT_VIDEO_BITRATE = 1000000;
   /**
    * A -1 marker means no audio bitrate was chosen; with it, createAudioOutputFormat builds no
    * audio format.
    */
   public static final int AUDIO_BITRATE_AS_IS = -1;
   public static final int AUDIO_CHANNELS_AS_IS = -1;
   private final int mVideoBitrate;
   private final int mAudioBitrate;
   private final int mAudioChannels;
   // Expected output aspect ratio is 16:9
   private static final int LONGER_LENGTH = 640;
   private static final int SHORTER_LENGTH = 360;

   public BCFormatStrategy() {
      this(DEFAULT_VIDEO_BITRATE);
   }

   public BCFormatStrategy(int videoBitrate) {
      this(videoBitrate, AUDIO_BITRATE_AS_IS, AUDIO_CHANNELS_AS_IS);
   }

   public BCFormatStrategy(int videoBitrate, int audioBitrate, int audioChannels) {
      mVideoBitrate = videoBitrate;
      mAudioBitrate = audioBitrate;
      mAudioChannels = audioChannels;
   }

   @Override
   public MediaFormat createVideoOutputFormat(MediaFormat inputFormat) {
      final int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
      final int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
      final int shorter;
      final int longer;
      final int outWidth;
      final int outHeight;
      // Square input counts as landscape. Portrait input swaps the output box, so 1080x1920 maps
      // to 360x640.
      if (width >= height) {
         longer = width;
         shorter = height;
         outWidth = LONGER_LENGTH;
         outHeight = SHORTER_LENGTH;
      } else {
         longer = height;
         shorter = width;
         outWidth = SHORTER_LENGTH;
         outHeight = LONGER_LENGTH;
      }
      // Cross-multiplied integer test for 16:9. For 1920x1080, 1920*9 = 17280 = 1080*16, so it
      // passes. For 1440x1080, 12960 differs from 17280, so it throws. Near-16:9 sizes such as
      // 854x480 (7686 vs 7680) are rejected as well.
      if (longer * 9 != shorter * 16) {
         throw new OutputFormatUnavailableException("This video is not 16:9, and is not able to transcode. (" + width + "x" + height + ")");
      }
      // Only logs; execution continues to the same 640x360 format either way.
      if (shorter <= SHORTER_LENGTH) {
         Log.d(TAG, "This video is less or equal to 720p, pass-through. (" + width + "x" + height + ")");
      }
      MediaFormat format = MediaFormat.createVideoFormat(MediaFormatExtraConstants.MIMETYPE_VIDEO_AVC, outWidth, outHeight);
      format.setInteger(MediaFormat.KEY_BIT_RATE, mVideoBitrate);
      format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
      format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 3);
      // The surface color format makes the encoder take frames from an input Surface rather than
      // from byte buffers.
      format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
      return format;
   }

   @Override
   public MediaFormat createAudioOutputFormat(MediaFormat inputFormat) {
      // Either marker alone is enough to return null, so a caller must supply both values to get
      // AAC output.
      if (mAudioBitrate == AUDIO_BITRATE_AS_IS || mAudioChannels == AUDIO_CHANNELS_AS_IS)
         return null;

      // The sample rate is copied from the input. Only the channel count, the LC profile and the
      // bitrate come from this strategy.
      MediaFormat format = MediaFormat.createAudioFormat(MediaFormatExtraConstants.MIMETYPE_AUDIO_AAC, inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE), mAudioChannels);
      format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
      format.setInteger(MediaFormat.KEY_BIT_RATE, mAudioBitrate);
      return format;
   }
}
