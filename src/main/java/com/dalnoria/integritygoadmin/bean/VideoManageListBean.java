/*
 * Fixes BaseBean's payload type to a List of VideoBean, so one page of rows arrives already parsed
 * into objects.
 */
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
        /**
         * Status stays a string, so a check against "1" must compare text, not numbers.
         */
        private String video_status;
        private String video_img;
        private String video_path;

        public String getVideo_id() {
            return video_id;
        }

        public String getVideo_name() {
            return video_name;
        }

        public String getVideo_date() {
            return video_date;
        }

        public String getVideo_status() {
            return video_status;
        }

        public String getVideo_img() {
            return video_img;
        }

        public String getVideo_path() {
            return video_path;
        }
    }
}
