/*
 * Static factory that returns a fresh BaseState on every call; no instance is shared.
 */
package pellevan.saypromo.ads;

public abstract class BaseStateFactory {
    public static final BaseState createBaseState() {
        return new BaseState();
    }
}
