package com.google.android.navigation;

/**
 * A frame image and the border (mask) image that goes with it.
 */
public class FrameBorder {
    private final String frameFileName;
    private final String borderFileName;

    public FrameBorder(String frameFileName, String borderFileName) {
        this.frameFileName = frameFileName;
        this.borderFileName = borderFileName;
    }

    public String getFrameFileName() {
        return frameFileName;
    }

    public String getBorderFileName() {
        return borderFileName;
    }

    @Override
    public String toString() {
        return "FrameBorder{frame=" + frameFileName + ", border=" + borderFileName + "}";
    }
}
