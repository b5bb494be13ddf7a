/*
 * Shows news items, turning each item's reference date from day/month/year into a date badge and a
 * year label. The badge has the day and short month on two lines. A link icon opens the item's
 * download path in WebviewActivity, passing the path and subject. Subject, date text and remarks
 * are set before the date is parsed, so they still show when parsing fails.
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

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private Activity activity;
    public ArrayList<NewsModel> newsModels;

    public NewsAdapter(Activity activity, ArrayList<NewsModel> newsModels) {
        this.activity = activity;
        this.newsModels = newsModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // These texts are set before parsing so that a date that cannot be parsed still leaves
        // them filled.
        holder.tvSubject.setText(newsModels.get(position).getSubject());
        holder.tvDate.setText(newsModels.get(position).getRefDate());
        holder.tvRemarks.setText(newsModels.get(position).getReMarks());
        String refDate = newsModels.get(position).getRefDate();
        // The pattern expects day/month/four-digit year. On ParseException the badge and year are
        // cleared and the link icon is hidden, so a recycled row keeps nothing of its last item.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        try {
            // SimpleDateFormat is lenient by default, so out-of-range parts roll over, e.g.
            // "32/01/2021" parses as 1 February 2021. Any text after the year is ignored.
            Date date = format.parse(refDate);
            String LocalDay = (String) DateFormat.format("EEEE", date);
            String LocalDate = (String) DateFormat.format("dd", date);
            String LocalMonth = (String) DateFormat.format("MMM", date);
            String LocalYear = (String) DateFormat.format("yyyy", date);
            // For "05/08/2021" the badge shows "05" above the month abbreviation in the device
            // locale, such as "Aug", and the year label shows "2021".
            holder.tvDateTag.setText(LocalDate + "\n" + LocalMonth);
            holder.tvDateYear.setText(LocalYear);
            holder.tvSubject.setText(newsModels.get(position).getSubject());
            holder.tvDate.setText(newsModels.get(position).getRefDate());
            holder.tvRemarks.setText(newsModels.get(position).getReMarks());


            // An empty download path makes the icon INVISIBLE, which keeps its space in the row. A
            // parse failure uses GONE instead.
            if (!newsModels.get(position).getDownloadpath().isEmpty()) {

                holder.ivWebview.setVisibility(View.VISIBLE);
            } else {
                holder.ivWebview.setVisibility(View.INVISIBLE);
            }
            // The listener reads the item at the position captured at bind and sends its path as
            // "URL" and its subject as "SUBJECT".
            holder.ivWebview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(activity, WebviewActivity.class);
                    intent.putExtra("URL", newsModels.get(position).getDownloadpath());
                    intent.putExtra("SUBJECT", newsModels.get(position).getSubject());
                    activity.startActivity(intent);
                }
            });

        } catch (ParseException e) {
            e.printStackTrace();
            holder.tvDateTag.setText("");
            holder.tvDateYear.setText("");
            holder.ivWebview.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {

        // The row count is the size of the list the caller passed in.
        return newsModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvSubject, tvDate, tvRemarks, tvMore, tvStatus, tvDateTag, tvDateYear;
        ImageView ivWebview;

        /**
         * Finds the text views and the link icon once per inflated row, for reuse while the row is
         * recycled.
         */
        public ViewHolder(View view) {
            super(view);
            tvSubject = (TextView) view.findViewById(R.id.tvSubject);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvRemarks = (TextView) view.findViewById(R.id.tvRemarks);
            tvDateTag = (TextView) view.findViewById(R.id.tvDateTag);
            tvDateYear = (TextView) view.findViewById(R.id.tvDateYear);
            ivWebview = (ImageView) view.findViewById(R.id.ivWebview);
        }
    }
}
