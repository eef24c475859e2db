package gov.va.ccrs.brengine.utils;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

public class DateUtils {

	/**
	 * "yyyy-MM-dd" to a Date at local midnight.
	 */
	public static Date fromYMD(String ymd) {
		return Date.from(LocalDate.parse(ymd).atStartOfDay(ZoneId.systemDefault()).toInstant());
	}
}
