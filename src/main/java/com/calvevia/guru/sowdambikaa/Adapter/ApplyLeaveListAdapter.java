/*
 * Displays leave applications, one row per ApplyLeaveListModel. Each row shows its dates, reason,
 * overall status and the status of two sessions. The ViewHolder looks up its text views once per
 * inflated row. Each bind copies the model's strings straight into those views without parsing or
 * reformatting, so dates appear exactly as the model holds them.
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.Model.ApplyLeaveListModel;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

public class ApplyLeaveListAdapter extends RecyclerView.Adapter<ApplyLeaveListAdapter.ViewHolder> {

    /**
     * Kept by reference, so the row count follows the caller's list as it stands at each
     * getItemCount call.
     */
    public ArrayList<ApplyLeaveListModel> applyLeaveListModels;
    Activity activity;


    public ApplyLeaveListAdapter(Activity activity, ArrayList<ApplyLeaveListModel> applyLeaveListModels){
        this.activity = activity;
        this.applyLeaveListModels = applyLeaveListModels;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apply_leave_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ApplyLeaveListAdapter.ViewHolder holder, int position) {

        // Every view is overwritten on each bind, so recycled rows never show another
        // application's text. A null string simply leaves its view empty.
        holder.tvLeaveDate.setText(applyLeaveListModels.get(position).getAppliedon());
        holder.tvLeaveReason.setText(applyLeaveListModels.get(position).getReason());

        holder.tvFromDate.setText(applyLeaveListModels.get(position).getDatefrom());
        holder.tvTillDate.setText(applyLeaveListModels.get(position).getDatetill());
        holder.tvLeaveStatus.setText(applyLeaveListModels.get(position).getStatus());

        // The two session statuses are shown as given, with no mapping from codes to labels.
        holder.tvFirstSessionStatus.setText(applyLeaveListModels.get(position).getFirstsession());
        holder.tvSecondSessionStatus.setText(applyLeaveListModels.get(position).getSecondsession());

    }

    @Override
    public int getItemCount() {
        return applyLeaveListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvLeaveDate, tvLeaveReason, tvFromDate, tvTillDate, tvLeaveStatus,
                    tvFirstSessionStatus, tvSecondSessionStatus;
        /**
         * Each id must exist in apply_leave_list_adapter. Otherwise the lookup yields null and the
         * matching setText in onBindViewHolder throws.
         */
        public ViewHolder(View itemView){
            super(itemView);
            tvFromDate = itemView.findViewById(R.id.tvFromDate);
            tvTillDate = itemView.findViewById(R.id.tvTillDate);
            tvLeaveDate = itemView.findViewById(R.id.tvLeaveDate);
            tvLeaveReason = itemView.findViewById(R.id.tvLeaveReason);
            tvLeaveStatus = itemView.findViewById(R.id.tvLeaveStatus);
            tvFirstSessionStatus = itemView.findViewById(R.id.tvFirstSessionStatus);
            tvSecondSessionStatus = itemView.findViewById(R.id.tvSecondSessionStatus);
        }
    }
}
