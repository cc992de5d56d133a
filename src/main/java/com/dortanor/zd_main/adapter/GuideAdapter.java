/*
 * Feeds a list of guide pages into a banner carousel. Each page shows an image, a title and a
 * description, and only the page at position 2 shows a start button. Presses on that button are
 * passed to whatever listener setClickListener last stored.
 */
package com.dortanor.zd_main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.dortanor.zd_main.R;
import com.dortanor.zd_main.bean.GuideBean;

import java.util.List;

public class GuideAdapter extends BannerAdapter<GuideBean, GuideAdapter.ViewHolder> {

    private ViewClickListener clickListener;

    public GuideAdapter(List<GuideBean> mData) {
        super(mData);
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        View view = BannerUtils.getView(viewGroup, R.layout.guide_layout);
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder, GuideBean data, int position, int size) {
        // The image value is used as a drawable resource id and set as the view's background, not
        // as its image source.
        holder.ivImage.setBackgroundResource(data.getImageRes());
        holder.tvTitle.setText(data.getTitle());
        holder.tvDes.setText(data.getDes());
        // A new click handler is attached on every bind, because holders are reused across pages.
        // It reads clickListener only at click time, so a listener set after binding still
        // receives clicks, and a null listener makes the press do nothing.
        holder.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onViewClick(view);
                }
            }
        });
        // 只在第三页显示开始按钮
        holder.btnStart.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks up the four views once, when the holder is created, so onBindView only fills them in.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTitle, tvDes;
        Button btnStart;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDes = itemView.findViewById(R.id.tvDes);
            btnStart = itemView.findViewById(R.id.btnStart);
        }
    }

    public void setClickListener(ViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ViewClickListener {
        void onViewClick(View view);
    }

}
