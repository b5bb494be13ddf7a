/*
 * Shows one row per timetable entry, each holding a nested vertical list of that entry's subject
 * data through TimeTableSubAdapter, or a no-results message when the list is empty. Each
 * ViewHolder gets its own LinearLayoutManager when created, and each bind builds a new sub-adapter
 * for the row's data.
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.Model.TimeTableDayModel;
import com.calvevia.guru.sowdambikaa.API.Model.TimeTableModel;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

public class TimeTableAdapter extends RecyclerView.Adapter<TimeTableAdapter.ViewHolder> {

    Activity activity;
    public ArrayList<TimeTableModel> timeTableModels;

    public TimeTableAdapter(Activity activity, ArrayList<TimeTableModel> timeTableModels) {
        this.activity = activity;
        this.timeTableModels = timeTableModels;
    }

    @NonNull
    @Override
    public TimeTableAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timetable_adapter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeTableAdapter.ViewHolder holder, int position) {

        // getSubjectData must not be null. A new sub-adapter is made on each bind, so a recycled
        // row shows the current entry's subjects. An empty list hides rlLayout and shows
        // tvNoResults instead.
        if (timeTableModels.get(position).getSubjectData().size()>0) {
            holder.timeTableSubAdapter = new TimeTableSubAdapter(timeTableModels.get(position).getSubjectData());
            holder.rvTimetableMain.setAdapter(holder.timeTableSubAdapter);

            holder.tvNoResults.setVisibility(View.GONE);
            holder.rlLayout.setVisibility(View.VISIBLE);
        }else{
            holder.rlLayout.setVisibility(View.GONE);
            holder.tvNoResults.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int getItemCount() {
        return timeTableModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvPeriod,tvSubject,tvNoResults;

        ArrayList<TimeTableDayModel> timeTableDayModels = new ArrayList<>();

        RecyclerView rvTimetableMain;
        TimeTableSubAdapter timeTableSubAdapter;

        RelativeLayout rlLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            rvTimetableMain = (RecyclerView) itemView.findViewById(R.id.rvTimetableMain);
            tvNoResults = (TextView) itemView.findViewById(R.id.tvNoResults);

            rlLayout = (RelativeLayout) itemView.findViewById(R.id.rlLayout);


            // Each nested list needs its own manager, because a LayoutManager can be attached to
            // only one RecyclerView. It uses the outer adapter's activity.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvTimetableMain.setLayoutManager(linearLayoutManager);

        }
    }
}
