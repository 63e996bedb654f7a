// Stand-in for android-transcoder (net.ypresto.androidtranscoder), not served by the registry: only the members the app calls.
package net.ypresto.androidtranscoder.format;

/**
 * Thrown by a strategy when it cannot produce an output format for the input.
 */
public class OutputFormatUnavailableException extends RuntimeException {

    public OutputFormatUnavailableException(String detailMessage) {
        super(detailMessage);
    }
}
