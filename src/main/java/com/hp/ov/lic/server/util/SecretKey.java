/*
 * Holds a key's install, first-use and last-use dates plus two day counters; the setters are
 * package-private, so only code in this package can change them, while the getters are public.
 */
package com.hp.ov.lic.server.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Holds the usage dates and counters of a Secret Key
 */


public class SecretKey {

  /**
   * Each date starts as the current date and time at construction until a setter replaces it.
   */
  Calendar installDate = new GregorianCalendar();

  Calendar firstUseDate = new GregorianCalendar();

  Calendar lastUseDate = new GregorianCalendar();

  int daysUsed = 0;

  int elapsedTime = 0;

  /**
   * Keeps the caller's Calendar object itself, so later changes to that object show up here.
   */
  void setDateOfInstallation(Calendar installDate) {
     this.installDate = installDate;
  }

  void setDateOfFirstUse(Calendar firstUseDate) {
    this.firstUseDate = firstUseDate;
  }
  void setDateOfLastUse(Calendar lastUseDate) {
    this.lastUseDate = lastUseDate;
  }

  void setUsedDayCount(int daysUsed) {
   this.daysUsed = daysUsed;
  }

  void setTimeElapsed(int elapsedTime) {
    this.elapsedTime = elapsedTime;
  }

  public Calendar getDateOfInstallation() {
    return installDate;
  }

  public Calendar getDateOfFirstUse() {
    return firstUseDate;
  }

  public Calendar getDateOfLastUse() {
    return lastUseDate;
  }

  public int getUsedDayCount() {
    return daysUsed;
  }

  public int getTimeElapsed() {
    return elapsedTime;
  }

  public String toString() {

    // Values are joined with no separators, so a daysUsed of 3 and an elapsedTime of 12 read as
    // "312".
    StringBuffer sbuff = new StringBuffer();
    sbuff.append(installDate.toString());
    sbuff.append(firstUseDate.toString());
    sbuff.append(lastUseDate.toString());
    sbuff.append(daysUsed);
    sbuff.append(elapsedTime);

    return (sbuff.toString());
  }
}
