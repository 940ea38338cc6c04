package models.user_store_in_profit;

/**
 * Reply of user_store_in_profit: a row per store and the totals.
 */
public class User_store_in_profit extends models.StoresAndTotal<Store, Total> {
}
