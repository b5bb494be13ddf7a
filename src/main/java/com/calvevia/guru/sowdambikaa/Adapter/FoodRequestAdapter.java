/*
 * Shows food requests in a RecyclerView, one row per FoodRequestListModel, with its from and till
 * dates, remarks and status. The adapter keeps the caller's list by reference, so both the row
 * count and the bound text come from what that list holds when RecyclerView asks for them.
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.Model.FoodRequestListModel;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

public class FoodRequestAdapter extends RecyclerView.Adapter<FoodRequestAdapter.ViewHolder> {

    Activity activity;
    public ArrayList<FoodRequestListModel> foodRequestListModels;

    public FoodRequestAdapter(Activity activity, ArrayList<FoodRequestListModel> foodRequestListModels) {

        this.activity = activity;
        this.foodRequestListModels = foodRequestListModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Inflating with attachToRoot false applies the parent's layout params but leaves adding
        // the row to RecyclerView.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.foodrequest_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The dates get a label prefix, so a stored from-date of 01/02/2022 shows as "From:
        // 01/02/2022". Remarks and status are shown as given.
        holder.tvFromDate.setText("From: "+foodRequestListModels.get(position).getDateFrom());
        holder.tvToDate.setText("Till: "+foodRequestListModels.get(position).getDateTill());
        holder.tvRemarks.setText(foodRequestListModels.get(position).getRemarks());
        holder.tvStatus.setText(foodRequestListModels.get(position).getStatus());
    }

    @Override
    public int getItemCount() {
        // The count tracks the shared list, so a caller that changes the list has to notify the
        // adapter for the rows to match.
        return foodRequestListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView tvStatus,tvRemarks,tvFromDate,tvToDate;

        /**
         * Looks up the four text views once per inflated row, and recycled holders keep them
         * across bindings.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            tvRemarks=(TextView) itemView.findViewById(R.id.tvRemarks);
            tvFromDate=(TextView) itemView.findViewById(R.id.tvFromDate);
            tvToDate=(TextView) itemView.findViewById(R.id.tvToDate);
        }
    }
}
