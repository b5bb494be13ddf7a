/*
 * Fills one row per question of a published exam result, prefixing the given answer, the correct
 * answer and the marks with labels. The list is read directly in every bind and count, so a caller
 * that changes or replaces it must notify the adapter.
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.Model.ExamPublishResultTestListModel;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

/**
 * One row per question of a published exam: the answer given, the correct one and the marks.
 */
public class ExamPublishResultAdapter extends RecyclerView.Adapter<ExamPublishResultAdapter.ViewHolder> {

    Activity activity;
    /**
     * Public and stored as given; replacing or changing it needs a notify call to refresh the
     * rows.
     */
    public ArrayList<ExamPublishResultTestListModel> examPublishResultTestListModels;

    public ExamPublishResultAdapter(Activity activity, ArrayList<ExamPublishResultTestListModel> examPublishResultTestListModels) {
        this.activity = activity;
        this.examPublishResultTestListModels = examPublishResultTestListModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_publish_result_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvQuestion.setText(examPublishResultTestListModels.get(position).getQuestion());
        // String concatenation turns a null value into the text null, so a null answer shows as
        // Answer: null.
        holder.tvAnswer.setText("Answer: " + examPublishResultTestListModels.get(position).getAnswer());
        holder.tvCorrectAnswer.setText("Correct answer: " + examPublishResultTestListModels.get(position).getCorrectAnswer());
        // Marks are joined as text whatever their type; for example, 2 shows as Marks: 2.
        holder.tvMarks.setText("Marks: " + examPublishResultTestListModels.get(position).getMarks());
    }

    @Override
    public int getItemCount() {
        return examPublishResultTestListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvQuestion, tvAnswer, tvCorrectAnswer, tvMarks;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvQuestion = itemView.findViewById(R.id.tvQuestion);
            tvAnswer = itemView.findViewById(R.id.tvAnswer);
            tvCorrectAnswer = itemView.findViewById(R.id.tvCorrectAnswer);
            tvMarks = itemView.findViewById(R.id.tvMarks);
        }
    }
}
