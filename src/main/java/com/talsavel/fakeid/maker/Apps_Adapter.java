package com.talsavel.fakeid.maker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class Apps_Adapter extends RecyclerView.Adapter {
    Context context;
    private List<Object> appList;
    String url = "http://apps.example/images/logo/";

    public Apps_Adapter(Context context, List<Object> appList) {
        this.context = context;
        this.appList = appList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_apps, null);
        return new Apps_ViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Apps_ViewHolder holderCategory = (Apps_ViewHolder) holder;
        configureViewHolderCategory(holderCategory, position);
    }

    private void configureViewHolderCategory(Apps_ViewHolder holder, int position) {
        Log.e("Apps_ViewHolder", "" + appList.get(position));
        final Feed_Data feed_data = (Feed_Data) appList.get(position);
        if (feed_data != null) {
            holder.apps_name.setText(feed_data.getName());
            Picasso.with(context).load(url + feed_data.getImg()).fit().centerCrop().into(holder.apps_image);

            holder.apps_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + feed_data.getStore_link()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return appList == null ? 0 : appList.size();
    }

    public class Apps_ViewHolder extends RecyclerView.ViewHolder {
        TextView apps_name;
        ImageView apps_image;
        Typeface typeface;

        public Apps_ViewHolder(View itemView) {
            super(itemView);
            apps_name = (TextView) itemView.findViewById(R.id.apps_text);
            apps_image = (ImageView) itemView.findViewById(R.id.apps_img);
            typeface = Typeface.createFromAsset(context.getAssets(), "Poppins-Regular.ttf");
            apps_name.setTypeface(typeface);
        }
    }
}
