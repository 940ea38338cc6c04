/*
 * Carries a day's entries as seven lists, one per kind: sales, payment, ATM, cigarettes, lottery,
 * expense and inventory. Nothing here initialises a list and there are no setters, so a list that
 * was never filled is null rather than empty, and readers must check before iterating.
 */
package detailModel;

import java.util.List;

/**
 * One user's entries of one day, a list per kind.
 */
public class Data {
    private List<Sale> sales;
    private List<Payment> payment;
    private List<Atm> atm;
    private List<Cigarette> cigarettes;
    private List<Lottery> lottery;
    private List<Expense> expense;
    private List<Inventory> inventory;

    public List<Sale> getSales() {
        return sales;
    }

    public List<Payment> getPayment() {
        return payment;
    }

    public List<Atm> getAtm() {
        return atm;
    }

    public List<Cigarette> getCigarettes() {
        return cigarettes;
    }

    public List<Lottery> getLottery() {
        return lottery;
    }

    public List<Expense> getExpense() {
        return expense;
    }

    public List<Inventory> getInventory() {
        return inventory;
    }
}
