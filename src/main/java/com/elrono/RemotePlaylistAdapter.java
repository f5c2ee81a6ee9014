/*
 * Binds playlists fetched from the channel to list rows, loading each thumbnail from its URL with
 * Picasso so images arrive asynchronously.
 */
package com.elrono;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.yogaguide.videolessons.R;

import java.util.ArrayList;

public class RemotePlaylistAdapter extends ArrayAdapter {
    private Context context;
    private int layoutResourceId;
    /**
     * Same list the superclass holds; its elements must be RemotePlaylistItem or null.
     */
    private ArrayList items;

    public RemotePlaylistAdapter(Context context, int layoutResourceId, ArrayList data) {
        super(context, layoutResourceId, data);

        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.items = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        // A recycled row is reused as is; only a missing one is inflated, without a parent, from
        // the given layout.
        if (row == null) {
            LayoutInflater inflater =
                    (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(this.layoutResourceId, null);
        }

        TextView titleText = (TextView) row.findViewById(R.id.title);
        ImageView thumbImage = (ImageView) row.findViewById(R.id.thumbnail);

        if (this.items.get(position) != null) {
            titleText.setText(((RemotePlaylistItem) this.items.get(position)).getTitle());
            // Picasso cancels any earlier request aimed at the same ImageView, so a recycled row
            // does not end up with a stale image from a slower download.
            Picasso.with(this.context).load(((RemotePlaylistItem) this.items.get(position)).getThumbnailUrl()).into(thumbImage);
        }

        return row;
    }
}
