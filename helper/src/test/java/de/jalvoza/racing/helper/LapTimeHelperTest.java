/*
 * Checks that LapTimeHelper turns a formatted lap time into milliseconds, with or without a
 * minutes part, and that it refuses text that is no lap time.
 */
package de.jalvoza.racing.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class LapTimeHelperTest {

  private final LapTimeHelper lapTimeHelper = new LapTimeHelper();

  @Test
  void lapTimeWithMinutesIsConvertedToMilliseconds() {
    // One minute is 60000 ms, and 23.456 s is 23456 ms, so the total is 83456.
    assertEquals(83456, lapTimeHelper.getLapTimeAsMilliSeconds("1:23.456"));
  }

  @Test
  void lapTimeWithoutMinutesIsConvertedToMilliseconds() {
    assertEquals(58123, lapTimeHelper.getLapTimeAsMilliSeconds("58.123"));
  }

  @Test
  void textThatIsNoLapTimeIsRefused() {
    assertThrows(RuntimeException.class, () -> lapTimeHelper.getLapTimeAsMilliSeconds("fast"));
  }
}
