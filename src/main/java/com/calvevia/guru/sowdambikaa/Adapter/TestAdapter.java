/*
 * Shows a list of test questions, each as four radio choices or as a text field, and reports every
 * answer change to the GetTestValueInterface passed to the constructor. Each bind reads the row's
 * model to set the inputs. An "Attended" status locks them and shows the stored selected answer.
 * Any other status leaves them editable and restores either the stored answer or the choice and
 * text kept on the model during this screen. Radio clicks and keystrokes write the answer into the
 * shared model list, hand that list to the AdminApplication instance, then call CallSubmitAPI with
 * the question id, overwriting the adapter-wide strAnswerId and strAnswerStr fields first.
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.calvevia.guru.sowdambikaa.API.Model.QuestionAnswerModel;
import com.calvevia.guru.sowdambikaa.API.Model.TestDetailsModel;
import com.calvevia.guru.sowdambikaa.Common.AdminApplication;
import com.calvevia.guru.sowdambikaa.Interface.GetTestValueInterface;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

/**
 * Every question uses the single test_adapter row layout. The list is held by reference, so the
 * model changes made by the listeners are visible to the caller that passed it in.
 */
public class TestAdapter extends RecyclerView.Adapter<TestAdapter.ViewHolder> {

    Activity activity;
    public ArrayList<QuestionAnswerModel> questionAnswerModels;
    /**
     * isType picks the keyboard for text answers: "3" or "4" give a signed decimal number keyboard
     * and any other value gives plain text. isAttendStatus equal to "Attended", in any case, makes
     * every row read-only. Both are dereferenced on each bind, so neither may be null.
     */
    String isType,isAttendStatus;

    /**
     * These hold the last values submitted and are shared by all rows. A radio click sets the id
     * to the choice number and the text to the literal "null". A keystroke sets the id to "null"
     * and the text to the typed value.
     */
    String strAnswerId="";
    String strAnswerStr="";

    /**
     * Every answer change is passed to this receiver through CallSubmitAPI.
     */
    GetTestValueInterface getTestValueInterface;

    public TestAdapter(Activity activity, ArrayList<QuestionAnswerModel> questionAnswerModels,String isType , String isAttendStatus, GetTestValueInterface getTestValueInterface) {
        this.activity = activity;
        this.questionAnswerModels = questionAnswerModels;
        this.isType = isType;
        this.isAttendStatus = isAttendStatus;
        this.getTestValueInterface = getTestValueInterface;
    }

    @NonNull
    @Override
    public TestAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params, while
        // leaving it to RecyclerView to attach the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_adapter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TestAdapter.ViewHolder holder, final int position) {
        // The watcher added for the question this row showed before goes first, so the text set
        // below is not stored or submitted for that question.
        holder.edAnswer.removeTextChangedListener(holder.textWatcher);

