/*
 * Carries one video's details: CommonBean's shared reply fields plus a VideoInfo under data. There
 * are no setters, so both objects are filled from the reply by field name.
 */
package com.dalnoria.integritygoadmin.bean;

/**
 * Video details response; the video sits under the JSON key "data".
 */
public class VideoInfoBean extends CommonBean {

    /**
     * Null when the reply had no data object.
     */
    private VideoInfo data;

    public VideoInfo getData() {
        return data;
    }

    /**
     * One video; video_date is yyyy-MM-dd.
     */
    public static class VideoInfo {

        private String video_name;
        /**
         * Kept as the raw string; nothing here parses it, so a value in another form is stored
         * unchanged.
         */
        private String video_date;
        private String video_status;
        /**
         * Category id as a string; video_category_name carries the matching display name in the
         * same reply.
         */
        private String video_cateid;
        private String video_category_name;
        private String video_description;
        private String video_img;
        private String video_path;

        public String getVideo_name() {
            return video_name;
        }

        public String getVideo_date() {
            return video_date;
        }

        public String getVideo_status() {
            return video_status;
        }

        public String getVideo_cateid() {
            return video_cateid;
        }

        public String getVideo_category_name() {
            return video_category_name;
        }

        public String getVideo_description() {
            return video_description;
        }

        public String getVideo_img() {
            return video_img;
        }

        public String getVideo_path() {
            return video_path;
        }
    }
}
