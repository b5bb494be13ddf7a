/*
 * Renders the fee lines of one receipt, one row per StudentFeeHistorySubModel, showing fee name,
 * total due and amount received. StudentFeeHistoryAdapter creates one of these for each bound
 * receipt row and hands it that receipt's list.
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.Model.StudentFeeHistorySubModel;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

public class StudentFeeHistorySubAdapter extends RecyclerView.Adapter<StudentFeeHistorySubAdapter.ViewHolder> {

    Activity activity;
    public ArrayList<StudentFeeHistorySubModel> feeHistorySubModels;

    public StudentFeeHistorySubAdapter(ArrayList<StudentFeeHistorySubModel> feeHistorySubModels, Activity activity)
    {
        this.feeHistorySubModels = feeHistorySubModels;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.fee_history_sub_adapter,parent,false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvFeeType.setText(feeHistorySubModels.get(position).getFeename());
        // Amounts get the rupee sign and a space by plain concatenation, with no number
        // formatting, so a due of 1500 shows as "₹ 1500" and a value given as 1500.0 keeps its
        // decimal.
        holder.tvTotalDue.setText("\u20B9 "+feeHistorySubModels.get(position).getDue());
        holder.tvReceivedFee.setText("\u20B9 "+feeHistorySubModels.get(position).getReceived());
    }

    @Override
    public int getItemCount() {
        return feeHistorySubModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvFeeType,tvTotalDue,tvReceivedFee;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvFeeType = itemView.findViewById(R.id.tvFeeType);
            tvReceivedFee = itemView.findViewById(R.id.tvReceivedFee);
            tvTotalDue = itemView.findViewById(R.id.tvTotalDue);
        }
    }
}
