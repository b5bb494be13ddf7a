/*
 * Binds each exam's name, total duration and question count to a row. A tap starts
 * InstructionActivity with the exam's details plus the signed-in user's name and mobile number
 * from preferences.
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.Model.ExamListModel;
import com.calvevia.guru.sowdambikaa.Activity.InstructionActivity;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

/**
 * One row per exam; a tap opens its instructions.
 */
public class ExamListAdapter extends RecyclerView.Adapter<ExamListAdapter.ViewHolder> {

    /**
     * Public so a caller can swap the list; after doing so the caller must call a notify method,
     * since getItemCount and the bindings read this field directly.
     */
    public ArrayList<ExamListModel> examListModels;
    Activity activity;

    public ExamListAdapter(ArrayList<ExamListModel> examListModels, Activity activity) {
        this.examListModels = examListModels;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.tvExamName.setText(examListModels.get(position).getExamname());
        // The number and its unit are joined by a tab; for example, a duration of 30 shows as 30,
        // a tab, then minutes.
        holder.tvDuration.setText(examListModels.get(position).getTotalduration() + "\tminutes");
        holder.tvNoOfQuestions.setText(examListModels.get(position).getNoofquestions() + "\tquestions");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position at tap time rather than the position at
                // binding, so the right exam is used if rows have shifted since then.
                ExamListModel exam = examListModels.get(holder.getAdapterPosition());
                Intent intent = new Intent(activity, InstructionActivity.class);
                // Takes the first saved user; if none can be read, the exception is swallowed and
                // only the name and mobile extras are left out, while the exam extras are still
                // sent.
                try {
                    intent.putExtra("name", PreferenceManager.loadData(activity).get(0).getUserName());
                    intent.putExtra("mobile number", PreferenceManager.loadData(activity).get(0).getMobile());
                } catch (Exception e) {

                }
                // These keys, including the ones with spaces, must match what the receiving screen
                // reads; renaming one here means renaming it there.
                intent.putExtra("test id", exam.getId());
                intent.putExtra("totalduration", exam.getTotalduration());
                intent.putExtra("duration", exam.getDuration());
                intent.putExtra("noofquestions", exam.getNoofquestions());
                intent.putExtra("instructions", exam.getInstructions());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return examListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvExamName, tvDuration, tvNoOfQuestions;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvExamName = itemView.findViewById(R.id.tvExamName);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            tvNoOfQuestions = itemView.findViewById(R.id.tvNoOfQuestions);
        }
    }
}
