package com.base.qrcodeimpl;

public final class R {
    private R() {}

    public static final class attr {
        public static final int camera_id = 2130903365;
        public static final int show_fps = 2130903411;

        private attr() {}
    }

    public static final class drawable {
        public static final int qr_arrow_left = 2131165856;
        public static final int qr_corner20_1affffff = 2131165857;
        public static final int qr_image_line = 2131165858;

        private drawable() {}
    }

    public static final class id {
        public static final int any = 2131297154;
        public static final int back = 2131297156;
        public static final int front = 2131297248;
        public static final int iv_qr_title_back = 2131297448;
        public static final int layout_qr_gallery_land = 2131297468;
        public static final int layout_qr_gallery_vert = 2131297469;
        public static final int layout_qr_titlebar = 2131297470;
        public static final int viewfinderView = 2131297865;

        private id() {}
    }

    public static final class layout {
        public static final int qr_capture = 2131493332;

        private layout() {}
    }

    public static final class style {
        public static final int qr_style_DialogFullScreen = 2131689950;
        public static final int qrcode_notAnimation = 2131689951;
        public static final int qrcode_style_customDialog = 2131689952;

        private style() {}
    }

    public static final class styleable {
        public static final int CameraBridgeViewBase_camera_id = 0;
        public static final int CameraBridgeViewBase_show_fps = 1;
        public static final int[] CameraBridgeViewBase = new int[]{2130903365, 2130903411};

        private styleable() {}
    }
}
