package pellevan.shared.common;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.time.Duration;

public final class TimestampFormatter implements DateTimeFormatter {
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    TimestampFormatter() {
    }

    @Override // pellevan.shared.common.DateTimeFormatter
    public String format_LRDsOJo(long j) {
        return this.formatter.format(Long.valueOf(Duration.getInWholeMilliseconds_impl(j)));
    }
}
