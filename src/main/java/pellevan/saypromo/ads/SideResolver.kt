/*
 * Maps a configuration string to a side after checkIsActive: only "left" gives LeftSide, and any
 * other value gives RightSide.
 */
package pellevan.saypromo.ads

import pellevan.shared.util.checkIsActive

class SideResolver {
    suspend fun resolveSide(configuration: String): Side {
        checkIsActive()
        return when (configuration) {
            "left" -> LeftSide()
            "right" -> RightSide()
            else -> RightSide()
        }
    }
}
