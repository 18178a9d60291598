/*
 * Stand-in for ML Kit text recognition (com.google.mlkit is not served here): the options type
 * TextRecognition.getClient takes.
 */
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
}
