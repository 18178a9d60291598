/*
 * Stand-in for the Pangle / CSJ ad SDK: the loader and the ads behind the SDK's interfaces (this
 * class is the stand-in's own; the SDK has no class of this name). Every load answers at once,
 * inside the load call: with one ad for any code id, or with an error when the code id is empty
 * (NO_CODE_ID, a stand-in value). An ad's view is a coloured FrameLayout
 * holding the text "广告". Callback order:
 * - splash: getSplashView() -> next main-looper turn: onSplashAdShow -> next turn:
 *   onSplashAdClose(type 2, countdown over);
 * - express (banner, native express) and feed: render() -> onRenderSuccess -> next turn: onAdShow;
 * - self-rendered feed: registerViewForInteraction() -> next turn: onAdShow; a tap on a click view:
 *   onAdClicked;
 * - reward video: showRewardVideoAd() puts the view over the activity -> onAdShow -> next turn:
 *   onVideoComplete, onRewardVerify, onRewardArrived, view removed, onAdClose;
 * - full-screen video: showFullScreenVideoAd() puts the view over the activity -> onAdShow ->
 *   next turn: onVideoComplete, view removed, onAdClose.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class StandInAds {
    static final int NO_CODE_ID = 40006;

    private StandInAds() {
    }

    static boolean noCodeId(AdSlot adSlot) {
        return adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty();
    }

    static View adView(Context context) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(0xFFFFCC80);
        TextView text = new TextView(context);
        text.setText("广告");
        view.addView(text, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static View showOver(Activity activity) {
        View view = adView(activity);
        activity.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    static void remove(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    /** Mediation manager of every stand-in ad: always ready, express, with a fixed price. */
    static final class Manager implements MediationNativeManager {
        private final String codeId;

        Manager(String codeId) {
            this.codeId = codeId;
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public boolean isExpress() {
            return true;
        }

        /**
         * Every ad reports this same price of "1000" with its slot's code id, whereas the SDK
         * reports the source and bid of the ad that actually won.
         */
        @Override
        public MediationAdEcpmInfo getShowEcpm() {
            return new MediationAdEcpmInfo("pangle", codeId, "1000", "default");
        }

        /**
         * Releases nothing; the ad view stays wherever the app attached it.
         */
        @Override
        public void destroy() {
        }
    }

    static final class Native implements TTAdNative {
        private final Context context;

        Native(Context context) {
            this.context = context;
        }

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            loadNativeExpressAd(adSlot, listener);
        }

        @Override
        public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            if (noCodeId(adSlot)) {
                listener.onError(NO_CODE_ID, "code id is empty");
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            ads.add(new Express(context, adSlot));
            listener.onNativeExpressAdLoad(ads);
        }

        @Override
        public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
            if (noCodeId(adSlot)) {
                listener.onError(NO_CODE_ID, "code id is empty");
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            ads.add(new Feed(context, adSlot));
            listener.onFeedAdLoad(ads);
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            if (noCodeId(adSlot)) {
                listener.onError(NO_CODE_ID, "code id is empty");
                return;
            }
            Reward ad = new Reward(adSlot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            if (noCodeId(adSlot)) {
                listener.onError(NO_CODE_ID, "code id is empty");
                return;
            }
            FullScreen ad = new FullScreen(adSlot);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        }

        /**
         * timeout is ignored: success or failure is reported inside this call, so no timeout can
         * pass first.
         */
        @Override
        public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
            if (noCodeId(adSlot)) {
                listener.onSplashLoadFail(new CSJAdError(NO_CODE_ID, "code id is empty"));
                return;
            }
            Splash ad = new Splash(context, adSlot);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        }
    }

    static final class Splash implements CSJSplashAd {
        private final Context context;
        private final Manager manager;
        private SplashAdListener listener;
        private View view;

        Splash(Context context, AdSlot adSlot) {
            this.context = context;
            this.manager = new Manager(adSlot.getCodeId());
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }

        @Override
        public View getSplashView() {
            // Only the first call builds the view and schedules onSplashAdShow and
            // onSplashAdClose; later calls return that view with no new callbacks, and the close
            // comes whether or not the view was ever attached.
            if (view == null) {
                view = adView(context);
                post(() -> {
                    if (listener != null) {
                        listener.onSplashAdShow(this);
                    }
                    post(() -> {
                        if (listener != null) {
                            listener.onSplashAdClose(this, 2);
                        }
                    });
                });
            }
            return view;
        }

        @Override
        public Manager getMediationManager() {
            return manager;
        }
    }

    static final class Express implements TTNativeExpressAd {
        private final Context context;
        private final AdSlot adSlot;
        private ExpressAdInteractionListener listener;

        Express(Context context, AdSlot adSlot) {
            this.context = context;
            this.adSlot = adSlot;
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        /**
         * Dropped: no download callback is ever made.
         */
        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        /** 2 is the SDK's INTERACTION_TYPE_BROWSER: a click opens a page, nothing is downloaded. */
        @Override
        public int getInteractionType() {
            return 2;
        }

        /**
         * Ignored, as each ad is a single view with nothing to rotate.
         */
        @Override
        public void setSlideIntervalTime(int intervalTime) {
        }

        @Override
        public void render() {
            View view = adView(context);
            listener.onRenderSuccess(view, adSlot.getImgAcceptedWidth(), adSlot.getImgAcceptedHeight());
            post(() -> listener.onAdShow(view, getInteractionType()));
        }

        @Override
        public void destroy() {
        }
    }

    static final class Feed implements TTFeedAd {
        private final Context context;
        private final AdSlot adSlot;
        private final Manager manager;
        private MediationExpressRenderListener renderListener;
        private View view;

        Feed(Context context, AdSlot adSlot) {
            this.context = context;
            this.adSlot = adSlot;
            this.manager = new Manager(adSlot.getCodeId());
        }

        @Override
        public String getTitle() {
            return "广告";
        }

        @Override
        public String getDescription() {
            return "";
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                TTNativeAd.AdInteractionListener listener) {
            if (listener == null) {
                return;
            }
            // Each click view's existing OnClickListener is replaced; the container and the
            // creative views get no listener, and onAdShow is posted whether or not the container
            // is ever shown.
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
            post(() -> listener.onAdShow(this));
        }

        @Override
        public DislikeInfo getDislikeInfo() {
            return () -> Arrays.asList(new FilterWord("1", "不感兴趣"), new FilterWord("2", "看过了"));
        }

        /**
         * Ignored together with setDislikeCallback, so no dislike dialog or callback ever runs;
         * the app sees only the two reasons from getDislikeInfo.
         */
        @Override
        public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        }

        @Override
        public Manager getMediationManager() {
            return manager;
        }

        @Override
        public void setExpressRenderListener(MediationExpressRenderListener listener) {
            this.renderListener = listener;
        }

        @Override
        public void render() {
            renderListener.onRenderSuccess(getAdView(), adSlot.getImgAcceptedWidth(), adSlot.getImgAcceptedHeight(), true);
            post(() -> renderListener.onAdShow());
        }

        @Override
        public View getAdView() {
            if (view == null) {
                view = adView(context);
            }
            return view;
        }

        @Override
        public void destroy() {
        }
    }

    static final class Reward implements TTRewardVideoAd {
        private final AdSlot adSlot;
        private final Manager manager;
        private RewardAdInteractionListener listener;

        Reward(AdSlot adSlot) {
            this.adSlot = adSlot;
            this.manager = new Manager(adSlot.getCodeId());
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        /**
         * Dropped: this listener never gets an event.
         */
        @Override
        public void setAdInteractionListener(TTAdInteractionListener listener) {
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            View view = showOver(activity);
            listener.onAdShow();
            // The listener is read again when the video ends, as the app may set a new one.
            post(() -> {
                String rewardName = adSlot.getRewardName() != null ? adSlot.getRewardName() : "";
                Bundle extra = new Bundle();
                extra.putString("reward_extra_key_reward_name", rewardName);
                extra.putInt("reward_extra_key_reward_amount", 1);
                listener.onVideoComplete();
                // Each show grants the reward once, with amount 1 and no error, and then removes
                // the view before onAdClose; the user cannot skip or fail it.
                listener.onRewardVerify(true, 1, rewardName, 0, "");
                listener.onRewardArrived(true, 0, extra);
                remove(view);
                listener.onAdClose();
            });
        }

        @Override
        public Manager getMediationManager() {
            return manager;
        }
    }

    static final class FullScreen implements TTFullScreenVideoAd {
        private final Manager manager;
        private FullScreenVideoAdInteractionListener listener;

        FullScreen(AdSlot adSlot) {
            this.manager = new Manager(adSlot.getCodeId());
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            View view = showOver(activity);
            listener.onAdShow();
            // The video counts as watched on the next main-looper turn; no skip is ever reported.
            post(() -> {
                listener.onVideoComplete();
                remove(view);
                listener.onAdClose();
            });
        }

        @Override
        public Manager getMediationManager() {
            return manager;
        }
    }
}
