package models.western_report;

/**
 * Reply of western_union_report2 and 3.
 */
public class WesternReportDetail extends models.Rows<Model> {
}
