package q.rorbin.badgeview;

public final class R {
    private R() {
    }

    public static final class string {
        public final static int app_name = 2131755161;

        private string() {
        }
    }
}
