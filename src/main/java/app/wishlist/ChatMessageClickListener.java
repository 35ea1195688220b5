/*
 * On a tap, passes the chat message's text to the listener held by the holder's adapter, with
 * false as the second argument.
 */
package app.wishlist;

import android.view.View;

import callbacks.ChatSink;
import app.listeners.UserChatActionListener;

import com.syrania.choli.buy.rent.Model.New.ApiMessageResponse;

public final class ChatMessageClickListener implements View.OnClickListener {
   public final ChatViewHolder2 holder;
   public final ApiMessageResponse.ChatMessage message;

   public ChatMessageClickListener(ChatViewHolder2 holder, ApiMessageResponse.ChatMessage message) {
      this.holder = holder;
      this.message = message;
   }

   @Override
   public final void onClick(View view) {
      // The listener is looked up when the tap happens, not when this object is built, and it must
      // be a UserChatActionListener or the cast below throws.
      ChatSink listener = this.holder.adapter.listener;
      String text = this.message.getMessage();
      ((UserChatActionListener)listener).handleMessage(text, false);
   }
}
