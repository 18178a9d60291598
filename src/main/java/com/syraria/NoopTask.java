/*
 * Runnable whose run ends by throwing a NullPointerException, as throw null does in Java.
 */
package com.syraria;

public class NoopTask implements Runnable {

    @Override // java.lang.Runnable
    public final void run() {
        throw null;
    }
}
