/*
 * Exposes three methods to page script: close and open-store requests go to the two callbacks
 * fixed at construction, and events go to the CatalogueManager callback read at each call.
 */
package pellevan.shared.core;

import android.webkit.JavascriptInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import pellevan.shared.platform.CatalogueManager;

final class JavaScriptBridge {
    private final Function0 onCloseCallback;
    private final Function1 onOpenStoreCallback;

    public JavaScriptBridge(Function0 onCloseCallback, Function1 onOpenStoreCallback) {
        this.onCloseCallback = onCloseCallback;
        this.onOpenStoreCallback = onOpenStoreCallback;
    }

    /**
     * WebView calls these methods on its own background thread, not the main thread.
     */
    @JavascriptInterface
    public final void onClose() {
        this.onCloseCallback.invoke();
    }

    @JavascriptInterface
    public final void onOpenStore(String url) {
        this.onOpenStoreCallback.invoke(url);
    }

    /** Events the page reports go to CatalogueManager's EventCallback, if one is set. */
    @JavascriptInterface
    public final void onEvent(String name, String extra1) {
        CatalogueManager.EventCallback callback = CatalogueManager.getEventCallback();
        // A null name drops the event, and a null extra becomes the empty string.
        if (callback != null && name != null) {
            callback.onEvent(name, extra1 == null ? "" : extra1);
        }
    }
}
