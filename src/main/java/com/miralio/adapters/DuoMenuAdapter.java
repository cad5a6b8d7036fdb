/*
 * Adapter for a drawer list that keeps at most one selected row index and restyles every row each
 * time it binds. It takes each icon from a drawable, or else loads it from its URL with Glide.
 */
package com.miralio.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.betting.tips20.R;
import com.bumptech.glide.Glide;
import com.miralio.models.DuoMenuItemModel;

import java.util.ArrayList;

/**
 * The drawer's option rows: icon and title; the selected row is drawn in the given colour.
 */
public class DuoMenuAdapter extends BaseAdapter {
    private final ArrayList<DuoMenuItemModel> items;
    private final int color;
    /**
     * -1 means no row is selected, because it matches no position.
     */
    private int selectedPosition = -1;

    public DuoMenuAdapter(ArrayList<DuoMenuItemModel> items, int color) {
        this.items = items;
        this.color = color;
    }

    /**
     * Deselecting clears the selection whatever position is passed: setViewSelected(3, false)
     * leaves no row selected even if row 1 was selected. notifyDataSetChanged makes the visible
     * rows redraw with the new colours.
     */
    public void setViewSelected(int position, boolean selected) {
        selectedPosition = selected ? position : -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DuoMenuItemModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.duo_menu_item, parent, false);
        DuoMenuItemModel item = items.get(position);
        TextView title = view.findViewById(R.id.menu_title);
        ImageView icon = view.findViewById(R.id.menu_icon);
        title.setText(item.getTitle());
        // Both colours and the icon are set on every bind, because a recycled view may still carry
        // another row's selected state or image.
        title.setTextColor(position == selectedPosition ? Color.WHITE : Color.DKGRAY);
        view.setBackgroundColor(position == selectedPosition ? color : Color.TRANSPARENT);
        // A local drawable takes priority over the URL.
        if (item.getIcon() != null)
            icon.setImageDrawable(item.getIcon());
        else
            Glide.with(parent.getContext()).load(item.getIconURL()).into(icon);
        return view;
    }
}
