/*
 * Binds a list of OnlineClassModel rows to cards that show subject, date and schedule message, and
 * makes each row's meet icon launch the class. onBindViewHolder fills the text and hides the icon
 * when the row's link is empty. It also attaches a click listener that branches on the row's title
 * ID: "1", "2" and "3" each open a fixed installed app, or that app's store page if it is missing,
 * and "0" opens the row's own link through whatever can handle it. The list passed in is read on
 * every bind and click. The activity is used both for package lookups and to start intents.
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.Model.OnlineClassModel;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

public class OnlineClassAdapter extends RecyclerView.Adapter<OnlineClassAdapter.ViewHolder> {

    Activity activity;
    /**
     * getItemCount and every bind read this list directly, so what the RecyclerView shows follows
     * its current size and order.
     */
    public ArrayList<OnlineClassModel> onlineclassModels;

    public OnlineClassAdapter(Activity activity, ArrayList<OnlineClassModel> onlineclassModels) {
        this.activity = activity;
        this.onlineclassModels = onlineclassModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_class_adapter,parent,false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Each text comes straight from the model, with no formatting or fallback value.
        holder.tvSubject.setText(onlineclassModels.get(position).getSubject());
        holder.tvDate.setText(onlineclassModels.get(position).getDate());
        holder.tvDescription.setText(onlineclassModels.get(position).getScheduleMessage());
        // Set visible on every bind, so a bound card is shown whatever the layout's default
        // visibility is.
        holder.cvLayout.setVisibility(View.VISIBLE);

        // Only an exact empty string hides the icon, leaving the row nothing to tap; any other
        // value, even spaces, shows it.
        if (onlineclassModels.get(position).getUrlLink().equalsIgnoreCase(""))
        {
            holder.ivMeet.setVisibility(View.GONE);
        }
        else
        {
            holder.ivMeet.setVisibility(View.VISIBLE);
        }

        // The listener captures the position given to this bind, so a click reads the row that
        // held that index when it was bound.
        holder.ivMeet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Title ID "1": look up the launch intent of a fixed package and start it if
                // found, otherwise open a market: details URI for the same package. Any exception
                // in this branch, such as no activity able to handle the store URI, ends in a
                // short toast.
                if (onlineclassModels.get(position).getTitleID().equalsIgnoreCase("1"))
                {
                    try{
                        PackageManager manager = activity.getPackageManager();
                        Intent i = manager.getLaunchIntentForPackage("com.microsoft.teams");
                        // getLaunchIntentForPackage returns null when the package is not installed
                        // or has no launcher entry, and null selects the store fallback.
                        if (i != null)
                        {
                            // NEW_TASK starts the other app in its own task instead of on top of
                            // this activity's task.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(i);

                        }else{
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i1.setData(Uri.parse("market://details?id=com.microsoft.teams"));
                            activity.startActivity(i1);
                        }
                    }
                    catch (Exception e)
                    {
                        Toast.makeText(activity,"URL link not valid",Toast.LENGTH_SHORT).show();
                    }
                }
                else if (onlineclassModels.get(position).getTitleID().equalsIgnoreCase("0"))
                {
                    // An empty link shows a toast instead of starting an intent.
                    if (onlineclassModels.get(position).getUrlLink().equalsIgnoreCase(""))
                    {
                        Toast.makeText(activity,"Google Meet URL Not Found.. ",Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        try {
                            String url = onlineclassModels.get(position).getUrlLink();
                            // ACTION_VIEW with the parsed link lets the system choose a handler;
                            // an https link, for example, opens a browser or an app registered for
                            // that host. Only ActivityNotFoundException is caught, which is what
                            // startActivity throws when nothing can handle the URI.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            anfe.printStackTrace();
                            Toast.makeText(activity,"URL link not valid",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else if (onlineclassModels.get(position).getTitleID().equalsIgnoreCase("2"))
                {
                    try{
                        PackageManager manager = activity.getPackageManager();
                        Intent i = manager.getLaunchIntentForPackage("us.zoom.videomeetings");
                        if (i != null)
                        {
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(i);

                        }else{
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i1.setData(Uri.parse("market://details?id=us.zoom.videomeetings"));
                            activity.startActivity(i1);
                        }
                    }
                    catch (Exception e)
                    {
                        Toast.makeText(activity,"URL link not valid",Toast.LENGTH_SHORT).show();
                    }
                }
                else if (onlineclassModels.get(position).getTitleID().equalsIgnoreCase("3"))
                {
                    try{
                        PackageManager manager = activity.getPackageManager();
                        Intent i = manager.getLaunchIntentForPackage("com.cisco.webex.meetings");
                        if (i != null)
                        {
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(i);

                        }else{
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i1.setData(Uri.parse("market://details?id=com.cisco.webex.meetings"));
                            activity.startActivity(i1);
                        }
                    }
                    catch (Exception e)
                    {
                        Toast.makeText(activity,"URL link not valid",Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(activity,"Google Meet URL Not Found.. ",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return onlineclassModels.size();
    }

    /**
     * Caches the card's views once per inflated row, so binds do not look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvClassSection,tvDate,tvSubject,tvDescription;
        ImageView ivMeet;
        CardView cvLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            tvSubject = itemView.findViewById(R.id.tvSubject);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            ivMeet = itemView.findViewById(R.id.ivMeet);
            cvLayout = itemView.findViewById(R.id.cvLayout);

        }
    }
}
