/*
 * Screen that only inflates the lesson-info layout; its view and data setup hooks are left empty.
 */
package com.dalnoria.integritygoadmin.ui;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;

public class LessonInfoActivity extends BaseActivity {

    @Override
    protected int onSetContentView() {
        return R.layout.view_lesson_info;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onInit() {

    }
}
