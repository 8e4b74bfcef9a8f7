package pellevan.shared.common

/**
 * Makes random ids of the given length.
 */
interface IdGenerator {
    fun generate(length: Int): String
}
