// Replacement for mobile-ffmpeg's Config (com.arthenica:mobile-ffmpeg is not served): the return
// codes and the output of the last FFmpeg run made by the FFmpeg replacement beside it.
package com.arthenica.mobileffmpeg;

public class Config {

    public static final int RETURN_CODE_SUCCESS = 0;

    public static final int RETURN_CODE_CANCEL = 255;

    static volatile String lastCommandOutput = "";

    /** Everything the last run printed (stdout and stderr together). */
    public static String getLastCommandOutput() {
        return lastCommandOutput;
    }
}
