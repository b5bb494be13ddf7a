/*
 * Shows homework in a RecyclerView, with each row's subject, date and remarks and up to three
 * actions. A PDF icon opens the attachment URL in whatever app handles it, an attachment icon
 * opens a screen with the subject and homework ids, and, when the item has a filename, tapping the
 * card opens a view-more screen. Every bind resets the visibility of the PDF icon and the
 * view-more controls from the current item. At click time, the handlers read the item again
 * through the holder's adapter position.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.Model.HomeworkModel;
import com.calvevia.guru.sowdambikaa.Activity.HomeworkAttachmentNewctivity;
import com.calvevia.guru.sowdambikaa.Activity.HomeworkViewMoreActivity;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

public class HomeWorkAdapter extends RecyclerView.Adapter<HomeWorkAdapter.ViewHolder> {

    Activity activity;
    public ArrayList<HomeworkModel> homeworkModels;

    public HomeWorkAdapter(Activity activity, ArrayList<HomeworkModel> homeworkModels) {
        this.activity = activity;
        this.homeworkModels = homeworkModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homework_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tvSubject.setText(homeworkModels.get(position).getSubject());
        holder.tvDate.setText(homeworkModels.get(position).getDate());
        holder.tvDescription.setText(homeworkModels.get(position).getReMarks());


        // Only an empty attachment URL hides the PDF icon. Any other value shows it, even one made
        // of spaces.
        if(homeworkModels.get(position).getAttachpathurl().equalsIgnoreCase("")){

            holder.ivPdfLink.setVisibility(View.GONE);
        }
        else{
            holder.ivPdfLink.setVisibility(View.VISIBLE);

        }

        holder.ivPdfLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_VIEW with the parsed URL lets the system pick the app. Reading the item
                // through getAdapterPosition at click time uses the row's current item, not the
                // one it held at bind.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(homeworkModels.get(holder.getAdapterPosition()).getAttachpathurl()));
                activity.startActivity(intent);

            }
        });


        // The attachment icon is wired on every bind whatever the URL, and sends the subject and
        // homework ids as "SubjectId" and "HomeWorkId".
        holder.ivAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, HomeworkAttachmentNewctivity.class);
                intent.putExtra("SubjectId",homeworkModels.get(holder.getAdapterPosition()).getSubjectid());
                intent.putExtra("HomeWorkId",homeworkModels.get(holder.getAdapterPosition()).getHomeworkID());
                activity.startActivity(intent);
            }
        });

        // A null filename counts as none, so a recycled row loses the view-more controls and the
        // card click of the homework it showed before.
        try {
            if (!TextUtils.isEmpty(homeworkModels.get(position).getFilename())) {
                holder.tvViewMore.setVisibility(View.VISIBLE);
                holder.ivViewMore.setVisibility(View.VISIBLE);
            } else {

                holder.tvViewMore.setVisibility(View.GONE);
                holder.ivViewMore.setVisibility(View.GONE);
            }
            // The card listener is set on every bind but acts only when the item at the bound
            // position has a filename, so tapping a row without one does nothing.
            holder.cvLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(homeworkModels.get(position).getFilename())) {

                        Intent intent = new Intent(activity, HomeworkViewMoreActivity.class);
                        intent.putExtra("SubjectId", homeworkModels.get(holder.getAdapterPosition()).getSubjectid());
                        intent.putExtra("HomeWorkId", homeworkModels.get(holder.getAdapterPosition()).getHomeworkID());
                        intent.putExtra("Filename", homeworkModels.get(holder.getAdapterPosition()).getFilename());
                        // NEW_TASK together with CLEAR_TASK starts the view-more screen as the
                        // root of a fresh task and clears the activities already in that task, so
                        // pressing back there does not return to this list.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);

                    }
                }
            });
        }
        catch (Exception e){

        }


    }

    @Override
    public int getItemCount() {

        // The row count is the size of the shared list at the moment RecyclerView asks.
        return homeworkModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvSubject,tvDate,tvDescription,tvClassSection,tvViewMore;
        ImageView ivAttachment,ivPdfLink,ivViewMore;
        CardView cvLayout;

        /**
         * Finds every view once per inflated row. The holder keeps these references while the row
         * is recycled between items.
         */
        public ViewHolder(View view) {
            super(view);

            tvSubject=(TextView)view.findViewById(R.id.tvSubject);
            tvDate=(TextView)view.findViewById(R.id.tvDate);
            tvDescription=(TextView)view.findViewById(R.id.tvDescription);
            ivAttachment = view.findViewById(R.id.ivAttachment);
            ivPdfLink = view.findViewById(R.id.ivPdfLink);
            cvLayout=view.findViewById(R.id.cvLayout);
            ivViewMore=view.findViewById(R.id.ivViewMore);
            tvViewMore=view.findViewById(R.id.tvViewMore);
        }
    }
}
