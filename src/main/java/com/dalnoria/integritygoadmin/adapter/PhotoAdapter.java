/*
 * Shows each string of a list as an image in a BaseRAdapter list: the constructor hands the list
 * to addData, and onBind loads each path into the row's image view through PictureUtils.loadUrlPic
 * using the stored context.
 */
package com.dalnoria.integritygoadmin.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.radapter.BaseRAdapter;
import com.dalnoria.integritygoadmin.radapter.BaseRHolder;
import com.dalnoria.integritygoadmin.uitls.PictureUtils;

import java.util.List;

public class PhotoAdapter extends BaseRAdapter<String> {

    private Context context;

    public PhotoAdapter(Context context, List<String> imgList) {
        super(context, R.layout.item_photo);
        this.context = context;
        addData(imgList);
    }

    @Override
    protected void onBind(BaseRHolder holder, String path, int position) {
        // The cast relies on iv_photo in item_photo being an ImageView.
        ImageView photo = (ImageView) holder.getView(R.id.iv_photo);
        PictureUtils.loadUrlPic(context, path, photo);
    }
}
