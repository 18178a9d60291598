/*
 * Checked exception carrying a plain message for speech recognition failures.
 */
package com.zalbedex.chat.baidu;

public class BdAIException extends Exception {
    public BdAIException(String message) {
        super(message);
    }
}