        // The comparison ignores case, so "attended" also locks the row.
        if (isAttendStatus.equalsIgnoreCase("Attended")){

            holder.rbRadioButton1.setEnabled(false);
            holder.rbRadioButton2.setEnabled(false);
            holder.rbRadioButton3.setEnabled(false);
            holder.rbRadioButton4.setEnabled(false);

            holder.edAnswer.setEnabled(false);

            // The confirm button is hidden in both branches, and its click handler is empty.
            holder.btConfirm.setVisibility(View.GONE);

            // A selectedanswer of "1" to "4" checks the matching button, and any other value,
            // including empty, clears all four. getSelectedanswer must not return null, since it
            // is dereferenced here and below.
            if (questionAnswerModels.get(position).getSelectedanswer().equalsIgnoreCase("1")){

                holder.rbRadioButton1.setChecked(true);
                holder.rbRadioButton2.setChecked(false);
                holder.rbRadioButton3.setChecked(false);
                holder.rbRadioButton4.setChecked(false);
            }else if (questionAnswerModels.get(position).getSelectedanswer().equalsIgnoreCase("2")){

                holder.rbRadioButton1.setChecked(false);
                holder.rbRadioButton2.setChecked(true);
                holder.rbRadioButton3.setChecked(false);
                holder.rbRadioButton4.setChecked(false);

            }else if (questionAnswerModels.get(position).getSelectedanswer().equalsIgnoreCase("3")){

                holder.rbRadioButton1.setChecked(false);
                holder.rbRadioButton2.setChecked(false);
                holder.rbRadioButton3.setChecked(true);
                holder.rbRadioButton4.setChecked(false);

            }else if (questionAnswerModels.get(position).getSelectedanswer().equalsIgnoreCase("4")){

                holder.rbRadioButton1.setChecked(false);
                holder.rbRadioButton2.setChecked(false);
                holder.rbRadioButton3.setChecked(false);
                holder.rbRadioButton4.setChecked(true);

            }else {

                holder.rbRadioButton1.setChecked(false);
                holder.rbRadioButton2.setChecked(false);
                holder.rbRadioButton3.setChecked(false);
                holder.rbRadioButton4.setChecked(false);
            }

            // A stored answer is also put in the text field, so text questions show it too;
            // without one the field is emptied.
            if (!questionAnswerModels.get(position).getSelectedanswer().isEmpty()){

                holder.edAnswer.setText(questionAnswerModels.get(position).getSelectedanswer());
            }else {

                holder.edAnswer.setText("");
            }
        }else {
            // In the editable branch a stored selected answer takes priority over a choice made on
            // this screen, which is consulted only when no stored answer matches "1" to "4".
            holder.rbRadioButton1.setEnabled(true);
            holder.rbRadioButton2.setEnabled(true);
            holder.rbRadioButton3.setEnabled(true);
            holder.rbRadioButton4.setEnabled(true);

            holder.edAnswer.setEnabled(true);

            holder.btConfirm.setVisibility(View.GONE);

            if (questionAnswerModels.get(position).getSelectedanswer().equalsIgnoreCase("1")){

                holder.rbRadioButton1.setChecked(true);
                holder.rbRadioButton2.setChecked(false);
                holder.rbRadioButton3.setChecked(false);
                holder.rbRadioButton4.setChecked(false);
            }else if (questionAnswerModels.get(position).getSelectedanswer().equalsIgnoreCase("2")){

                holder.rbRadioButton1.setChecked(false);
                holder.rbRadioButton2.setChecked(true);
                holder.rbRadioButton3.setChecked(false);
                holder.rbRadioButton4.setChecked(false);

            }else if (questionAnswerModels.get(position).getSelectedanswer().equalsIgnoreCase("3")){

                holder.rbRadioButton1.setChecked(false);
                holder.rbRadioButton2.setChecked(false);
                holder.rbRadioButton3.setChecked(true);
                holder.rbRadioButton4.setChecked(false);

            }else if (questionAnswerModels.get(position).getSelectedanswer().equalsIgnoreCase("4")){

                holder.rbRadioButton1.setChecked(false);
                holder.rbRadioButton2.setChecked(false);
                holder.rbRadioButton3.setChecked(false);
                holder.rbRadioButton4.setChecked(true);

            }else {

                // A choice made on this screen marks the model checked and keeps its number, so
                // only the chosen button is checked again.
                holder.rbRadioButton1.setChecked(false);
                holder.rbRadioButton2.setChecked(false);
                holder.rbRadioButton3.setChecked(false);
                holder.rbRadioButton4.setChecked(false);

                // Worked example: setIsChecked "true" with strAnswerId "3" checks only button 3.
                // If setIsChecked is null, Boolean.parseBoolean returns false, so no button is
                // checked.
                holder.rbRadioButton1.setChecked(Boolean.parseBoolean(questionAnswerModels.get(position).getSetIsChecked()) && "1".equals(questionAnswerModels.get(position).getStrAnswerId()));
                holder.rbRadioButton2.setChecked(Boolean.parseBoolean(questionAnswerModels.get(position).getSetIsChecked()) && "2".equals(questionAnswerModels.get(position).getStrAnswerId()));
                holder.rbRadioButton3.setChecked(Boolean.parseBoolean(questionAnswerModels.get(position).getSetIsChecked()) && "3".equals(questionAnswerModels.get(position).getStrAnswerId()));
                holder.rbRadioButton4.setChecked(Boolean.parseBoolean(questionAnswerModels.get(position).getSetIsChecked()) && "4".equals(questionAnswerModels.get(position).getStrAnswerId()));
            }

            // A stored answer fills the field. Otherwise the text typed earlier on this screen is
            // restored from strEdittextanswer, which the text watcher below keeps current.
            if (!questionAnswerModels.get(position).getSelectedanswer().isEmpty()){

                holder.edAnswer.setText(questionAnswerModels.get(position).getSelectedanswer());
            }else {

                holder.edAnswer.setText(questionAnswerModels.get(position).getStrEdittextanswer());
            }
        }

