package pellevan.saypromo.ads

internal class NetworkProvider(private val owner: SdkComponents) : () -> NetworkState {
    override fun invoke(): NetworkState {
        // Each call delegates to owner.createNetwork and caches nothing here.
        return owner.createNetwork()
    }
}
