/*
 * Shows notifications in a RecyclerView. Tapping a row reports it to the server as read and opens
 * the screen that matches the row's title. The read call runs asynchronously through Retrofit, and
 * a response whose status is true invokes the RefershMethod callback passed in, so the owner can
 * reload the list. Navigation happens as soon as the call is enqueued, without waiting for the
 * reply. Every target screen except the online class screen gets the notification's date as
 * "refdate".
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calvevia.guru.sowdambikaa.API.APIClient;
import com.calvevia.guru.sowdambikaa.API.Interface.NotificationListInterface;
import com.calvevia.guru.sowdambikaa.API.Model.NotificationListModel;
import com.calvevia.guru.sowdambikaa.API.Response.NotificationReadCountResponse;
import com.calvevia.guru.sowdambikaa.Activity.AttendanceActivity;
import com.calvevia.guru.sowdambikaa.Activity.FeedbackActivity;
import com.calvevia.guru.sowdambikaa.Activity.HomeworkActivity;
import com.calvevia.guru.sowdambikaa.Activity.NotificationAnnouncementActivity;
import com.calvevia.guru.sowdambikaa.Activity.OnlineClassActivity;
import com.calvevia.guru.sowdambikaa.Activity.StudentObservationActivity;
import com.calvevia.guru.sowdambikaa.Common.Utilies;
import com.calvevia.guru.sowdambikaa.Interface.RefershMethod;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> {

    public ArrayList<NotificationListModel> notificationListModels;
    BottomSheetDialog bottomSheetDialog;
    Activity activity;
    /**
     * This callback runs only after the server confirms a read, and the owning screen decides what
     * refreshing means.
     */
    RefershMethod refershMethod;

    public NotificationListAdapter(ArrayList<NotificationListModel> notificationListModels, Activity activity, RefershMethod refershMethod) {
        this.notificationListModels = notificationListModels;
        this.activity = activity;
        this.refershMethod = refershMethod;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tvNotificationTag.setText(notificationListModels.get(position).getTitle());
        holder.tvNotificationDate.setText(notificationListModels.get(position).getDate());
        holder.tvNotificationDescp.setText(notificationListModels.get(position).getDescription());

        // A status of "true" in any letter case hides the marker view. Any other text, e.g.
        // "false" or "", shows it, and this runs on every bind so recycled rows are reset.
        if(notificationListModels.get(position).getStatus().equalsIgnoreCase("true")){
            holder.view.setVisibility(View.GONE);
        }
        else{
            holder.view.setVisibility(View.VISIBLE);

        }


        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id comes from the position captured when the row was bound, while the extras
                // below read getAdapterPosition at click time.
                CallNotificationReadAPI(notificationListModels.get(position).getId());

                // Routing compares the displayed title with fixed labels, ignoring case. A title
                // that matches none of them only sends the read call and opens nothing.
                if (holder.tvNotificationTag.getText().toString().equalsIgnoreCase("Attendance")) {
                    Intent intent = new Intent(activity, AttendanceActivity.class);
                    intent.putExtra("refdate", notificationListModels.get(holder.getAdapterPosition()).getDate());
                    activity.startActivity(intent);

                } else if (holder.tvNotificationTag.getText().toString().equalsIgnoreCase("Homework")) {

                    Intent intent = new Intent(activity, HomeworkActivity.class);
                    intent.putExtra("refdate", notificationListModels.get(holder.getAdapterPosition()).getDate());
                    activity.startActivity(intent);
                }
                else if (holder.tvNotificationTag.getText().toString().equalsIgnoreCase("Announcement")) {

                    Intent intent = new Intent(activity, NotificationAnnouncementActivity.class);
                    intent.putExtra("refdate", notificationListModels.get(holder.getAdapterPosition()).getDate());
                    activity.startActivity(intent);
                }
                else if (holder.tvNotificationTag.getText().toString().equalsIgnoreCase("Student Observation")) {

                    Intent intent = new Intent(activity, StudentObservationActivity.class);
                    intent.putExtra("refdate", notificationListModels.get(holder.getAdapterPosition()).getDate());
                    activity.startActivity(intent);
                }
                else if (holder.tvNotificationTag.getText().toString().equalsIgnoreCase("Feedback")) {

                    Intent intent = new Intent(activity, FeedbackActivity.class);
                    intent.putExtra("refdate", notificationListModels.get(holder.getAdapterPosition()).getDate());
                    activity.startActivity(intent);
                }
                else if (holder.tvNotificationTag.getText().toString().equalsIgnoreCase("Online Classes")) {

                    // This branch starts its screen with no extras.
                    Intent intent = new Intent(activity, OnlineClassActivity.class);
                    activity.startActivity(intent);
                }

            }
        });
    }

    /**
     * Marks one notification as read on the server. A successful reply starts a refresh through
     * the owner's callback.
     */
    private void CallNotificationReadAPI(String id) {

        // Sends the stored student value, the notification id, and the current date and time from
        // Utilies. enqueue returns at once, and Retrofit on Android delivers the callback on the
        // main thread.
        APIClient.getClient().create(NotificationListInterface.class).callReadCountNotificationAPI(PreferenceManager.getStudentValue(activity),id,
                Utilies.getCurrentDate(), Utilies.getCurrentTime()).enqueue(new Callback<NotificationReadCountResponse>() {
            @Override
            public void onResponse(Call<NotificationReadCountResponse> call, Response<NotificationReadCountResponse> response) {
                // An empty body makes the status check throw inside the try, and the catch ends
                // handling with no refresh. A false status also leaves the list unchanged.
                try {
                    if (response.body().isStatus()) {
                        refershMethod.refreshMethod();
                    }

                }
                catch (Exception e){}
            }

            // On a network failure nothing happens, and the row keeps its state until something
            // else refreshes the list.
            @Override
            public void onFailure(Call<NotificationReadCountResponse> call, Throwable t) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return notificationListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvNotificationTag, tvNotificationDate, tvNotificationDescp;
        RelativeLayout rlLayout;
        View view;

        /**
         * Each text view, the tappable layout and the marker view are found once per inflated row
         * and reused across bindings.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvNotificationTag = (TextView) itemView.findViewById(R.id.tvNotificationTag);
            tvNotificationDate = (TextView) itemView.findViewById(R.id.tvNotificationDate);
            tvNotificationDescp = (TextView) itemView.findViewById(R.id.tvNotificationDescp);
            rlLayout=(RelativeLayout) itemView.findViewById(R.id.rlLayout);
            view=itemView.findViewById(R.id.view);
        }
    }
}
