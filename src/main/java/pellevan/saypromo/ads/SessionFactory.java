/*
 * Static factory that passes the base, config, native-data and web-data providers, in that order,
 * to a new Session.
 */
package pellevan.saypromo.ads;

public abstract class SessionFactory {
    public static final Session createSession(
        final AdProvider baseState,
        final AdProvider configState,
        final AdProvider nativeDataState,
        final AdProvider webDataState)
    {
        return new Session(baseState, configState, nativeDataState, webDataState);
    }
}
