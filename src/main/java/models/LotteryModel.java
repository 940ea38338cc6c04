/*
 * Holds data, error message and status as three plain public strings.
 */
package models;

public class LotteryModel {

    public String data;
    public String error_msg;
    public String status;

}
