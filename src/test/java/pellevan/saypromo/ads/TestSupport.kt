package pellevan.saypromo.ads

/**
 * Robolectric gives every test a new application with new folders, while the SDK keeps its parts
 * for the whole process: each test starts from a fresh container.
 */
internal fun resetSdk() {
    ComponentsProvider::class.java.getDeclaredField("components").apply { isAccessible = true }.set(null, null)
}
