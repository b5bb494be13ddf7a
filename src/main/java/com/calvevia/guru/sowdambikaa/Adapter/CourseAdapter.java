/*
 * Lists courses as cards, each with a title and description plus optional video, document and file
 * links from a CourseListModel. Binding fills the texts and shows the video and document icons
 * only when their links are non-empty. It shows a view-more text and arrow only for a non-empty
 * file name. The video icon opens ViewVideoActivity, and the document icon opens PDFActivity. The
 * card opens the file name as a URI through an ACTION_VIEW intent, letting the system choose the
 * app. Every launch goes through the held Activity.
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.Model.CourseListModel;
import com.calvevia.guru.sowdambikaa.Activity.PDFActivity;
import com.calvevia.guru.sowdambikaa.Activity.ViewVideoActivity;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {

    Activity activity;
    /**
     * Kept by reference. Binds and taps both read it, so a tap uses whatever entry sits at that
     * index when it happens.
     */
    public ArrayList<CourseListModel> courseListModels;


    public CourseAdapter(Activity activity, ArrayList<CourseListModel> courseListModels){
        this.activity = activity;
        this.courseListModels = courseListModels;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.tvDescription.setText(courseListModels.get(position).getCourseDesc());
        holder.tvTitle.setText(courseListModels.get(position).getCourseTitle());

        // The entry is looked up through getAdapterPosition at tap time, so the listener follows
        // the row after items shift. The extras go under "Title", "Description" and "VIDEO".
        holder.ivYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ViewVideoActivity.class);
                intent.putExtra("Title", courseListModels.get(holder.getAdapterPosition()).getCourseTitle());
                intent.putExtra("Description", courseListModels.get(holder.getAdapterPosition()).getCourseDesc());
                intent.putExtra("VIDEO", courseListModels.get(holder.getAdapterPosition()).getVideoLink());
                activity.startActivity(intent);
            }
        });

        // An exception here skips any remaining visibility settings, and binding carries on with
        // the listeners below.
        try {
            // A missing link counts as an empty one, so both icons are set on every bind.
            if (!TextUtils.isEmpty(courseListModels.get(holder.getAdapterPosition()).getVideoLink())){
                holder.ivYoutube.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space and stops it receiving taps, so its listener
                // cannot fire for an empty link.
                holder.ivYoutube.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(courseListModels.get(holder.getAdapterPosition()).getDocLink())){
                holder.ivPdf.setVisibility(View.VISIBLE);
            } else {
                holder.ivPdf.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e){

        }

        holder.ivPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lookup pattern as the video icon, but the document link travels under the
                // key "URL".
                Intent intent = new Intent(activity, PDFActivity.class);
                intent.putExtra("Title", courseListModels.get(holder.getAdapterPosition()).getCourseTitle());
                intent.putExtra("Description", courseListModels.get(holder.getAdapterPosition()).getCourseDesc());
                intent.putExtra("URL", courseListModels.get(holder.getAdapterPosition()).getDocLink());
                activity.startActivity(intent);
            }
        });

        try {
            // An empty or missing file name hides the view-more text and arrow together. Only a
            // non-empty one makes a tap on the card do anything.
            if (!TextUtils.isEmpty(courseListModels.get(position).getFilename())){
                holder.tvViewMore.setVisibility(View.VISIBLE);
                holder.ivViewMore.setVisibility(View.VISIBLE);
            } else {
                holder.tvViewMore.setVisibility(View.GONE);
                holder.ivViewMore.setVisibility(View.GONE);
            }

            holder.cvLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rechecked at tap time against the position captured at bind, while the URI
                    // itself is read through getAdapterPosition.
                    if (!TextUtils.isEmpty(courseListModels.get(position).getFilename())){
                        // The file name is given to Uri.parse as is, so it has to be a complete
                        // URI with a scheme for an app to open it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(courseListModels.get(holder.getAdapterPosition()).getFilename()));
                        activity.startActivity(intent);
                    }
                }
            });

        } catch (Exception e){

        }

    }

    @Override
    public int getItemCount() {
        // An empty list yields no cards, and the caller must notify the adapter after changing it.
        return courseListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvDescription, tvViewMore;
        RelativeLayout rlCourseLayout;
        ImageView ivBack, ivYoutube, ivPdf, ivViewMore;
        CardView cvLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle= itemView.findViewById(R.id.tvTitle);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            ivBack = itemView.findViewById(R.id.ivBack);
            rlCourseLayout = itemView.findViewById(R.id.rlCourseLayout);
            ivYoutube = itemView.findViewById(R.id.ivYoutube);
            ivPdf = itemView.findViewById(R.id.ivPdf);
            ivViewMore = itemView.findViewById(R.id.ivViewMore);
            tvViewMore = itemView.findViewById(R.id.tvViewMore);
            // The whole card is the tap target for opening the file name.
            cvLayout = itemView.findViewById(R.id.cvLayout);
        }
    }
}
