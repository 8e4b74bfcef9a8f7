package pellevan.saypromo.ads;

public abstract class ResultFactory {
    /**
     * Returns a new Result on every call; nothing is cached.
     */
    public static final Result createResult() {
        return new Result();
    }
}
