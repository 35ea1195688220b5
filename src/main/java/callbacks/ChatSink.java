package callbacks;

/**
 * Receives taps on chat messages from the chat adapters (ChatAdapter2): shows the tapped image or
 * product; isSellerItem true opens the product the chat is about.
 */
public interface ChatSink {
    void showItemPreview(String imageUri, boolean isSellerItem);
}
