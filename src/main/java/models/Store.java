package models;

/**
 * One store's row of the store report: the user report's row and the grand lottery cash.
 */
public class Store extends models.user_report.Store {
    private String grand_lottery_cash;

    public String getGrand_lottery_cash() {
        return grand_lottery_cash;
    }
}
