/*
 * Distinct integer codes for sent or received messages, each either text or image.
 */
package app.mez.mflix.list;

public class MessageType {

    public static final int SENT_TEXT = 1;
    public static final int SENT_IMAGE = 2;
    public static final int RECEIVED_TEXT = 3;
    public static final int RECEIVED_IMAGE = 4;
}
