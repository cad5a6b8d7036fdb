/*
 * Lists AccountModel entries in a RecyclerView. Each row shows the title, a package badge whose
 * color depends on the package name, and a logo loaded by Glide. The row's progress spinner is
 * hidden once the logo loads, fails, or is absent, and a failed or absent logo falls back to the
 * app icon. All binding work happens in loadItemUi.
 */
package com.miralio.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.betting.tips20.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.miralio.models.AccountModel;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ContentViewHolder> {
    private ArrayList<AccountModel> accountModels;
    private Activity activity;

    /**
     * Keeps the list it is given rather than a copy, so getItemCount reads that list's current
     * size.
     */
    public AppListAdapter(Activity activity, ArrayList<AccountModel> accountModels) {
        this.activity = activity;
        this.accountModels = accountModels;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_app_list_item, parent, false);

        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        loadItemUi(holder, position);
    }

    @Override
    public int getItemCount() {
        return accountModels.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        View view;
        ProgressBar progressBar;
        RelativeLayout packageLayout;
        ImageView logo;
        TextView title;
        TextView packageName;

        ContentViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;

            progressBar = itemView.findViewById(R.id.logo_progress);
            title = itemView.findViewById(R.id.app_title);
            packageName = itemView.findViewById(R.id.package_name);
            packageLayout = itemView.findViewById(R.id.package_layout);
            logo = itemView.findViewById(R.id.logo);
            // The badge background is set on each holder from the resource, so every row starts
            // with its own drawable for loadItemUi to recolor.
            packageLayout.setBackgroundResource(R.drawable.tags_rounded_corners);
        }
    }

    private void loadItemUi(final ContentViewHolder holder, int position) {
        holder.title.setText(accountModels.get(position).getTitle());

        // The cast requires tags_rounded_corners to be a gradient (shape) drawable. mutate() lets
        // this row's color change without altering other views that share the same drawable state.
        GradientDrawable packageDrawable = (GradientDrawable) holder.packageLayout.getBackground().mutate();
        // Matching ignores case, so "PRO" gives #e2755f, and any other name, such as "gold", gives
        // #ffc657. getPackageName() must not be null.
        if (accountModels.get(position).getPackageName().equalsIgnoreCase("free")) {
            packageDrawable.setColor(Color.parseColor("#848484"));
        } else if (accountModels.get(position).getPackageName().equalsIgnoreCase("eco")) {
            packageDrawable.setColor(Color.parseColor("#458fd2"));
        } else if (accountModels.get(position).getPackageName().equalsIgnoreCase("pro")) {
            packageDrawable.setColor(Color.parseColor("#e2755f"));
        } else {
            packageDrawable.setColor(Color.parseColor("#ffc657"));
        }
        holder.packageName.setText(accountModels.get(position).getPackageName());

        if (accountModels.get(position).getLogo() != null) {
            // A corner radius of 40 pixels is applied to the loaded logo image.
            RoundedCorners roundedCorners = new RoundedCorners(40);


            RequestOptions options = new RequestOptions();
            options.transform(roundedCorners);

            Glide.with(activity).load(accountModels.get(position).getLogo().getImageURL()).apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.logo.setImageResource(R.drawable.icon);
                    // Returning true tells Glide the failure is handled, so it leaves the icon set
                    // here instead of putting its own error image in the view.
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    // Returning false lets Glide put the loaded logo into the view itself.
                    return false;
                }
            }).into(holder.logo);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            Glide.with(activity).load(R.drawable.icon).into(holder.logo);
        }
    }
}
