package com.dalnoria.integritygoadmin.bean;

import java.util.List;

/**
 * Activity category list response; the items have the ActiveTypeBean shape.
 */
public class ClassifyBean extends BaseBean<List<ActiveTypeBean>> {
}
