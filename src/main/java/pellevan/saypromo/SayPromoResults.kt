/*
 * Describes the immediate answers of load() and show() and the errors their callbacks carry later.
 * Each immediate answer is Ok or an Error telling why the call was refused in the ad's current
 * state, and the sealed hierarchies let a when over them be exhaustive. SayPromoThrowable is the
 * exception form thrown by the SDK's own steps, with cases that mirror most load and show errors.
 */
package pellevan.saypromo

/**
 * What load() answers at once; the outcome of an accepted load arrives through the callback.
 */
sealed class SayPromoAdLoadResult {
    /**
     * These result classes define no equals, so each instance equals only itself; callers tell
     * them apart with is checks.
     */
    class Ok : SayPromoAdLoadResult()

    sealed class Error : SayPromoAdLoadResult() {
        class AlreadyLoading : Error()
        class AlreadyLoaded : Error()
        class AlreadyDisplayed : Error()
        class AlreadyDestroyed : Error()
    }
}

/**
 * What show() answers at once; the screen's events arrive through the callback.
 */
sealed class SayPromoAdShowResult {
    class Ok : SayPromoAdShowResult()

    sealed class Error : SayPromoAdShowResult() {
        class NotLoadedYet : Error()
        class AlreadyDisplayed : Error()
        class AlreadyDestroyed : Error()
    }
}

/**
 * Every case carries a message; Timeout and Unknown have no SayPromoThrowable of the same name.
 */
sealed class SayPromoAdLoadError(val message: String) {
    class IoFile(message: String) : SayPromoAdLoadError(message)
    class IoServer(message: String) : SayPromoAdLoadError(message)
    class NoFill(message: String) : SayPromoAdLoadError(message)
    class NoInternet(message: String) : SayPromoAdLoadError(message)
    class NoSpace(message: String) : SayPromoAdLoadError(message)
    class Parse(message: String) : SayPromoAdLoadError(message)
    class Server(message: String) : SayPromoAdLoadError(message)
    class Timeout(message: String) : SayPromoAdLoadError(message)
    class Unknown(message: String) : SayPromoAdLoadError(message)
}

sealed class SayPromoAdShowError(val message: String) {
    /**
     * Its message is always the fixed text "Finished", and no throwable of that name exists.
     */
    class Finished : SayPromoAdShowError("Finished")
    class Video(message: String) : SayPromoAdShowError(message)
    class Web(message: String) : SayPromoAdShowError(message)
}

/**
 * The failures the SDK's own steps throw; each maps to one load or show error.
 */
sealed class SayPromoThrowable(message: String) : Exception(message) {
    class IoFile(message: String) : SayPromoThrowable(message)
    class IoServer(message: String) : SayPromoThrowable(message)
    class NoFill(message: String) : SayPromoThrowable(message)
    class NoInternet(message: String) : SayPromoThrowable(message)
    /**
     * The default message lets a space check throw NoSpace() with no argument.
     */
    class NoSpace(message: String = "Not enough free space") : SayPromoThrowable(message)
    class Parse(message: String) : SayPromoThrowable(message)
    class Server(message: String) : SayPromoThrowable(message)
    class Video(message: String) : SayPromoThrowable(message)
    class Web(message: String) : SayPromoThrowable(message)
}
