package extra;

import java.util.List;
import java.util.Map;

/**
 * Reply whose data rows are read by key, each row a map of the JSON object.
 */
public class GenericClass {
    public String status;
    public List<Map> data;
    public String errormsg;

    public String getStatus() {
        return status;
    }
}
