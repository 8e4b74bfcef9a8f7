/*
 * Builds two ad server URLs, a debug event report and an ad request, on one shared base taken from
 * a system property. Most values come from AdProvider instances queried at the moment a URL is
 * built, and the locale comes from the JVM default, so the object keeps no copies of them. Both
 * builders append the same leading parameters in the same order: bundle, device, idfa, idfv,
 * locale, os, place, sdk_version and version. Each then adds its own; OkHttp keeps query
 * parameters in the order added and percent-encodes them.
 */
package pellevan.saypromo.ads;

import java.util.Locale;

import kotlin.reflect.KProperty;

import okhttp3.HttpUrl;

import pellevan.shared.common.DateTimeFormatter;
import pellevan.shared.manager.AdvertisingIdManager;
import pellevan.shared.manager.DeviceIdManager;
import pellevan.shared.platform.AppInfo;
import pellevan.shared.platform.CurrentDuration;
import pellevan.shared.util.AnyKt;
import pellevan.shared.util.StringKt;

public final class AdUrlBuilder implements AdComponent {

    /**
     * Each provider is cast to its expected type only when used, so a provider of the wrong type
     * fails with ClassCastException when a URL is built, not at construction.
     */
    private final AdProvider advertisingIdProvider;
    private final AdProvider apiVersionProvider;
    private final AdProvider appInfoProvider;
    private final AdProvider currentDurationProvider;
    private final AdProvider dateTimeFormatterProvider;
    private final AdProvider deviceIdProvider;
    private final AdProvider deviceInfoProvider;
    private final AdProvider sdkVersionProvider;

    /**
     * Package-private; outside the package, instances come from AdUrlBuilderFactory, which passes
     * its eight providers in this order.
     */
    AdUrlBuilder(
            AdProvider advertisingIdProvider,
            AdProvider apiVersionProvider,
            AdProvider appInfoProvider,
            AdProvider currentDurationProvider,
            AdProvider dateTimeFormatterProvider,
            AdProvider deviceIdProvider,
            AdProvider deviceInfoProvider,
            AdProvider sdkVersionProvider
    ) {
        this.advertisingIdProvider = advertisingIdProvider;
        this.apiVersionProvider = apiVersionProvider;
        this.appInfoProvider = appInfoProvider;
        this.currentDurationProvider = currentDurationProvider;
        this.dateTimeFormatterProvider = dateTimeFormatterProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.sdkVersionProvider = sdkVersionProvider;
    }

    static final KProperty[] properties = {
            KPropertyFactory.propertyReference(AdUrlBuilder.class, "advertisingIdManager", "getAdvertisingIdManager()Lsaygames/shared/manager/AdvertisingIdManager;", 0),
            KPropertyFactory.propertyReference(AdUrlBuilder.class, "apiVersion", "getApiVersion()Lsaygames/saypromo/common/ApiVersion;", 0),
            KPropertyFactory.propertyReference(AdUrlBuilder.class, "appInfo", "getAppInfo()Lsaygames/shared/platform/AppInfo;", 0),
            KPropertyFactory.propertyReference(AdUrlBuilder.class, "currentDuration", "getCurrentDuration()Lsaygames/shared/platform/CurrentDuration;", 0),
            KPropertyFactory.propertyReference(AdUrlBuilder.class, "dateTimeFormatter", "getDateTimeFormatter()Lsaygames/shared/common/DateTimeFormatter;", 0),
            KPropertyFactory.propertyReference(AdUrlBuilder.class, "deviceIdManager", "getDeviceIdManager()Lsaygames/shared/manager/DeviceIdManager;", 0),
            KPropertyFactory.propertyReference(AdUrlBuilder.class, "deviceInfo", "getDeviceInfo()Lsaygames/saypromo/common/DeviceInfo;", 0),
            KPropertyFactory.propertyReference(AdUrlBuilder.class, "sdkVersion", "getSdkVersion()Lsaygames/saypromo/common/SdkVersion;", 0)
    };

