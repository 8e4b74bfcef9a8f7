/*
 * Holds the eleven values an ad needs once it is loaded. All are fixed at construction and read
 * back through getters, with no setters. Seven of them are HttpUrl tracking or request addresses;
 * the others are an EventLogger, a cached file, a payload and the end-card descriptor.
 */
package pellevan.saypromo.ads;

import okhttp3.HttpUrl;

/**
 * Immutable bundle of one ad's screens, tracking urls, cached store page, tap payload and end card.
 */
public final class AdConfig {
    /**
     * The seven HttpUrl parameters share one type, so a caller that swaps two of them still
     * compiles and silently files a url under the wrong getter. eventLogger is stored as screens,
     * cachedFile as storePage and payload as tapPayload. No argument is checked for null.
     */
    public AdConfig(EventLogger eventLogger, HttpUrl loadUrl, HttpUrl showUrl, HttpUrl clickUrl, HttpUrl rewardUrl, HttpUrl impressionUrl, HttpUrl errorUrl, CachedFile cachedFile, HttpUrl telemetryUrl, Payload payload, AdDescriptor adDescriptor) {
        this.screens = eventLogger;
        this.loadUrl = loadUrl;
        this.showUrl = showUrl;
        this.clickUrl = clickUrl;
        this.rewardUrl = rewardUrl;
        this.impressionUrl = impressionUrl;
        this.errorUrl = errorUrl;
        this.storePage = cachedFile;
        this.telemetryUrl = telemetryUrl;
        this.tapPayload = payload;
        this.adDescriptor = adDescriptor;
    }

    public final EventLogger getScreens() {
        return this.screens;
    }

    public final CachedFile getStorePage() {
        return this.storePage;
    }

    public final Payload getTapPayload() {
        return this.tapPayload;
    }

    public final HttpUrl getTelemetryUrl() {
        return this.telemetryUrl;
    }

    public final AdDescriptor getAdDescriptor() {
        return this.adDescriptor;
    }

    public final HttpUrl getLoadUrl() {
        return this.loadUrl;
    }

    public final HttpUrl getShowUrl() {
        return this.showUrl;
    }

    public final HttpUrl getClickUrl() {
        return this.clickUrl;
    }

    public final HttpUrl getRewardUrl() {
        return this.rewardUrl;
    }

    public final HttpUrl getImpressionUrl() {
        return this.impressionUrl;
    }

    public final HttpUrl getErrorUrl() {
        return this.errorUrl;
    }

    private final EventLogger screens;
    private final HttpUrl loadUrl;
    private final HttpUrl showUrl;
    private final HttpUrl clickUrl;
    private final HttpUrl rewardUrl;
    private final HttpUrl impressionUrl;
    private final HttpUrl errorUrl;
    private final CachedFile storePage;
    private final HttpUrl telemetryUrl;
    private final Payload tapPayload;
    private final AdDescriptor adDescriptor;
}
