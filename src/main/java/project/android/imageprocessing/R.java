package project.android.imageprocessing;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int __arcore_cancelButton = 2131296309;
        public static final int __arcore_continueButton = 2131296310;
        public static final int __arcore_messageText = 2131296311;

        private id() {
        }
    }

    public static final class layout {
        public static final int __arcore_education = 2131492864;

        private layout() {
        }
    }

    public static final class string {
        public static final int __arcore_cancel = 2131820544;
        public static final int __arcore_continue = 2131820545;
        public static final int __arcore_install_app = 2131820546;
        public static final int __arcore_install_feature = 2131820547;
        public static final int __arcore_installing = 2131820548;
        public static final int app_name = 2131820603;

        private string() {
        }
    }
}
