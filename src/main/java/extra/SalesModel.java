/*
 * Holds data and status strings, with error messages kept as a list.
 */
package extra;

import java.util.List;

public class SalesModel {

    public String data;
    public List<String> error_msg = null;
    public String status;

}
