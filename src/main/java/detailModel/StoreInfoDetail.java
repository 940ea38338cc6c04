package detailModel;

/**
 * Reply of store_Info_detail.
 */
public class StoreInfoDetail {
}
