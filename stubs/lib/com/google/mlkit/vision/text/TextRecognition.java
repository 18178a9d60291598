/*
 * Stand-in for ML Kit text recognition (com.google.mlkit is not served here): the recognizer it
 * hands out reads the picture with Debian's tesseract (tesseract-ocr, tesseract-ocr-chi-sim).
 */
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;

public class TextRecognition {

    private TextRecognition() {}

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TextRecognizer(options instanceof ChineseTextRecognizerOptions ? "chi_sim" : "eng");
    }
}
