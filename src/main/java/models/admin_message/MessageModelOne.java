package models.admin_message;

/**
 * Reply of messages: a row per user who wrote.
 */
public class MessageModelOne extends models.Rows<Model> {
}
