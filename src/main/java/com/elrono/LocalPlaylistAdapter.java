/*
 * Binds the built-in playlists to list rows, filling each row's title and thumbnail from a
 * LocalPlaylistItem whose image is a bundled drawable resource rather than a downloaded picture.
 */
package com.elrono;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yogaguide.videolessons.R;

import java.util.ArrayList;

public class LocalPlaylistAdapter extends ArrayAdapter {
    private int layoutResourceId;
    private Context context;
    /**
     * Same list the superclass holds, so the positions passed to getView index it directly; its
     * elements must be LocalPlaylistItem or null.
     */
    private ArrayList items;

    public LocalPlaylistAdapter(Context context, int layoutResourceId, ArrayList data) {
        super(context, layoutResourceId, data);

        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.items = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(this.layoutResourceId, null);
        }

        TextView titleText = (TextView) row.findViewById(R.id.title);
        ImageView thumbImage = (ImageView) row.findViewById(R.id.thumbnail);

        // A null entry skips binding, so the row keeps whatever title and image it showed before.
        if (this.items.get(position) != null) {
            titleText.setText(((LocalPlaylistItem) this.items.get(position)).getTitle());
            thumbImage.setImageResource(((LocalPlaylistItem) this.items.get(position)).getImageResId());
        }

        return row;
    }
}
