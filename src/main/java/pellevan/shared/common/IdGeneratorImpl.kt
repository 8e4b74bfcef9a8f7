/*
 * Builds an id of the given length, each character drawn by Random.nextInt from the 62 letters and
 * digits.
 */
package pellevan.shared.common

import kotlin.random.Random

/**
 * Letters and digits, each picked at random.
 */
internal class IdGeneratorImpl : IdGenerator {
    override fun generate(length: Int): String =
        String(CharArray(length) { ALPHABET[Random.nextInt(ALPHABET.length)] })

    private companion object {
        const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }
}
