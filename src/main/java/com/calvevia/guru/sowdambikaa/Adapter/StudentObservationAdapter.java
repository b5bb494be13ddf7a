/*
 * Displays student observations as rows of type, reference date and remarks, one per
 * StudentObservationModel. The adapter only reads the list it was given and has no click handling
 * or callbacks.
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.Model.StudentObservationModel;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

public class StudentObservationAdapter extends RecyclerView.Adapter<StudentObservationAdapter.ViewHolder> {

    Activity activity;
    /**
     * getItemCount and each bind read this list directly, so its size and order decide what the
     * RecyclerView shows.
     */
    public ArrayList<StudentObservationModel> studentObservationModels;

    public StudentObservationAdapter(ArrayList<StudentObservationModel> studentObservationModels, Activity activity)
    {
        this.studentObservationModels = studentObservationModels;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself;
        // passing the parent still gives the layout root its layout params.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_observation_list_adapter,parent,false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Values are shown as the model returns them. The constructor's list is held by
        // reference, so the caller must call a notify method after changing it.
        holder.tvStudentObservationName.setText(studentObservationModels.get(position).getObservationtype());
        holder.tvObservationDate.setText(studentObservationModels.get(position).getRefdate());
        holder.tvObservationRemarks.setText(studentObservationModels.get(position).getRemarks());
    }

    @Override
    public int getItemCount() {
        return studentObservationModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvStudentObservationName,tvObservationDate,tvObservationRemarks;

        /**
         * Views are looked up once per holder and reused for every row bound to it.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvStudentObservationName = itemView.findViewById(R.id.tvStudentObservationName);
            tvObservationDate = itemView.findViewById(R.id.tvObservationDate);
            tvObservationRemarks = itemView.findViewById(R.id.tvObservationRemarks);
        }
    }
}
