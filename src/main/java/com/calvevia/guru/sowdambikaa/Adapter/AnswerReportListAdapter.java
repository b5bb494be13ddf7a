/*
 * Shows a read-only report of questions with the answer marked for each, one row per
 * AnswerListModel. The ViewHolder finds its views once when a row is inflated. onBindViewHolder
 * then fills the question and marked-answer texts from the entry at the row's position. No click
 * handling is attached, so the list only displays.
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.Model.AnswerListModel;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

public class AnswerReportListAdapter extends RecyclerView.Adapter<AnswerReportListAdapter.ViewHolder> {

    /**
     * Read by position on every bind, so its size sets the row count and each entry it holds must
     * be non-null.
     */
    public ArrayList<AnswerListModel> answerListModels;
    Activity activity;


    public AnswerReportListAdapter(ArrayList<AnswerListModel> answerListModels, Activity activity){
        this.answerListModels = answerListModels;
        this.activity = activity;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_report_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both texts are overwritten on every bind, so a recycled row shows nothing left over from
        // its last entry.
        holder.tvQuestion.setText(answerListModels.get(position).getQuestion());
        holder.tvSelectedAnswer.setText(answerListModels.get(position).getMarkedanswer());
    }

    @Override
    public int getItemCount() {
        return  answerListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivAnswerStatus;
        TextView tvQuestion, tvSelectedAnswer, tvNotAnswer;
        /**
         * Runs once per inflated row, so the view lookups are not repeated when the row is later
         * rebound to other positions.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvQuestion = itemView.findViewById(R.id.tvQuestion);
            tvSelectedAnswer = itemView.findViewById(R.id.tvSelectedAnswer);
            ivAnswerStatus = itemView.findViewById(R.id.ivAnswerStatus);
            tvNotAnswer= itemView.findViewById(R.id.tvNotAnswer);
        }
    }
}
