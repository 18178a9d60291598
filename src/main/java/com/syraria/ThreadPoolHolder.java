/*
 * Holds a static instance slot and an ExecutorService field, neither assigned by any code here.
 */
package com.syraria;

import java.util.concurrent.ExecutorService;

public class ThreadPoolHolder {
    public static ThreadPoolHolder instance;
    public ExecutorService executor;

}
