/*
 * Shows a row of day labels from the weekly model list and tracks which one the user picked.
 * Tapping a label sends that day's raw name to TimetableWeeklydayInterface, stores the row as
 * selectedPosition and rebinds every row. The bind code then paints the chosen label with the
 * selected background and white text, and every other label with the plain background and blue
 * text.
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.Model.TimeTableWeeklyModel;
import com.calvevia.guru.sowdambikaa.Interface.TimetableWeeklydayInterface;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

public class TimeTableDaysAdapter extends RecyclerView.Adapter<TimeTableDaysAdapter.ViewHolder> {

    public ArrayList<TimeTableWeeklyModel> timeTableWeeklyModels;
    Activity activity;
    TimetableWeeklydayInterface timetableWeeklydayInterface;
    /**
     * -1 matches no position, so no label starts highlighted.
     */
    int selectedPosition = -1;
    public TimeTableDaysAdapter(ArrayList<TimeTableWeeklyModel> timeTableWeeklyModels, Activity activity, TimetableWeeklydayInterface timetableWeeklydayInterface) {
        this.timeTableWeeklyModels = timeTableWeeklyModels;
        this.activity = activity;
        this.timetableWeeklydayInterface = timetableWeeklydayInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timetable_weekly_adapter,parent,false);
        return new ViewHolder(view);
    }

    /**
     * The default is returned, so every row shares view type 0.
     */
    @Override
    public int getItemViewType(final int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Names are matched ignoring case and shown in title case, so "mon" or "MON" displays
        // "Mon". Only MON to SAT set text; any other name leaves tvName unchanged by this bind.
        if (timeTableWeeklyModels.get(position).getName().equalsIgnoreCase("MON")){
            holder.tvName.setText("Mon");
        }
        if (timeTableWeeklyModels.get(position).getName().equalsIgnoreCase("TUE")){
            holder.tvName.setText("Tue");
        }
        if (timeTableWeeklyModels.get(position).getName().equalsIgnoreCase("WED")){
            holder.tvName.setText("Wed");
        }
        if (timeTableWeeklyModels.get(position).getName().equalsIgnoreCase("THU")){
            holder.tvName.setText("Thu");
        }
        if (timeTableWeeklyModels.get(position).getName().equalsIgnoreCase("FRI")){
            holder.tvName.setText("Fri");
        }
        if (timeTableWeeklyModels.get(position).getName().equalsIgnoreCase("SAT")){
            holder.tvName.setText("Sat");
        }

        // This row handler is empty; taps are handled by tvName below.
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // The plain style is applied first, and the branch below sets both properties again, so
        // the final look depends only on whether this position equals selectedPosition.
        holder.tvName.setBackground(activity.getResources().getDrawable(R.drawable.timetable_day_bg));
        holder.tvName.setTextColor(activity.getResources().getColor(R.color.colorBlue));

        if (selectedPosition==position){
            holder.tvName.setBackground(activity.getResources().getDrawable(R.drawable.timetable_day_selected_bg));
            holder.tvName.setTextColor(activity.getResources().getColor(R.color.white));
        }else{
            holder.tvName.setBackground(activity.getResources().getDrawable(R.drawable.timetable_day_bg));
            holder.tvName.setTextColor(activity.getResources().getColor(R.color.colorBlue));
        }

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read at the holder's current adapter position, while the stored
                // selection uses the position captured at bind time. notifyDataSetChanged rebinds
                // every row, which returns the previously highlighted label to the plain style.
                String name = timeTableWeeklyModels.get(holder.getAdapterPosition()).getName();

                timetableWeeklydayInterface.getDay(name);
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });



    }

    @Override
    public int getItemCount() {
        // The row count follows the weekly list, which must not be null.
        return timeTableWeeklyModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        RelativeLayout rlLayout;
        public ViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tvName);
            rlLayout = (RelativeLayout) itemView.findViewById(R.id.rlLayout);

        }
    }
}
