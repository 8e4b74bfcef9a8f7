/*
 * Payload variant that wraps one string, stored unchanged and returned by getText.
 */
package pellevan.saypromo.ads;

public final class TextPayload implements Payload {
    private final String text;

    public TextPayload(final String text) {
        this.text = text;
    }

    public final String getText() {
        return text;
    }
}
