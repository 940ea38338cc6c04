/*
 * Unlike extra.SalesModel, error_msg here is a single String, not a list.
 */
package models;

public class SalesModel {

    public String data;
    public String error_msg;
    public String status;

}
