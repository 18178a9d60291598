/*
 * Picks one ad handler for an ad's data by asking a fixed sequence of handler classes whether they
 * support it and taking the first that does. getType reports that handler's type code, and
 * createHandler builds the handler itself, bound to the video activity. Both walk the same order,
 * except that createHandler first asks LandingPageHandler, whose test also needs the activity.
 */
package com.lorradex.video;

import com.lorradex.fd.AdData2;
import com.lorradex.fp.Metadata;
import com.lorradex.lkn.TTBaseVideoActivity;

@Metadata(values = {0, 1, 121, 24})
public class AdHandlerFactory {
    /**
     * Returns the type code of the first handler that supports the given data, or -1 if none does.
     */
    public static int getType(AdData2 data) {
        // Order decides ties: data accepted by several handlers goes to the earliest one here, so
        // reordering these checks changes which type is reported.
        if (FullscreenHandler.isSupported(data)) {
            return FullscreenHandler.getType(data);
        } else if (TemplateHandler.isSupported(data)) {
            return TemplateHandler.getType(data);
        } else if (OfflineHandler.isSupported(data)) {
            return OfflineHandler.getType(data);
        } else if (WebViewHandler.isSupported(data)) {
            return WebViewHandler.getType(data);
        } else if (ExpressHandler.isSupported(data)) {
            return ExpressHandler.getType(data);
        } else if (CountdownHandler.isSupported(data)) {
            return CountdownHandler.getType(data);
        } else if (UrlHandler.isSupported(data)) {
            return UrlHandler.getType(data);
        } else if (BrowserHandler.isSupported(data)) {
            return BrowserHandler.getType(data);
        }
        // -1 is returned only when every check above fails.
        return -1;
    }

    public static AdHandler createHandler(TTBaseVideoActivity activity, AdData2 data) {
        // LandingPageHandler is checked before all others and only in this method, since its test
        // takes the activity as well as the data.
        if (LandingPageHandler.isSupported(activity, data)) {
            return new LandingPageHandler(activity, data);
        } else if (FullscreenHandler.isSupported(data)) {
            return new FullscreenHandler(activity, data);
        } else if (TemplateHandler.isSupported(data)) {
            return new TemplateHandler(activity, data);
        } else if (OfflineHandler.isSupported(data)) {
            return new OfflineHandler(activity, data);
        } else if (WebViewHandler.isSupported(data)) {
            return new WebViewHandler(activity, data);
        } else if (ExpressHandler.isSupported(data)) {
            return new ExpressHandler(activity, data);
        } else if (CountdownHandler.isSupported(data)) {
            return new CountdownHandler(activity, data);
        } else if (UrlHandler.isSupported(data)) {
            return new UrlHandler(activity, data);
        } else if (BrowserHandler.isSupported(data)) {
            return new BrowserHandler(activity, data);
        }
        // Null comes back when no handler supports the data, so the result needs a null check
        // before use.
        return null;
    }
}
