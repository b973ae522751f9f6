package com.dalnoria.integritygoadmin.bean;

/**
 * Video details response; the video sits under the JSON key "data".
 */
public class VideoInfoBean extends CommonBean {

    private VideoInfo data;

    public VideoInfo getData() {
        return data;
    }

    public void setData(VideoInfo data) {
        this.data = data;
    }

    /**
     * One video; video_date is yyyy-MM-dd.
     */
    public static class VideoInfo {

        private String video_name;
        private String video_date;
        private String video_status;
        private String video_cateid;
        private String video_category_name;
        private String video_description;
        private String video_img;
        private String video_path;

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

        public String getVideo_cateid() {
            return video_cateid;
        }

        public void setVideo_cateid(String video_cateid) {
            this.video_cateid = video_cateid;
        }

        public String getVideo_category_name() {
            return video_category_name;
        }

        public void setVideo_category_name(String video_category_name) {
            this.video_category_name = video_category_name;
        }

        public String getVideo_description() {
            return video_description;
        }

        public void setVideo_description(String video_description) {
            this.video_description = video_description;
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
