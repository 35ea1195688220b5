/*
 * Binds a list of chat users into RecyclerView rows that show the other user's name, the product,
 * a relative time for the last message, an unread badge, the product image and a faded look for
 * inactive chats. Selection state lives in two public fields, selectedIds and selectionMode. The
 * click, long-click and checkbox listener classes read and change those fields directly, then ask
 * the adapter to rebind. A long press enters selection mode, after which taps toggle rows instead
 * of opening the chat. Every bind redraws the row's checkbox from selectedIds.
 */
package app.wishlist;

import android.view.LayoutInflater;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ChatListener;
import app.listeners.SwitchClickListener;
import com.bumptech.glide.Glide;
import com.syrania.choli.buy.rent.Model.New.ChatUserResponse;
import com.syrania.choli.buy.rent.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

public final class ChatAdapter extends RecyclerView.Adapter {
    public final List chats;
    public final ChatListener listener;
    /**
     * Chat group ids of the checked rows; at bind time a row's checkbox is checked exactly when
     * its id is in this set.
     */
    public final HashSet selectedIds = new HashSet<>();
    /**
     * When true, every row shows its checkbox and a tap toggles selection instead of opening the
     * chat.
     */
    public boolean selectionMode = false;

    public ChatAdapter(Activity activity, List<ChatUserResponse.UserModel> chats, ChatListener listener) {

        this.chats = chats;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return chats.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChatViewHolder holder = (ChatViewHolder) viewHolder;
        ChatUserResponse.UserModel chat = (ChatUserResponse.UserModel) chats.get(position);

        holder.nameText.setText(chat.getUserName());
        holder.productText.setText(chat.getProductName());
        String localChat = "";
        String createdAt = chat.getLastMessageTime();
        try {
            // The time must be UTC text with milliseconds and a literal trailing Z. A string that
            // does not match, or a null, throws inside the try, and the row's time text stays
            // empty.
            SimpleDateFormat sdfUtc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            sdfUtc.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date chatDate = sdfUtc.parse(createdAt);

            // Get today's date
            Calendar today = Calendar.getInstance();
            // Calendar.getInstance uses the device's default zone, so the YEAR and DAY_OF_YEAR
            // fields compared below are local days. For example, 23:30Z on a device at UTC+2
            // counts as 01:30 on the next local day.
            Calendar chatCal = Calendar.getInstance();
            chatCal.setTime(chatDate);

            // Change timezone to local
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getDefault());
            chatCal.setTime(sdf.parse(sdf.format(chatDate)));

            // Today check
            boolean isToday = (today.get(Calendar.YEAR) == chatCal.get(Calendar.YEAR)) &&
                    (today.get(Calendar.DAY_OF_YEAR) == chatCal.get(Calendar.DAY_OF_YEAR));


            if (isToday) {
                SimpleDateFormat hourFormat = new SimpleDateFormat("hh:mm a"); // 12-hour format with AM/PM
                localChat = hourFormat.format(chatCal.getTime());
            } else {
                // Yesterday check
                Calendar yesterday = (Calendar) today.clone();
                yesterday.add(Calendar.DAY_OF_YEAR, -1);
                boolean isYesterday = (yesterday.get(Calendar.YEAR) == chatCal.get(Calendar.YEAR)) &&
                        (yesterday.get(Calendar.DAY_OF_YEAR) == chatCal.get(Calendar.DAY_OF_YEAR));

                if (isYesterday) {
                    localChat = "Yesterday";
                } else {

                    // This week check
                    Calendar weekStart = (Calendar) today.clone();
                    // The time of day is kept, so the cutoff is the same clock time seven days
                    // ago. A message three days old shows its weekday name; one eight days old
                    // falls through to the month, day and year.
                    weekStart.add(Calendar.DAY_OF_YEAR, -7); // last 7 days
                    if (chatCal.after(weekStart)) {
                        SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE"); // Monday, Tuesday etc.
                        localChat = weekdayFormat.format(chatCal.getTime());
                    } else {
                        SimpleDateFormat fullDateFormat = new SimpleDateFormat("MMMM dd, yyyy");
                        localChat = fullDateFormat.format(chatCal.getTime());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.timeText.setText(localChat);

        if (!chat.isActive()) {
            holder.itemView.setAlpha(0.4f); // Make row faded
            holder.inactiveText.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setAlpha(1f); // the row may be reused from a blocked user's
            holder.inactiveText.setVisibility(View.GONE);
        }

        // A zero or negative count hides the badge; any positive count is shown as its plain
        // number.
        if (chat.getUnreadCount() > 0) {
            holder.unreadBadge.setVisibility(View.VISIBLE);
            holder.unreadBadge.setText(String.valueOf(chat.getUnreadCount()));
        } else {
            holder.unreadBadge.setVisibility(View.GONE);
        }

        Glide.with(holder.productImage.getContext()).load(chat.getProductImage()).into(holder.productImage);

        holder.itemView.setOnClickListener(new SwitchClickListener(3, this, chat));

        holder.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new ChatItemClickListener(this, holder, chat, position));

        // Long press to enter selection mode
        holder.itemView.setOnLongClickListener(new ChatItemLongClickListener(this, holder, chat, position));

        // The old listener is detached before setChecked because a recycled row still carries the
        // previous chat's listener. Left attached, it would add or remove that other chat's id
        // while the box is being restored.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedIds.contains(chat.getChatGroupId()));
        holder.checkBox.setOnCheckedChangeListener(new ChatSelectionListener(this, chat));


    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_chat, parent, false);
        return new ChatViewHolder(view);
    }

    /**
     * Empties the selection, leaves selection mode and rebinds every row so all checkboxes hide.
     */
    public final void clearSelection() {
        selectedIds.clear();
        selectionMode = false;
        notifyDataSetChanged();
    }

    /**
     * Adds the id when absent and removes it when present, setting the checkbox view's selected
     * state to match; removing the last id turns selection mode off. Nothing is rebound here, so
     * callers follow it with a notify call.
     */
    public final void toggleSelection(ChatViewHolder holder, String chatGroupId) {
        HashSet<String> selected = selectedIds;
        if (!selected.contains(chatGroupId)) {
            holder.checkBox.setSelected(true);
            selected.add(chatGroupId);
        } else {
            selected.remove(chatGroupId);
            holder.checkBox.setSelected(false);
        }
        if (selected.isEmpty()) {
            selectionMode = false;
        }
    }

    /** Rebinds every row after the list or the selection changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Select-all checkbox: the selection is rebuilt from scratch, every chat group id when checked
     * (which turns selection mode on), none when unchecked. All rows are rebound.
     */
    public final void selectAll(boolean checked) {
        selectedIds.clear();
        if (checked) {
            for (Object chat : chats) {
                selectedIds.add(((ChatUserResponse.UserModel) chat).getChatGroupId());
            }
            selectionMode = true;
        }
        notifyDataSetChanged();
    }
}
