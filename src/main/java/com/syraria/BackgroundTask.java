package com.syraria;

/**
 * A task run one at a time by AzxExecutors.submit; what it throws is swallowed there.
 */
public interface BackgroundTask {
    void run();
}
