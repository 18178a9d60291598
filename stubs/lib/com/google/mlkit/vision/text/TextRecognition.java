/*
 * Stand-in for ML Kit text recognition (com.google.mlkit is not served here): the recognizer it
 * hands out reads the picture with Debian's tesseract (tesseract-ocr, tesseract-ocr-chi-sim). The
 * app asks only for the Chinese recognizer.
 */
package com.google.mlkit.vision.text;

public class TextRecognition {

    private TextRecognition() {}

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TextRecognizer();
    }
}
