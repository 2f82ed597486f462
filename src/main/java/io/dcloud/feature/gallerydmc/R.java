package io.dcloud.feature.gallerydmc;

public final class R {

    public static final class color {
        public static final int default_text_color = 2131034154;

        private color() {
        }
    }

    public static final class drawable {
        public static final int dcloud_gallery_action_btn = 2131165291;
        public static final int dcloud_gallery_btn_selected = 2131165292;
        public static final int dcloud_gallery_btn_unselected = 2131165293;
        public static final int dcloud_gallery_default_check = 2131165294;
        public static final int dcloud_gallery_default_image = 2131165295;
        public static final int dcloud_gallery_ic_back = 2131165296;
        public static final int dcloud_gallery_text_indicator = 2131165297;
        public static final int dcloud_gallery_video = 2131165298;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bar_title = 2131230763;
        public static final int bottom = 2131230767;
        public static final int btn_back = 2131230769;
        public static final int category_btn = 2131230776;
        public static final int check_image = 2131230780;
        public static final int check_layout = 2131230781;
        public static final int cover = 2131230789;
        public static final int done = 2131230827;
        public static final int footer = 2131230840;
        public static final int gif_info = 2131230843;
        public static final int indicator = 2131230857;
        public static final int mask_view = 2131230878;
        public static final int media_image = 2131230880;
        public static final int name = 2131230890;
        public static final int page = 2131230898;
        public static final int path = 2131230901;
        public static final int photoview = 2131230902;
        public static final int play_view = 2131230903;
        public static final int preview = 2131230904;
        public static final int recycler_view = 2131230910;
        public static final int select_text = 2131230933;
        public static final int size = 2131230948;
        public static final int textView_gif = 2131230980;
        public static final int textView_size = 2131230981;
        public static final int top = 2131230988;
        public static final int video_info = 2131230997;
        public static final int viewpager = 2131230998;

        private id() {
        }
    }

    public static final class layout {
        public static final int dcloud_gallery_folders_view_item = 2131361843;
        public static final int dcloud_gallery_media_view_item = 2131361844;
        public static final int dcloud_gallery_picker_actionbar = 2131361845;
        public static final int dcloud_gallery_picker_main = 2131361846;
        public static final int dcloud_gallery_preview_actionbar = 2131361847;
        public static final int dcloud_gallery_preview_bottombar = 2131361848;
        public static final int dcloud_gallery_preview_fragment_item = 2131361849;
        public static final int dcloud_gallery_preview_main = 2131361850;

        private layout() {
        }
    }

    public static final class string {
        public static final int dcloud_gallery_all_dir_name = 2131427361;
        public static final int dcloud_gallery_all_image = 2131427362;
        public static final int dcloud_gallery_all_video = 2131427363;
        public static final int dcloud_gallery_cant_play_video = 2131427365;
        public static final int dcloud_gallery_count_string = 2131427366;
        public static final int dcloud_gallery_done = 2131427367;
        public static final int dcloud_gallery_library_name = 2131427368;
        public static final int dcloud_gallery_msg_amount_limit = 2131427369;
        public static final int dcloud_gallery_msg_size_limit = 2131427370;
        public static final int dcloud_gallery_preview = 2131427371;
        public static final int dcloud_gallery_read_external_storage = 2131427372;
        public static final int dcloud_gallery_select = 2131427373;
        public static final int dcloud_gallery_select_image_title = 2131427374;
        public static final int dcloud_gallery_select_null = 2131427375;
        public static final int dcloud_gallery_select_title = 2131427376;
        public static final int dcloud_gallery_select_video_title = 2131427377;
        public static final int dcloud_gallery_video = 2131427378;
        public static final int dcloud_gallery_video_dir_name = 2131427379;

        private string() {
        }
    }

    public static final class xml {
        public static final int dcloud_gallery_file_dmc_paths = 2131623937;

        private xml() {
        }
    }

    private R() {
    }
}
