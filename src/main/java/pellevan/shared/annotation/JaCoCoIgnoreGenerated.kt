package pellevan.shared.annotation

/**
 * Marks code that JaCoCo leaves out of coverage (it skips what carries an annotation named *Generated*).
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS, AnnotationTarget.CONSTRUCTOR)
annotation class JaCoCoIgnoreGenerated