        // Non-empty question text shows the text and hides the image view. An empty question shows
        // the image view instead.
        if (!questionAnswerModels.get(position).getQuestion().isEmpty()){
            holder.ivImageLayout.setVisibility(View.GONE);
            holder.tvQuestion.setVisibility(View.VISIBLE);
        }else {
            holder.ivImageLayout.setVisibility(View.VISIBLE);
            holder.tvQuestion.setVisibility(View.GONE);
        }

        try {
            // For example, isType "3" gives a numeric keyboard that accepts a decimal point and a
            // sign, while "1" gives a text keyboard. Any exception is swallowed, leaving the
            // field's previous input type.
            if (!isType.equalsIgnoreCase("4") && (!isType.equalsIgnoreCase("3"))){
                holder.edAnswer.setInputType(InputType.TYPE_CLASS_TEXT);
            }else {
                holder.edAnswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            }
        }catch (Exception e){
        }

        holder.tvQuestion.setText(questionAnswerModels.get(position).getQuestion());
        holder.tvAnswer1.setText(questionAnswerModels.get(position).getA1());
        holder.tvAnswer2.setText(questionAnswerModels.get(position).getA2());
        holder.tvAnswer3.setText(questionAnswerModels.get(position).getA3());
        holder.tvAnswer4.setText(questionAnswerModels.get(position).getA4());

        // The image is requested even when the image view is hidden. Any exception thrown while
        // starting the load is ignored, so the row still binds.
        try{
            Picasso.get()
                    .load(questionAnswerModels.get(position).getImage())
                    .into(holder.ivImageLayout);
        }catch (Exception e){

        }

        // The model's isTextField flag, not isType, decides whether the radio block or the text
        // field is shown.
        if (questionAnswerModels.get(position).isTextField()){
            holder.rlRadioButtonLayout.setVisibility(View.GONE);
            holder.edAnswer.setVisibility(View.VISIBLE);

        }else {
            holder.rlRadioButtonLayout.setVisibility(View.VISIBLE);
            holder.edAnswer.setVisibility(View.GONE);
        }

        // The other three buttons are unchecked by hand. The model is then marked checked with id
        // "1" and that option's text, so a rebind restores the choice. The model is picked by the
        // position captured at bind time, while the submitted question id is read at
        // holder.getAdapterPosition().
        holder.rbRadioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    holder.rbRadioButton1.setChecked(true);
                    holder.rbRadioButton2.setChecked(false);
                    holder.rbRadioButton3.setChecked(false);
                    holder.rbRadioButton4.setChecked(false);

                    questionAnswerModels.get(position).setSetIsChecked("true");
                    questionAnswerModels.get(position).setStrAnswerId("1");
                    questionAnswerModels.get(position).setStrAnswerString(holder.tvAnswer1.getText().toString());

                    strAnswerId = "1";
                    strAnswerStr= "null";

                    AdminApplication.getInstance().setQuestionAnswerModelArrayList(questionAnswerModels);

