/*
 * Supplies executor threads by passing every request to OfficeViewer.newWorkerThread, which alone
 * decides how each thread is built.
 */
package com.zalbedex.chat.views;

import java.util.concurrent.ThreadFactory;

public final class OfficeThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return OfficeViewer.newWorkerThread(runnable);
    }
}
