package com.welvotec.api;

public final class R {
    private R() {}

    public static final class anim {
        public static final int dialog_enter = 0x7f010000;
        public static final int dialog_exit = 0x7f010001;

        private anim() {}
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f020000;
        public static final int activity_vertical_margin = 0x7f020001;

        private dimen() {}
    }
    public static final class drawable {
        public static final int dialog_loading = 0x7f030000;
        public static final int ic_launcher = 0x7f030001;
        public static final int jh_blue_r5_bg = 0x7f030002;
        public static final int jh_gray_r5_bg = 0x7f030003;
        public static final int jh_splash = 0x7f030004;
        public static final int jh_white_r5_bg = 0x7f030005;
        public static final int loading_bg = 0x7f030006;
        public static final int popup_bg = 0x7f030007;

        private drawable() {}
    }
    public static final class id {
        public static final int bt_exit = 0x7f040000;
        public static final int bt_no = 0x7f040001;
        public static final int bt_real_name = 0x7f040002;
        public static final int bt_yes = 0x7f040003;
        public static final int dialog_loading_view = 0x7f040004;
        public static final int progressBar1 = 0x7f04000a;
        public static final int rl_BaffDialog = 0x7f04000c;
        public static final int tipTextView = 0x7f04000d;
        public static final int tv_content = 0x7f04000e;
        public static final int tv_content1 = 0x7f04000f;
        public static final int tv_content2 = 0x7f040010;
        public static final int tv_title = 0x7f040011;
        public static final int web = 0x7f040012;

        private id() {}
    }
    public static final class layout {
        public static final int addiction_activity = 0x7f050001;
        public static final int dialog_loading = 0x7f050002;
        public static final int jh_activity_dialog = 0x7f050003;
        public static final int jh_activity_no_real_name = 0x7f050004;
        public static final int jh_activity_prompt_dialog = 0x7f050005;
        public static final int jh_activity_prompt_exit_dialog = 0x7f050006;
        public static final int jh_activity_splash = 0x7f050007;
        public static final int jh_activity_state = 0x7f050008;
        public static final int jh_activity_text_dialog = 0x7f050009;

        private layout() {}
    }
    public static final class mipmap {
        public static final int dialog_loading_img = 0x7f060000;
        public static final int loading_icon = 0x7f060001;

        private mipmap() {}
    }
    public static final class string {
        public static final int jh_prompt = 0x7f070001;
        public static final int jh_prompt1 = 0x7f070002;
        public static final int jh_prompt2 = 0x7f070003;
        public static final int jh_prompt3 = 0x7f070004;
        public static final int jh_user = 0x7f070005;

        private string() {}
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
        public static final int JHActivityDialogCloseTheme = 0x7f080002;
        public static final int JHActivityDialogTheme = 0x7f080003;
        public static final int MyDialogStyle = 0x7f080004;
        public static final int PopWindowAnimStyle = 0x7f080005;
        public static final int SplashStyle = 0x7f080006;
        public static final int SplashStyle2 = 0x7f080007;

        private style() {}
    }
}
