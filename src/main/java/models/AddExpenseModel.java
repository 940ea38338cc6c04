package models;

/**
 * A reply that carries only status, data and error_msg: the envelope of models.AdminSalesDelete.
 */
public class AddExpenseModel extends AdminSalesDelete {
}