    /**
     * Builds the ad/debug URL for one event. String inputs may be null: event, id, place and str1
     * each pass through StringKt.getOrEmpty before being added. The sequence and difftime longs
     * are converted through AnyKt.getAsString.
     */
    public final HttpUrl buildDebugUrl(String event, long sequence, long difftime, String id, String place, String str1) {
        // The time is taken once at the start, from the current duration run through the
        // formatter, so it reflects when building began rather than when build() runs.
        String formattedTime = ((DateTimeFormatter)this.dateTimeFormatterProvider.getValue()).format(((CurrentDuration)this.currentDurationProvider.getValue()).getValue());
        // The ad and debug segments are appended after any path already in the base, so a base
        // that carries a path prefix keeps it in front.
        HttpUrl.Builder builder = apiBase().addPathSegment("ad").addPathSegment("debug")
                .addQueryParameter("bundle", StringKt.getOrEmpty(((AppInfo)this.appInfoProvider.getValue()).getPackageName()))
                .addQueryParameter("device", StringKt.getOrEmpty(((DeviceInfo)this.getDeviceInfo()).getDeviceModel()))
                .addQueryParameter("idfa", StringKt.getOrEmpty(((AdvertisingIdManager)this.advertisingIdProvider.getValue()).getValue()))
                .addQueryParameter("idfv", StringKt.getOrEmpty(((DeviceIdManager)this.deviceIdProvider.getValue()).getValue()));
        this.getDeviceInfo();
        // Locale as "language" or "language_COUNTRY" when a country is set
        Locale locale = Locale.getDefault();
        // Example: language fr with country CA gives locale=fr_CA; the underscore form is used
        // whenever this value is not null.
        String country = StringKt.trimOrNullIfBlank(locale.getCountry());
        builder = builder
                .addQueryParameter("locale", StringKt.getOrEmpty(country == null ? locale.getLanguage() : locale.getLanguage() + "_" + country))
                .addQueryParameter("os", StringKt.getOrEmpty(((DeviceInfo)this.getDeviceInfo()).getOsName()))
                .addQueryParameter("place", StringKt.getOrEmpty(place));
        // The SDK and API versions are fixed values
        builder = HttpUrlBuilders.addQueryParameter(builder, "sdk_version", ((SdkVersion) this.sdkVersionProvider.getValue()).getValue());
        // Like sdk_version above, version goes through the HttpUrlBuilders helper rather than the
        // builder's own method; the helper returns the builder so the chain continues.
        builder = HttpUrlBuilders.addQueryParameter(builder, "version", ((ApiVersion) this.apiVersionProvider.getValue()).getLevel());
        // The outer helper call adds os_version right after os_build, so the tail of the query
        // runs appVersion, difftime, event, id, os_build, os_version, sequence, str1, time.
        // os_build carries the DeviceInfo device id, and os_version carries its SDK version.
        return HttpUrlBuilders.addQueryParameter(
                builder
                        .addQueryParameter("appVersion", StringKt.getOrEmpty(((AppInfo)this.appInfoProvider.getValue()).getVersion().getName()))
                        .addQueryParameter("difftime", AnyKt.getAsString(difftime))
                        .addQueryParameter("event", StringKt.getOrEmpty(event))
                        .addQueryParameter("id", StringKt.getOrEmpty(id))
                        .addQueryParameter("os_build", StringKt.getOrEmpty(((DeviceInfo)this.getDeviceInfo()).getDeviceId())),
                "os_version",
                ((DeviceInfo)this.getDeviceInfo()).getSdkVersion())
                .addQueryParameter("sequence", AnyKt.getAsString(sequence))
                .addQueryParameter("str1", StringKt.getOrEmpty(str1))
                .addQueryParameter("time", StringKt.getOrEmpty(formattedTime))
                .build();
    }

    /**
     * Builds the ad/request URL for a placement. It has no event fields; instead it adds
     * client_time and the screen height and width.
     */
    public final HttpUrl buildRequestUrl(String place) {
        String formattedTime = ((DateTimeFormatter)this.dateTimeFormatterProvider.getValue()).format(((CurrentDuration)this.currentDurationProvider.getValue()).getValue());
        // Screen size is read once, so height and width come from the same ScreenInfo object.
        ScreenSize screenSize = ((DeviceInfo)this.getDeviceInfo()).getScreenInfo();
        HttpUrl.Builder builder = apiBase().addPathSegment("ad").addPathSegment("request")
                .addQueryParameter("bundle", StringKt.getOrEmpty(((AppInfo) this.appInfoProvider.getValue()).getPackageName()))
                .addQueryParameter("device", StringKt.getOrEmpty(((DeviceInfo) this.getDeviceInfo()).getDeviceModel()))
                .addQueryParameter("idfa", StringKt.getOrEmpty(((AdvertisingIdManager) this.advertisingIdProvider.getValue()).getValue()))
                .addQueryParameter("idfv", StringKt.getOrEmpty(((DeviceIdManager) this.deviceIdProvider.getValue()).getValue()));
        this.getDeviceInfo();
        // Locale as "language" or "language_COUNTRY" when a country is set
        Locale locale = Locale.getDefault();
        String country = StringKt.trimOrNullIfBlank(locale.getCountry());
        builder = builder
                .addQueryParameter("locale", StringKt.getOrEmpty(country == null ? locale.getLanguage() : locale.getLanguage() + "_" + country))
                .addQueryParameter("os", StringKt.getOrEmpty(((DeviceInfo) this.getDeviceInfo()).getOsName()))
                .addQueryParameter("place", StringKt.getOrEmpty(place));
        // The SDK and API versions are fixed values
        builder = HttpUrlBuilders.addQueryParameter(builder, "sdk_version", ((SdkVersion) this.sdkVersionProvider.getValue()).getValue());
        // The nested helper calls run from the inside out: version is added first, then
        // client_time, height and width, which gives that order in the final query.
        return HttpUrlBuilders.addQueryParameter(
                HttpUrlBuilders.addQueryParameter(
                        HttpUrlBuilders.addQueryParameter(builder, "version", ((ApiVersion) this.apiVersionProvider.getValue()).getLevel())
                                .addQueryParameter("client_time", StringKt.getOrEmpty(formattedTime)),
                        "height",
                        screenSize.getHeight()),
                "width",
                screenSize.getWidth()
                ).build();
    }

    /**
     * The API base (scheme, host, port): the system property "saypromo.api.base" (for example
     * "http://127.0.0.1:8080", a local ad server) or else the SDK's own https host.
     */
    private static HttpUrl.Builder apiBase() {
        // The property is read on every call, so changing it affects the next URL built.
        // HttpUrl.get throws IllegalArgumentException for a value that is not a valid http or
        // https URL, and that exception propagates out of both builders.
        return HttpUrl.get(System.getProperty("saypromo.api.base", "https://api.ads.example")).newBuilder();
    }

    /**
     * Returns the device info as ContextMarker, so each use casts it again to DeviceInfo; a
     * provider of another type fails at that later cast.
     */
    private final ContextMarker getDeviceInfo() {
        return (ContextMarker)this.deviceInfoProvider.getValue();
    }
}
