/*
 * Converts a lap time string of optional minutes, two-digit seconds and three-digit milliseconds
 * into total milliseconds; input that does not match throws a RuntimeException.
 */
package de.jalvoza.racing.helper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LapTimeHelper {
	private final static int SEC_IN_MIN = 60;
	private final static int MSEC_IN_SEC = 1000;
	private final static String PATTERN = "((?<min>\\d+):)?(?<sec>\\d{2}).(?<msec>\\d{3})";
	
	public int getLapTimeAsMilliSeconds(String lapTimeAsString) {
		Pattern p = Pattern.compile(PATTERN);
		Matcher m = p.matcher(lapTimeAsString);
		int result = 0;
	  if (m.matches()) {
	  	int minutes = getMinutes(m);
	  	int seconds = Integer.parseInt(m.group("sec"));
	  	int milliSeconds = Integer.parseInt(m.group("msec"));
	  	// For "1:23.456" this gives (1*60+23)*1000+456 = 83456.
	  	result = (minutes * SEC_IN_MIN + seconds) * MSEC_IN_SEC + milliSeconds;
	  } else {
	  	throw new RuntimeException("Could not parse laptime");
	  }
		return result;
	}
	
	private int getMinutes(Matcher m) {
  	String minutesString = m.group("min");
  	// The minutes group is optional, so it is null when omitted and counts as zero.
  	return minutesString == null ? 0 : Integer.parseInt(minutesString);
	}

}
