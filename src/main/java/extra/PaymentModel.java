/*
 * Holds a response's data, error message and status as plain strings.
 */
package extra;

public class PaymentModel {

    public String data;
    public String error_msg;
    public String status;

}
