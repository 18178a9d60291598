package com.syraria;

/**
 * The one per-process instance that AzxManager looks up.
 */
public class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }
}
