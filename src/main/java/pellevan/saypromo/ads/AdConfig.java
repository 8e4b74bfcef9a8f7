package pellevan.saypromo.ads;

import okhttp3.HttpUrl;

/**
 * Immutable bundle of endpoints, logging, telemetry and descriptor for one ad. Field names do not
 * all match their types: network holds the EventLogger and retryPolicy holds the CachedFile.
 */
public final class AdConfig {
    /**
     * Several arguments share the HttpUrl type, so the compiler cannot catch swapped URLs. Call
     * sites must keep this exact order.
     */
    public AdConfig(EventLogger eventLogger, HttpUrl loadUrl, HttpUrl showUrl, HttpUrl clickUrl, HttpUrl rewardUrl, HttpUrl impressionUrl, HttpUrl errorUrl, CachedFile cachedFile, HttpUrl telemetryUrl, Payload payload, AdDescriptor adDescriptor) {
        this.network = eventLogger;
        this.loadUrl = loadUrl;
        this.showUrl = showUrl;
        this.clickUrl = clickUrl;
        this.rewardUrl = rewardUrl;
        this.impressionUrl = impressionUrl;
        this.errorUrl = errorUrl;
        this.retryPolicy = cachedFile;
        this.telemetryUrl = telemetryUrl;
        this.telemetry = payload;
        this.adDescriptor = adDescriptor;
    }

    public final EventLogger getNetwork() {
        return this.network;
    }

    public final CachedFile getRetryPolicy() {
        return this.retryPolicy;
    }

    public final Payload getTelemetry() {
        return this.telemetry;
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

    private final EventLogger network;
    private final HttpUrl loadUrl;
    private final HttpUrl showUrl;
    private final HttpUrl clickUrl;
    private final HttpUrl rewardUrl;
    private final HttpUrl impressionUrl;
    private final HttpUrl errorUrl;
    private final CachedFile retryPolicy;
    private final HttpUrl telemetryUrl;
    private final Payload telemetry;
    private final AdDescriptor adDescriptor;
}
