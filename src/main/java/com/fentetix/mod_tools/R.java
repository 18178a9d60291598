package com.fentetix.mod_tools;

public final class R {
        private R() {
        }

        public static final class color {
                public static int color_33 = 2131099727;
                public static int color_B459FF = 2131099742;
                public static int color_f5 = 2131099757;
                private color() {
                }
        }

        public static final class drawable {
                public static int ai_loading = 2131231042;
                public static int bg_shape_r10_main = 2131231171;
                public static int bg_shape_r12_white = 2131231172;
                public static int bg_shape_r6_main = 2131231181;
                public static int feature_ocr_bg = 2131231340;
                public static int feature_ocr_img_icon = 2131231341;
                public static int ic_add_image = 2131231348;
                public static int ic_address = 2131231349;
                public static int ic_gth = 2131231375;
                public static int ic_img_error = 2131231383;
                public static int ic_load_gif = 2131231387;
                public static int ic_loader = 2131231388;
                public static int ic_loding_gif2 = 2131231389;
                public static int img_27 = 2131231464;
                public static int img_home27 = 2131231465;
                public static int ps_image_placeholder = 2131231857;
                public static int xj30 = 2131231940;
                public static int xj31 = 2131231941;
                private drawable() {
                }
        }

        public static final class id {
                public static int btn_1 = 2131361985;
                public static int btn_2 = 2131361986;
                public static int btn_3 = 2131361987;
                public static int btn_copy = 2131361993;
                public static int btn_start = 2131362023;
                public static int btn_submit = 2131362025;
                public static int click = 2131362057;
                public static int et_content = 2131362155;
                public static int et_input_url = 2131362164;
                public static int img_back = 2131362316;
                public static int ivLogo = 2131362344;
                public static int iv_close = 2131362360;
                public static int iv_ocr_bg = 2131362385;
                public static int iv_photo = 2131362389;
                public static int iv_thumb = 2131362413;
                public static int llAutoLink = 2131363161;
                public static int ll_add_area = 2131363168;
                public static int loadingContainer = 2131363193;
                public static int loadingView = 2131363195;
                public static int main = 2131363204;
                public static int qr_code = 2131363400;
                public static int qr_code_tips = 2131363401;
                public static int sl_notice = 2131363524;
                public static int sl_pick_container = 2131363525;
                public static int sl_thumb_container = 2131363526;
                public static int spin_kit = 2131363543;
                public static int textViewAutoLink = 2131363614;
                public static int top = 2131363638;
                public static int tv_add_text = 2131363718;
                public static int tv_description = 2131363751;
                public static int tv_message = 2131363778;
                public static int tv_name = 2131363780;
                public static int tv_notice = 2131363788;
                public static int tv_tip = 2131363924;
                public static int v_space = 2131363963;
                private id() {
                }
        }

        public static final class layout {
                public static int activity_demo = 2131558448;
                public static int activity_ocr = 2131558470;
                public static int activity_ocr_details = 2131558471;
                public static int activity_ocrtext = 2131558472;
                public static int activity_photo_pdf = 2131558475;
                public static int activity_web_qr = 2131558490;
                public static int dialog_ai_loading = 2131558538;
                public static int dialog_loading = 2131558550;
                public static int dialog_message = 2131558551;
                private layout() {
                }
        }
}
