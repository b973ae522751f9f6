package com.dalnoria.integritygoadmin.bean;

import java.util.List;

/**
 * Paged video list response.
 */
public class VideoManageListBean extends BaseBean<List<VideoManageListBean.VideoBean>> {

    /**
     * One video row; video_status "1" means shown.
     */
    public static class VideoBean {

        private String video_id;
        private String video_name;
        private String video_date;
        private String video_status;
        private String video_img;
        private String video_path;

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public String getVideo_name() {
            return video_name;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public String getVideo_date() {
            return video_date;
        }

        public void setVideo_date(String video_date) {
            this.video_date = video_date;
        }

        public String getVideo_status() {
            return video_status;
        }

        public void setVideo_status(String video_status) {
            this.video_status = video_status;
        }

        public String getVideo_img() {
            return video_img;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public String getVideo_path() {
            return video_path;
        }

        public void setVideo_path(String video_path) {
            this.video_path = video_path;
        }
    }
}
