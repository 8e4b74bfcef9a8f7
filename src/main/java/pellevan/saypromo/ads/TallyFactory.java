package pellevan.saypromo.ads;

public abstract class TallyFactory {
    /**
     * Returns a new SideResolver on every call.
     */
    public static final SideResolver createTallyImpl() {
        return new SideResolver();
    }
}
