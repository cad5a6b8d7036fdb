/*
 * Shows tweets, each a map of "title" HTML and "avatar_url", in a RecyclerView. The font, text
 * color and row height come from a ScreenModel, read once by loadUiProperties. On every bind, the
 * adapter loads the table cell background image through Glide and sets it on the row when it
 * arrives. It then renders the tweet text with clickable web links and loads the avatar, which
 * falls back to a placeholder on failure.
 */
package com.miralio.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.betting.tips20.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.miralio.helpers.ScreenHelper;
import com.miralio.models.ScreenModel;

import java.util.ArrayList;
import java.util.HashMap;

public class TwitterListAdapter extends RecyclerView.Adapter<TwitterListAdapter.ContentViewHolder> {

    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    public ScreenModel screenModel;
    private ScreenHelper screenHelper;
    public Context context;
    private Typeface face;
    /**
     * Cached from the ScreenModel by loadUiProperties, so bindings avoid reloading the font and
     * color for each row.
     */
    private int textColor, tableRowHeight;
    private Drawable twitterListItemBackground;

    class ContentViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView text;
        ImageView avatar;

        ContentViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            avatar = itemView.findViewById(R.id.avatar_image);
            text = itemView.findViewById(R.id.tweet);
        }
    }

    /**
     * loadUiProperties runs last because it reads screenModel and screenHelper, which must already
     * be assigned.
     */
    public TwitterListAdapter(Activity activity, ArrayList<HashMap<String, String>> data, ScreenModel screenModel, Context context, ScreenHelper screenHelper) {
        this.activity = activity;
        this.data = data;
        this.screenHelper = screenHelper;
        this.screenModel = screenModel;
        this.context = context;
        loadUiProperties();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.twitter_list_item, parent, false);

        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ContentViewHolder holder, int position) {

        holder.text.setTypeface(face);
        holder.text.setTextColor(textColor);
        // A row height of 0 means none was configured. In that case the text height comes from
        // getHeightForDevice(100, activity) instead of a minimum row height.
        if (tableRowHeight != 0)
            holder.view.setMinimumHeight(tableRowHeight);
        else
            holder.text.setHeight(screenHelper.getHeightForDevice(100, activity));

        holder.text.setGravity(Gravity.CENTER_VERTICAL);

        // The cell background is fetched with submit(), not into a view. The listener sets it on
        // the item view from the main thread, so a failed load leaves the old background.
        // getTableCellBackground() must not be null.
        Glide.with(context).load(screenModel.getTableCellBackground().getImageURL()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The background is set through runOnUiThread because views may only be changed on
                // the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        holder.itemView.setBackground(resource);
                    }
                });
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        }).submit();

        HashMap<String, String> tweetMap = data.get(position);

        // The tweet title is parsed as HTML, so tags in it show as formatting rather than raw
        // text.
        holder.text.setText(Html.fromHtml(tweetMap.get("title")));
        // Runs after setText because Linkify scans the text currently in the view and turns web
        // URLs in it into clickable links.
        Linkify.addLinks(holder.text, Linkify.WEB_URLS);

        Glide.with(context).load(tweetMap.get("avatar_url")).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.avatar.setImageResource(R.drawable.no_image);
                // Returning true keeps the no_image placeholder instead of letting Glide apply its
                // own error handling to the view.
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(holder.avatar);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Public, so calling it again after changing screenModel refreshes the cached font, color and
     * height for rows bound afterwards.
     */
    public void loadUiProperties() {
        face = screenHelper.getFontFromAsset(screenModel.getTableFontName());
        textColor = screenHelper.setColorUnselected(screenModel.getTableTextColor());
        tableRowHeight = screenModel.getTableRowHeight();
    }

    /**
     * Returns the adapter's own list, so changes through it affect what is shown once the adapter
     * is notified.
     */
    public ArrayList<HashMap<String, String>> getData() {
        return data;
    }
}
