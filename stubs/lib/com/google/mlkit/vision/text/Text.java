/*
 * Stand-in for ML Kit's recognized Text (com.google.mlkit is not served here): the text the
 * recognizer stand-in read, as one string.
 */
package com.google.mlkit.vision.text;

public class Text {
    private final String text;

    Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
