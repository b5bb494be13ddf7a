/*
 * Shows fee receipts as a list. Each row holds the paid date, a receipt-number label and its own
 * nested vertical list of fee lines. Each ViewHolder gets a LinearLayoutManager once, when it is
 * created. Every bind then builds a new StudentFeeHistorySubAdapter over that receipt's
 * fee-history list, so the inner list always matches the row currently bound.
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.Model.StudentFeeHistoryModel;
import com.calvevia.guru.sowdambikaa.API.Model.StudentFeeHistorySubModel;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

public class StudentFeeHistoryAdapter extends RecyclerView.Adapter<StudentFeeHistoryAdapter.ViewHolder> {

    Activity activity;
    public ArrayList<StudentFeeHistorySubModel> feeHistorySubModels = new ArrayList<>();
    public ArrayList<StudentFeeHistoryModel> feeHistoryModels;

    public StudentFeeHistoryAdapter(ArrayList<StudentFeeHistoryModel> feeModels, Activity activity)
    {
        this.feeHistoryModels = feeModels;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.fee_history_adapter,parent,false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvFeePaidDate.setText(feeHistoryModels.get(position).getDate());
        // Plain string concatenation; a null receipt number appears as the text "null".
        holder.tvReceiptNumber.setText("Receipt No: "+feeHistoryModels.get(position).getReceiptno());
        // The fresh sub-adapter replaces the one from whatever row this holder showed before, so a
        // recycled row never shows another receipt's lines.
        holder.feeHistorySubAdapter = new StudentFeeHistorySubAdapter(feeHistoryModels.get(position).getFeehistory(),activity);
        holder.rvFeeHistorySubList.setAdapter(holder.feeHistorySubAdapter);
    }

    @Override
    public int getItemCount() {
        return feeHistoryModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvFeePaidDate,tvReceiptNumber;
        RecyclerView rvFeeHistorySubList;
        StudentFeeHistorySubAdapter feeHistorySubAdapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvFeePaidDate = itemView.findViewById(R.id.tvFeePaidDate);
            tvReceiptNumber = itemView.findViewById(R.id.tvReceiptNumber);
            rvFeeHistorySubList = itemView.findViewById(R.id.rvFeeHistorySubList);

            // The nested RecyclerView needs a layout manager before it can show rows. It is set
            // once per holder because binds only swap the adapter, and it uses the outer adapter's
            // activity as context.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvFeeHistorySubList.setLayoutManager(layoutManager);
        }
    }
}
