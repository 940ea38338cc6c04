/*
 * Same three public strings as LotteryModel: data, error message and status.
 */
package models;

public class PaymentModel {

    public String data;
    public String error_msg;
    public String status;

}
