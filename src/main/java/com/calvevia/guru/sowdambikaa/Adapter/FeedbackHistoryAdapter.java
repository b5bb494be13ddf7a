/*
 * Binds each feedback record to a row of four text fields, taken straight from the model with no
 * labels or formatting. The date is shown exactly as the model holds it.
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.Model.FeedbackHistoryModel;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

/**
 * One row per feedback sent: type, date, remarks and status.
 */
public class FeedbackHistoryAdapter extends RecyclerView.Adapter<FeedbackHistoryAdapter.ViewHolder> {

    /**
     * Public and read on every bind and count; after replacing it, the owner must notify the
     * adapter.
     */
    public ArrayList<FeedbackHistoryModel> feedbackHistoryModels;
    Activity activity;

    public FeedbackHistoryAdapter(ArrayList<FeedbackHistoryModel> feedbackHistoryModels, Activity activity) {
        this.feedbackHistoryModels = feedbackHistoryModels;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_history_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each row reads its model by position, and getItemCount keeps position within the list
        // size.
        holder.tvFeedbackType.setText(feedbackHistoryModels.get(position).getFeedbacktype());
        holder.tvDate.setText(feedbackHistoryModels.get(position).getRdate());
        holder.tvRemarks.setText(feedbackHistoryModels.get(position).getRemarks());
        holder.tvStatus.setText(feedbackHistoryModels.get(position).getStatus());
    }

    @Override
    public int getItemCount() {
        return feedbackHistoryModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvFeedbackType, tvDate, tvRemarks, tvStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFeedbackType = itemView.findViewById(R.id.tvFeedbackType);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvRemarks = itemView.findViewById(R.id.tvRemarks);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }
    }
}
