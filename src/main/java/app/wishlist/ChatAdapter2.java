/*
 * Feeds a RecyclerView chat screen from one flat list that mixes date headers (StringHolder) with
 * ChatMessage objects. The constructor runs buildItems to put a date header wherever the day label
 * changes from the previous message, and addMessage applies the same rule when a message is
 * appended later. getItemViewType splits rows into headers, messages sent by currentUserId and
 * everything else, and onCreateViewHolder picks a layout for each type. onBindViewHolder then
 * fills each row as one of several variants: a fixed-phrase avatar card, an image, an action row,
 * a phone call or plain text. Timestamps are ISO strings parsed as UTC by formatTime and
 * formatDateLabel.
 */
package app.wishlist;

import androidx.core.content.ContextCompat;

import androidx.recyclerview.widget.RecyclerView.Adapter;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.LayoutInflater;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syrania.choli.buy.rent.Model.New.ApiMessageResponse.ChatMessage;
import com.syrania.choli.buy.rent.Model.New.ChatUserResponse.UserModel;
import com.syrania.choli.buy.rent.R;
import callbacks.ChatSink;
import app.listeners.SwitchClickListener;
import app.ui.ClickDispatcher;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Raw Adapter, so holders and items are matched with instanceof checks in onBindViewHolder rather
 * than through generics.
 */
public final class ChatAdapter2 extends Adapter {
    /**
     * Used as the Glide request owner and as the context for the tick colours.
     */
    public final Activity activity;
    /**
     * Compared with each message's sender id to decide whether the row is drawn as a sent or a
     * received message.
     */
    public final String currentUserId;
    /**
     * Mixed list of StringHolder headers and ChatMessage objects; adapter positions index straight
     * into it, so any change must be followed by the matching notify call.
     */
    public ArrayList items;
    /**
     * Supplies the product image shown in the avatar view of fixed-phrase rows.
     */
    public final UserModel user;
    public final ChatSink listener;
    /** The same listener and user; ClickDispatcher reads them as sink and item. */
    public final ChatSink sink;
    public final UserModel item;

    /**
     * Builds the row list once from the given messages; later messages go through addMessage so
     * that headers stay consistent.
     */
    public ChatAdapter2(Activity context, UserModel user, List<ChatMessage> messages, String currentUserId2, ChatSink offerListener) {
        this.activity = context;
        this.user = user;
        this.currentUserId = currentUserId2;
        this.items = buildItems(messages);
        this.listener = offerListener;
        this.sink = offerListener;
        this.item = user;
    }

