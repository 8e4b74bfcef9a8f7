package pellevan.shared.core

/**
 * WebViewManager's listeners while no catalogue screen is shown.
 */
internal object NoOpCloseListener : () -> Unit {
    override fun invoke() = Unit
}

internal object NoOpOpenStoreListener : (String) -> Unit {
    override fun invoke(url: String) = Unit
}

internal object NoOpStateListener : (WebViewHandle) -> Unit {
    override fun invoke(state: WebViewHandle) = Unit
}

/**
 * The page's close request, passed to the screen's current close listener.
 */
internal object PageCloseForwarder : () -> Unit {
    override fun invoke() = WebViewManager.getOnClose().invoke()
}

/**
 * The page's open-store request, passed to the screen's current open-store listener.
 */
internal object PageOpenStoreForwarder : (String) -> Unit {
    override fun invoke(url: String) = WebViewManager.getOnOpenStore().invoke(url)
}
