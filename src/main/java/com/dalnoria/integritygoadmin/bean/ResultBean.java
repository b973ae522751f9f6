package com.dalnoria.integritygoadmin.bean;

/**
 * Result of an add or edit call: only Status and Msg.
 */
public class ResultBean extends CommonBean {
}
