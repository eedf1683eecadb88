/*
 * Static setter that hands an AppPreferences instance to a BootCompletedReceiver by writing its
 * mySharedPref field.
 */
package app.crash;

import app.call.AppPreferences;

import com.welvarex.utils.receiver.BootCompletedReceiver;

public final class ReceiverInjector {
  public static void injectPreferences(BootCompletedReceiver target, AppPreferences sharedPref) {
    target.mySharedPref = sharedPref;
  }
}
