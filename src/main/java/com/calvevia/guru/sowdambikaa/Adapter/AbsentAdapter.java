/*
 * Shows absence records in a RecyclerView, one row per AbsentListModel in the list handed to the
 * constructor. onCreateViewHolder inflates the row layout, and the ViewHolder looks up its text
 * views once. onBindViewHolder copies the days, reason and session texts into those views. It then
 * turns the record's date string into a short month name and a two-digit day. The adapter keeps
 * the caller's list reference and reads it by position, so its size is the row count.
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.app.Activity;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.Model.AbsentListModel;
import com.calvevia.guru.sowdambikaa.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AbsentAdapter extends RecyclerView.Adapter<AbsentAdapter.ViewHolder> {

    /**
     * Read on every bind and count, so rows change only when the caller edits this list and
     * notifies the adapter.
     */
    public ArrayList<AbsentListModel> absentListModels;
    Activity activity;


    public AbsentAdapter(Activity activity, ArrayList<AbsentListModel> absentListModels){
        this.activity = activity;
        this.absentListModels = absentListModels;

    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.absent_list_adapter, parent, false);
        return new AbsentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String weekday, day, month, year;
        // The three texts are set on every bind, so a recycled row never keeps another record's
        // days, reason or session.
        holder.tvAbsentName.setText(absentListModels.get(position).getDays());
        holder.tvAbsentDescp.setText(absentListModels.get(position).getReason());
        holder.tvSession.setText(absentListModels.get(position).getSession());

        String datetimeString = absentListModels.get(position).getDate();
        // The stored date must be day/month/year with slashes. For example, "07/08/2023" gives day
        // "07" and month "Aug" in an English locale. A string that fails to parse lands in the
        // catch, and the two date views are left as they were.
        SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy");
        Date newDate = null;
        try {
            newDate = spf.parse(datetimeString);
            weekday = (String) DateFormat.format("EEE", newDate);
            day = (String) DateFormat.format("dd", newDate);
            month = (String) DateFormat.format("MMM", newDate);
            year = (String) DateFormat.format("yyyy", newDate);

            // The month goes into the day view and the day number into the date view, so the
            // layout shows them in that arrangement.
            holder.tvAbsentDay.setText(month);
            holder.tvAbsentDate.setText(day);

        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemCount() {
        return  absentListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvAbsentDay, tvAbsentDate, tvAbsentName, tvAbsentDescp, tvSession;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvAbsentDay = itemView.findViewById(R.id.tvAbsentDay);
            tvAbsentDate = itemView.findViewById(R.id.tvAbsentDate);
            tvAbsentName = itemView.findViewById(R.id.tvAbsentName);
            tvAbsentDescp = itemView.findViewById(R.id.tvAbsentDescp);
            tvSession = itemView.findViewById(R.id.tvSession);
        }
    }
}
