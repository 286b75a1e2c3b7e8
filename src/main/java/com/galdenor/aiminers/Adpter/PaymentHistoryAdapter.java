/*
 * Shows a list of payment history entries in a RecyclerView, choosing one of three row layouts by
 * each item's numeric status: 0 rejected, 1 pending, 2 successful. getItemViewType turns the
 * status into a view type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder reads the same status again to cast the holder and fill it. Rows for these
 * statuses show the item's update time as a device-local date and 12-hour time and the plan price
 * after a dollar sign. Rejected rows also show the item's description.
 */
package com.galdenor.aiminers.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdenor.aiminers.Model.PaymentHistory.PaymentHistoryDataItem;
import com.galdenor.aiminers.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class PaymentHistoryAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "LeaderBoardAdapter";
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list object itself, so after the
     * caller changes that list RecyclerView must be told through the adapter's notify methods.
     */
    private ArrayList<PaymentHistoryDataItem> historyItems=new ArrayList<>();

    /**
     * The view type numbers equal the status codes they stand for: status 0 gives
     * VIEW_TYPE_REJECT, 1 gives VIEW_TYPE_PENDING and 2 gives VIEW_TYPE_SUCCESS.
     */
    private final int VIEW_TYPE_PENDING = 1;
    private final int VIEW_TYPE_SUCCESS = 2;
    private final int VIEW_TYPE_REJECT = 0;

    public PaymentHistoryAdapter(Context context, ArrayList<PaymentHistoryDataItem> historyItems) {
        this.context = context;
        this.historyItems = historyItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which returns only 0, 1 or 2, and each value picks
        // its own layout and holder class.
        if (viewType == VIEW_TYPE_PENDING){
            // attachToRoot is false because RecyclerView adds the row view to its parent itself.
            View view = LayoutInflater.from(context).inflate(R.layout.payment_item_pending, parent, false);
            return new PendingViewHolder(view);
        }else if (viewType == VIEW_TYPE_SUCCESS){
            View view = LayoutInflater.from(context).inflate(R.layout.payment_item, parent, false);
            return new SuccessViewHolder(view);
        }else if (viewType == VIEW_TYPE_REJECT){
            View view = LayoutInflater.from(context).inflate(R.layout.payment_item_reject, parent, false);
            return new RejectViewHolder(view);
        }
        // Reached only for a view type other than the three above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below hold because this method and getItemViewType branch on the same status,
        // so the holder created for a position is always the type cast here.
        PaymentHistoryDataItem item = historyItems.get(position);

        // Rejected row: the only branch that fills tvReason, which only RejectViewHolder has.
        if (item.getStatus() == 0){
            try {
                String timestamp = item.getUpdatedAt();
                // The pattern treats the trailing Z as a literal. This first parse therefore reads
                // the timestamp in the device time zone.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                Date date = inputFormat.parse(timestamp);

                // Format the date part
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                String datePart = dateFormat.format(date);

                // Format the time part in 12-hour format and AM/PM
                inputFormat.setTimeZone(TimeZone.getTimeZone("UTC")); // Assuming the timestamp is in UTC
                // Parsing again after setting UTC gives the real instant, which timeFormat
                // converts to device time. On a device at UTC+5:30, 20:00 in the string shows as
                // 01:30 AM on the next day; the date part is formatted again from this instant.
                date = inputFormat.parse(timestamp);
                // hh gives hours 01 to 12 and a adds AM or PM, so 13:05 in device time shows as
                // 01:05 PM.
                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
                timeFormat.setTimeZone(TimeZone.getDefault());
                String timePart = timeFormat.format(date);

                datePart = dateFormat.format(date);
                ((RejectViewHolder) holder).tvDate.setText(datePart+" | "+timePart);
                ((RejectViewHolder) holder).tvAmount.setText("$"+item.getPlanPrice());
                String reason = item.getDescription().toString();
                ((RejectViewHolder) holder).tvReason.setText(reason);

            } catch (ParseException e) {
                // A timestamp that does not match the input pattern is rethrown unchecked, ending
                // the bind with an exception rather than leaving the row unfilled.
                throw new RuntimeException(e);
            }
        }else if (item.getStatus() == 1){


            // Pending row: the same two-pass timestamp handling as the rejected branch, with no
            // reason text.
            try {
                String timestamp = item.getUpdatedAt();
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                Date date = inputFormat.parse(timestamp);

                // Format the date part
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                String datePart = dateFormat.format(date);

                // Format the time part in 12-hour format and AM/PM
                inputFormat.setTimeZone(TimeZone.getTimeZone("UTC")); // Assuming the timestamp is in UTC
                date = inputFormat.parse(timestamp);
                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
                timeFormat.setTimeZone(TimeZone.getDefault());
                String timePart = timeFormat.format(date);

                datePart = dateFormat.format(date);
                ((PendingViewHolder) holder).tvDate.setText(datePart+" | "+timePart);
                ((PendingViewHolder) holder).tvAmount.setText("$"+item.getPlanPrice());
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }


        }else if (item.getStatus() == 2){
            // Successful row: the same date, time and price handling, written into
            // SuccessViewHolder.
            try {
                String timestamp = item.getUpdatedAt();
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                Date date = inputFormat.parse(timestamp);

                // Format the date part
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                String datePart = dateFormat.format(date);

                // Format the time part in 12-hour format and AM/PM
                inputFormat.setTimeZone(TimeZone.getTimeZone("UTC")); // Assuming the timestamp is in UTC
                date = inputFormat.parse(timestamp);
                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
                timeFormat.setTimeZone(TimeZone.getDefault());
                String timePart = timeFormat.format(date);

                datePart = dateFormat.format(date);
                ((SuccessViewHolder) holder).tvDate.setText(datePart+" | "+timePart);
                ((SuccessViewHolder) holder).tvAmount.setText("$"+item.getPlanPrice());
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }

        }


    }

    /**
     * RecyclerView calls this before onCreateViewHolder to decide which layout a position needs
     * and which recycled holders it may reuse for it.
     */
    @Override
    public int getItemViewType(int position) {
        // The view type follows the payment status

        if(historyItems.get(position).getStatus() == 0){
            return VIEW_TYPE_REJECT;
        }else if(historyItems.get(position).getStatus() == 1){
            return VIEW_TYPE_PENDING;
        }else if(historyItems.get(position).getStatus() == 2){
            return VIEW_TYPE_SUCCESS;
        }

        // Any status outside 0 to 2 gets the pending layout; the literal 1 equals
        // VIEW_TYPE_PENDING.
        return 1; // Default to the pending view type
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the caller's list.
        return historyItems.size();
    }

    /**
     * Holds the amount and date views of the pending layout, looked up once when the row is
     * created and reused on every bind.
     */
    public class PendingViewHolder extends RecyclerView.ViewHolder {
      TextView tvAmount,tvDate;
        public PendingViewHolder(View view) {
            super(view);
            tvAmount=view.findViewById(R.id.tvAmount);
            tvDate=view.findViewById(R.id.tvDate);
        }
    }

    public class SuccessViewHolder extends RecyclerView.ViewHolder {
        TextView tvAmount,tvDate;
        public SuccessViewHolder(View view) {
            super(view);
            tvAmount=view.findViewById(R.id.tvAmount);
            tvDate=view.findViewById(R.id.tvDate);
        }
    }

    /**
     * The rejected layout also has tvReason, found here so that binding can set the description.
     */
    public class  RejectViewHolder extends RecyclerView.ViewHolder {
        TextView tvAmount,tvReason,tvDate;
        public RejectViewHolder(View view) {
            super(view);
            tvAmount=view.findViewById(R.id.tvAmount);
            tvDate=view.findViewById(R.id.tvDate);
            tvReason=view.findViewById(R.id.tvReason);

        }
    }
}
