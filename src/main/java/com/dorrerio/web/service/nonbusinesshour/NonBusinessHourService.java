/*
 * Declares the operations offered on non-business-hour entries; every one takes a request object,
 * and all but the table load answer with the shared NonBusinessHourResponse type.
 */
package com.dorrerio.web.service.nonbusinesshour;

import com.dorrerio.nbh.dto.NonBusinessHourQueryParam;
import com.dorrerio.nbh.dto.NonBusinessHourRequest;
import com.dorrerio.nbh.dto.NonBusinessHourResponse;
import com.dorrerio.web.dto.alert.TableData;

public interface NonBusinessHourService {
    /**
     * The only operation that returns TableData instead of NonBusinessHourResponse.
     */
    TableData loadNonBusinessHourTable(NonBusinessHourRequest request);
    /**
     * Only this listing takes an entry id in addition to the request; a null id lists every entry.
     */
    NonBusinessHourResponse allNonBusinessHour(NonBusinessHourRequest request, String id);
    NonBusinessHourResponse addNonBusinessHour(NonBusinessHourRequest request);
    NonBusinessHourResponse updateNonBusinessHour(NonBusinessHourRequest request);
    NonBusinessHourResponse deleteNonBusinessHour(NonBusinessHourRequest request);
    NonBusinessHourResponse enableNonBusinessHour(NonBusinessHourRequest request);
    NonBusinessHourResponse disableNonBusinessHour(NonBusinessHourRequest request);
    NonBusinessHourResponse getNonBusinessHourList(NonBusinessHourRequest request);
    /**
     * The only operation that takes a NonBusinessHourQueryParam in addition to the request.
     */
    NonBusinessHourResponse getScheduleNonBusinessHour(NonBusinessHourQueryParam queryParam, NonBusinessHourRequest request);
}
