/*
 * Formats a millisecond timestamp as year-month-day hours:minutes:seconds text, using an English
 * locale and the default time zone.
 */
package pellevan.shared.common;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimestampFormatter implements DateTimeFormatter {
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    TimestampFormatter() {
    }

    @Override // pellevan.shared.common.DateTimeFormatter
    public synchronized String format(long j) {
        return this.formatter.format(Long.valueOf(j));
    }
}
