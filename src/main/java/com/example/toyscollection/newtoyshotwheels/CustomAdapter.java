/*
 * Binds a list of Model items to recycler rows. Each row is inflated from row_item, gets its title
 * as text and its image loaded through Glide, and reports taps to an ItemClickCallBack. Taps on
 * the row, the title or the image all call onItemSelected with the row's current adapter position.
 * The callback must be set through setItemClickCallBack before any row is tapped, because every
 * click path calls it directly.
 */
package com.example.toyscollection.newtoyshotwheels;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.toyscollection.newtoyshotwheels.interfaces.ItemClickCallBack;

import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ItemClickCallBack itemClickCallBack;

    /**
     * Stored as given rather than copied, so getItemCount and binding always reflect the caller's
     * list.
     */
    private final List<Model> mRecyclerViewItems;
    public Context mContext;


    public CustomAdapter(Context context, List<Model> recyclerViewItems) {
        this.mContext = context;
        this.mRecyclerViewItems = recyclerViewItems;
    }

    public void setItemClickCallBack(final ItemClickCallBack itemClickCallBack) {
        this.itemClickCallBack = itemClickCallBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item, parent, false);
        return new MenuItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {


        final Model item = mRecyclerViewItems.get(position);
        final MenuItemViewHolder holder = (MenuItemViewHolder) viewHolder;
        holder.txtTitle.setText(item.getTitle());
        // Reads getAdapterPosition at click time instead of the bound position, so the index stays
        // correct if rows shift after binding.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickCallBack.onItemSelected(viewHolder.getAdapterPosition());
            }
        });

        // RESULT caches the transformed image on disk rather than the source download, so
        // rebinding a recycled row reuses the sized bitmap.
        Glide.with(mContext).load(item.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    public class MenuItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtTitle;
        ImageView thumbnail;

        MenuItemViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.title);
            thumbnail = itemView.findViewById(R.id.image);
            // Title and image each consume their own taps, so the row listener never sees them;
            // both reach the callback here.
            txtTitle.setOnClickListener(this);
            thumbnail.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The image and title ids share one branch, so either reports the same position; any
            // other view id is ignored.
            switch (v.getId()) {
                case R.id.image:
                case R.id.title:
                    itemClickCallBack.onItemSelected(getAdapterPosition());
                    break;
                default:
                    break;
            }
        }
    }
}
