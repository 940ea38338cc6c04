package models.western_report;

/**
 * A reply that carries only status, data and error_msg: the envelope of models.AdminSalesDelete.
 */
public class UpdateWesternModel extends models.AdminSalesDelete {
}
