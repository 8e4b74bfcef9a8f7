package pellevan.saypromo.ads

import kotlin.time.Duration.Companion.seconds

/** How long AdController waits for a load (request and files) before it reports Timeout. */
internal val loadTimeout = 30.seconds

// Parts that only dead factories and lambdas of the container name; each holds what they pass.
class Clock
class EventTracker
class BaseState
class Timer
class ApiClient
class Scheduler
class Session(val baseState: AdProvider, val config: AdProvider, val nativeData: AdProvider, val webData: AdProvider)
class AdSession(val apiVersion: AdProvider, val appInfo: AdProvider, val sdkVersion: AdProvider, val serialNumberManager: AdProvider, val stateManager: AdProvider)
object SchedulerFactory { fun create() = Scheduler() }
object ApiClientFactory { fun create() = ApiClient() }
class SystemInfo2 { companion object { fun create() = SystemInfo2() } }
fun interface ComponentProvider { fun create(): Any? }
internal fun createStorageSpaceFactory(): StorageSpaceFactory = object : StorageSpaceFactory() {}
