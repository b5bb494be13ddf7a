/*
 * Lists one day's periods, showing each entry's period and subject text in a row, with no labels
 * added.
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.Model.TimeTableDayModel;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

/**
 * One row per period of a day: the period and its subject.
 */
public class TimeTableSubAdapter extends RecyclerView.Adapter<TimeTableSubAdapter.ViewHolder> {

    /**
     * Stored as given, so the owner's later changes appear after a notify call; it must not be
     * null, since getItemCount calls size on it.
     */
    ArrayList<TimeTableDayModel> timeTableDayModels;

    public TimeTableSubAdapter(ArrayList<TimeTableDayModel> timeTableDayModels) {
        this.timeTableDayModels = timeTableDayModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timetable_sub_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvPeriod.setText(timeTableDayModels.get(position).getPeriod());
        holder.tvSubject.setText(timeTableDayModels.get(position).getSubject());
    }

    @Override
    public int getItemCount() {
        return timeTableDayModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvPeriod, tvSubject;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPeriod = (TextView) itemView.findViewById(R.id.tvPeriod);
            tvSubject = (TextView) itemView.findViewById(R.id.tvSubject);
        }
    }
}
