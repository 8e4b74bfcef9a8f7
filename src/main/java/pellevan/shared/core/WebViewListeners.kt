package pellevan.shared.core

/**
 * WebViewManager's listeners while no catalogue screen is shown.
 */
internal object NoOpResetAction : () -> Unit {
    override fun invoke() = Unit
}

internal object NoOpUrlListener : (String) -> Unit {
    override fun invoke(url: String) = Unit
}

internal object NoOpStateListener : (WebViewHandle) -> Unit {
    override fun invoke(state: WebViewHandle) = Unit
}

/**
 * The page's close request, passed to the screen's current reset listener.
 */
internal object NativeContractParsers : () -> Unit {
    override fun invoke() = WebViewManager.getOnReset().invoke()
}

/**
 * The page's open-store request, passed to the screen's current url listener.
 */
internal object NativeContractErrorParser : (String) -> Unit {
    override fun invoke(url: String) = WebViewManager.getOnUrlChanged().invoke(url)
}
