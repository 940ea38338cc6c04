/*
 * Pairs the reply's status with its expense items, each an id and a name.
 */
package models;

import java.util.List;

/**
 * Reply of get_expense_items.
 */
public class ExpenseItemModel {
    private String status;
    private List<Expenseitem> expenseitems;

    public String getStatus() {
        return status;
    }

    public List<Expenseitem> getExpenseitems() {
        return expenseitems;
    }
}
