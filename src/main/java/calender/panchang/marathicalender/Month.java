/*
 * A serializable value holder that pairs a month label with an image resource id and a numeric id.
 */
package calender.panchang.marathicalender;

import java.io.Serializable;

public class Month implements Serializable {
    public Month(String monthName, int resourceId, int monthId) {
        mMonthName = monthName;
        mResourceId = resourceId;
        mMonthId = monthId;
    }
    public String mMonthName;
    public int mResourceId, mMonthId;
}
