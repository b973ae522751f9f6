/*
 * Fixes BaseBean's payload to an ArrayList of VideoType, each a read-only category id and name
 * filled from the reply.
 */
package com.dalnoria.integritygoadmin.bean;

import java.util.ArrayList;

/**
 * Video category options response.
 */
public class VideoTypeListBean extends BaseBean<ArrayList<VideoTypeListBean.VideoType>> {

    /**
     * One category option.
     */
    public static class VideoType {

        private String cateid;
        private String name;

        public String getCateid() {
            return cateid;
        }

        public String getName() {
            return name;
        }
    }
}