                    CallSubmitAPI(questionAnswerModels.get(holder.getAdapterPosition()).getId(),strAnswerId,strAnswerStr);

                }
            }
        });

        // This does the same as button 1 with id "2". Publishing the list before setting the
        // shared fields does not change what is submitted.
        holder.rbRadioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    holder.rbRadioButton1.setChecked(false);
                    holder.rbRadioButton2.setChecked(true);
                    holder.rbRadioButton3.setChecked(false);
                    holder.rbRadioButton4.setChecked(false);

                    questionAnswerModels.get(position).setSetIsChecked("true");
                    questionAnswerModels.get(position).setStrAnswerId("2");
                    questionAnswerModels.get(position).setStrAnswerString(holder.tvAnswer2.getText().toString());

                    AdminApplication.getInstance().setQuestionAnswerModelArrayList(questionAnswerModels);

                    strAnswerId = "2";
                    strAnswerStr= "null";
                    CallSubmitAPI(questionAnswerModels.get(holder.getAdapterPosition()).getId(),strAnswerId,strAnswerStr);

            }
        });

        // This does the same as button 1 with id "3" and the text from tvAnswer3.
        holder.rbRadioButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    holder.rbRadioButton1.setChecked(false);
                    holder.rbRadioButton2.setChecked(false);
                    holder.rbRadioButton3.setChecked(true);
                    holder.rbRadioButton4.setChecked(false);

                    questionAnswerModels.get(position).setSetIsChecked("true");
                    questionAnswerModels.get(position).setStrAnswerId("3");
                    questionAnswerModels.get(position).setStrAnswerString(holder.tvAnswer3.getText().toString());

                    AdminApplication.getInstance().setQuestionAnswerModelArrayList(questionAnswerModels);

                    strAnswerId = "3";
                    strAnswerStr= "null";
                    CallSubmitAPI(questionAnswerModels.get(holder.getAdapterPosition()).getId(),strAnswerId,strAnswerStr);

                }
            }
        });

        // This does the same as button 1 with id "4" and the text from tvAnswer4.
        holder.rbRadioButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    holder.rbRadioButton1.setChecked(false);
                    holder.rbRadioButton2.setChecked(false);
                    holder.rbRadioButton3.setChecked(false);
                    holder.rbRadioButton4.setChecked(true);

                    questionAnswerModels.get(position).setSetIsChecked("true");
                    questionAnswerModels.get(position).setStrAnswerId("4");
                    questionAnswerModels.get(position).setStrAnswerString(holder.tvAnswer4.getText().toString());

                    AdminApplication.getInstance().setQuestionAnswerModelArrayList(questionAnswerModels);

                    strAnswerId = "4";
                    strAnswerStr= "null";
                    CallSubmitAPI(questionAnswerModels.get(holder.getAdapterPosition()).getId(),strAnswerId,strAnswerStr);

                }
            }
        });

        // Fires on every keystroke, and each call submits the full current text. It is kept on
        // the holder so the next bind can remove it.
        holder.edAnswer.addTextChangedListener(holder.textWatcher = new TextWatcher() {
            // Only onTextChanged does any work. The other two callbacks are empty.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The id is sent as the literal "null" to mark a typed answer. For example, typing
                // "42" submits twice, first "4" and then "42". Storing the text on the model lets
                // the next bind restore it.
                strAnswerId="null";
                questionAnswerModels.get(position).setStrEdittextanswer((s.toString()));
                AdminApplication.getInstance().setQuestionAnswerModelArrayList(questionAnswerModels);

                strAnswerStr= (s.toString());
                CallSubmitAPI(questionAnswerModels.get(holder.getAdapterPosition()).getId(),strAnswerId,strAnswerStr);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // This handler does nothing, and the button is always hidden.
        holder.btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * The call is forwarded unchanged; the receiver decides what to do with each answer.
     */
    private void CallSubmitAPI(String questionId, String strAnsId, String strAnsStr) {
        getTestValueInterface.getTestValue(questionId,strAnsId,strAnsStr);

    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list, which must not be null.
        return questionAnswerModels.size();
    }

    /**
     * The row views are looked up once per holder. textWatcher holds the watcher currently
     * attached to edAnswer, so the next bind can detach it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvQuestion,tvAnswer1,tvAnswer2,tvAnswer3,tvAnswer4;
        RadioButton rbRadioButton1,rbRadioButton2,rbRadioButton3,rbRadioButton4;
        ImageView ivImageLayout;
        public EditText edAnswer;
        TextWatcher textWatcher;
        RelativeLayout rlRadioButtonLayout;

        public ArrayList<TestDetailsModel> testDetailsModels = new ArrayList<>();

        Button btConfirm;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rbRadioButton1 = (RadioButton) itemView.findViewById(R.id.rbRadioButton1);
            rbRadioButton2 = (RadioButton) itemView.findViewById(R.id.rbRadioButton2);
            rbRadioButton3 = (RadioButton) itemView.findViewById(R.id.rbRadioButton3);
            rbRadioButton4 = (RadioButton) itemView.findViewById(R.id.rbRadioButton4);

            tvAnswer1 = (TextView) itemView.findViewById(R.id.tvAnswer1);
            tvAnswer2 = (TextView) itemView.findViewById(R.id.tvAnswer2);
            tvAnswer3 = (TextView) itemView.findViewById(R.id.tvAnswer3);
            tvAnswer4 = (TextView) itemView.findViewById(R.id.tvAnswer4);
            edAnswer = (EditText) itemView.findViewById(R.id.edAnswer);
            rlRadioButtonLayout = (RelativeLayout) itemView.findViewById(R.id.rlRadioButtonLayout);

            ivImageLayout = (ImageView) itemView.findViewById(R.id.ivImageLayout);
            tvQuestion = (TextView) itemView.findViewById(R.id.tvQuestion);

            btConfirm = (Button)itemView.findViewById(R.id.btConfirm);



        }
    }
}
