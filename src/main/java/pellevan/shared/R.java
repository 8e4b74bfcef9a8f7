package pellevan.shared;

public final class R {

    public static final class drawable {
        public static final int sg_close = 2131231193;
        public static final int sg_logo = 2131231194;
        public static final int sg_reload = 2131231195;

        private drawable() {
        }
    }

    public static final class id {
        public static final int sg_close_button = 2131362315;
        public static final int sg_error_container = 2131362316;
        public static final int sg_logo_image = 2131362317;
        public static final int sg_progress = 2131362318;
        public static final int sg_reload_button = 2131362319;
        public static final int sg_web_view_container = 2131362320;

        private id() {
        }
    }

    public static final class layout {
        public static final int sg_catalogue = 2131558546;

        private layout() {
        }
    }

    public static final class style {
        public static final int sg_catalogue = 2131952095;

        private style() {
        }
    }

    private R() {
    }
}
