/*
 * Lists answer options as radio buttons and lets only one be checked across the whole list. The
 * chosen row's index lives in lastSelectedPosition. A tap stores the tapped row's index and asks
 * the view to rebind every row. Each bind then checks its button only if its index matches.
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.Model.QuestionAnswerModel;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

public class AnswerListAdapter extends RecyclerView.Adapter<AnswerListAdapter.ViewHolder> {

    ArrayList<QuestionAnswerModel> questionAnswerModels;
    Activity activity;
    /**
     * -1 matches no row, so nothing is checked until the first tap.
     */
    int lastSelectedPosition = -1;


    public AnswerListAdapter(ArrayList<QuestionAnswerModel> questionAnswerModels, Activity activity){
        this.questionAnswerModels = questionAnswerModels;
        this.activity = activity;

    }





    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Setting the state on every bind clears a check that a recycled button carried from
        // another row.
        holder.rbRadioButton.setChecked(lastSelectedPosition == position);
        holder.rbRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than taken from the bound position, which can be
                // outdated once rows move.
                lastSelectedPosition = holder.getAdapterPosition();
                // Rebinding every row is what unchecks the previously chosen button, since only
                // the newly stored index now matches.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return questionAnswerModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RadioButton rbRadioButton;
        TextView tvAnswer;

        public ViewHolder(@NonNull View itemView){
            super(itemView);

            rbRadioButton = itemView.findViewById(R.id.rbRadioButton);
            tvAnswer = itemView.findViewById(R.id.tvAnswer);
        }
    }
}