    @Override
    public final int getItemViewType(int i) {
        Object obj = this.items.get(i);
        if (obj instanceof StringHolder) {
            return 3;
        }
        if (obj instanceof ChatMessage) {
            return ((ChatMessage) obj).getSenderId().equals(this.currentUserId) ? 1 : 2;
        }
        return 2;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 1) {
            return new ChatViewHolder2(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_chat_item2, viewGroup, false));
        }
        if (i == 3) {
            return new TextViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.date_header_item, viewGroup, false));
        }
        return new GalleryViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.receiver_chat_items2, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        Object obj = this.items.get(i);
        if ((viewHolder instanceof ChatViewHolder2) && (obj instanceof ChatMessage)) {
            ChatViewHolder2 myChatViewHolder = (ChatViewHolder2) viewHolder;
            ChatMessage model = (ChatMessage) obj;
            TextView textView = myChatViewHolder.headerText;
            RelativeLayout.LayoutParams layoutParams;
            // Branch order matters: a message containing this fixed phrase is drawn as an avatar
            // card even if it also ends in an image extension or has type 3 or 4.
            if (model.getMessage().contains("I love the idea behind Nimbora")) {
                myChatViewHolder.footerLayout.setVisibility(View.VISIBLE);
                myChatViewHolder.contentLayout.setVisibility(View.GONE);
                myChatViewHolder.actionLayout.setVisibility(View.GONE);
                myChatViewHolder.avatarView.setVisibility(View.VISIBLE);
                myChatViewHolder.photoView.setVisibility(View.GONE);
                myChatViewHolder.headerText.setVisibility(View.VISIBLE);
                myChatViewHolder.rowLayout.setVisibility(View.VISIBLE);
                textView.setText(model.getMessage());
                // The avatar shows the chat user's product image, not anything taken from the
                // message.
                Glide.with(this.activity).load(Uri.parse(this.user.getProductImage())).into(myChatViewHolder.avatarView);
                // Sets the end padding to chat_avatar_size, leaving room beside the text for the
                // time row when that row is bottom-aligned.
                textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), myChatViewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.chat_avatar_size), textView.getPaddingBottom());
                layoutParams = (RelativeLayout.LayoutParams) myChatViewHolder.rowLayout.getLayoutParams();
                // Over 30 characters, the time row goes BELOW the text. Otherwise it is
                // bottom-aligned to the text so the time sits beside it. In both cases it
                // is end-aligned.
                if (model.getMessage().length() > 30) {
                    layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                    layoutParams.removeRule(RelativeLayout.ALIGN_END);
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.nameText);
                } else {
                    layoutParams.removeRule(RelativeLayout.BELOW);
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.nameText);
                }
                // ALIGN_PARENT_END may remain from a long plain-text bind of this recycled holder;
                // it is removed so that only ALIGN_END to the text applies.
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.nameText);
                myChatViewHolder.rowLayout.setLayoutParams(layoutParams);
            } else if (isImageUrl(model.getMessage())) {
                myChatViewHolder.footerLayout.setVisibility(View.VISIBLE);
                myChatViewHolder.contentLayout.setVisibility(View.GONE);
                myChatViewHolder.actionLayout.setVisibility(View.GONE);
                myChatViewHolder.avatarView.setVisibility(View.GONE);
                myChatViewHolder.photoView.setVisibility(View.VISIBLE);
                myChatViewHolder.headerText.setVisibility(View.GONE);
                myChatViewHolder.rowLayout.setVisibility(View.VISIBLE);
                Glide.with(this.activity).load(model.getMessage()).into(myChatViewHolder.photoView);
                layoutParams = (RelativeLayout.LayoutParams) myChatViewHolder.rowLayout.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                layoutParams.removeRule(RelativeLayout.ALIGN_END);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                // Places the time row under the photo and end-aligns it with the photo.
                layoutParams.addRule(RelativeLayout.BELOW, R.id.photoView);
                layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.photoView);
                myChatViewHolder.rowLayout.setLayoutParams(layoutParams);
                // Adds a 4 dp gap above the time row; for example, density 2.75 gives (int) 11.0 =
                // 11 px. The params are applied again so that the margin takes effect.
                layoutParams.topMargin = (int) (myChatViewHolder.itemView.getContext().getResources().getDisplayMetrics().density * 4.0f);
                myChatViewHolder.rowLayout.setLayoutParams(layoutParams);
            } else if (model.getMessageType() == 3) {
                myChatViewHolder.footerLayout.setVisibility(View.GONE);
                myChatViewHolder.actionLayout.setVisibility(View.VISIBLE);
                myChatViewHolder.pointsText.setText(model.getMessage());
            } else {
                // The phone call variant needs both type 4 and this exact text, ignoring case; a
                // type 4 message with any other text falls through to plain text.
                if (model.getMessageType() == 4 && model.getMessage().equalsIgnoreCase("Phone Call")) {
                    myChatViewHolder.footerLayout.setVisibility(View.VISIBLE);
                    myChatViewHolder.contentLayout.setVisibility(View.VISIBLE);
                    myChatViewHolder.actionLayout.setVisibility(View.GONE);
                    myChatViewHolder.avatarView.setVisibility(View.GONE);
                    myChatViewHolder.photoView.setVisibility(View.GONE);
                    myChatViewHolder.headerText.setVisibility(View.GONE);
                    myChatViewHolder.rowLayout.setVisibility(View.VISIBLE);
                    layoutParams = (RelativeLayout.LayoutParams) myChatViewHolder.rowLayout.getLayoutParams();
                    layoutParams.removeRule(RelativeLayout.BELOW);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    // Aligns the time row to the bottom and end of userNameText inside
                    // contentLayout.
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.userNameText);
                    layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.userNameText);
                } else {
                    myChatViewHolder.footerLayout.setVisibility(View.VISIBLE);
                    myChatViewHolder.contentLayout.setVisibility(View.GONE);
                    myChatViewHolder.actionLayout.setVisibility(View.GONE);
                    myChatViewHolder.avatarView.setVisibility(View.GONE);
                    myChatViewHolder.photoView.setVisibility(View.GONE);
                    myChatViewHolder.headerText.setVisibility(View.VISIBLE);
                    myChatViewHolder.rowLayout.setVisibility(View.VISIBLE);
                    textView.setText(model.getMessage());
                    layoutParams = (RelativeLayout.LayoutParams) myChatViewHolder.rowLayout.getLayoutParams();
                    // Long text drops the end padding and lets the time row go below, pinned to
                    // the parent's end. Short text keeps product_chat padding so the
                    // time fits beside it.
                    if (model.getMessage().length() > 30) {
                        // Example: a 42-character message takes this path, while a 30-character
                        // one goes to the else branch because the test is strictly greater than
                        // 30.
                        textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), 0, textView.getPaddingBottom());
                        layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                        layoutParams.removeRule(RelativeLayout.ALIGN_END);
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.nameText);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    } else {
                        textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), myChatViewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.product_chat), textView.getPaddingBottom());
                        layoutParams.removeRule(RelativeLayout.BELOW);
                        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.nameText);
                        layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.nameText);
                    }
                }
                // Shared by both inner branches; the params are attached again so the rule changes
                // apply.
                myChatViewHolder.rowLayout.setLayoutParams(layoutParams);
            }
            // Times show on a 12-hour clock in the device's default zone; if parsing fails, the
            // time text is empty.
            String formatTime = formatTime(this, model.getCreatedAt());
            myChatViewHolder.nameText.setText(formatTime);
            ImageView imageView = myChatViewHolder.iconView;
            int tickColor;
            // Both branches use the same drawable; only the source of the tint colour changes.
            if (model.isSeenStatus()) {
                imageView.setImageResource(R.drawable.seen_icon);
                tickColor = ContextCompat.getColor(this.activity, R.color.chat_icon_tick);
            } else {
                model.isDeliverStatus();
                imageView.setImageResource(R.drawable.seen_icon);
                tickColor = ContextCompat.getColor(this.activity, 2131099775);
            }
            // SRC_IN recolours the icon's visible pixels with tickColor and keeps its shape.
            imageView.setColorFilter(tickColor, PorterDuff.Mode.SRC_IN);
            // Listeners are replaced on every bind, so the photo listener always holds the message
            // currently shown in this row.
            myChatViewHolder.avatarView.setOnClickListener(new ClickDispatcher(26, myChatViewHolder));
            myChatViewHolder.photoView.setOnClickListener(new ChatMessageClickListener(myChatViewHolder, model));
        } else if ((viewHolder instanceof GalleryViewHolder) && (obj instanceof ChatMessage)) {
            GalleryViewHolder galleryViewHolder = (GalleryViewHolder) viewHolder;
            ChatMessage model2 = (ChatMessage) obj;
            TextView titleText = galleryViewHolder.titleText;
            RelativeLayout.LayoutParams layoutParams;
            // Uses the same phrase-first order as sent messages.
            if (model2.getMessage().contains("I love the idea behind Nimbora")) {
                titleText.setText(model2.getMessage());
                galleryViewHolder.rowLayout.setVisibility(View.VISIBLE);
                galleryViewHolder.actionLayout.setVisibility(View.GONE);
                galleryViewHolder.footerLayout.setVisibility(View.GONE);
                galleryViewHolder.avatarView.setVisibility(View.VISIBLE);
                galleryViewHolder.photoView.setVisibility(View.GONE);
                galleryViewHolder.titleText.setVisibility(View.VISIBLE);
                galleryViewHolder.infoLayout.setVisibility(View.VISIBLE);
                Glide.with(this.activity).load(Uri.parse(this.user.getProductImage())).into(galleryViewHolder.avatarView);
                titleText.setPadding(titleText.getPaddingLeft(), titleText.getPaddingTop(), galleryViewHolder.itemView.getContext().getResources().getDimensionPixelSize(2131165427), titleText.getPaddingBottom());
                layoutParams = (RelativeLayout.LayoutParams) galleryViewHolder.infoLayout.getLayoutParams();
                // Over 20 characters, the info row moves below the title; otherwise it sits beside
                // the title, bottom-aligned. Example: a 25-character message goes below here but
                // would stay beside the text on the sent side.
                if (model2.getMessage().length() > 20) {
                    layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                    layoutParams.removeRule(RelativeLayout.ALIGN_END);
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.titleText);
                } else {
                    layoutParams.removeRule(RelativeLayout.BELOW);
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.titleText);
                }
                // In both cases the row ends at the title's end, replacing any ALIGN_PARENT_END
                // left from a previous bind.
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.titleText);
                galleryViewHolder.infoLayout.setLayoutParams(layoutParams);
            } else if (isImageUrl(model2.getMessage())) {
                galleryViewHolder.rowLayout.setVisibility(View.VISIBLE);
                galleryViewHolder.actionLayout.setVisibility(View.GONE);
                galleryViewHolder.footerLayout.setVisibility(View.GONE);
                galleryViewHolder.avatarView.setVisibility(View.GONE);
                galleryViewHolder.photoView.setVisibility(View.VISIBLE);
                galleryViewHolder.titleText.setVisibility(View.GONE);
                galleryViewHolder.infoLayout.setVisibility(View.VISIBLE);
                Glide.with(this.activity).load(model2.getMessage()).into(galleryViewHolder.photoView);
                layoutParams = (RelativeLayout.LayoutParams) galleryViewHolder.infoLayout.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                layoutParams.removeRule(RelativeLayout.ALIGN_END);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                layoutParams.addRule(RelativeLayout.BELOW, 2131362303);
                layoutParams.addRule(RelativeLayout.ALIGN_END, 2131362303);
                galleryViewHolder.infoLayout.setLayoutParams(layoutParams);
                // The same 4 dp margin as the sent image row, applied again after the rules are
                // set.
                layoutParams.topMargin = (int) (galleryViewHolder.itemView.getContext().getResources().getDisplayMetrics().density * 4.0f);
                galleryViewHolder.infoLayout.setLayoutParams(layoutParams);
            } else if (model2.getMessageType() == 3) {
                galleryViewHolder.rowLayout.setVisibility(View.GONE);
                galleryViewHolder.footerLayout.setVisibility(View.VISIBLE);
                galleryViewHolder.countText.setText(model2.getMessage());
            } else {
                // Phone call rows show actionLayout and hide the text and both images.
                if (model2.getMessageType() == 4 && model2.getMessage().equalsIgnoreCase("Phone Call")) {
                    galleryViewHolder.rowLayout.setVisibility(View.VISIBLE);
                    galleryViewHolder.actionLayout.setVisibility(View.VISIBLE);
                    galleryViewHolder.footerLayout.setVisibility(View.GONE);
                    galleryViewHolder.avatarView.setVisibility(View.GONE);
                    galleryViewHolder.photoView.setVisibility(View.GONE);
                    galleryViewHolder.titleText.setVisibility(View.GONE);
                    galleryViewHolder.infoLayout.setVisibility(View.VISIBLE);
                    layoutParams = (RelativeLayout.LayoutParams) galleryViewHolder.infoLayout.getLayoutParams();
                    galleryViewHolder.infoLayout.setVisibility(View.VISIBLE);
                    layoutParams.removeRule(RelativeLayout.BELOW);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.userNameText);
                    layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.userNameText);
                } else {
                    galleryViewHolder.rowLayout.setVisibility(View.VISIBLE);
                    galleryViewHolder.actionLayout.setVisibility(View.GONE);
                    galleryViewHolder.footerLayout.setVisibility(View.GONE);
                    galleryViewHolder.avatarView.setVisibility(View.GONE);
                    galleryViewHolder.photoView.setVisibility(View.GONE);
                    galleryViewHolder.titleText.setVisibility(View.VISIBLE);
                    galleryViewHolder.infoLayout.setVisibility(View.VISIBLE);
                    titleText.setText(model2.getMessage());
                    layoutParams = (RelativeLayout.LayoutParams) galleryViewHolder.infoLayout.getLayoutParams();
                    galleryViewHolder.infoLayout.setVisibility(View.VISIBLE);
                    // Long text drops the title's end padding and puts the info row below, pinned
                    // to the parent's end; short text keeps composer_padding so the time fits
                    // beside it.
                    if (model2.getMessage().length() > 20) {
                        titleText.setPadding(titleText.getPaddingLeft(), titleText.getPaddingTop(), 0, titleText.getPaddingBottom());
                        layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                        layoutParams.removeRule(RelativeLayout.ALIGN_END);
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.titleText);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    } else {
                        titleText.setPadding(titleText.getPaddingLeft(), titleText.getPaddingTop(), galleryViewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.composer_padding), titleText.getPaddingBottom());
                        layoutParams.removeRule(RelativeLayout.BELOW);
                        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.titleText);
                        layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.titleText);
                    }
                }
                galleryViewHolder.infoLayout.setLayoutParams(layoutParams);
            }
            // Uses the same clock format as the sent branch; the result goes into subtitleText.
            String formatTime2 = formatTime(this, model2.getCreatedAt());
            galleryViewHolder.subtitleText.setText(formatTime2);
            galleryViewHolder.avatarView.setOnClickListener(new ClickDispatcher(27, galleryViewHolder));
            galleryViewHolder.photoView.setOnClickListener(new SwitchClickListener(9, galleryViewHolder, model2));
        } else if ((viewHolder instanceof TextViewHolder) && (obj instanceof StringHolder)) {
            ((TextViewHolder) viewHolder).titleText.setText(((StringHolder) obj).value);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Appends one live message at the end, first adding a date header when the list is empty or
     * when the last row is a message with a different day label. If the last row is already a
     * header, no second header is added. Example: the last message is labelled Yesterday and the
     * new one Today, so a header lands at the old size, the message follows it, and each is
     * announced by its own notifyItemInserted.
     */
    public final void addMessage(ChatMessage message) {
        String label = formatDateLabel(message.getCreatedAt());
        boolean needsHeader;
        if (this.items.isEmpty()) {
            needsHeader = true;
        } else {
            Object obj = this.items.get(this.items.size() - 1);
            needsHeader = obj instanceof ChatMessage
                    && !label.equals(formatDateLabel(((ChatMessage) obj).getCreatedAt()));
        }
        if (needsHeader) {
            // The header keeps the message's timestamp alongside the label.
            items.add(new StringHolder(label, message.getCreatedAt()));
            notifyItemInserted(this.items.size() - 1);
        }
        items.add(message);
        notifyItemInserted(items.size() - 1);
    }

    // Inserts a date header in front of every message whose day label differs from the previous one.
    public static ArrayList buildItems(List<ChatMessage> list) {
        // Example: messages from yesterday, today and today give [header Yesterday, m1, header
        // Today, m2, m3]. Only adjacent labels are compared, so a label that returns after a
        // different one gets another header.
        ArrayList arrayList = new ArrayList();
        String oldLabel = "";
        for (ChatMessage message : list) {
            String label = ChatAdapter2.formatDateLabel(message.getCreatedAt());
            if (!oldLabel.equals(label)) {
                arrayList.add(new StringHolder(label, message.getCreatedAt()));
                oldLabel = label;
            }
            arrayList.add(message);
        }
        return arrayList;
    }

    /**
     * Case-insensitive suffix test against five extensions; null gives false. Example: PHOTO.JPG
     * matches, but a URL with a query string after .jpg does not.
     */
    public static boolean isImageUrl(String str) {
        String[] vals = {".jpg", ".jpeg", ".png", ".heic", ".webp"};
        if (str == null) {
            return false;
        }
        String lowerCase = str.toLowerCase();
        for (int i=0; i < 5; i++) {
            String extension = vals[i];
            if (lowerCase.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses an ISO timestamp that has milliseconds and a literal Z as UTC, then formats it as
     * hh:mm a in the default zone. For example, a time of 14:05:00.000Z shows as 02:05 PM on a
     * device set to UTC. A parse error is printed and an empty string returned.
     */
    public static String formatTime(ChatAdapter2 object, String time) {
        String formattedTime ="";
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = format.parse(time);
            formattedTime = new SimpleDateFormat("hh:mm a", Locale.US).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedTime;
    }

    /**
     * Turns a timestamp into Today, Yesterday, a weekday name within the last week, or dd/MM/yyyy
     * for older days; a parse failure returns an empty string. Both calendars use the default
     * zone, so day boundaries are local even though parsing is done in UTC.
     */
    public static String formatDateLabel(String time) {
        String label;
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            final Date date = format.parse(time);
            final Calendar messageDay = Calendar.getInstance();
            messageDay.setTime(date);
            final Calendar today = Calendar.getInstance();
            label = "Today";
            // Calendar field 1 is YEAR and 6 is DAY_OF_YEAR, so this compares calendar days, not
            // 24-hour spans.
            boolean isToday = today.get(1) == messageDay.get(1) && today.get(6) == messageDay.get(6);
            if (isToday) return label;

            Calendar yesterday = (Calendar)today.clone();
            // Adding -1 to DAY_OF_YEAR on a clone rolls back across a year end and leaves today
            // unchanged.
            yesterday.add(6, -1);
            label = "Yesterday";

            boolean isYesterday = yesterday.get(1) == messageDay.get(1) && yesterday.get(6) == messageDay.get(6);
            if (isYesterday) return label;

            Calendar week = (Calendar) today.clone();
            // The cutoff is exactly seven days before now at the same time of day, not at
            // midnight. Example: at 10:00, a message from seven days ago at 15:00 gets its weekday
            // name, while one at 09:00 gets a dd/MM/yyyy date.
            week.add(6, -7);

            boolean withinWeek = messageDay.after(week);
            if (withinWeek) {
                label = new SimpleDateFormat("EEEE", Locale.US).format(date);
            } else {
                label = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
            }
            return label;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Rebinds every row after the list or the selection changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
