/*
 * Lists calendar entries, stored as NewsModel items, each with a subject, reference date, remarks
 * and an optional download path. Each bind fills the texts, then parses the reference date to
 * build a day-and-month badge and a year label. It also decides whether the link icon shows.
 * Tapping a visible icon opens WebviewActivity with the path and subject as extras. The held
 * Activity serves both as the Intent's Context and as the launcher.
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.Model.NewsModel;
import com.calvevia.guru.sowdambikaa.Activity.WebviewActivity;
import com.calvevia.guru.sowdambikaa.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {

    public ArrayList<NewsModel> calendarModel;
    /**
     * Needed as the Context for the Intent and to start WebviewActivity from an icon tap.
     */
    private Activity activity;

    public CalendarAdapter(Activity activity, ArrayList<NewsModel> calendarModel){
        this.activity = activity;
        this.calendarModel = calendarModel;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Set before parsing so the texts are in place whatever happens to the date below.
        holder.tvSubject.setText(calendarModel.get(position).getSubject());
        holder.tvDate.setText(calendarModel.get(position).getRefDate());
        holder.tvRemarks.setText(calendarModel.get(position).getReMarks());

        String weekday, day, month, year;

        String datetimeString = calendarModel.get(position).getRefDate();
        // Dates must be day/month/year with slashes. For example, "05/03/2021" gives the badge
        // "05" above "Mar" in an English locale and the year "2021".
        SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy");
        Date newDate = null;
        // Everything inside runs only for a date that parses. Otherwise the catch shows the texts
        // with an empty badge and year and hides the icon, so a recycled row keeps nothing of its last entry.
        try {
            newDate = spf.parse(datetimeString);
            weekday = (String) DateFormat.format("EEE", newDate);
            day = (String) DateFormat.format("dd", newDate);
            month = (String) DateFormat.format("MMM", newDate);
            year = (String) DateFormat.format("yyyy", newDate);

            // The newline stacks the day number over the month name inside the single badge view.
            holder.tvDateTag.setText(day + "\n" + month);
            holder.tvDateYear.setText(year);

            holder.tvSubject.setText(calendarModel.get(position).getSubject());
            holder.tvDate.setText(calendarModel.get(position).getRefDate());
            holder.tvRemarks.setText(calendarModel.get(position).getReMarks());

            // Only a non-empty download path shows the icon. INVISIBLE still takes up the icon's
            // space in the row, unlike the GONE used when the date fails.
            if (!calendarModel.get(position).getDownloadpath().isEmpty()){
                holder.ivWebview.setVisibility(View.VISIBLE);
            } else {
                holder.ivWebview.setVisibility(View.INVISIBLE);
            }

            holder.ivWebview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at tap time for the entry at the position captured when this
                    // row was bound.
                    if (!calendarModel.get(position).getDownloadpath().isEmpty()){
                        Intent intent = new Intent(activity, WebviewActivity.class);
                        // The extras travel under the keys "URL" and "SUBJECT", so any reader must
                        // use those exact names.
                        intent.putExtra("URL", calendarModel.get(position).getDownloadpath());
                        intent.putExtra("SUBJECT", calendarModel.get(position).getSubject());
                        activity.startActivity(intent);
                    }
                }
            });

        } catch (ParseException e) {
            e.printStackTrace();
            holder.tvDateTag.setText("");
            holder.tvDateYear.setText("");
            holder.tvSubject.setText(calendarModel.get(position).getSubject());
            holder.tvDate.setText(calendarModel.get(position).getRefDate());
            holder.tvRemarks.setText(calendarModel.get(position).getReMarks());
            // GONE removes the icon from layout and from touch, so a listener left from an earlier
            // bind cannot be triggered.
            holder.ivWebview.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return calendarModel.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvDate,tvDateTag, tvDateYear, tvSubject, tvRemarks;
        TextView tvStatus,tvMore;
        ImageView ivWebview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvSubject = itemView.findViewById(R.id.tvSubject);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvRemarks = itemView.findViewById(R.id.tvRemarks);
            tvDateTag = itemView.findViewById(R.id.tvDateTag);
            tvDateYear = itemView.findViewById(R.id.tvDateYear);
            ivWebview = itemView.findViewById(R.id.ivWebview);
        }
    }
}
