package models.admin_message;

/**
 * Reply of get_messages: one user's messages.
 */
public class MessageDetailModel extends models.Rows<MsgModel> {
}
