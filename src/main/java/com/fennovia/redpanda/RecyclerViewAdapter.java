/*
 * Grid adapter that binds each cell's ImageView to the URL at its position through Glide, with a
 * placeholder during the load and on error. Its click listener assumes the context is a
 * SecongPage. It asks that activity to show the interstitial, then starts WallpaerPagerActivity
 * with the tapped index under "pos" and the whole URL list under "list", the keys the pager reads.
 */
package com.fennovia.redpanda;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Gallery grid: one cell a picture URL. A tap counts towards the interstitial in SecongPage and
 * opens the pager at the tapped position.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<String> imgArrylist;

    public RecyclerViewAdapter(Context context, ArrayList<String> imgArrylist) {
        this.context = context;
        this.imgArrylist = imgArrylist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell to the grid itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Glide.with(context)
                .load(imgArrylist.get(position))
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(holder.imageView);

        // A recycled holder gets a new listener on each bind, replacing the one for its former
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SecongPage) context).showInterstitial();
                Intent intent = new Intent(context, WallpaerPagerActivity.class);
                // Read at click time rather than captured at bind, so it gives the item's current
                // index. It is -1 (NO_POSITION) if the holder is detached or awaiting layout.
                intent.putExtra("pos", holder.getAdapterPosition());
                intent.putExtra("list", imgArrylist);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgArrylist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            // The item_image layout must contain an ImageView with id imageView for the bind to
            // have a target.
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
