/*
 * Stateless marker for a load refused because the placement id or bid response is missing.
 */
package pellevan.saypromo.adapter;

public final class InvalidConfig {
    public InvalidConfig() {
    }
}
