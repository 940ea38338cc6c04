package models;

/**
 * One expense item: an id and the name that labels it.
 */
public class Expenseitem extends Item {
}
