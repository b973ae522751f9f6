/*
 * Backs a photo grid in which each path in images is shown with a delete button, and one extra add
 * tile follows the photos until the list reaches maxSize. getItemCount decides how many rows
 * exist, onBindViewHolder picks add tile or photo by position, and taps are forwarded to the
 * onItemClickListener and onDeleteListener set by the caller. The adapter holds the caller's list
 * object itself, so edits to that list show here after the next notify call.
 */
package com.dalnoria.integritygoadmin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.uitls.PictureUtils;

import java.util.ArrayList;

public class TakePhotoAdapter extends RecyclerView.Adapter<TakePhotoAdapter.ViewHolder> {
    /**
     * Listeners are read at bind time, so a listener set after a row is bound reaches that row
     * only when it is bound again.
     */
    onItemClickListener onItemClickListener;
    onDeleteListener onDeleteListener;

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDeleteListener(onDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    ArrayList<String> images;
    /**
     * Upper limit on rows; once images holds this many paths, the add tile is no longer counted.
     */
    int maxSize;
    private Context mContext;

    public TakePhotoAdapter(Context mContext, ArrayList<String> images, int maxSize) {
        this.mContext = mContext;
        this.images = images;
        this.maxSize = maxSize;
    }

    /**
     * Main ViewHolder class holds the reference to Views to avoid findViewById
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView img_img;
        public final ImageView img_delete;

        public ViewHolder(View v) {
            super(v);
            img_img = v.findViewById(R.id.img_img_add);
            img_delete = v.findViewById(R.id.img_delete);
        }

    }

    // 接口回调
    public interface onItemClickListener {
        /**
         * positon is the adapter position captured when the row was bound.
         */
        void onItemClick(int positon);
    }

    public interface onDeleteListener {
        void onDelete(int positon);
    }

    /**
     * Create a new row item Views {@link ViewHolder} Layout and Class. ViewHolder will store the reference of itemviews and we don't need to call findViews() again and again
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new View
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_add_image, viewGroup, false);
        ViewHolder myViewHolder = new ViewHolder(itemLayoutView);
        // Return ViewHolder Object
        return myViewHolder;
    }

    /**
     * A position equal to images.size() is the extra add tile: it shows ic_add_image and hides the
     * delete button, and an empty list takes the same path at position 0. Example with three
     * paths: positions 0 to 2 load photos with delete visible, and position 3 is the add tile.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        if (images.size() > 0) {
            // 因为多添加了一个，所以判断到position == images.size()时，也就是多创建的holder里设置为添加图片，其它的都设置为本地图片
            if (position == images.size()) {
                viewHolder.img_img.setImageResource(R.drawable.ic_add_image);
                viewHolder.img_delete.setVisibility(View.GONE);
            } else {
                PictureUtils.loadUrlPic(mContext, images.get(position), viewHolder.img_img);
                viewHolder.img_delete.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.img_img.setImageResource(R.drawable.ic_add_image);
            viewHolder.img_delete.setVisibility(View.GONE);
        }

        // 响应点击事件
        if (onItemClickListener != null) {
            viewHolder.img_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
        if (onDeleteListener != null) {
            viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeleteListener.onDelete(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Worked example with maxSize 3: no images gives 1 row (the add tile), two images give 3
        // rows (two photos plus the add tile), and three or more give 3 rows of photos only, so
        // paths past the third are not shown.
        if (images.size() >= maxSize) {
            return maxSize;
        } else {
            return images.size() == 0 ? 1 : images.size() + 1;
        }
    }
}
