/*
 * Shows holidays in a RecyclerView from CommonModel items, using that model's general getters to
 * fill each row's day, date, name and description. The rows come straight from the caller's list,
 * which the adapter keeps by reference.
 */
package com.calvevia.guru.sowdambikaa.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.Model.CommonModel;
import com.calvevia.guru.sowdambikaa.R;

import java.util.ArrayList;

public class HolidayListAdapter extends RecyclerView.Adapter<HolidayListAdapter.ViewHolder>{


    public ArrayList<CommonModel> commonModels;
    Activity activity;


    public HolidayListAdapter(ArrayList<CommonModel> commonModels, Activity activity) {
        this.commonModels = commonModels;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holiday_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The name comes from getAttendanceName, the description from getHomeworkDescription, the
        // date from getAttendanceAdminNo and the day from getHomeworkSubject. Whatever fills these
        // CommonModel fields for holidays has to keep to this mapping.
        holder.tvHolidayName.setText(commonModels.get(position).getAttendanceName());
        holder.tvHoldiayDescp.setText(commonModels.get(position).getHomeworkDescription());
        holder.tvHolidayDate.setText(commonModels.get(position).getAttendanceAdminNo());
        holder.tvHolidayDay.setText(commonModels.get(position).getHomeworkSubject());


    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the shared list, so later changes to it show only
        // after the adapter is notified.
        return commonModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvHolidayDay,tvHolidayDate,tvHolidayName,tvHoldiayDescp;

        /**
         * Each of the four text views is found by id once, when the row is inflated.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

                tvHolidayDay = (TextView) itemView.findViewById(R.id.tvHolidayDay);
                tvHolidayDate = (TextView) itemView.findViewById(R.id.tvHolidayDate);
                tvHolidayName = (TextView) itemView.findViewById(R.id.tvHolidayName);
                tvHoldiayDescp = (TextView) itemView.findViewById(R.id.tvHoldiayDescp);

        }
    }

}
