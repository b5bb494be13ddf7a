/*
 * Lists subjects by name and opens CourseDetailActivity for the tapped subject, passing its name
 * and id as intent extras. Each bind sets the text and a click listener on the row layout. The
 * listener finds the row through the holder's current adapter position at click time, not through
 * the position given to the bind.
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.Model.SubjectlistModel;
import com.calvevia.guru.sowdambikaa.Activity.CourseDetailActivity;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.ViewHolder> {

    Activity activity;
    public ArrayList<SubjectlistModel> subjectlistModels;

    public SubjectAdapter(Activity activity, ArrayList<SubjectlistModel> subjectlistModels)
    {
        this.activity = activity;
        this.subjectlistModels = subjectlistModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_adapter_layout,parent,false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvSubject.setText(subjectlistModels.get(position).getName());

        holder.rlSubjectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null name means the tap does nothing. Reading the position from the holder on
                // click keeps a row that has moved since binding pointed at the right subject.
                if (subjectlistModels.get(holder.getAdapterPosition()).getName()!=null)
                {
                    Intent intent = new Intent(activity, CourseDetailActivity.class);
                    // The extra keys "SubjectName" and "SubjectId" must match what
                    // CourseDetailActivity reads.
                    intent.putExtra("SubjectName",subjectlistModels.get(holder.getAdapterPosition()).getName());
                    intent.putExtra("SubjectId",subjectlistModels.get(holder.getAdapterPosition()).getId());
                    // NEW_TASK with CLEAR_TASK clears the current task before starting the detail
                    // screen, so that screen becomes the task's root and Back does not return to
                    // this list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is the list size at call time; an empty list shows no rows.
        return subjectlistModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvSubject;
        RelativeLayout rlSubjectLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvSubject = itemView.findViewById(R.id.tvSubject);
            rlSubjectLayout = itemView.findViewById(R.id.rlSubjectLayout);
        }
    }
}
